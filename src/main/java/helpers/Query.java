/*
 * Builds query-string URLs for user and session calls, sends them over HTTP on a background
 * thread, and hands each result to an ActionResultDelegate on the Handler's thread. The public
 * request builders encode each value, append the values to a base address from QBQueries, then
 * call performQueryAsync. That method picks performQueryImage when an entity is given and
 * performQuery otherwise. Both return a RestResponse whose body comes from XMLParser, or null on
 * failure. The static Handler is shared by every call.
 */
package helpers;

import SSL.MyHttpClient;

import android.os.Handler;
import android.util.Log;

import definition.ActionResultDelegate;
import definition.QBQueries;
import definition.QueryMethod;
import definition.ResponseHttpStatus;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import object.RestResponse;
import object.XMLNode;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class Query {
	static String accion;
	/**
	 * Created by the first performQueryAsync call and reused afterwards, so every callback runs on
	 * the looper thread of that first caller.
	 */
	static Handler mHandler = null;
	
	/**
	 * Posts a multipart body made of one opening boundary, two blank lines and the closing
	 * boundary, then reads the reply line by line with line breaks dropped. The reply is parsed as
	 * XML with the status fixed at 200.
	 */
	public static RestResponse performQueryImage(String query, HttpEntity queryEntity) {
		
		  HttpURLConnection connection = null;
		  DataOutputStream outputStream = null;
		  DataInputStream inputStream = null;

		  String lineEnd = "\r\n";
		  String twoHyphens = "--";
		  String boundary =  "*****";

		  // Failures while opening or writing are swallowed; if openConnection failed, connection
		  // stays null, and the read below throws and returns null.
		  try
		  {

				connection = (HttpURLConnection) new URL(query).openConnection();
		     
		     connection.setDoInput(true);
		     connection.setDoOutput(true);
		     connection.setUseCaches(false);

		     connection.setRequestMethod("POST");

		     connection.setRequestProperty("Connection", "Keep-Alive");
		     connection.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);

		     outputStream = new DataOutputStream( connection.getOutputStream() );
		     outputStream.writeBytes(twoHyphens + boundary + lineEnd);

		     outputStream.writeBytes(lineEnd);
		     outputStream.writeBytes(lineEnd);
		     outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

		     outputStream.flush();
		     outputStream.close();
		  }
		  catch (MalformedURLException ex)
		  {

		  }
		  catch (IOException ioe)
		  {

		  }
		String responseEntity="";

		  //Stream the response string back.
		  try
		  {
		     inputStream = new DataInputStream ( connection.getInputStream() );
		  }
		  catch (Exception e)
		  {
		    return null;
		  }

		  try
		  {
		     String str;
		     while (( str = inputStream.readLine()) != null)
		     {
		    	 responseEntity+=str;
		     }
		 
		     // An empty reply yields null rather than an empty RestResponse.
		     if (!responseEntity.equals("")) {

		    	 RestResponse restResponse = new RestResponse();
		    	 restResponse.setResponseStatus(ResponseHttpStatus.ResponseHttpStatus200);
	
		    	 XMLParser xmlParser = new XMLParser();
		    	 // The first element goes to setResponseBodyType and the second is the root
		    	 // XMLNode.
		    	 Object[] bodyAndType = xmlParser.parseXmlString(responseEntity);
		    	 restResponse.setResponseBodyType(bodyAndType[0]);
		    	 restResponse.setBody((XMLNode) bodyAndType[1]);
		    	 inputStream.close();

		    	 return restResponse;
		     }

		     inputStream.close();
		  }
		  catch (Exception e)
		  {

		  }
		  return null;
	}
	
	/**
	 * Runs one blocking request through MyHttpClient and maps the reply into a RestResponse.
	 * Returns null only when execute throws or returns null; any other reply, even an error
	 * status, yields a RestResponse.
	 */
	public static RestResponse performQuery(QueryMethod queryMethod, String query, HttpEntity queryEntity, Header[] headers) {
		 
		MyHttpClient httpclient = new MyHttpClient();
		
		if ( queryEntity!=null ) 
				try {
					Log.i("Input entity=", EntityUtils.toString(queryEntity));
				} catch (Exception e) {
					e.printStackTrace();
				}
		
		// Parameters may carry credentials, so only the address is logged
		int paramsStart = query.indexOf('?');
		Log.i("Input Query=", paramsStart >= 0 ? query.substring(0, paramsStart) : query);
			
			HttpRequestBase query_;
			// Only Post and Put attach the entity; Get and Delete send no body even when one is
			// given.
			switch (queryMethod) {
			case Get:
				query_ = new HttpGet(query);
				break;
			case Post:
				HttpPost postQuery = new HttpPost(query);
				if (queryEntity!=null) {
					postQuery.setEntity(queryEntity);
				}
				query_ = postQuery;
				break;
			case Put:
				HttpPut putQuery = new HttpPut(query);
				if (queryEntity!=null) {
					putQuery.setEntity(queryEntity);
				}
				query_ = putQuery;
				break;
			case Delete:
				query_ = new HttpDelete(query);
				break;
			default:
				query_ = null;
				break;
			}
			
			HttpResponse response = null;
			
			// setHeaders replaces any headers already on the request with the given array.
			if (headers!=null)
				query_.setHeaders(headers);
			
			try {
				response = httpclient.execute(query_);
				
				if(response == null)
				{
					return null;
				}
				
				
			} catch (ClientProtocolException e) {
				Log.e("makeQuery, ClientProtocolException:", String.valueOf(e.getMessage()));
				return null;
			} catch (IOException e) {
				Log.e("makeQuery, IOException:", String.valueOf(e.getMessage()));
				e.printStackTrace();
				return null;
			}
			
		RestResponse restResponse = new RestResponse();
		ResponseHttpStatus responseStatus = null;
		
		// Codes outside these eight leave responseStatus null; for example, a 500 reply gives a
		// RestResponse with a null status that still carries headers and body.
		switch (response.getStatusLine().getStatusCode()) {
		case HttpStatus.SC_OK: 
			responseStatus = ResponseHttpStatus.ResponseHttpStatus200; 
			break;
		case HttpStatus.SC_CREATED: 
			responseStatus = ResponseHttpStatus.ResponseHttpStatus201; 
			break;
		case HttpStatus.SC_ACCEPTED: 
			responseStatus = ResponseHttpStatus.ResponseHttpStatus202; 
			break;
		case HttpStatus.SC_MOVED_TEMPORARILY: 
			responseStatus = ResponseHttpStatus.ResponseHttpStatus302; 
			break;
		case HttpStatus.SC_UNAUTHORIZED: 
			responseStatus = ResponseHttpStatus.ResponseHttpStatus401; 
			break;
		case HttpStatus.SC_FORBIDDEN: 
			responseStatus = ResponseHttpStatus.ResponseHttpStatus403; 
			break;
		case HttpStatus.SC_NOT_FOUND: 
			responseStatus = ResponseHttpStatus.ResponseHttpStatus404; 
			break;
		case HttpStatus.SC_UNPROCESSABLE_ENTITY: 
			responseStatus = ResponseHttpStatus.ResponseHttpStatus422; 
			break;
		default: 
			break;
		}
		
		restResponse.setResponseStatus(responseStatus);
		
		Header[] responseHeaders = response.getAllHeaders(); 
		restResponse.setHeaders(responseHeaders);
			
		String responseEntity = null;
		try {
			// A read or parse failure leaves responseEntity null, so the body below stays unset.
			responseEntity = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.i("responseStatus", String.valueOf(response.getStatusLine().getStatusCode()));
		Log.i("responseEntity", String.valueOf(responseEntity));
		
		// Bodies of zero or one character are not parsed, leaving body and body type unset.
		if (responseEntity!=null && responseEntity.length()>1) {
			XMLParser xmlParser = new XMLParser();
			Object[] bodyAndType = xmlParser.parseXmlString(responseEntity);
			restResponse.setResponseBodyType(bodyAndType[0]);
			restResponse.setBody((XMLNode) bodyAndType[1]);
		}
		
		return restResponse;
	}
	
	
	/**
	 * Runs the request on a new thread and posts the delegate callback to mHandler, so the
	 * delegate gets the result, possibly null, on the handler's thread. The first call must come
	 * from a thread with a Looper, because new Handler() binds to the calling thread's looper.
	 */
	public static void performQueryAsync(final QueryMethod queryMethod, final String query, final HttpEntity queryEntity, final Header[] headers, final ActionResultDelegate delegate, final QBQueries.QBQueryType queryType) {
        
		if (mHandler==null) mHandler = new Handler();
		
		Thread thread = new Thread(new Runnable(){

			@Override
			public void run() {
				
				// Declared final so the posted Runnable can capture it.
				final RestResponse restResponse;
				
				// A non-null entity selects the multipart path, so performQuery below always
				// receives a null entity, and the headers reach only that path.
				if (queryEntity!=null) 
					restResponse = performQueryImage(query, queryEntity);
				else 
					restResponse = performQuery(queryMethod, query, queryEntity, headers);
				
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						delegate.completedWithResult(queryType, restResponse);						
					}

				});

			}
        });
        thread.start();
	}
	
	/**
	 * Escapes <, >, ' and " as HTML entities and spaces as %20 across the whole URL. Values
	 * already passed through EncodeParameter contain none of these, so it changes only the base
	 * address and unencoded values such as idUser or date.
	 */
	private static String FormatParameter(String msj){
		msj = msj.replace("<", "&lt;");
		msj = msj.replace(">", "&gt;");
		msj = msj.replace("'", "&#39;");
		msj = msj.replace("\"", "&quot;");
		msj = msj.replace(" ", "%20");
		return msj;
	}
	/**
	 * Percent-encodes a value as UTF-8 and turns URLEncoder's + for a space into %20; for example,
	 * "a b&c" becomes "a%20b%26c". If encoding fails, the value is returned unchanged.
	 */
	private static String EncodeParameter(String msj){
		try {
			msj = URLEncoder.encode(msj, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return msj;
	}
	
/**
 * Encodes all eight fields, appends them as a query string to GET_ADDUSER and sends the result as
 * an async GET. A null argument makes URLEncoder throw before any request is made.
 */
public static void agregarUsuario(ActionResultDelegate actionResultDelegate, String email, String password,String firstName,
		String LastName,String storeName,String products,String country,String region){
		
		products = EncodeParameter(products);
		email = EncodeParameter(email);
		storeName = EncodeParameter(storeName);
		password = EncodeParameter(password);
		firstName = EncodeParameter(firstName);
		LastName = EncodeParameter(LastName);
		region = EncodeParameter(region);
		country = EncodeParameter(country);
		
		String url = QBQueries.GET_ADDUSER;
		String parameter = String.format("Email=%s&Password=%s&firstName=%s&lastName=%s&storeName=%s&productSold=%s&Country=%s&Region=%s", email,password,
				firstName,LastName,storeName,products,country,region);
		url = url + parameter;
		url = FormatParameter(url);
		

		// Logs the base address rather than url, so the password does not appear in the log.
		Log.i("url:",QBQueries.GET_ADDUSER);
		performQueryAsync(QueryMethod.Get, url, null, null, actionResultDelegate, QBQueries.QBQueryType.QBQueryTypeGetAddUser);
		
	}

/**
 * idUser is appended without URL encoding; FormatParameter rewrites only spaces, angle brackets
 * and quotes in it.
 */
public static void buscarUsuario(ActionResultDelegate actionResultDelegate,String idUser){
		
		String url = QBQueries.GET_FINDUSER;
		String parameter = String.format("idUser=%s", idUser);
		url = url + parameter;
		url = FormatParameter(url);
		

		Log.i("url:",url);
		performQueryAsync(QueryMethod.Get, url, null, null, actionResultDelegate, QBQueries.QBQueryType.QBQueryTypeGetAddUser);
		
	}
/**
 * Same encoding and URL building as agregarUsuario, with an unencoded idUser placed first and
 * GET_UPDATEUSER as the base.
 */
public static void UpdateUsuario(ActionResultDelegate actionResultDelegate,String idUser,String email, String password,String firstName,
		String LastName,String storeName,String products,String country,String region){
	
	products = EncodeParameter(products);
	storeName = EncodeParameter(storeName);
	email = EncodeParameter(email);
	password = EncodeParameter(password);
	firstName = EncodeParameter(firstName);
	LastName = EncodeParameter(LastName);
	region = EncodeParameter(region);
	country = EncodeParameter(country);
			String url = QBQueries.GET_UPDATEUSER;
	String parameter = String.format("idUser=%s&Email=%s&Password=%s&firstName=%s&lastName=%s&storeName=%s&productSold=%s&Country=%s&Region=%s", idUser,email,password,
			firstName,LastName,storeName,products,country,region);
	url = url + parameter;
	url = FormatParameter(url);
		Log.i("url:",QBQueries.GET_UPDATEUSER);
	performQueryAsync(QueryMethod.Get, url, null, null, actionResultDelegate, QBQueries.QBQueryType.QBQueryTypeGetAddUser);
	
}

/**
 * The int counters are rendered by %s as plain decimal text, so Customers 3 gives Customers=3.
 * idUser and date are not URL-encoded, so a space in date becomes %20 only through
 * FormatParameter.
 */
public static void guardarSession(ActionResultDelegate actionResultDelegate,String idUser, int Customers,int Contacts,int Products,int Demos,int askSale,int Sales,String date){
					
		String url = QBQueries.GET_SAVESESSION;

		String parameter = String.format("idUser=%s&Customers=%s&Contacts=%s&Products=%s&Demos=%s&askSale=%s&Sales=%s&date=%s",
				 idUser, Customers, Contacts, Products, Demos, askSale,Sales,date); 
				 
		url = url + parameter;
		url = FormatParameter(url);
		

		Log.i("url:",url);
		
		performQueryAsync(QueryMethod.Get, url, null, null, actionResultDelegate, QBQueries.QBQueryType.QBQueryTypeGetAddUser);
		
	}
}
