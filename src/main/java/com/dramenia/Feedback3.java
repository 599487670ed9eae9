/*
 * Shows the third feedback screen, which greets the user by first name from DataBase_2 and picks
 * one of four images by comparing the session's Static.ask and Static.suggest counts. The f3a1 and
 * f3a2 flags choose the variant within the good pair and the bad pair. They are read from the
 * "Lanvatro" preferences into the shared global fields on every create, and Stadistics stores them
 * inverted when a new session starts. Each navigation button starts Feedback4, Feedback2, the
 * tutorial, profile or settings screen and finishes this one, and onPause detaches the drawables.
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

public class Feedback3 extends Activity {
	TextView feed3;
	ImageView change;
	ImageView next, back, tutorial, profile, setinggs;
	DataBase_2 base;
	User user;
	SharedPreferences settings;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Crash reporting is set up only when Static.log is true, before any layout is built.
		if (Static.log) {
			ErrorReporter errReporter = new ErrorReporter();
			errReporter.Init(this);
			errReporter.CheckErrorAndSendMail(this);
		}
		// This must come before setContentView, because window features cannot be requested once
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.feedback3);
		settings = getSharedPreferences("Lanvatro", MODE_PRIVATE);
		// Each flag defaults to false while its key has never been written, so a first run shows
		// images 2 and 4.
		global.f3a1 = settings.getBoolean("f3a1", false);
		global.f3a2 = settings.getBoolean("f3a2", false);

		Typeface tf = Typeface.createFromAsset(getAssets(), "arial.ttf");
		feed3 = (TextView) findViewById(R.id.feed3);
		feed3.setTypeface(tf);
		change = (ImageView) findViewById(R.id.feedchange3);
		base = new DataBase_2(this);
		user = base.ListaUser();
		next = (ImageView) findViewById(R.id.next);
		next.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent mainIntent = new Intent().setClass(Feedback3.this,
						Feedback4.class);
				startActivity(mainIntent);
				System.gc();
				finish();

			}

		});
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent mainIntent = new Intent().setClass(Feedback3.this,
						Feedback2.class);
				startActivity(mainIntent);
				System.gc();
				finish();

			}

		});
		tutorial = (ImageView) findViewById(R.id.tutorial);
		tutorial.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent mainIntent = new Intent().setClass(Feedback3.this,
						Tutorial1.class);
				startActivity(mainIntent);
				finish();
			}

		});
		profile = (ImageView) findViewById(R.id.profile);
		profile.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent mainIntent = new Intent().setClass(Feedback3.this,
						Profile1.class);
				startActivity(mainIntent);
				finish();
			}

		});
		setinggs = (ImageView) findViewById(R.id.setinggs);
		setinggs.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent mainIntent = new Intent().setClass(Feedback3.this,
						MenuSettings.class);
				startActivity(mainIntent);
				finish();
			}

		});
		feed3.setText("OK, " + user.getFirstName() + " TIP says...");
		// ratio of asks to suggestions picks the good or bad feedback image
		if ((float) Static.ask / Static.suggest >= 0.65f) {
			// This branch is reached when the float ratio is at least 0.65; for example, 13 asks
			// over 20 suggestions gives exactly 0.65. With suggest at 0, any positive ask gives
			// Infinity and also lands here, while 0 over 0 gives NaN and takes the else branch.
			if (global.f3a1) {
				showFeedback(1);
			} else {
				showFeedback(2);
			}
		} else {
			if (global.f3a2) {
				showFeedback(3);
			} else {
				showFeedback(4);
			}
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
	 * Clears the background's callback so the drawable no longer refers back to its view. It then
	 * recurses through the children of a ViewGroup and empties it, while plain ImageViews only
	 * lose their background callback.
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
	/**
	 * Values 1 and 2 select the two good-ask images, and 3 and 4 select the two bad-ask images;
	 * any other value leaves the current image as it is.
	 */
	public void showFeedback(int feedback) {
		switch (feedback) {
		case 1:
			change.setImageDrawable(getResources().getDrawable(
					R.drawable.feedback_12_ask_good));
			break;
		case 2:
			change.setImageDrawable(getResources().getDrawable(
					R.drawable.feedback_13_ask_good));
			break;
		case 3:
			change.setImageDrawable(getResources().getDrawable(
					R.drawable.feedback_14_ask_bad));
			break;
		case 4:
			change.setImageDrawable(getResources().getDrawable(
					R.drawable.feedback_15_ask_bad));
			break;

		default:
			break;
		}
	}
}
