package com.lanvatro;

import static org.robolectric.Shadows.shadowOf;

import DataBase.DataBase_2;

import android.content.Context;
import android.os.Looper;

import definition.QBQueries;

import java.net.URL;
import java.util.function.BooleanSupplier;

import stubs.TipServer;

/**
 * What the tests that reach the server share: the stand-in on the address that QBQueries names, a
 * stored user, and waiting for what Query's replies, posted back from its own thread, lead to.
 */
public class TestSupport {

	public static TipServer startServer() throws Exception {
		return TipServer.start(new URL(QBQueries.GET_ADDUSER).getPort());
	}

	public static void storeUser(Context context, String idUser) {
		new DataBase_2(context).insert("ana@shop.example", "secret", "Ana", "Lopez", "Hifi Corner", "speakers", "Spain",
				"Madrid", idUser);
	}

	/** Runs the main looper until done holds, for ten seconds at most. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
