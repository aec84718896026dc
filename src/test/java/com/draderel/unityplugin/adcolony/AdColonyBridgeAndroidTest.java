/*
 * Checks the AdColony bridge's zone readiness and ad playback as seen by the game activity. Zones
 * become ready when configured and stop being ready while the game is paused. The tests also check
 * the screen orientation the activity requests on a normal screen and on a large one.
 */
package com.draderel.unityplugin.adcolony;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.pm.ActivityInfo;

import com.draderel.unityutilities.UnityGame;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class AdColonyBridgeAndroidTest extends UnityGame {

    private final AdColonyBridgeAndroid adColony = new AdColonyBridgeAndroid();

    @Test
    public void configuredZonesAreReady() {
        assertFalse(adColony.isV4VCReady("zone1"));
        adColony.configure("app_id", new String[] {"zone1", "zone2"});
        assertTrue(adColony.isV4VCReady("zone2"));
        assertFalse(adColony.isV4VCReady("zone9"));
    }

    @Test
    public void aWatchedAdIsStartedRewardedAndFinishedWhileTheGameIsInFront() {
        adColony.configure("app_id", new String[] {"zone1"});
        adColony.playV4VCAd("zone1", true, false);
        // One played ad sends three callbacks in order: started, watched and finished.
        assertEquals(asList("_callback_onV4VCStarted ", "_callback_onV4VCWatched 1", "_callback_onV4VCFinished 1"), sent());

        // An unconfigured zone sends nothing.
        adColony.playV4VCAd("zone9", false, false);
        game.pause();
        assertFalse(adColony.isV4VCReady("zone1"));
        // While paused, playback sends nothing, so the count stays at three.
        adColony.playV4VCAd("zone1", false, false);
        assertEquals(3, sent().size());
        game.resume();
        assertTrue(adColony.isV4VCReady("zone1"));
        // On a normal-sized screen the requested orientation is left unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, game.get().getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletsTurnToLandscape() {
        adColony.configure("app_id", new String[] {"zone1"});
        // Even an unconfigured zone turns the activity to landscape on a large screen.
        adColony.playV4VCAd("zone9", false, false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.get().getRequestedOrientation());
    }
}
