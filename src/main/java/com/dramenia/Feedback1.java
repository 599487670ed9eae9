/*
 * Shows the first feedback screen: it loads the stored user, records the six counters held in
 * Static together with today's date through Query.guardarSession, and picks one of seven feedback
 * images from those counters. Three flags read from the Lanvatro preferences into global choose
 * between the two image variants of each non-perfect result. The next button leads to Stadistics
 * when all six counters are equal and to Feedback2 otherwise. The tutorial, profile and settings
 * buttons open their screens, and every button finishes this one. completedWithResult receives
 * server replies for the add-user query.
 */
package com.dramenia;

import BL.AlertManager;

import Crash.ErrorReporter;

import DataBase.DataBase_2;

import android.annotation.SuppressLint;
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

import definition.ActionResultDelegate;
import definition.QBQueries;
import definition.ResponseHttpStatus;

import helpers.Query;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import object.RestResponse;
import object.User;
import object.XMLNode;

public class Feedback1 extends Activity implements ActionResultDelegate{
	
	ImageView next,tutorial,profile,setinggs, change;
	DataBase_2 base;
	User user;
	TextView feed1;
	SharedPreferences settings;
	/**
	 * Filled by date() before onCreate passes it to guardarSession.
	 */
	String fecha = "";
	
	/**
	 * Set only in onCreate when all six counters match, and read by the next button to choose
	 * between Stadistics and Feedback2.
	 */
	boolean perfect = false;
	
	/**
	 * Formats the current time as a two-digit day, an abbreviated month name and a four-digit year
	 * in the default locale.
	 */
	@SuppressLint("SimpleDateFormat")
	private void date(){
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        fecha = df.format(c.getTime());
	}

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
		this.setContentView(R.layout.feedback1);
		date();
		
        // Missing keys default to false, which selects the odd-numbered image of each pair in the
        // branches below.
        settings = getSharedPreferences("Lanvatro", MODE_PRIVATE);
        global.f1a1 = settings.getBoolean("f1a1", false);
        global.f1a2 = settings.getBoolean("f1a2", false);
        global.f1a3 = settings.getBoolean("f1a3", false);
        
        change = (ImageView) this.findViewById(R.id.feedchange1);
        
		Typeface tf = Typeface.createFromAsset(getAssets(), "arial.ttf");
		feed1 = (TextView) this.findViewById(R.id.feed1);
		feed1.setTypeface(tf);
		
		base = new DataBase_2(this);
		// Holds the values of the last stored row; with an empty table the returned User has no
		// fields set.
		user = base.ListaUser();
		
		// Must follow date() so that fecha holds the formatted day rather than its initial empty
		// value.
		Query.guardarSession(this, user.getIdUser(), Static.walk, Static.talk, Static.suggest, Static.demo, Static.ask, Static.make, fecha);
		
		
		next = (ImageView) this.findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// perfect is already decided by the end of onCreate, before any click can be
				// delivered.
				if (perfect) {
					Intent mainIntent = new Intent().setClass(Feedback1.this,
							Stadistics.class);
					startActivity(mainIntent);
					finish();
				}
				else{
					Intent mainIntent = new Intent().setClass(Feedback1.this,
							Feedback2.class);
					startActivity(mainIntent);
					finish();
				}
				

			}
		});
		
		tutorial = (ImageView) this.findViewById(R.id.tutorial);
		tutorial.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent mainIntent = new Intent().setClass(Feedback1.this, Tutorial1.class);
				startActivity(mainIntent);
				finish();
			}
		});
        
        profile = (ImageView) this.findViewById(R.id.profile);
        profile.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent mainIntent = new Intent().setClass(Feedback1.this, Profile1.class);
				startActivity(mainIntent);
				finish();
			}
		});
        
        
        setinggs = (ImageView) this.findViewById(R.id.setinggs);
        setinggs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent mainIntent = new Intent().setClass(Feedback1.this, MenuSettings.class);
				startActivity(mainIntent);
				finish();
			}
		});
       
        
        
		feed1.setText("OK, " + user.getFirstName() + " TIP says...");
      //walk ,talk, suggest, demo, ask, make
        
        
        //aqui se selecciona el feedback que se desea mostrar al usuario
        
        if ((Static.walk == Static.talk)&&(Static.walk == Static.suggest) && (Static.walk == Static.demo) && (Static.walk == Static.ask) && (Static.walk == Static.make)){
        	// All six counters equal, for example each at 4, gives the perfect image and sends
        	// next to Stadistics.
        	showFeedback(1);
        	perfect = true;
        }
        else if ((Static.walk == Static.talk)&&(Static.talk == Static.suggest)){
        	if (global.f1a1 ) {
        		showFeedback(2);
			}
        	else{
        		showFeedback(3);
        	}
        }
        else if ((Static.walk - Static.talk)>=(Static.talk - Static.suggest)) {
        	if (global.f1a2) {
        		showFeedback(4);
			}
        	else{
        		showFeedback(5);
        	}
        		 
		}else {
			if (global.f1a3) {
				showFeedback(6);
			}
			else{
				showFeedback(7);
			}
			
		}
        
	}
	
	
	
