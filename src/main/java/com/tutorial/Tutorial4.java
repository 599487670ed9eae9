/*
 * Fourth tutorial page with the same three-button pattern as its neighbours: next leads to
 * Tutorial5, back to Tutorial3, and close leaves the tutorial. The destination of close depends on
 * the perfil flag read from the Lanvatro preferences in onCreate, true meaning Profile1 and false
 * meaning Main; the true branch also commits false. Each handler finishes this activity after
 * starting its target.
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

public class Tutorial4 extends Activity {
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
        setContentView(R.layout.tutorial4);
          
        base = new DataBase_2(this);
        settings = getSharedPreferences("Lanvatro", MODE_PRIVATE);	
        
        // The key is absent until some close or Tutorial5's next writes false, so the default true
        // applies on a first run.
        perfil = settings.getBoolean("perfil", true);//Profile or Main?
        
        //click close image, go to Profile1 the first time, otherwise to Main
        ImageView close = (ImageView)findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		if(perfil){
        			SharedPreferences.Editor edit = settings.edit();
					edit.putBoolean("perfil", false);
					edit.commit();
					Intent mainIntent = new Intent().setClass(Tutorial4.this, Profile1.class);
        			startActivity(mainIntent);
        			// finish removes this page, so pressing the system back key in Profile1 does
        			// not return to it.
        			finish();
        		}else{
        		Intent mainIntent = new Intent().setClass(Tutorial4.this, Main.class);
       	        startActivity(mainIntent);
       		    finish();
        		}
           }});
        ImageView next = (ImageView)findViewById(R.id.next);
        next.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
		    Intent mainIntent = new Intent().setClass(Tutorial4.this, Tutorial5.class);
		    startActivity(mainIntent);
		    finish();
           }});
        
        ImageView back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		// Back creates a new Tutorial3 rather than resuming one, since that page was
        		// finished when its next was pressed.
        		Intent mainIntent = new Intent().setClass(Tutorial4.this, Tutorial3.class);
       	        startActivity(mainIntent);
       		    finish();
           }});
    }
}
