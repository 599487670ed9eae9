/*
 * Shows the session summary, writing each of talk, suggest, demo, ask and make as "label: n of
 * walk" with a progress bar scaled to walk. The counters are copied from the shared Static fields
 * once, at creation. The new-session button stores the inverse of each of the nine global feedback
 * flags in the "Lanvatro" preferences and then opens Main2. Feedback3 and Feedback4 reload their
 * flags from those preferences when created, so they show the other image variant next time. Back
 * returns to Feedback4, the other buttons open the tutorial, profile or settings screen, and every
 * button finishes this activity.
 */
package com.dramenia;

import Crash.ErrorReporter;

import DataBase.DataBase_2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.profile.Profile1;
import com.lanvatro.Main2;
import com.lanvatro.R;
import com.lanvatro.Static;
import com.velverex.MenuSettings;
import com.tutorial.Tutorial1;

import object.User;

public class Stadistics extends Activity {
	TextView feed4, total, task, ttalk, tsuggest, tdemo, tmake;
	ImageView newSession, back;
	ImageView tutorial, profile, setinggs;
	ProgressBar talkBar, suggestBar, demoBar, askBar, makeBar;
	DataBase_2 base;
	User user;
	SharedPreferences settings;
	/**
	 * These fields hold a snapshot of the Static counters taken in onCreate, so later changes to
	 * Static do not refresh this screen.
	 */
	int walk, talk, suggest, demo, ask, make;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Crash reporting runs only when Static.log is set.
		if (Static.log) {
			ErrorReporter errReporter = new ErrorReporter();
			errReporter.Init(this);
			errReporter.CheckErrorAndSendMail(this);
		}
		// This must precede setContentView, since window features cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.feedback4);
		settings = getSharedPreferences("Lanvatro", MODE_PRIVATE);
		base = new DataBase_2(this);
		user = base.ListaUser();
		Typeface tf = Typeface.createFromAsset(getAssets(), "arial.ttf");
		feed4 = (TextView) findViewById(R.id.feed4);
		feed4.setTypeface(tf);
		feed4.setText("OK, " + user.getFirstName() + " TIP says...");

		total = (TextView) findViewById(R.id.total);
		ttalk = (TextView) findViewById(R.id.talk);
		tsuggest = (TextView) findViewById(R.id.suggest);
		tdemo = (TextView) findViewById(R.id.demo);
		task = (TextView) findViewById(R.id.ask);
		tmake = (TextView) findViewById(R.id.make);

		talkBar = (ProgressBar) findViewById(R.id.talkBar);
		suggestBar = (ProgressBar) findViewById(R.id.suggestBar);
		demoBar = (ProgressBar) findViewById(R.id.demoBar);
		askBar = (ProgressBar) findViewById(R.id.askBar);
		makeBar = (ProgressBar) findViewById(R.id.makeBar);

		walk = Static.walk;
		talk = Static.talk;
		suggest = Static.suggest;
		demo = Static.demo;
		ask = Static.ask;
		make = Static.make;