public void showFeedback(int feedback) {
        
        // Numbers outside 1 to 7 leave the current image unchanged.
        switch (feedback) {
		case 1:
			
			change.setImageDrawable(getResources().getDrawable(R.drawable.feedback_01_suggest_perfect));
			
			break;

		case 2:
			
			change.setImageDrawable(getResources().getDrawable(R.drawable.feedback_02_suggest_great));
			
			break;
			
		case 3:
			
			change.setImageDrawable(getResources().getDrawable(R.drawable.feedback_03_suggest_great));
			
			break;
			
		case 4:
			
			change.setImageDrawable(getResources().getDrawable(R.drawable.feedback_04_suggest_good));
			
			break;

		case 5:
			
			change.setImageDrawable(getResources().getDrawable(R.drawable.feedback_05_suggest_good));
			
			break;

		case 6:
			
			change.setImageDrawable(getResources().getDrawable(R.drawable.feedback_06_suggest_bad));
			
			break;
			
		case 7:
			
			change.setImageDrawable(getResources().getDrawable(R.drawable.feedback_07_suggest_bad));
			
			break;

		default:
			break;
		}
        
    }
	
	


	@Override
    protected void onPause() {
        super.onPause();
 	   
       // All five views are ImageViews, not ViewGroups, so only their background callbacks are
       // cleared. The image set by showFeedback stays in place.
       unbindDrawables(change);
       unbindDrawables(next);
       unbindDrawables(tutorial);
       unbindDrawables(profile);
       unbindDrawables(setinggs);  
       
       // Only asks the runtime to collect; it does not force a collection.
       System.gc();
       
    }
   
    /**
     * Detaches the background drawable's callback so the drawable no longer refers to the view.
     * For a ViewGroup it recurses into each child first and then removes all of them.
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
    
    public void completedWithResult(QBQueries.QBQueryType queryType,
            RestResponse response) {
        
         // A null response is treated as no reply from the server and shown as a connectivity
         // alert.
         if (response == null) {
        	 AlertManager.showServerError(this, "ok", "TIP says you need Internet Access or Mobile Data enabled. Please try again.");
             
         } else {
             
             
             switch (queryType) {
             case QBQueryTypeGetAddUser:
                 
                 if (response.getResponseStatus() == ResponseHttpStatus.ResponseHttpStatus200) {
                	 
                     
                     // Only a 200 reply to the add-user query is inspected; the Status attribute
                     // is read from its data_item child when that child exists.
                     XMLNode oNode = response.getBody().findChild("data_item");
                     
                     if (oNode != null) {
                    	 HashMap<String, String> attributes = oNode.getAttributes();
                    	 
                    	 String status = attributes.get("Status");
                    	 
                    	 if (status.equals("1")) {
                    		 
                    		 
                    	 }
                    	 
                     }

                     
                     
                 }
                 
                 break;
                 
             default:
                 break;
             }
         }
        
         
    }
}
