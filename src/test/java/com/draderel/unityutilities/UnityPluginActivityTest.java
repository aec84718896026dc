/*
 * Checks that UnityPluginActivity hands lifecycle events and activity results to the plugins added
 * to it, and that it tracks the current activity. It also checks that Utility's active flag
 * follows resume and pause, and how JSONUtils maps JSON values into a Bundle.
 */
package com.draderel.unityutilities;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class UnityPluginActivityTest extends UnityGame {

    @Test
    public void addedPluginsGetTheLifecycleAndActivityResults() {
        final List<String> events = new ArrayList<String>();
        BaseUnityPlugin plugin = new BaseUnityPlugin() {
            @Override public void onStart() { events.add("start"); }
            @Override public void onResume() { events.add("resume"); }
            @Override public void onPause() { events.add("pause"); }
            @Override public void onStop() { events.add("stop"); }
            @Override public void onDestroy() { events.add("destroy"); }
            @Override public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                events.add("result " + requestCode + " " + resultCode + " " + data.getStringExtra("picked"));
            }
        };
        UnityPluginActivity activity = game.get();
        assertSame(activity, UnityPluginActivity.getCurrent());
        activity.addPlugin(plugin);
        // The same plugin is added twice, and each event appears only once below, so it is
        // expected to be registered once.
        activity.addPlugin(plugin);

        game.pause().stop().restart().resume();
        Intent ask = new Intent(Intent.ACTION_PICK);
        activity.startActivityForResult(ask, 5);
        // The shadow delivers the result as if the picked activity had returned, with request code
        // 5.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("picked", "photo"));
        game.pause().stop().destroy();

        // The plugin is added after launch, so there is no start or resume at first; -1 is the
        // value of Activity.RESULT_OK.
        assertEquals(asList("pause", "stop", "start", "resume", "result 5 -1 photo", "pause", "stop", "destroy"), events);
        // Destroying the activity clears the current one.
        assertNull(UnityPluginActivity.getCurrent());
    }

    @Test
    public void theApplicationIsActiveWhileTheActivityIsResumed() {
        // The no-argument and activity overloads both report active while the activity is resumed.
        assertTrue(Utility.isApplicationActive());
        assertTrue(Utility.isApplicationActive(game.get()));
        game.pause();
        assertFalse(Utility.isApplicationActive());
        assertFalse(Utility.isApplicationActive(game.get()));
        game.resume();
        assertTrue(Utility.isApplicationActive());
    }

    @Test
    public void jsonBecomesABundleOfItsTypes() throws Exception {
        // A long beyond int range stays a long, objects and arrays become their JSON text, and
        // JSON null becomes a key with a null value.
        Bundle bundle = JSONUtils.toBundle(new JSONObject(
                "{\"s\":\"text\",\"b\":true,\"i\":3,\"l\":12345678901,\"d\":1.5,\"o\":{\"k\":1},\"a\":[1,2],\"n\":null}"));
        assertEquals("text", bundle.getString("s"));
        assertTrue(bundle.getBoolean("b"));
        assertEquals(3, bundle.getInt("i"));
        assertEquals(12345678901L, bundle.getLong("l"));
        assertEquals(1.5, bundle.getDouble("d"), 0);
        assertEquals("{\"k\":1}", bundle.getString("o"));
        assertEquals("[1,2]", bundle.getString("a"));
        assertTrue(bundle.containsKey("n"));
        assertNull(bundle.getString("n"));
    }
}
