package object;

import definition.ResponseBodyType;
import definition.ResponseHttpStatus;

import org.apache.http.Header;

/**
 * One reply of the web service: its HTTP status, headers and parsed XML body.
 */
public class RestResponse {
	private ResponseHttpStatus responseStatus;
	private Header[] headers;
	private ResponseBodyType responseBodyType;
	private XMLNode body;

	public ResponseHttpStatus getResponseStatus() {
		return responseStatus;
	}
	public void setResponseStatus(ResponseHttpStatus responseStatus) {
		this.responseStatus = responseStatus;
	}
	public void setHeaders(Header[] headers) {
		this.headers = headers;
	}
	/**
	 * Takes the first item of XMLParser.parseXmlString's result, which is a ResponseBodyType.
	 */
	public void setResponseBodyType(Object responseBodyType) {
		this.responseBodyType = (ResponseBodyType) responseBodyType;
	}
	public XMLNode getBody() {
		return body;
	}
	public void setBody(XMLNode body) {
		this.body = body;
	}
}
