/*
 * HTTP status codes recognised in replies; performQuery leaves any other code without a status.
 */
package definition;

public enum ResponseHttpStatus {
	
	ResponseHttpStatus200,
	ResponseHttpStatus201,
	ResponseHttpStatus202,
	ResponseHttpStatus302,
	ResponseHttpStatus401,
	ResponseHttpStatus403,
	ResponseHttpStatus404,
	ResponseHttpStatus422
	
}
