package com.dramenia;

/**
 * The stored variant flags, read by each feedback screen and flipped by Stadistics on a new
 * session; each picks between the two images of a tier.
 */
public class global {
	public static boolean f1a1, f1a2, f1a3;
	public static boolean f2a1, f2a2;
	public static boolean f3a1, f3a2;
	public static boolean f4a1, f4a2;
}
