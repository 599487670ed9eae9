/*
 * Shapes a parsed response body can take: array, errors or a single item.
 */
package definition;

public enum ResponseBodyType {
	
	ResponseBodyTypeArray,
	ResponseBodyTypeErrors,
	ResponseBodyTypeSingle

}
