// Stand-in for the Tapjoy SDK (an ad and virtual-currency service, not served): its log, written while debug is on.
package com.tapjoy;

import android.util.Log;

public class TapjoyLog {
    private static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void i(String tag, String message) {
        if (debugEnabled) {
            Log.i(tag, message);
        }
    }
}
