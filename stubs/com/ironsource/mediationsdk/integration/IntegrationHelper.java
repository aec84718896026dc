// Stand-in for the IronSource mediation SDK (an ad service, not served): logs what the SDK was set up with.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;

public class IntegrationHelper {
    private static final String TAG = "IntegrationHelper";

    public static void validateIntegration(Activity activity) {
        Log.i(TAG, "Verifying integration for " + activity.getPackageName() + ": " + IronSource.describe());
    }
}
