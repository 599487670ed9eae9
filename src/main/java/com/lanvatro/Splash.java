/*
 * Decides where the app opens. It checks the network first. If the network is up, a timer fires
 * after three seconds. On first launch it goes to Tutorial1, and with no stored user it goes to
 * Profile1. Otherwise it asks the server about the stored user through Query.buscarUsuario, and
 * completedWithResult then opens Main or deletes that user and opens Profile1. With no network,
 * only an alert is shown and no timer is scheduled.
 */
package com.lanvatro;

import BL.AlertManager;

import Crash.ErrorReporter;

import DataBase.DataBase_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.profile.Profile1;
import com.tutorial.Tutorial1;

import definition.ActionResultDelegate;
import definition.QBQueries;
import definition.ResponseHttpStatus;

import helpers.Query;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import object.RestResponse;
import object.XMLNode;

public class Splash extends Activity implements ActionResultDelegate{
    DataBase_2 base;
    SharedPreferences settings;
	ImageView splash;
    Boolean tutorial;
    /**
     * Milliseconds before the timer task runs, so 3000 is three seconds.
     */
    private long splashDelay = 3000;
    boolean status = false;
    /**
     * Held as a field so the nested Runnable can pass this activity as the query callback.
     */
    ActionResultDelegate ard = this;

    @SuppressLint("CommitPrefEdits")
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
        
        setContentView(R.layout.splash);
        splash = (ImageView)findViewById(R.id.splash);
        base = new DataBase_2(this);
        status = chkStatus();
		// The "tutorial" flag defaults to true, so a fresh install sees the tutorial first.
		settings= getSharedPreferences("Lanvatro",MODE_PRIVATE);
		tutorial = settings.getBoolean("tutorial", true);
        if(status){
	        // The task runs on the Timer's own background thread, not on the UI thread.
	        TimerTask task = new TimerTask() {
	            @Override
	            public void run() {
	            	if(tutorial){
	            		SharedPreferences.Editor editor = settings.edit();
	            		editor.putBoolean("tutorial", false);
	            		// commit() stores false synchronously, so later launches skip the
	            		// tutorial.
	            		editor.commit();
					    Intent mainIntent = new Intent().setClass(
								Splash.this, Tutorial1.class);
					    startActivity(mainIntent);
					    finish();
	            	}else{
		            	// A count() of 0 means no stored user, so the profile screen opens instead
		            	// of the server check.
		            	if(base.count() == 0){
						    Intent mainIntent = new Intent().setClass(
									Splash.this, Profile1.class);
						    startActivity(mainIntent);
						    finish();
		            	} else {
		            		Thread t = new Thread() {
		       			     public void run() { 
		       			        // The extra Thread only posts the query back onto the UI thread.
		       			        runOnUiThread(new Runnable() {
		       			           public void run() {
		       			   				Query.buscarUsuario(ard, base.ListaUser().getIdUser());
		       			           }}); 
		       			     }};
		       			     t.start();
		            	}
	            	}
	            }
	        };
	        Timer timer = new Timer();
	        timer.schedule(task,splashDelay);
        } else {
        	alert();
        }
    }
    
    public void alert(){
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle("Alert!");
        adb.setMessage("TIP says you need Internet Access or Mobile Data enabled. Please try again.");
        adb.setCancelable(false);
        // The listener is empty, so OK only dismisses the dialog, and nothing checks the network
        // again afterwards.
        adb.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        adb.show();
    }

	/**
	 * Returns true when either Wi-Fi or mobile is reported available; a null NetworkInfo counts as
	 * unavailable.
	 */
	public boolean chkStatus() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Devices without a given radio report null for that network type
		if ((wifi != null && wifi.isAvailable()) || (mobile != null && mobile.isAvailable())) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
    protected void onPause() {
		super.onPause();
        // Clearing drawable callbacks lets the splash image be released while paused; System.gc()
        // is only a hint to the VM.
        unbindDrawables(splash);
        System.gc();
    }

    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
        view.getBackground().setCallback(null); 
        }
        // Recurses into children first, then empties the group. For the splash ImageView, only its
        // own background callback is cleared.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            unbindDrawables(((ViewGroup) view).getChildAt(i));
        }
        ((ViewGroup) view).removeAllViews();
        }
    }

	@Override
	public void completedWithResult(QBQueries.QBQueryType queryType,
			RestResponse response) {
		// A null response shows the server-error alert instead of navigating.
		if(response == null){
			AlertManager.showServerError(Splash.this, "ok", "TIP says you need Internet Access or Mobile Data enabled. Please try again.");
		} else {
			switch (queryType) {
			
			case QBQueryTypeGetAddUser:
				
				// Only an HTTP 200 whose body has a data_item child leads anywhere; any other
				// outcome leaves the splash on screen.
				if(response.getResponseStatus() == ResponseHttpStatus.ResponseHttpStatus200) {
					
					XMLNode oNode = response.getBody().findChild("data_item");
					
					if (oNode != null) {
						Map<String, String> params = oNode.getAttributes();
						String status = params.get("Status");
						
						// Status "1" keeps the local user and opens Main. Any other value deletes
						// that user from the database and opens Profile1.
						if(!status.equals("1")){
						base.delete(base.ListaUser().getIdUser());
			            
					    Intent mainIntent = new Intent().setClass(
								Splash.this, Profile1.class);
					    startActivity(mainIntent);
					    finish();} else {
							    Intent mainIntent = new Intent().setClass(
										Splash.this, Main.class);
							    startActivity(mainIntent);
							    finish();
					    }
					}
				}
				
				break;

			}
		}
	}
}
