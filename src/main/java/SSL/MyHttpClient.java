package SSL;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The HTTP client that Query sends its requests with.
 */
@SuppressWarnings("deprecation")
public class MyHttpClient extends DefaultHttpClient {
}
