/*
 * Collects six store counts as text (walk, talk, suggest, demo, ask, make) and, on save, checks
 * them before asking the server whether the stored user may move on to feedback. onCreate inflates
 * the layout, then getObjects binds the views, and focus and listeners attach their handlers. Each
 * count has a touch listener and minus/plus arrows; suggest, demo, ask and make also have text
 * watchers that push talk, and sometimes walk, up to match. validateNumber copies every field into
 * the shared Static counts that save reads. The server's reply arrives in completedWithResult,
 * which opens Feedback1 or Profile1.
 */
package com.lanvatro;

import BL.AlertManager;

import Crash.ErrorReporter;

import DataBase.DataBase_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.dramenia.Feedback1;
import com.profile.Profile1;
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

public class Main2 extends Activity implements ActionResultDelegate{
	/**
	 * Minus and plus arrows for each count, plus the tutorial button. All are bound in getObjects,
	 * so listeners() must run after it.
	 */
	ImageView prevWalk,nextWalk,prevTalk,nextTalk,prevSuggest,nextSuggest,
	prevDemo,nextDemo,prevAsk,nextAsk,prevMake,nextMake,tutorial;
	/**
	 * The six count fields, each holding a decimal int as text; the handlers below treat an empty
	 * field as 0 and write "0" back into it.
	 */
	EditText walk,talk,suggest,demo,ask,make;
	/**
	 * Local store. Save reads the user with ListaUser and Exist, and completedWithResult deletes
	 * that user when the server Status is not "1".
	 */
	DataBase_2 base;
	/**
	 * Filled by date() during onCreate with today's date as text.
	 */
	String fecha="";
	/**
	 * Written back into an arrow's own field when validateNumber fails; nothing in this class
	 * assigns it, so that reset is to "0".
	 */
	int valid=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Error reporting starts only when Static.log is set. The reporter is initialised first,
		 // then it checks for a previously recorded error to send.
		 if (Static.log) {
	            /*Init the errorreporter, check last error and send*/
	            ErrorReporter errReporter = new ErrorReporter();
	            errReporter.Init(this);
	            errReporter.CheckErrorAndSendMail(this);
	        }
		// requestWindowFeature must come before setContentView, or Android throws. Together with
		// the flag, this hides the title bar and the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		setContentView(R.layout.main2);
		// base must exist before any click can reach save or completedWithResult.
		base = new DataBase_2(this);
		date();
		// getObjects must come before focus and listeners, which dereference the fields it
		// assigns; reversing the order would throw NullPointerException.
		getObjects();
		focus();
		listeners();
		ImageView profile = (ImageView)findViewById(R.id.profile);
		profile.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {					
				// Each navigation button starts its target and then finishes this activity, so
				// Back does not return here and the counts typed so far are gone.
				Intent mainIntent = new Intent().setClass(Main2.this,Profile1.class);
				startActivity(mainIntent);
				finish();
			}
		});
		
		ImageView setinggs = (ImageView)findViewById(R.id.settings);
		setinggs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent().setClass(Main2.this,MenuSettings.class);
				startActivity(mainIntent);
				finish();
			}
		});
		
		ImageView clean = (ImageView)findViewById(R.id.clean);
		clean.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Walk and talk are zeroed before the four later counts. Each later setText fires
				// that field's watcher, but with talk already "0" the check 0 > 0 is false, so
				// nothing is pushed up.
				walk.setText("0");
				talk.setText("0");
				suggest.setText("0");
				demo.setText("0");
				ask.setText("0");
				make.setText("0");	
			}
		});
		
		ImageView save = (ImageView)findViewById(R.id.save);
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {		
			// validateNumber checks that all six fields parse and also stores them in Static; the
			// parseInt calls in the branches below depend on it succeeding, with empty fields
			// already turned into "0".
			if(!validateNumber()){
				alert("The number is out of range");
				
			}else if(Integer.parseInt(talk.getText().toString())>Integer.parseInt(walk.getText().toString())){
				alert("TIP says you can't talk to more customers than walked into your store.");					
				
			}else if(Integer.parseInt(suggest.getText().toString())>Integer.parseInt(walk.getText().toString())){
				alert("TIP says you can't suggest products to more customers than walked into your store.");				
				
			}else if(Integer.parseInt(demo.getText().toString())>Integer.parseInt(walk.getText().toString())){
				alert("TIP says you can't give product demos to more customers than walked into your store.");				
				
			}else if(Integer.parseInt(ask.getText().toString())>Integer.parseInt(walk.getText().toString())){
				alert("TIP says you can't ask for the sale to more customers than walked into your store.");
				
				
			}else if(Integer.parseInt(make.getText().toString())>Integer.parseInt(walk.getText().toString())){
				alert("TIP says you can't make sales to more customers than walked into your store.");
				
			}else{
				// The user is read before Exist is checked; only its id is used, for the server
				// request.
				User user = base.ListaUser();
				if(base.Exist()){
					// These Static values were just stored by validateNumber, so all zero here
					// means every field reads 0.
					if(Static.walk==0&&Static.talk==0&&Static.suggest==0&&Static.demo==0&&Static.ask==0&&Static.make==0){
						alert("TIP says you can't get Feedback if you don’t input any data.");
					}else{					
					// Passes this activity, which is an ActionResultDelegate; completedWithResult
					// handles the QBQueryTypeGetAddUser reply.
					Query.buscarUsuario(Main2.this, user.getIdUser());	
					}			
				}else{
					alert("TIP needs data before he can give you advice.");
					}				
			}				
			}
		});
	}
	/**
	 * Gives each of the six fields a touch listener that empties a lone "0", so a typed digit
	 * replaces it instead of being appended. Only suggest, demo, ask and make also get text
	 * watchers.
	 */
	private void focus(){
		walk.setOnTouchListener(new OnTouchListener() {
    	    public boolean onTouch(View v, MotionEvent event) {
    	    	if(walk.getText().toString().equals("0")){
    	    		walk.setText("");   	    		
    	    		}
    	    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    	        // Returning false leaves the touch unconsumed, so the EditText still takes focus
    	        // and places the cursor. The soft keyboard is set to always visible first.
    	        return false;
    	    }
    	});
				
		talk.setOnTouchListener(new OnTouchListener() {
    	    public boolean onTouch(View v, MotionEvent event) {
    	    	if(talk.getText().toString().equals("0")){
    	    		talk.setText("");    	    		
    	    		}
    	    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    	        return false;
    	    }
    	});
					
		suggest.setOnTouchListener(new OnTouchListener() {
    	    public boolean onTouch(View v, MotionEvent event) {
    	    	if(suggest.getText().toString().equals("0")){
    	    		suggest.setText("");  
    	    		
    	    		}
    	    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    	        return false;
    	    }
    	});
		
		// After each edit of suggest, talk is raised to the suggest count if that is larger, then
		// walk is raised to talk if needed. For example, walk 4, talk 2 and typing 6 sets both
		// talk and walk to 6. No watcher is added to talk or walk, so these setText calls do not
		// cascade.
		suggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void  afterTextChanged(Editable s) {
            	String suggest_ = "0";
            	if(!suggest.getText().toString().equals("")){
            		suggest_= suggest.getText().toString();          		
            	}
            	// An empty talk or walk is set to "0" first, so the parseInt below has digits to read.
            	if(talk.getText().toString().equals("")){
            		talk.setText("0");
            	}
            	if(walk.getText().toString().equals("")){
            		walk.setText("0");
            	}
            	// suggest_ stands for the field with "" read as 0. The reparse on the next line is
            	// reached only when the field is non-empty.
            	// A count too long for an int is left as typed: save then alerts that it is out of range.
            	try{
            	if(Integer.parseInt(suggest_)>Integer.parseInt(talk.getText().toString())){
            		// Parsing and reformatting strips leading zeros, so a typed "007" lands in
            		// talk as "7".
            		talk.setText(String.valueOf(Integer.parseInt(suggest.getText().toString())));
            		if(Integer.parseInt(talk.getText().toString())>Integer.parseInt(walk.getText().toString())){
            		walk.setText(String.valueOf(Integer.parseInt(talk.getText().toString())));
            		}
            	}
            	} catch (NumberFormatException e) {}
            }
            @Override
            public void  beforeTextChanged(CharSequence s, int start,
                            int count, int after)  { }
            @Override
            public void  onTextChanged(CharSequence s, int start,
                            int before, int count)  { }
		});
		
		demo.setOnTouchListener(new OnTouchListener() {
    	    public boolean onTouch(View v, MotionEvent event) {
    	    	if(demo.getText().toString().equals("0")){
    	    		demo.setText("");   	    		
    	    		}
    	    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    	        return false;
    	    }
    	});
		
		// Same rule as the suggest watcher, applied to demo. With talk 3 and walk 3, typing demo 5
		// makes talk 5 and then walk 5; demo 2 changes nothing.
		demo.addTextChangedListener(new TextWatcher() {
        @Override
        	public void  afterTextChanged(Editable s) {
        	String demo_ = "0";
            if(!demo.getText().toString().equals("")){
            demo_= demo.getText().toString();          		
            	}
            if(talk.getText().toString().equals("")){
            talk.setText("0");
            	}
            if(walk.getText().toString().equals("")){
            walk.setText("0");
            	}
            try{
            if(Integer.parseInt(demo_)>Integer.parseInt(talk.getText().toString())){
            talk.setText(String.valueOf(Integer.parseInt(demo.getText().toString())));
            if(Integer.parseInt(talk.getText().toString())>Integer.parseInt(walk.getText().toString())){
            walk.setText(String.valueOf(Integer.parseInt(talk.getText().toString())));
            	}
            }
            } catch (NumberFormatException e) {}
        }
        @Override
        public void  beforeTextChanged(CharSequence s, int start,
                        int count, int after)  { }
        @Override
        public void  onTextChanged(CharSequence s, int start,
                        int before, int count)  { }
		});
		
		ask.setOnTouchListener(new OnTouchListener() {
    	    public boolean onTouch(View v, MotionEvent event) {
    	    	if(ask.getText().toString().equals("0")){
    	    		ask.setText("");   	    		
    	    		}
    	    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    	        return false;
    	    }
    	});
		// Same rule for ask. With walk 10 and talk 1, typing ask 4 sets talk to 4, and walk stays
		// 10 because it is already larger.
		ask.addTextChangedListener(new TextWatcher() {
            @Override
            public void  afterTextChanged(Editable s) {
            	String ask_ = "0";
            	if(!ask.getText().toString().equals("")){
            		ask_= ask.getText().toString();          		
            		}
            	if(talk.getText().toString().equals("")){
            		talk.setText("0");
            		}
            	if(walk.getText().toString().equals("")){
            		walk.setText("0");
            		}
            	try{
            	if(Integer.parseInt(ask_)>Integer.parseInt(talk.getText().toString())){
            		talk.setText(String.valueOf(Integer.parseInt(ask.getText().toString())));
            		if(Integer.parseInt(talk.getText().toString())>Integer.parseInt(walk.getText().toString())){
            		walk.setText(String.valueOf(Integer.parseInt(talk.getText().toString())));
            		}
            	}
            	} catch (NumberFormatException e) {}
            }
            @Override
            public void  beforeTextChanged(CharSequence s, int start,
                            int count, int after)  { }
            @Override
            public void  onTextChanged(CharSequence s, int start,
                            int before, int count)  { }
		});
		
		make.setOnTouchListener(new OnTouchListener() {
    	    public boolean onTouch(View v, MotionEvent event) {
    	    	if(make.getText().toString().equals("0")){
    	    		make.setText("");  	    		
    	    		}
    	    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    	        return false;
    	    }
    	});
		// Same rule for make. An empty make reads as 0 and never raises anything, but it still
		// writes "0" into an empty talk or walk.
		make.addTextChangedListener(new TextWatcher() {
            @Override
            public void  afterTextChanged(Editable s) {
            	String make_ = "0";
            	if(!make.getText().toString().equals("")){
            		make_= make.getText().toString();          		
            		}
            	if(talk.getText().toString().equals("")){
            		talk.setText("0");
            		}
            	if(walk.getText().toString().equals("")){
            		walk.setText("0");
            		}
            	try{
            	if(Integer.parseInt(make_)>Integer.parseInt(talk.getText().toString())){
            		talk.setText(String.valueOf(Integer.parseInt(make.getText().toString())));
            		if(Integer.parseInt(talk.getText().toString())>Integer.parseInt(walk.getText().toString())){
            		walk.setText(String.valueOf(Integer.parseInt(talk.getText().toString())));
            		}
            	}
            	} catch (NumberFormatException e) {}
            }
            @Override
            public void  beforeTextChanged(CharSequence s, int start,
                            int count, int after)  { }
            @Override
            public void  onTextChanged(CharSequence s, int start,
                            int before, int count)  { }
		});
	}
	/**
	 * Every arrow handler first turns its own empty field into "0", then calls validateNumber,
	 * which also refreshes the Static copies of all six counts before the step is applied.
	 */
	private void listeners(){
		prevWalk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(walk.getText().toString().equals("")){
					walk.setText("0");
				}
				if(!validateNumber()){
					alert("The number is out of range");					
					// On failure only this arrow's own field is reset to valid; any other field
					// that fails to parse keeps its text.
					walk.setText(String.valueOf(valid));
					
				}else{				
					// Minus stops at 0, so the arrows never take a count below zero.
					if(Integer.parseInt(walk.getText().toString())!=0){
						walk.setText(String.valueOf(Integer.parseInt(walk.getText().toString())-1));
					}
				}
			}
		});
		
		nextWalk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(walk.getText().toString().equals("")){
					walk.setText("0");
				}
				if(!validateNumber()){
					alert("The number is out of range");					
					walk.setText(String.valueOf(valid));
					
				}else{
					// Walk only bounds the other counts, so plus raises it with no check.
					walk.setText(String.valueOf(Integer.parseInt(walk.getText().toString())+1));
				}
			}
		});
		
		prevTalk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(talk.getText().toString().equals("")){
					talk.setText("0");
				}
				if(!validateNumber()){					
					alert("The number is out of range");					
					talk.setText(String.valueOf(valid));
					
				}else{	
					if(Integer.parseInt(talk.getText().toString())!=0){
						talk.setText(String.valueOf(Integer.parseInt(talk.getText().toString())-1));
					}					
				}

			}
		});
		
		nextTalk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(talk.getText().toString().equals("")){
					talk.setText("0");
				}
				if(!validateNumber()){					 
					alert("The number is out of range");					
					talk.setText(String.valueOf(valid));
					
				}else{
				// Plus on talk keeps walk at least equal to talk. With walk 3 and talk 2, talk
				// becomes 3. With walk 3 and talk 3, talk becomes 4 and walk becomes 4. With walk
				// 2 and talk 5, both become 6.
				if(Integer.parseInt(talk.getText().toString())<Integer.parseInt(walk.getText().toString())){
					talk.setText(String.valueOf(Integer.parseInt(talk.getText().toString())+1));
				}else{
					talk.setText(String.valueOf(Integer.parseInt(talk.getText().toString())+1));
					walk.setText(String.valueOf(Integer.parseInt(talk.getText().toString())));
				}
			}
			}
		});
		
		prevSuggest.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(suggest.getText().toString().equals("")){
					suggest.setText("0");
				}
				if(!validateNumber()){					
					alert("The number is out of range");					
					suggest.setText(String.valueOf(valid));
					
				}else{
					// Lowering suggest fires its watcher, but a smaller value never exceeds talk,
					// so talk and walk stay unchanged.
					if(Integer.parseInt(suggest.getText().toString())!=0){
						suggest.setText(String.valueOf(Integer.parseInt(suggest.getText().toString())-1));
					}					
				}
			}
		});
		
		nextSuggest.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(suggest.getText().toString().equals("")){
					suggest.setText("0");
				}
				if(!validateNumber()){					
					alert("The number is out of range");					
					suggest.setText(String.valueOf(valid));
					
				}else{
					// When suggest already reaches talk, plus raises both. With talk 2 and suggest
					// 2, suggest becomes 3. Setting suggest fires its watcher, which lifts talk to
					// 3 and walk to at least 3 before the next line sets talk to the same value
					// again.
					if(Integer.parseInt(suggest.getText().toString())<Integer.parseInt(talk.getText().toString())){
						suggest.setText(String.valueOf(Integer.parseInt(suggest.getText().toString())+1));
					}else{
						suggest.setText(String.valueOf(Integer.parseInt(suggest.getText().toString())+1));
						talk.setText(String.valueOf(Integer.parseInt(suggest.getText().toString())));
					}				
					
				}

			}
		});
		
		prevDemo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(demo.getText().toString().equals("")){
					demo.setText("0");
				}
				if(!validateNumber()){					
					alert("The number is out of range");					
					demo.setText(String.valueOf(valid));
				}else{
					if(Integer.parseInt(demo.getText().toString())!=0){
						demo.setText(String.valueOf(Integer.parseInt(demo.getText().toString())-1));
					}					
				}
			}
		});
		
		nextDemo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(demo.getText().toString().equals("")){
					demo.setText("0");
				}
				if(!validateNumber()){					
					alert("The number is out of range");					
					demo.setText(String.valueOf(valid));
				}else{
					// Same as suggest. With talk 4 and demo 4, demo becomes 5, and the demo
					// watcher lifts talk and, if needed, walk to 5.
					if(Integer.parseInt(demo.getText().toString())<Integer.parseInt(talk.getText().toString())){
						demo.setText(String.valueOf(Integer.parseInt(demo.getText().toString())+1));
					}else{
						demo.setText(String.valueOf(Integer.parseInt(demo.getText().toString())+1));
						talk.setText(String.valueOf(Integer.parseInt(demo.getText().toString())));
					}
				}
			}
		});
		
		prevAsk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ask.getText().toString().equals("")){
					ask.setText("0");
				}
				if(!validateNumber()){					
					alert("The number is out of range");					
					ask.setText(String.valueOf(valid));
				}else{
					if(Integer.parseInt(ask.getText().toString())!=0){
						ask.setText(String.valueOf(Integer.parseInt(ask.getText().toString())-1));
					}					
				}
			}
		});
		
		nextAsk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ask.getText().toString().equals("")){
					ask.setText("0");
				}
				if(!validateNumber()){					
					alert("The number is out of range");					
					ask.setText(String.valueOf(valid));
				}else{
					// Same as suggest, for ask. Below talk only ask moves; otherwise ask and talk
					// end equal, and the ask watcher may also raise walk.
					if(Integer.parseInt(ask.getText().toString())<Integer.parseInt(talk.getText().toString())){
						ask.setText(String.valueOf(Integer.parseInt(ask.getText().toString())+1));
					}else{
						ask.setText(String.valueOf(Integer.parseInt(ask.getText().toString())+1));
						talk.setText(String.valueOf(Integer.parseInt(ask.getText().toString())));
					}
					
				}

			}
		});
		
		prevMake.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(make.getText().toString().equals("")){
					make.setText("0");
				}
				if(!validateNumber()){					
					alert("The number is out of range");					
					make.setText(String.valueOf(valid));
				}else{
					if(Integer.parseInt(make.getText().toString())!=0){
						make.setText(String.valueOf(Integer.parseInt(make.getText().toString())-1));
					}					
				}
			}
		});
		
		nextMake.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(make.getText().toString().equals("")){
					make.setText("0");
				}
				if(!validateNumber()){					
					alert("The number is out of range");					
					make.setText(String.valueOf(valid));
				}else{
					// Same as suggest, for make. With talk 0 and make 0, make becomes 1, and the
					// make watcher sets talk to 1 and walk to at least 1.
					if(Integer.parseInt(make.getText().toString())<Integer.parseInt(talk.getText().toString())){
						make.setText(String.valueOf(Integer.parseInt(make.getText().toString())+1));
					}else{
						make.setText(String.valueOf(Integer.parseInt(make.getText().toString())+1));
						talk.setText(String.valueOf(Integer.parseInt(make.getText().toString())));
					}
					
				}

			}
		});
		
		tutorial.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {			
				// Opens Tutorial1 and finishes this activity, like the other navigation buttons.
				Intent mainIntent = new Intent().setClass(Main2.this,Tutorial1.class);
				 startActivity(mainIntent);
				 finish();
			}
		});
	}
	
	/**
	 * Binds every view field from the main2 layout; a handler whose view is not found there would
	 * fail when it is attached.
	 */
	private void getObjects(){
		walk = (EditText) findViewById(R.id.walk);
		talk = (EditText) findViewById(R.id.talk);
		suggest = (EditText) findViewById(R.id.suggest);
		demo = (EditText) findViewById(R.id.demo);
		ask = (EditText) findViewById(R.id.ask);
		make = (EditText) findViewById(R.id.make);
		tutorial = (ImageView)findViewById(R.id.tutorial);
		
		prevWalk = (ImageView) findViewById(R.id.prevWalk);
		nextWalk = (ImageView) findViewById(R.id.nextWalk);
		prevTalk = (ImageView) findViewById(R.id.prevTalk);
		nextTalk = (ImageView) findViewById(R.id.nextTalk);
		prevSuggest = (ImageView) findViewById(R.id.prevSuggest);
		nextSuggest = (ImageView) findViewById(R.id.nextSuggest);
		prevDemo = (ImageView) findViewById(R.id.prevDemo);
		nextDemo = (ImageView) findViewById(R.id.nextDemo);
		prevAsk = (ImageView) findViewById(R.id.prevAsk);
		nextAsk = (ImageView) findViewById(R.id.nextAsk);
		prevMake = (ImageView) findViewById(R.id.prevMake);
		nextMake = (ImageView) findViewById(R.id.nextMake);
	}
	/**
	 * Goes through walk, talk, suggest, demo, ask and make in that order, turning "" into "0" and
	 * storing each parsed value in its Static field. The first text that is not an int, such as
	 * "99999999999", which exceeds Integer.MAX_VALUE, stops the loop and the method returns false.
	 * Later Static fields then keep their old values, and later empty fields stay empty.
	 */
	public boolean validateNumber(){
		boolean validate=false;
		try {
			if(walk.getText().toString().equals("")){
				walk.setText("0");
			}
			Static.walk=Integer.parseInt(walk.getText().toString());
			
			if(talk.getText().toString().equals("")){
				talk.setText("0");
			}
			Static.talk=Integer.parseInt(talk.getText().toString());
			
			if(suggest.getText().toString().equals("")){
				suggest.setText("0");
			}
			Static.suggest=Integer.parseInt(suggest.getText().toString());
			
			if(demo.getText().toString().equals("")){
				demo.setText("0");
			}
			Static.demo=Integer.parseInt(demo.getText().toString());
			
			if(ask.getText().toString().equals("")){
				ask.setText("0");
			}
			Static.ask=Integer.parseInt(ask.getText().toString());
			
			if(make.getText().toString().equals("")){
				make.setText("0");
			}
			Static.make=Integer.parseInt(make.getText().toString());
			
			validate=true;		
		} catch (NumberFormatException e) {}
			
		return validate;
	}
	public void alert(String mensaje){	    	
			 
		  // Builds a modal dialog that cannot be cancelled, so Back and outside taps do not close
		  // it; only OK does. OK's listener is empty, and the dialog closes through the button's
		  // own dismissal.
		  new AlertDialog.Builder(this)
		    .setTitle("Alert!")
		    .setMessage(mensaje)
		    .setCancelable(false)
		    .setNeutralButton("OK", 
		      new DialogInterface.OnClickListener(){
		       public void onClick(
		         DialogInterface dialogInterface, int i)
		       {        
		        
		       }
		      })
		    .show();           	    
	}
	/**
	 * Formats the current time as day, abbreviated month name and four-digit year, using the
	 * device's default locale and time zone.
	 */
	@SuppressLint("SimpleDateFormat")
	private void date(){
		Calendar c = Calendar.getInstance();
	    SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
	    fecha = df.format(c.getTime());
	}
	
	@Override
	public void completedWithResult(QBQueries.QBQueryType queryType,
			RestResponse response) {
		// A null response shows the server-error message asking for internet access. Otherwise
		// only a QBQueryTypeGetAddUser reply with status 200 and a data_item child changes the
		// screen; anything else leaves the user here.
		if(response!=null){
			
			switch (queryType) {				
			case QBQueryTypeGetAddUser:
				if (response.getResponseStatus() == ResponseHttpStatus.ResponseHttpStatus200) {
					XMLNode oNode = response.getBody().findChild("data_item");
					if(oNode!=null){					
						HashMap<String, String> oTest = oNode.getAttributes();					
						// A Status other than "1" deletes the locally stored user by id and opens
						// Profile1; "1" opens Feedback1. Both paths finish this activity.
						if(!oTest.get("Status").equals("1")){							
							base.delete(base.ListaUser().getIdUser());
							Intent mainIntent = new Intent().setClass(this,Profile1.class);
							startActivity(mainIntent);
							finish();
						}else{
							Intent mainIntent = new Intent().setClass(this, Feedback1.class);
							startActivity(mainIntent);
							finish();
						}						
					}					
				}
				break;
			default:

				break;
			}
			
		}else{
			AlertManager.showServerError(this, "ok", "TIP says you need Internet Access or Mobile Data enabled. Please try again.");
		}
	}
}
