/*
 * Checks the Flurry bridge against a FlurryAgent whose reports list records each call as text.
 * Each test compares the whole list in order, so an extra or missing report fails it. Some tests
 * clear the list after startSession to leave out the session setup.
 */
package com.draderel.flurryanalytics;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draderel.unityutilities.UnityGame;
import com.flurry.android.FlurryAgent;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class FlurryAnalyticsTest extends UnityGame {

    @Test
    public void sessionsStartWithTheKeyAndEnd() {
        FlurryAnalytics.startSession("FLURRY_KEY");
        FlurryAnalytics.endSession();
        // Starting a session reports the init with the key before onStartSession.
        assertEquals(asList("init FLURRY_KEY", "onStartSession", "onEndSession"), FlurryAgent.reports);
    }

    @Test
    public void eventsCarryTheirParametersAndTimedEventsTheirDuration() {
        FlurryAnalytics.startSession("FLURRY_KEY");
        FlurryAgent.reports.clear();
        Map<String, String> params = new HashMap<String, String>();
        params.put("level", "3");
        params.put("gold", "7");

        FlurryAnalytics.logEvent("start");
        // The number 7 arrives as the string "7", so both calls compare equal to a map of strings.
        // The expected text is built with HashMap.toString, so entry order must match too.
        FlurryAnalytics.logEventWithParams("level_up", "{\"level\":\"3\",\"gold\":7}");
        // Parameters that fail to parse, or are empty, still log the event, just without
        // parameters.
        FlurryAnalytics.logEventWithParams("bad", "{level");
        FlurryAnalytics.logEventWithParams("empty", "");
        FlurryAnalytics.logTimedEvent("fight");
        FlurryAnalytics.logTimedEventWithParams("shop", "{\"level\":\"3\",\"gold\":\"7\"}");
        // Advances the main looper's clock by 1500 ms, which is the duration the ended timed event
        // is expected to report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        FlurryAnalytics.endTimedEvent("fight");
        // Ending an event that never started reports nothing; the expected list has no entry for
        // it.
        FlurryAnalytics.endTimedEvent("never_started");

        assertEquals(asList("logEvent start", "logEvent level_up " + params, "logEvent bad", "logEvent empty",
                "logTimedEvent fight", "logTimedEvent shop " + params, "endTimedEvent fight 1500ms"), FlurryAgent.reports);
    }

    @Test
    public void errorsPageViewsUserAndSettingsAreReported() {
        FlurryAnalytics.setCaptureUncaughtExceptions(true);
        FlurryAnalytics.startSession("FLURRY_KEY");
        // Clearing here drops the session reports; only calls made after this point are compared.
        FlurryAgent.reports.clear();
        FlurryAnalytics.setDebugLogsEnabled(true);
        FlurryAnalytics.onError("E1", "boom", "IOException");
        FlurryAnalytics.onPageView();
        FlurryAnalytics.setUserId("player1");
        FlurryAnalytics.setAge(30);
        FlurryAnalytics.setGender(0);
        FlurryAnalytics.setGender(1);
        // Any gender other than 0 or 1 is reported as -1.
        FlurryAnalytics.setGender(7);
        FlurryAnalytics.setContinueSessionMillis(20000);
        FlurryAnalytics.setDebugLogsEnabled(false);
        FlurryAnalytics.onPageView();

        assertEquals(asList("setLogEnabled true", "onError E1 boom IOException", "onPageView", "setUserId player1",
                "setAge 30", "setGender 0", "setGender 1", "setGender -1", "setContinueSessionMillis 20000",
                "setLogEnabled false", "onPageView"), FlurryAgent.reports);
        assertEquals(9, ShadowLog.getLogsForTag("FlurryAgent").size());
        assertEquals("onError: boom", ShadowLog.getLogsForTag("FlurryAnalytics").get(0).msg);
    }
}
