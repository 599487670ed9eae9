/*
 * Shows the second feedback screen and picks one of four images from the ratio of Static.demo to
 * Static.talk. The stored user is loaded only to greet them by first name. Two flags read from the
 * Lanvatro preferences into global choose between the two variants of the good and bad results.
 * Next moves to Feedback3 and back returns to Feedback1; tutorial, profile and settings open their
 * screens, and every button finishes this activity. onPause detaches the background drawables of
 * all six image views.
 */
package com.dramenia;

import Crash.ErrorReporter;

import DataBase.DataBase_2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.profile.Profile1;
import com.lanvatro.R;
import com.lanvatro.Static;
import com.velverex.MenuSettings;
import com.tutorial.Tutorial1;

import object.User;

public class Feedback2 extends Activity{
	
	ImageView next,back,tutorial,profile,setinggs, change;
	DataBase_2 base;
	User user;
	TextView feed2;
	SharedPreferences settings;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (Static.log) {
			ErrorReporter errReporter = new ErrorReporter();
			errReporter.Init(this);
			errReporter.CheckErrorAndSendMail(this);
		}
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.feedback2);
        
        // Absent keys read as false, which picks images 2 and 4 below.
        settings = getSharedPreferences("Lanvatro", MODE_PRIVATE);
        global.f2a1 = settings.getBoolean("f2a1", false);
        global.f2a2 = settings.getBoolean("f2a2", false);
        
		Typeface tf = Typeface.createFromAsset(getAssets(), "arial.ttf");
		feed2 = (TextView) this.findViewById(R.id.feed2);
		feed2.setTypeface(tf);
		
		change = (ImageView) this.findViewById(R.id.feedchange2);
		
		base = new DataBase_2(this);
		// Used only for the greeting; unlike Feedback1, no session is saved here.
		user = base.ListaUser();
		
		next = (ImageView) this.findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				
				Intent mainIntent = new Intent().setClass(Feedback2.this,
						Feedback3.class);
				startActivity(mainIntent);
				finish();

			}
		});
		
		// Starting Feedback1 again reruns its onCreate, which records the session through
		// Query.guardarSession once more.
		back = (ImageView) this.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				
				Intent mainIntent = new Intent().setClass(Feedback2.this,
						Feedback1.class);
				startActivity(mainIntent);
				finish();

			}
		});
		
		
		tutorial = (ImageView) this.findViewById(R.id.tutorial);
		tutorial.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent mainIntent = new Intent().setClass(Feedback2.this, Tutorial1.class);
				startActivity(mainIntent);
				finish();
			}
		});
        
        profile = (ImageView) this.findViewById(R.id.profile);
        profile.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent mainIntent = new Intent().setClass(Feedback2.this, Profile1.class);
				startActivity(mainIntent);
				finish();
			}
		});
        
        
        setinggs = (ImageView) this.findViewById(R.id.setinggs);
        setinggs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent mainIntent = new Intent().setClass(Feedback2.this, MenuSettings.class);
				startActivity(mainIntent);
				finish();
			}
		});
       
        
        
		feed2.setText("OK, " + user.getFirstName() + " TIP says...");
		
        // The cast makes the division floating point, so demo 2 and talk 5 give 0.4 and the good
        // images instead of an integer 0. With talk at 0, a positive demo gives Infinity and
        // passes, while demo 0 gives NaN, fails the test and gets the bad images.
        if ((float)Static.demo/Static.talk >= 0.4) {
        	if (global.f2a1 ) {
        		showFeedback(1);
			}
        	else{
        		showFeedback(2);
        	}
		
		}
        else{
        	if (global.f2a2 ) {
        		showFeedback(3);
			}
        	else{
        		showFeedback(4);
        	}
        
        }
        
	}
	
	
	
public void showFeedback(int feedback) {
        
        // Values outside 1 to 4 leave the current image unchanged.
        switch (feedback) {
		case 1:
			
			change.setImageDrawable(getResources().getDrawable(R.drawable.feedback_08_demos_good));
			
			break;

		case 2:
			
			change.setImageDrawable(getResources().getDrawable(R.drawable.feedback_09_demos_good));
			
			break;


		case 3:
			
			change.setImageDrawable(getResources().getDrawable(R.drawable.feedback_10_demos_bad));
			
			break;

		case 4:
			
			change.setImageDrawable(getResources().getDrawable(R.drawable.feedback_11_demos_bad));
			
			break;

		default:
			break;
		}
        
    }
	
	


	@Override
    protected void onPause() {
        super.onPause();
 	   
       // All six views are ImageViews, so only their background callbacks are cleared and the
       // chosen feedback image stays.
       unbindDrawables(change);
       unbindDrawables(next);
       unbindDrawables(back);
       unbindDrawables(tutorial);
       unbindDrawables(profile);
       unbindDrawables(setinggs);  
       
       System.gc();
       
    }
   
    /**
     * Clears the background callback, then for a ViewGroup recurses into each child and removes
     * all of them.
     */
    private void unbindDrawables(View view) {
  	 if (view.getBackground() != null) {
  		 view.getBackground().setCallback(null);
		 }
  	 if (view instanceof ViewGroup) {
  		 for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
  			 unbindDrawables(((ViewGroup) view).getChildAt(i));
			
		 }
  		 ((ViewGroup) view).removeAllViews();
		}
	}  
}
