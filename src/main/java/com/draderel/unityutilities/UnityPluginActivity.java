/*
 * Hosts the game and relays Android lifecycle events and activity results to registered plug-ins,
 * each after the framework's own handling. It keeps a static handle to the live instance for code
 * that has no activity of its own. It also records in Utility whether the game is resumed.
 * Plug-ins must be added before an event for them to see it.
 */
package com.draderel.unityutilities;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's activity. Plug-ins register with addPlugin and then receive its lifecycle events and
 * activity results, in the order they were added.
 */
public class UnityPluginActivity extends UnityPlayerActivity {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so a
     * newer activity created before an older one is destroyed keeps its handle.
     */
    private static UnityPluginActivity _current = null;

    private final List<BaseUnityPlugin> _plugins = new ArrayList<BaseUnityPlugin>();

    public static UnityPluginActivity getCurrent() {
        return _current;
    }

    public static void unitySendMessage(String gameObjectName, String methodName, String message) {
        UnityPlayer.UnitySendMessage(gameObjectName, methodName, message);
    }

    /** A plug-in added twice still gets each event once. */
    public void addPlugin(BaseUnityPlugin plugin) {
        // The list check uses equals, so with the default identity equality only the same object
        // counts as a duplicate.
        if (!_plugins.contains(plugin)) {
            _plugins.add(plugin);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _current = this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (BaseUnityPlugin plugin : _plugins)
            plugin.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before the plug-ins run, so a plug-in that checks
        // Utility.isApplicationActive in its onResume already sees true; onPause likewise clears
        // it before the plug-ins' onPause.
        Utility.applicationActive = true;
        for (BaseUnityPlugin plugin : _plugins)
            plugin.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utility.applicationActive = false;
        for (BaseUnityPlugin plugin : _plugins)
            plugin.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (BaseUnityPlugin plugin : _plugins)
            plugin.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (BaseUnityPlugin plugin : _plugins)
            plugin.onDestroy();
        // Plug-ins get onDestroy before the handle is cleared, so getCurrent still returns this
        // activity while they run.
        if (_current == this) {
            _current = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BaseUnityPlugin plugin : _plugins)
            plugin.onActivityResult(this, requestCode, resultCode, data);
    }
}
