/*
 * Holds a process-wide cached SDK level and the result-forwarding listener.
 */
package com.lanrano.inapp;

public abstract class InAppBase {
	
	public static int sdkVersion;
	
	public BillingConnectionListener handler;
}
