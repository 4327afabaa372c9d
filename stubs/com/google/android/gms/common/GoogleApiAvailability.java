// Stand-in for Google Play services' GoogleApiAvailability.
package com.google.android.gms.common;

import android.content.Context;

/**
 * Tells whether Play services can be used. The services here are the stand-ins next to this
 * class, which are always present, so they are available to any context.
 */
public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS here. Play services checks the device.
        return ConnectionResult.SUCCESS;
    }
}
