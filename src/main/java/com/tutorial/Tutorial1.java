/*
 * First page of the five-page tutorial chain: onCreate sets up a full-screen layout, reads the
 * shared perfil flag from the Lanvatro preferences and wires two image buttons. Close sends the
 * user to Profile1 while the flag is still true, clearing it on the way, and to Main once it is
 * false. Next opens Tutorial2. Every transition starts the target and finishes this activity, so
 * no tutorial page stays on the back stack.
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

public class Tutorial1 extends Activity {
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
        // Window features must be requested before setContentView, or Android throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tutorial1);
        base = new DataBase_2(this);
        settings = getSharedPreferences("Lanvatro", MODE_PRIVATE);	
        // Defaults to true, so a user for whom no page has yet written false goes to Profile1.
        perfil = settings.getBoolean("perfil", true);//Profile or Main?
        
        //click close image, go to Profile1 the first time, otherwise to Main
        ImageView close = (ImageView)findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		if(perfil){
        			SharedPreferences.Editor edit = settings.edit();
					edit.putBoolean("perfil", false);
					// commit writes synchronously, so the false value is stored before Profile1 or
					// a later tutorial page reads it.
					edit.commit();
					Intent mainIntent = new Intent().setClass(Tutorial1.this, Profile1.class);
        			startActivity(mainIntent);
        			finish();
        		}else{
        		Intent mainIntent = new Intent().setClass(Tutorial1.this, Main.class);
       	        startActivity(mainIntent);
       		    finish();
        		}
           }});
        ImageView next = (ImageView)findViewById(R.id.next);
        next.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		Intent mainIntent = new Intent().setClass(Tutorial1.this, Tutorial2.class);
       	        startActivity(mainIntent);
       		    finish();
           }});
    }
}
