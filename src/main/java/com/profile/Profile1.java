/*
 * Profile form that both creates and edits the one stored user. onCreate sets exist from
 * base.Exist() and, when a user is stored, loads it into user and the nine fields. A tap on save
 * checks the fields and calls Query.UpdateUsuario or Query.agregarUsuario, passing this screen
 * along. completedWithResult handles the reply by writing the same fields to the local table and
 * opening Main. Both the click and the reply branch on exist, so it must not change between the
 * request and its reply.
 */
package com.profile;

import BL.AlertManager;

import Crash.ErrorReporter;

import DataBase.DataBase_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvatro.Main;
import com.lanvatro.R;
import com.lanvatro.Static;

import definition.ActionResultDelegate;
import definition.QBQueries;
import definition.ResponseHttpStatus;

import helpers.Query;

import java.util.HashMap;

import object.RestResponse;
import object.User;
import object.XMLNode;

/**
 * Profile form. Without a stored user, save adds one on the server and stores it with the server's
 * idUser; with one, the form shows it and save updates it on the server and here. Both open Main.
 */
public class Profile1 extends Activity implements ActionResultDelegate {
	/**
	 * The nine inputs are filled once in onCreate. user stays null unless exist is true, and it is
	 * only read inside exist branches.
	 */
	EditText email, password, passwordVerify, firstName, lastName, storeName, productSold, country, region;
	DataBase_2 base;
	User user;
	boolean exist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Crash reporting runs only when Static.log is set. Init comes before
		// CheckErrorAndSendMail so that this start both installs the handler and offers a report
		// kept by an earlier crash.
		if (Static.log) {
			ErrorReporter errReporter = new ErrorReporter();
			errReporter.Init(this);
			errReporter.CheckErrorAndSendMail(this);
		}
		// Android needs window features requested before setContentView, so this order is
		// required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.profile1);
		base = new DataBase_2(this);

		email = (EditText) findViewById(R.id.email);
		password = (EditText) findViewById(R.id.password);
		passwordVerify = (EditText) findViewById(R.id.passwordVerify);
		firstName = (EditText) findViewById(R.id.firstName);
		lastName = (EditText) findViewById(R.id.lastName);
		storeName = (EditText) findViewById(R.id.storeName);
		productSold = (EditText) findViewById(R.id.productSold);
		country = (EditText) findViewById(R.id.country);
		region = (EditText) findViewById(R.id.region);

		// exist is decided once here. Saving a new profile does not change it, because a
		// successful save finishes this screen.
		exist = base.Exist();
		if (exist) {
			user = base.ListaUser();
			email.setText(user.getEmail());
			password.setText(user.getPassword());
			passwordVerify.setText(user.getPassword());
			firstName.setText(user.getFirstName());
			lastName.setText(user.getLastName());
			storeName.setText(user.getStoreName());
			productSold.setText(user.getProducts());
			country.setText(user.getCountry());
			region.setText(user.getRegion());
		}

		ImageView save = (ImageView) findViewById(R.id.save);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// passwordVerify is in the array, so it also must be non-empty. The first empty
				// field stops the save with one alert. Text is not trimmed, so a field holding
				// only spaces passes.
				EditText[] fields = { email, password, passwordVerify, firstName, lastName, storeName, productSold, country, region };
				for (EditText field : fields) {
					if (text(field).equals("")) {
						AlertManager.showServerError(Profile1.this, "OK", "TIP needs every field of your profile.");
						return;
					}
				}
				// The match test runs only when all nine fields are filled.
				if (!text(password).equals(text(passwordVerify))) {
					AlertManager.showServerError(Profile1.this, "OK", "TIP says your passwords do not match.");
				} else if (exist) {
					// An update keeps the idUser of the stored user. The form has no field for it.
					Query.UpdateUsuario(Profile1.this, user.getIdUser(), text(email), text(password), text(firstName),
							text(lastName), text(storeName), text(productSold), text(country), text(region));
				} else {
					Query.agregarUsuario(Profile1.this, text(email), text(password), text(firstName),
							text(lastName), text(storeName), text(productSold), text(country), text(region));
				}
			}
		});
	}

	/**
	 * Returns the field's raw text, untrimmed. This is what gets compared, sent and stored.
	 */
	private String text(EditText field) {
		return field.getText().toString();
	}

	/**
	 * Status "1" stores the profile and opens Main; a refusal or no reply only shows an alert.
	 */
	@Override
	public void completedWithResult(QBQueries.QBQueryType queryType, RestResponse response) {
		// A null response stands for no reply at all, so the alert asks for network access.
		if (response == null) {
			AlertManager.showServerError(this, "ok", "TIP says you need Internet Access or Mobile Data enabled. Please try again.");
			return;
		}
		// Any status other than 200, or a reply with no data_item child, leaves an empty map.
		// Status is then missing and the refusal alert shows. For example, 200 with data_item
		// Status="1" idUser="7" stores the profile under idUser "7".
		XMLNode oNode = response.getResponseStatus() == ResponseHttpStatus.ResponseHttpStatus200
				? response.getBody().findChild("data_item") : null;
		HashMap<String, String> attributes = oNode != null ? oNode.getAttributes() : new HashMap<String, String>();
		if (!"1".equals(attributes.get("Status"))) {
			AlertManager.showServerError(this, "ok", "TIP could not save your profile. Please check it and try again.");
		} else {
			// The fields are read again when the reply arrives, so edits made after tapping save
			// are stored locally even though the server got the earlier text.
			if (exist) {
				base.modificar(user.getIdUser(), text(email), text(password), text(firstName), text(lastName),
						text(storeName), text(productSold), text(country), text(region));
			} else {
				base.insert(text(email), text(password), text(firstName), text(lastName), text(storeName),
						text(productSold), text(country), text(region), attributes.get("idUser"));
			}
			// finish removes the form, so Back from Main does not return to it.
			Intent mainIntent = new Intent().setClass(this, Main.class);
			startActivity(mainIntent);
			finish();
		}
	}
}
