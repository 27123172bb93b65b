/*
 * Stand-in for Google Play services, which is not served here: it always answers that the
 * service is missing, so the app requests no ad.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil
{
	public static int isGooglePlayServicesAvailable(Context context){
		// Fixed here; the real call checks the device.
		return ConnectionResult.SERVICE_MISSING;
	}
}
