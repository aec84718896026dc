/*
 * Drives the Chartboost bridge against the stub SDK and checks the Unity messages it sends, read
 * back through sent() as "method message" pairs. JUnit runs UnityGame's @Before before this
 * class's own, so each session starts in a freshly launched activity with its static state
 * cleared.
 */
package com.draderel.unityplugin.chartboost;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.draderel.unityutilities.UnityGame;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ChartboostBridgeAndroidTest extends UnityGame {

    private final ChartboostBridgeAndroid chartboost = new ChartboostBridgeAndroid();

    @Before
    public void startSession() {
        // In the expected log, the first Chartboost entry is "framework", ahead of onCreate, even
        // though the activity was already launched.
        chartboost.startSession("app_id", "app_signature", "5.6.4");
    }

    @Test
    public void theSessionFollowsTheActivityLifecycle() {
        chartboost.cacheInterstitial("Default");
        game.pause().stop().restart().resume();
        // This runs a full cycle with restart, then a final pause, stop and destroy, so onStart
        // appears twice and onDestroy once.
        game.pause().stop().destroy();
        // The stub's onDestroy clears its app id, so this cache attempt fails with
        // SESSION_NOT_STARTED and the bridge reports didFailToLoadInterstitial.
        chartboost.cacheInterstitial("Level");

        List<String> lifecycle = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Chartboost")) {
            // Only the first word of each log message is kept, which drops the activity name the
            // stub appends to lifecycle events.
            lifecycle.add(item.msg.split(" ")[0]);
        }
        assertEquals(asList("framework", "onCreate", "onStart", "onPause", "onStop", "onStart", "onResume",
                "onPause", "onStop", "onDestroy"), lifecycle);
        assertEquals(asList("callback_didCacheInterstitial Default", "callback_didFailToLoadInterstitial Level"), sent());
    }

    @Test
    public void interstitialsAreCachedAndShownOnceUnlessTheDelegateRefuses() {
        // Going by the expected messages, the bridge answers shouldRequestInterstitial with this
        // field, so false makes the first cache fail with no ad stored.
        chartboost.delegate_shouldRequestInterstitial = false;
        chartboost.cacheInterstitial("Default");
        assertFalse(chartboost.hasCachedInterstitial("Default"));
        chartboost.delegate_shouldRequestInterstitial = true;
        chartboost.cacheInterstitial("Default");
        assertTrue(chartboost.hasCachedInterstitial("Default"));
        chartboost.delegate_shouldDisplayInterstitial = false;
        // A refused display keeps the ad cached and sends nothing; no message falls between
        // didCache and didShow below.
        chartboost.showInterstitial("Default");
        assertTrue(chartboost.hasCachedInterstitial("Default"));
        chartboost.delegate_shouldDisplayInterstitial = true;
        // An accepted display removes the ad and reports show, dismiss and close in this one call.
        chartboost.showInterstitial("Default");
        assertFalse(chartboost.hasCachedInterstitial("Default"));
        // Nothing is cached now, so this call reports a load failure rather than a show failure.
        chartboost.showInterstitial("Default");

        assertEquals(asList("callback_didFailToLoadInterstitial Default", "callback_didCacheInterstitial Default",
                "callback_didShowInterstitial Default", "callback_didDismissInterstitial Default",
                "callback_didCloseInterstitial Default", "callback_didFailToLoadInterstitial Default"), sent());
        // The first element of each entry is the target game object, and it must be
        // ChartboostBridgeReceiver for every message.
        for (String[] message : UnityPlayer.messages) {
            assertEquals("ChartboostBridgeReceiver", message[0]);
        }
    }

    @Test
    public void rewardedVideosAreCachedAndWatchedOnceUnlessTheDelegateRefuses() {
        chartboost.cacheRewardedVideo("Shop");
        assertTrue(chartboost.hasCachedRewardedVideo("Shop"));
        chartboost.delegate_shouldDisplayRewardedVideo = false;
        // A refused video sends no message and stays cached, so the next show still plays it.
        chartboost.showRewardedVideo("Shop");
        chartboost.delegate_shouldDisplayRewardedVideo = true;
        chartboost.showRewardedVideo("Shop");
        assertFalse(chartboost.hasCachedRewardedVideo("Shop"));
        // The previous show used up the cached video, so this call ends in
        // didFailToLoadRewardedVideo.
        chartboost.showRewardedVideo("Shop");

        assertEquals(asList("callback_didCacheRewardedVideo Shop", "callback_willDisplayVideo Shop",
                "callback_didDisplayRewardedVideo Shop", "callback_didCompleteRewardedVideo Shop",
                "callback_didDismissRewardedVideo Shop", "callback_didCloseRewardedVideo Shop",
                "callback_didFailToLoadRewardedVideo Shop"), sent());
    }
}
