/*
 * Global static values; when log is true, screens start ErrorReporter in onCreate.
 */
package com.lanvatro;

public class Static {
	public static int walk = 0;
	public static int ask = 0;
	public static int talk = 0;
	public static int suggest = 0;
	public static int make = 0;
	public static int demo = 0;
	public static boolean log=false;
}
