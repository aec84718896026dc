// Stand-in for Flurry's analytics SDK (an analytics server, not served): it keeps, in order, what
// the game reports, and logs each report while logging is on.
package com.flurry.android;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    /** Every report so far, in order. */
    public static final List<String> reports = new ArrayList<String>();

    /** When each timed event began, by name. */
    private static final Map<String, Long> timedEvents = new HashMap<String, Long>();

    private static boolean logEnabled = false;

    private static void report(String report) {
        // Nothing is sent anywhere, unlike the real agent, which uploads sessions and events to
        // Flurry's servers. Reports only grow in this in-memory list for the life of the process.
        reports.add(report);
        if (logEnabled) {
            Log.i(TAG, report);
        }
    }

    public static void init(Context context, String apiKey) {
        report("init " + apiKey);
    }

    public static void onStartSession(Context context) {
        report("onStartSession");
    }

    public static void onEndSession(Context context) {
        report("onEndSession");
    }

    public static void logEvent(String eventName) {
        logEvent(eventName, null, false);
    }

    public static void logEvent(String eventName, Map<String, String> parameters) {
        logEvent(eventName, parameters, false);
    }

    public static void logEvent(String eventName, boolean timed) {
        logEvent(eventName, null, timed);
    }

    public static void logEvent(String eventName, Map<String, String> parameters, boolean timed) {
        if (timed) {
            timedEvents.put(eventName, SystemClock.elapsedRealtime());
        }
        report((timed ? "logTimedEvent " : "logEvent ") + eventName + (parameters == null ? "" : " " + parameters));
    }

    /** An event that was not begun as timed is not ended. */
    public static void endTimedEvent(String eventName) {
        Long start = timedEvents.remove(eventName);
        if (start != null) {
            // The duration is measured locally from elapsedRealtime.
            report("endTimedEvent " + eventName + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    public static void onError(String errorId, String message, String errorClass) {
        report("onError " + errorId + " " + message + " " + errorClass);
    }

    public static void onPageView() {
        report("onPageView");
    }

    public static void setUserId(String userId) {
        report("setUserId " + userId);
    }

    public static void setAge(int age) {
        report("setAge " + age);
    }

    public static void setGender(byte gender) {
        report("setGender " + gender);
    }

    public static void setContinueSessionMillis(long milliseconds) {
        report("setContinueSessionMillis " + milliseconds);
    }

    public static void setCaptureUncaughtExceptions(boolean captureExceptions) {
        report("setCaptureUncaughtExceptions " + captureExceptions);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        report("setLogEnabled " + enabled);
    }
}
