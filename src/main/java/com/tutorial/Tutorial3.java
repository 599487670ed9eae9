/*
 * Third tutorial page: shows R.layout.tutorial3 full screen and offers close, next (Tutorial4) and
 * back (Tutorial2). Close reads the perfil flag loaded in onCreate: when true it stores false and
 * opens Profile1, otherwise it opens Main. All three buttons finish this activity after starting
 * the next one, so only one tutorial page exists at a time.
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

public class Tutorial3 extends Activity {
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
        setContentView(R.layout.tutorial3);
          
        base = new DataBase_2(this);
        // The file and key are shared with all tutorial pages.
        settings = getSharedPreferences("Lanvatro", MODE_PRIVATE);	
        
        // A missing key reads as true, so only a stored false sends close to Main.
        perfil = settings.getBoolean("perfil", true);//Profile or Main?
        
        //click close image, go to Profile1 the first time, otherwise to Main
        ImageView close = (ImageView)findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		// perfil is the value read at creation, not a fresh read, so this branch sees the
        		// preference as it was when the page opened.
        		if(perfil){
        			SharedPreferences.Editor edit = settings.edit();
					edit.putBoolean("perfil", false);
					// Clearing the flag before leaving means later exits from the tutorial go to
					// Main instead of Profile1.
					edit.commit();
					Intent mainIntent = new Intent().setClass(Tutorial3.this, Profile1.class);
        			startActivity(mainIntent);
        			finish();
        		}else{
        		Intent mainIntent = new Intent().setClass(Tutorial3.this, Main.class);
       	        startActivity(mainIntent);
       		    finish();
        		}
           }});
    	
        ImageView next = (ImageView)findViewById(R.id.next);
        next.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
		    // Next sends no extras; Tutorial4 reads its own state from preferences.
		    Intent mainIntent = new Intent().setClass(Tutorial3.this, Tutorial4.class);
		    startActivity(mainIntent);
		    finish();
           }});
        ImageView back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		Intent mainIntent = new Intent().setClass(Tutorial3.this, Tutorial2.class);
       	        startActivity(mainIntent);
       		    finish();
           }}); 
    }
}
