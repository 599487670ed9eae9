/*
 * The four HTTP verbs a request can be sent with.
 */
package definition;

public enum QueryMethod {
	
	Get,
	Post,
	Put,
	Delete
	
}
