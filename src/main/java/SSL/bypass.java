/*
 * Assigns the process-wide default hostname verifier to the given HTTPS connection, replacing any
 * per-connection verifier.
 */
package SSL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public class bypass {
	
	
	public static void httpsurlconnectionbypass(HttpsURLConnection https){
		
		 HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
	     https.setHostnameVerifier(hv);
		
		

	}

}
