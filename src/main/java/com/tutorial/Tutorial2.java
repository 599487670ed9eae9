/*
 * Second tutorial page, built like Tutorial1 but with three image buttons: close, next to
 * Tutorial3 and back to Tutorial1. onCreate reads the perfil flag once from the Lanvatro
 * preferences, and close uses it to choose Profile1 (then stores false) or Main. Each button
 * starts its target and finishes this page, so moving back and forth never grows the back stack.
 */
package com.tutorial;

import Crash.ErrorReporter;

import DataBase.DataBase_2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.profile.Profile1;
import com.lanvatro.Main;
import com.lanvatro.R;
import com.lanvatro.Static;

public class Tutorial2 extends Activity {
	DataBase_2 base;
	SharedPreferences settings;
	Boolean perfil;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Static.log){
			 ErrorReporter errReporter = new ErrorReporter();
			 errReporter.Init(this);
			 errReporter.CheckErrorAndSendMail(this);
			 }
        // requestWindowFeature has to run before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tutorial2);
        
        base = new DataBase_2(this);
        settings = getSharedPreferences("Lanvatro", MODE_PRIVATE);	
        
        // Read only here, so a value changed after this page opened is not seen until the page is
        // recreated; since every page finishes when leaving, each visit rereads it.
        perfil = settings.getBoolean("perfil", true);//Profile or Main?
        
         
        //click close image, go to Profile1 the first time, otherwise to Main
        ImageView close = (ImageView)findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		if(perfil){
        			SharedPreferences.Editor edit = settings.edit();
					edit.putBoolean("perfil", false);
					edit.commit();
					Intent mainIntent = new Intent().setClass(Tutorial2.this, Profile1.class);
        			startActivity(mainIntent);
        			finish();
        		}else{
        		Intent mainIntent = new Intent().setClass(Tutorial2.this, Main.class);
       	        startActivity(mainIntent);
       		    finish();
        		}
           }});
        ImageView next = (ImageView)findViewById(R.id.next);
        next.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
		        Intent mainIntent = new Intent().setClass(Tutorial2.this, Tutorial3.class);
		        startActivity(mainIntent);
		        finish();
           }});      
        
        ImageView back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		// Back does not return to the finished Tutorial1 but creates a new one, which
        		// rereads the flag.
        		Intent mainIntent = new Intent().setClass(Tutorial2.this, Tutorial1.class);
       	        startActivity(mainIntent);
       		    finish();
           }});
    }
}
