/*
 * Credits screen shown full screen with two image buttons: close starts MenuSettings and finishes
 * this activity, while appTrain opens a fixed web address in whatever app handles ACTION_VIEW for
 * it. When Static.log is set, onCreate first starts the crash reporter.
 */
package com.velverex;

import Crash.ErrorReporter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanvatro.R;
import com.lanvatro.Static;

public class Credits extends Activity {
	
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
        setContentView(R.layout.credits);
          
        //click close image, go back to MenuSettings
        ImageView close = (ImageView)findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		// finish drops Credits from the back stack, so back from MenuSettings does not
        		// reopen it.
        		Intent mainIntent = new Intent().setClass(Credits.this, MenuSettings.class);
       	        startActivity(mainIntent);
       		    finish();
           }});
    	
        ImageView appTrain = (ImageView)findViewById(R.id.appTrain);
        appTrain.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		Uri uri =   
                	      Uri.parse("http://www.studio-site.example");  
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
                // Credits is not finished here, so pressing back in the browser returns to this
                // screen.
                startActivity(intent);          	        
           }});
    }
}