		// walk is the total that every other counter is shown against, both in the text and as
		// each bar's maximum.
		total.setText(String.valueOf(walk));
		ttalk.setText(getResources().getString(R.string.talk) + ": "
				+ String.valueOf(talk) + " of " + String.valueOf(walk));
		// For example, with walk 20 and talk 15 the bar gets max 20 and progress 15, so it is
		// three quarters full and the text ends "15 of 20". Each label comes from a string
		// resource.
		talkBar.setMax(walk);
		talkBar.setProgress(talk);
		tsuggest.setText(getResources().getString(R.string.suggest) + ": "
				+ String.valueOf(suggest) + " of " + String.valueOf(walk));
		suggestBar.setMax(walk);
		suggestBar.setProgress(suggest);
		tdemo.setText(getResources().getString(R.string.demo) + ": "
				+ String.valueOf(demo) + " of " + String.valueOf(walk));
		demoBar.setMax(walk);
		demoBar.setProgress(demo);
		task.setText(getResources().getString(R.string.ask) + ": "
				+ String.valueOf(ask) + " of " + String.valueOf(walk));
		askBar.setMax(walk);
		askBar.setProgress(ask);
		tmake.setText(getResources().getString(R.string.make) + ": "
				+ String.valueOf(make) + " of " + String.valueOf(walk));
		makeBar.setMax(walk);
		makeBar.setProgress(make);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent mainIntent = new Intent().setClass(Stadistics.this,
						Feedback4.class);
				startActivity(mainIntent);
				finish();

			}

		});
		newSession = (ImageView) findViewById(R.id.new_session);
		newSession.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent mainIntent = new Intent().setClass(Stadistics.this,
						Main2.class);
				// flip every feedback variant flag so the next session shows the other images
				Editor editor;
				// Stores the negation of the in-memory global value, not of the stored one, and
				// leaves the global field itself unchanged; for example, global.f1a1 true stores
				// false. Each key gets its own edit and a commit, which writes synchronously, so
				// all nine values are persisted before the next screen starts.
				if (global.f1a1) {
					editor = settings.edit();
					editor.putBoolean("f1a1", false);
					editor.commit();
				} else {
					editor = settings.edit();
					editor.putBoolean("f1a1", true);
					editor.commit();
				}
				if (global.f1a2) {
					editor = settings.edit();
					editor.putBoolean("f1a2", false);
					editor.commit();
				} else {
					editor = settings.edit();
					editor.putBoolean("f1a2", true);
					editor.commit();
				}
				if (global.f1a3) {
					editor = settings.edit();
					editor.putBoolean("f1a3", false);
					editor.commit();
				} else {
					editor = settings.edit();
					editor.putBoolean("f1a3", true);
					editor.commit();
				}
				if (global.f2a1) {
					editor = settings.edit();
					editor.putBoolean("f2a1", false);
					editor.commit();
				} else {
					editor = settings.edit();
					editor.putBoolean("f2a1", true);
					editor.commit();
				}
				if (global.f2a2) {
					editor = settings.edit();
					editor.putBoolean("f2a2", false);
					editor.commit();
				} else {
					editor = settings.edit();
					editor.putBoolean("f2a2", true);
					editor.commit();
				}
				if (global.f3a1) {
					editor = settings.edit();
					editor.putBoolean("f3a1", false);
					editor.commit();
				} else {
					editor = settings.edit();
					editor.putBoolean("f3a1", true);
					editor.commit();
				}
				if (global.f3a2) {
					editor = settings.edit();
					editor.putBoolean("f3a2", false);
					editor.commit();
				} else {
					editor = settings.edit();
					editor.putBoolean("f3a2", true);
					editor.commit();
				}
				if (global.f4a1) {
					editor = settings.edit();
					editor.putBoolean("f4a1", false);
					editor.commit();
				} else {
					editor = settings.edit();
					editor.putBoolean("f4a1", true);
					editor.commit();
				}
				if (global.f4a2) {
					editor = settings.edit();
					editor.putBoolean("f4a2", false);
					editor.commit();
				} else {
					editor = settings.edit();
					editor.putBoolean("f4a2", true);
					editor.commit();
				}

				// Main2 is started only after all the commits, so any screen that reads the flags
				// afterwards sees the flipped values.
				startActivity(mainIntent);
				finish();

			}

		});
		tutorial = (ImageView) findViewById(R.id.tutorial);
		tutorial.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent mainIntent = new Intent().setClass(Stadistics.this,
						Tutorial1.class);
				startActivity(mainIntent);
				finish();
			}

		});
		profile = (ImageView) findViewById(R.id.profile);
		profile.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent mainIntent = new Intent().setClass(Stadistics.this,
						Profile1.class);
				startActivity(mainIntent);
				finish();
			}

		});
		// On this layout the settings button is found by R.id.settings.
		setinggs = (ImageView) findViewById(R.id.settings);
		setinggs.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent mainIntent = new Intent().setClass(Stadistics.this,
						MenuSettings.class);
				startActivity(mainIntent);
				finish();
			}

		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the five buttons are passed here; the text views and progress bars keep their
		// drawables.
		unbindDrawables(newSession);
		unbindDrawables(back);
		unbindDrawables(tutorial);
		unbindDrawables(profile);
		unbindDrawables(setinggs);
		System.gc();
	}

	/**
	 * Detaches the background drawable's callback from the view. For a ViewGroup it recurses into
	 * every child before removing them all.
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
