package BL;

import android.app.AlertDialog;
import android.content.Context;

public class AlertManager {

	/**
	 * Shows the message in a dialog that only the given button closes.
	 */
	public static void showServerError(Context context, String button, String message) {
		new AlertDialog.Builder(context)
			.setTitle("Alert!")
			.setMessage(message)
			.setCancelable(false)
			.setNeutralButton(button, null)
			.show();
	}
}
