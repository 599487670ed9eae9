/*
 * Checks that httpsurlconnectionbypass sets the default hostname verifier on a connection that had
 * an accept-all one. openConnection does not connect, so no server is needed.
 */
package SSL;

import static org.junit.Assert.assertSame;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;

public class bypassTest {

	@Test
	public void connectionIsPutBackOnTheDefaultVerifier() throws Exception {
		HttpsURLConnection https = (HttpsURLConnection) new URL("https://localhost/").openConnection();
		https.setHostnameVerifier((host, session) -> true);
		bypass.httpsurlconnectionbypass(https);
		assertSame(HttpsURLConnection.getDefaultHostnameVerifier(), https.getHostnameVerifier());
	}
}
