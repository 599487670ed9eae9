/*
 * Settings screen that optionally reports crashes, then wires its three image buttons through
 * open, each to a fixed screen.
 */
package com.velverex;

import Crash.ErrorReporter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanvatro.Main;
import com.lanvatro.R;
import com.lanvatro.Static;

/**
 * Settings menu: credits and privacy open their pages, close goes back to Main.
 */
public class MenuSettings extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static.log switches on the crash reporter. Its report from a previous crash is offered
        // on this start.
        if(Static.log){
			 ErrorReporter errReporter = new ErrorReporter();
			 errReporter.Init(this);
			 errReporter.CheckErrorAndSendMail(this);
			 }
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.menu_settings);
        open(R.id.credits, Credits.class);
        open(R.id.privacy, Privacy.class);
        open(R.id.close, Main.class);
    }

    // Each button starts its screen and finishes this one, like every other screen does.
    private void open(int button, final Class<?> screen) {
        ImageView view = (ImageView)findViewById(button);
        view.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		// screen is final so the anonymous listener can capture it. Each button keeps the
        		// class it was given.
        		Intent mainIntent = new Intent().setClass(MenuSettings.this, screen);
       	        startActivity(mainIntent);
       		    finish();
           }});
    }
}
