package Crash;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

/**
 * Keeps the report of an uncaught crash in the app's files, and on a later start offers it by
 * mail.
 */
public class ErrorReporter implements Thread.UncaughtExceptionHandler {
	private static final String REPORT = "crash_report.txt";
	private Thread.UncaughtExceptionHandler previous;
	private File report;

	public void Init(Context context) {
		report = new File(context.getFilesDir(), REPORT);
		previous = Thread.getDefaultUncaughtExceptionHandler();
		// Every screen starts a reporter, so one that is already in place is replaced, not chained.
		if (previous instanceof ErrorReporter) {
			previous = ((ErrorReporter) previous).previous;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		try (PrintWriter out = new PrintWriter(new FileWriter(report))) {
			out.println("Date: " + new Date());
			out.println("Device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
			out.println("Thread: " + thread.getName());
			e.printStackTrace(out);
		} catch (Exception ignored) {
		}
		if (previous != null) {
			previous.uncaughtException(thread, e);
		}
	}

	/**
	 * When a report is kept, offers it through ACTION_SEND and drops it.
	 */
	public void CheckErrorAndSendMail(Context context) {
		File kept = new File(context.getFilesDir(), REPORT);
		if (!kept.exists()) {
			return;
		}
		try {
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("message/rfc822");
			send.putExtra(Intent.EXTRA_SUBJECT, "TIP crash report");
			send.putExtra(Intent.EXTRA_TEXT, new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
			context.startActivity(Intent.createChooser(send, "Send the crash report"));
		} catch (Exception ignored) {
		}
		kept.delete();
	}
}
