/*
 * Shows the fourth feedback screen, which compares Static.make against Static.ask to choose
 * between two good-sale and two bad-sale images. The persisted f4a1 and f4a2 flags pick the
 * variant within each pair. On create the flags are loaded from the "Lanvatro" preferences into
 * the shared global fields, and the user's first name from DataBase_2 fills the greeting. Next
 * opens Stadistics and back returns to Feedback3, and every navigation button finishes this
 * activity. onPause detaches the background drawables of the image and the buttons.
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
import android.view.View.OnClickListener;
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

public class Feedback4 extends Activity {
	TextView feed4;
	ImageView change;
	ImageView next, back, tutorial, profile, setinggs;
	DataBase_2 base;
	User user;
	SharedPreferences settings;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Error reporting starts only when Static.log is on.
		if (Static.log) {
			ErrorReporter errReporter = new ErrorReporter();
			errReporter.Init(this);
			errReporter.CheckErrorAndSendMail(this);
		}
		// This has to run before setContentView, because no window feature can be requested
		// afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_stadistics);
		settings = getSharedPreferences("Lanvatro", MODE_PRIVATE);
		// Keys that are missing read as false, so until Stadistics has written them the second and
		// fourth images are chosen.
		global.f4a1 = settings.getBoolean("f4a1", false);
		global.f4a2 = settings.getBoolean("f4a2", false);
		Typeface tf = Typeface.createFromAsset(getAssets(), "arial.ttf");
		feed4 = (TextView) findViewById(R.id.feed4);
		feed4.setTypeface(tf);
		change = (ImageView) findViewById(R.id.feedchange4);

		base = new DataBase_2(this);
		// ListaUser supplies the user whose first name fills the greeting further down.
		user = base.ListaUser();

		next = (ImageView) findViewById(R.id.next);
		next.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent mainIntent = new Intent().setClass(Feedback4.this,
						Stadistics.class);
				startActivity(mainIntent);
				System.gc();
				finish();

			}

		});
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent mainIntent = new Intent().setClass(Feedback4.this,
						Feedback3.class);
				startActivity(mainIntent);
				System.gc();
				finish();

			}

		});
		tutorial = (ImageView) findViewById(R.id.tutorial);
		tutorial.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent mainIntent = new Intent().setClass(Feedback4.this,
						Tutorial1.class);
				startActivity(mainIntent);
				finish();
			}

		});
		profile = (ImageView) findViewById(R.id.profile);
		profile.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent mainIntent = new Intent().setClass(Feedback4.this,
						Profile1.class);
				startActivity(mainIntent);
				finish();
			}

		});
		setinggs = (ImageView) findViewById(R.id.setinggs);
		setinggs.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent mainIntent = new Intent().setClass(Feedback4.this,
						MenuSettings.class);
				startActivity(mainIntent);
				finish();
			}

		});
		feed4.setText("OK, " + user.getFirstName() + " TIP says...");

		// ratio of sales to asks picks the good or bad feedback image
		if ((float) Static.make / Static.ask >= 0.5) {
			// This branch is reached when make divided by ask, as a float widened for the double
			// comparison, is at least 0.5; for example, 3 sales over 6 asks gives 0.5. With ask at
			// 0, a positive make gives Infinity and lands here, while 0 over 0 gives NaN and goes
			// to the bad branch.
			if (global.f4a1) {
				showFeedback(1);
			} else {
				showFeedback(2);
			}
		} else {
			if (global.f4a2) {
				showFeedback(3);
			} else {
				showFeedback(4);
			}
		}
	}
	/**
	 * Cases 1 and 2 set the two good-sale images, and 3 and 4 set the two bad-sale images; any
	 * other number changes nothing.
	 */
	public void showFeedback(int feedback) {
		switch (feedback) {
		case 1:
			change.setImageDrawable(getResources().getDrawable(
					R.drawable.feedback_16_sale_good));
			break;
		case 2:
			change.setImageDrawable(getResources().getDrawable(
					R.drawable.feedback_17_sale_good));
			break;
		case 3:
			change.setImageDrawable(getResources().getDrawable(
					R.drawable.feedback_18_sale_bad));
			break;
		case 4:
			change.setImageDrawable(getResources().getDrawable(
					R.drawable.feedback_19_sale_bad));
			break;

		default:
			break;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		unbindDrawables(change);
		unbindDrawables(next);
		unbindDrawables(back);
		unbindDrawables(tutorial);
		unbindDrawables(profile);
		unbindDrawables(setinggs);
		System.gc();
	}

	/**
	 * Clears the background drawable callback so it stops referencing the view. For a ViewGroup it
	 * recurses into each child and then removes them all.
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
