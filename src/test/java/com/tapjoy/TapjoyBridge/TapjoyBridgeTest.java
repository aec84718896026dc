/*
 * Drives the Tapjoy bridge and checks the Unity messages it sends. Connecting needs an app id and
 * an SDK key, and points need a connection. A full-screen ad must be requested and its content
 * made ready by idle() before it can show.
 */
package com.tapjoy.TapjoyBridge;

import static com.draderel.example.UnityHost.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.provider.Settings;

import com.draderel.unityutilities.UnityGame;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class TapjoyBridgeTest extends UnityGame {

    private final TapjoyBridge tapjoy = new TapjoyBridge();

    @Test
    public void initializeConnectsAsTheDevice() {
        // With debug logs on, the SDK logs the connection under Tapjoy, naming the device's
        // ANDROID_ID as the user.
        tapjoy.enableDebugLogs = true;
        tapjoy.Initialize("app_id", "sdk_key", "video_unit");
        String androidId = Settings.Secure.getString(game.get().getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals("connected as user " + androidId, ShadowLog.getLogsForTag("Tapjoy").get(0).msg);
        // A second bridge with an empty SDK key fails to connect.
        new TapjoyBridge().Initialize("app_id", "", "video_unit");
        assertEquals(asList("_callback_onConnect success", "_callback_onConnect fail"), sent());
    }

    @Test
    public void pointsAreEarnedSpentAndCounted() {
        tapjoy.GetPoints();
        // Before Initialize, both point calls fail with Not connected.
        tapjoy.SpendPoints(1);
        tapjoy.Initialize("app_id", "sdk_key", "video_unit");
        tapjoy.GetPoints();
        // The balance is 0, so spending 5 fails with Balance too low.
        tapjoy.SpendPoints(5);
        tapjoy.GetFullScreenAd();
        // The ad response is the last message expected here and comes only after idle() runs
        // pending work.
        idle();
        assertEquals(asList("_callback_onGetPointsError Not connected", "_callback_onSpendPointsError Not connected",
                "_callback_onConnect success", "_callback_onGetPoints 0", "_callback_onSpendPointsError Balance too low",
                "_callback_onGetFullScreenAdResponse success"), sent());
        UnityPlayer.messages.clear();
        tapjoy.ShowFullScreenAd();
        // The video earned 10 points, so spending 4 leaves 6: 0 + 10 - 4.
        tapjoy.SpendPoints(4);
        tapjoy.GetPoints();

        assertEquals(asList("_callback_onViewDidAppear ", "_callback_onVideoStart ", "_callback_onVideoComplete ",
                "_callback_onEarnedPoints 10", "_callback_onViewDidDisappear ", "_callback_onSpendPoints 6",
                "_callback_onGetPoints 6"), sent());
    }

    @Test
    public void fullScreenAdsShowOnceReady() {
        tapjoy.Initialize("app_id", "sdk_key", "video_unit");
        // No ad has been requested yet, so this show sends nothing.
        tapjoy.ShowFullScreenAd();
        tapjoy.GetFullScreenAd();
        // The content is not ready before idle(), so this show is silent too.
        tapjoy.ShowFullScreenAd();
        idle();
        tapjoy.ShowFullScreenAd();
        // The first show plays the ad; this second one finds nothing ready and sends nothing.
        tapjoy.ShowFullScreenAd();
        tapjoy.GetFullScreenAd();
        idle();
        // A new request replaces the ready placement, so nothing shows until its content is ready.
        tapjoy.GetFullScreenAd();
        tapjoy.ShowFullScreenAd();
        idle();

        assertEquals(asList("_callback_onConnect success", "_callback_onGetFullScreenAdResponse success",
                "_callback_onViewDidAppear ", "_callback_onVideoStart ", "_callback_onVideoComplete ",
                "_callback_onEarnedPoints 10", "_callback_onViewDidDisappear ", "_callback_onGetFullScreenAdResponse success",
                "_callback_onGetFullScreenAdResponse success"), sent());
    }

    @Test
    public void aPlacementWithoutContentOrConnectionAnswersFail() {
        TapjoyBridge unnamed = new TapjoyBridge();
        unnamed.GetFullScreenAd();
        // An empty video unit makes the request fail even when connected; the request before
        // Initialize failed too.
        unnamed.Initialize("app_id", "sdk_key", "");
        unnamed.GetFullScreenAd();
        idle();
        // No content was ever ready, so this show sends nothing.
        unnamed.ShowFullScreenAd();
        assertEquals(asList("_callback_onConnect success", "_callback_onGetFullScreenAdResponse fail",
                "_callback_onGetFullScreenAdResponse fail"), sent());
    }
}
