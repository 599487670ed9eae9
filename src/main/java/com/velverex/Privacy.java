/*
 * Privacy screen: onCreate starts the crash reporter when Static.log is true, then shows
 * R.layout.privacy full screen with one close image that starts MenuSettings and finishes this
 * activity.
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

import com.lanvatro.R;
import com.lanvatro.Static;

public class Privacy extends Activity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Static.log){
			 ErrorReporter errReporter = new ErrorReporter();
			 errReporter.Init(this);
			 errReporter.CheckErrorAndSendMail(this);
			 }
        // requestWindowFeature must come before setContentView; calling it after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.privacy);
        
        //click close image, go back to MenuSettings
        ImageView close = (ImageView)findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		Intent mainIntent = new Intent().setClass(Privacy.this, MenuSettings.class);
       	        startActivity(mainIntent);
       		    // finish keeps Privacy off the back stack, so back from MenuSettings does not show
       		    // it again.
       		    finish();
           }});
    	
    }
}
