/*
 * Shows the home screen. It reads the stored user from DataBase_2, greets them by first name and
 * products, and sends each of four image buttons to another activity, finishing this one on the
 * way.
 */
package com.lanvatro;

import Crash.ErrorReporter;

import DataBase.DataBase_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.profile.Profile1;
import com.velverex.MenuSettings;
import com.tutorial.Tutorial1;

import object.User;

public class Main extends Activity{
	
	DataBase_2 base;
	ImageView start;
	User u;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // When Static.log is set, the crash reporter is initialised and checked for pending
        // reports before any UI work begins.
        if(Static.log){
			ErrorReporter errReporter = new ErrorReporter();
			errReporter.Init(this);
			errReporter.CheckErrorAndSendMail(this);
		}
        
        // Both window changes must come before setContentView, because requestWindowFeature fails
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.main);
		
		base = new DataBase_2(this);
		// u is read once here and used only for the greeting text at the end of onCreate.
		u = base.ListaUser();

		TextView main = (TextView)findViewById(R.id.texto);
		
		start = (ImageView)findViewById(R.id.start);
		start.setBackgroundResource(R.drawable.button_start);
		start.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			    // Each button starts its target and then calls finish(), so pressing Back from the
			    // target does not reopen this instance.
			    Intent mainIntent = new Intent().setClass(
						Main.this, Main2.class);
			    startActivity(mainIntent);
			    finish();
			}
		});
		
		ImageView tutorial = (ImageView)findViewById(R.id.tutorial);
		tutorial.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			    Intent mainIntent = new Intent().setClass(
						Main.this, Tutorial1.class);
			    startActivity(mainIntent);
			    finish();
			}
		});
		
		ImageView profile = (ImageView)findViewById(R.id.profile);
		profile.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			    Intent mainIntent = new Intent().setClass(
						Main.this, Profile1.class);
			    startActivity(mainIntent);
			    finish();
			}
		});
		
		ImageView setinggs = (ImageView)findViewById(R.id.setinggs);
		setinggs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			    Intent mainIntent = new Intent().setClass(
						Main.this, MenuSettings.class);
			    startActivity(mainIntent);
			    finish();
			}
		});
		
		
		// A null or empty first name falls back to the fixed hifi & accessories text. Otherwise
		// the name and getProducts() are both spliced into the greeting.
		if(u.getFirstName() != null && !u.getFirstName().equals("")){
		main.setText("So, "+u.getFirstName()+", you selling "+u.getProducts()+" today.\nNot correct? Update your profile.");
		} else main.setText("You are selling hifi & accessories today. Not correct? Update your profile.");
	}
	
}
