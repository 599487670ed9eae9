/*
 * Last tutorial page: it shows R.layout.tutorial5 full screen with close, next and back buttons.
 * Because there is no later page, next does exactly what close does. It leaves the tutorial for
 * Profile1 when the perfil flag read in onCreate is true, after committing false, and for Main
 * when the flag is false. Back returns to a fresh Tutorial4. Every handler finishes this activity,
 * so the tutorial leaves nothing on the back stack.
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

public class Tutorial5 extends Activity {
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tutorial5);
          
        base = new DataBase_2(this);
        settings = getSharedPreferences("Lanvatro", MODE_PRIVATE);	
        
        perfil = settings.getBoolean("perfil", true);//Profile or Main?
        
        //click close image, go to Profile1 the first time, otherwise to Main
        ImageView close = (ImageView)findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		// Either way of leaving the end of the tutorial clears the flag, so the next time
        		// the tutorial is finished the user lands on Main.
        		if(perfil){
    				SharedPreferences.Editor edit = settings.edit();
					edit.putBoolean("perfil", false);
					edit.commit();
					Intent mainIntent = new Intent().setClass(Tutorial5.this, Profile1.class);
        			startActivity(mainIntent);
        			finish();
        		}else{
        		Intent mainIntent = new Intent().setClass(Tutorial5.this, Main.class);
       	        startActivity(mainIntent);
       		    finish();
        		}
           }});
        
        ImageView next = (ImageView)findViewById(R.id.next);
        next.setOnClickListener(new OnClickListener(){  
        	public void onClick(View v) {
        		// Same branch as close: finishing the tutorial with next also clears the flag, so
        		// later tutorial exits go to Main.
        		if(perfil){
        			SharedPreferences.Editor edit = settings.edit();
					edit.putBoolean("perfil", false);
					edit.commit();
					Intent mainIntent = new Intent().setClass(Tutorial5.this, Profile1.class);
        			startActivity(mainIntent);
        			finish();
        		}else{
        		Intent mainIntent = new Intent().setClass(Tutorial5.this, Main.class);
       	        startActivity(mainIntent);
       		    finish();
        		}
    }});
        
        ImageView back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		// Starts a new Tutorial4 instead of returning to one, because Tutorial4 finished
        		// itself when its next was pressed.
        		Intent mainIntent = new Intent().setClass(Tutorial5.this, Tutorial4.class);
       	        startActivity(mainIntent);
       		    finish();
           }});
    }
}
