/*
 * Drives the Supersonic bridge and checks three things: the SDK's state through its integration
 * log, the Unity messages from sent(), and the bridge's own debug log. The tests cover init and
 * activity pausing, rewarded videos by placement, and interstitials that must be loaded before
 * each show and that cap the placement shown in.
 */
package com.draderel.unityplugin.supersonic;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.draderel.unityutilities.UnityGame;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SupersonicBridgeAndroidTest extends UnityGame {

    private final SupersonicBridgeAndroid supersonic = new SupersonicBridgeAndroid();

    /**
     * Runs the SDK's integration check and returns the newest message logged under
     * IntegrationHelper; the tests read the SDK's state off the end of that line.
     */
    private String integration() {
        supersonic.validateIntegration();
        // size() - 1 picks the latest entry, so lines from earlier checks in the same test are
        // ignored; if nothing was logged, get throws.
        return ShadowLog.getLogsForTag("IntegrationHelper").get(ShadowLog.getLogsForTag("IntegrationHelper").size() - 1).msg;
    }

    @Test
    public void initSetsUpTheSdkAndTheActivityPausesAndResumesIt() {
        supersonic.setDebugLogsEnabled(false);
        supersonic.init();
        // With debug logs off, init writes nothing under the bridge's tag.
        assertEquals(0, ShadowLog.getLogsForTag("SupersonicBridgeAndroid").size());
        supersonic.setDebugLogsEnabled(true);
        supersonic.initRewardedVideo("app_key", "player1");
        supersonic.initInterstitial("app_key", "player1");
        supersonic.shouldTrackNetworkState(true);
        game.pause();
        // The app key, user and network flag set before the pause all show in this line, and
        // paused=true reflects the activity's pause.
        assertTrue(integration().endsWith("appKey=app_key, userId=player1, adUnits=[REWARDED_VIDEO, INTERSTITIAL], trackNetworkState=true, paused=true"));
        game.resume();
        assertTrue(integration().endsWith("paused=false"));

        // Callbacks with no argument end in a space, because sent() joins the method and an empty
        // message with one.
        assertEquals(asList("callback_onVideoAvailabilityChanged true", "callback_onRewardedVideoInitSuccess ",
                "callback_onInterstitialInitSuccess "), sent());
        // Entry 0 is the call that turned logging on; the earlier call with false logged nothing.
        assertEquals("SupersonicBridge: setDebugLogsEnabled: true", ShadowLog.getLogsForTag("SupersonicBridgeAndroid").get(0).msg);
    }

    @Test
    public void rewardedVideosAreWatchedInTheirPlacementOnceAvailable() {
        supersonic.init();
        assertFalse(supersonic.isRewardedVideoAvailable());
        supersonic.showRewardedVideo();
        // With no video available, showing fails with errorCode 2.
        assertEquals(asList("callback_onRewardedVideoShowFail errorCode:2, errorMessage:No ads to show"), sent());
        supersonic.initRewardedVideo("app_key", "player1");
        assertTrue(supersonic.isRewardedVideoAvailable());
        // Clearing drops the failure and the init callbacks, so the list below holds only the two
        // shows.
        UnityPlayer.messages.clear();
        supersonic.showRewardedVideo();
        // Without a placement the reward names DefaultRewardedVideo; given "Home" it names Home.
        supersonic.showRewardedVideo("Home");

        assertEquals(asList("callback_onRewardedVideoAdOpened ", "callback_onVideoStart ", "callback_onVideoEnd ",
                "callback_onRewardedVideoAdRewarded DefaultRewardedVideo", "callback_onRewardedVideoAdClosed ",
                "callback_onRewardedVideoAdOpened ", "callback_onVideoStart ", "callback_onVideoEnd ",
                "callback_onRewardedVideoAdRewarded Home", "callback_onRewardedVideoAdClosed "), sent());
    }

    @Test
    public void interstitialsLoadOneAtATimeAndCapTheirPlacement() {
        supersonic.init();
        supersonic.loadInterstitial();
        // Loading an interstitial before initInterstitial fails with errorCode 1.
        assertEquals(asList("callback_onInterstitialLoadFailed errorCode:1, errorMessage:Init was not called for interstitials"), sent());
        supersonic.initRewardedVideo("app_key", "player1");
        UnityPlayer.messages.clear();
        assertFalse(supersonic.isInterstitialReady());
        // Nothing is loaded yet, so this fails with errorCode 2 and does not cap Level.
        supersonic.showInterstitial("Level");
        supersonic.loadInterstitial();
        assertTrue(supersonic.isInterstitialReady());
        // This show uses up the loaded ad and caps only Level, as the next two asserts check.
        supersonic.showInterstitial("Level");
        assertTrue(supersonic.isInterstitialPlacementCapped("Level"));
        assertFalse(supersonic.isInterstitialPlacementCapped("DefaultInterstitial"));
        supersonic.loadInterstitial();
        // Level is capped, so this fails with errorCode 3 and the ad loaded just before stays
        // ready.
        supersonic.showInterstitial("Level");
        // The default placement shows the remaining ad and is capped afterwards.
        supersonic.showInterstitial();
        assertTrue(supersonic.isInterstitialPlacementCapped("DefaultInterstitial"));

        assertEquals(asList("callback_onInterstitialShowFailed errorCode:2, errorMessage:No ads to show",
                "callback_onInterstitialReady ", "callback_onInterstitialOpen ", "callback_onInterstitialShowSuccess ",
                "callback_onInterstitialClose ", "callback_onInterstitialReady ",
                "callback_onInterstitialShowFailed errorCode:3, errorMessage:Placement Level is capped",
                "callback_onInterstitialOpen ", "callback_onInterstitialShowSuccess ", "callback_onInterstitialClose "), sent());
    }
}
