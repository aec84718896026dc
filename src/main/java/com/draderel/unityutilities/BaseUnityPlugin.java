package com.draderel.unityutilities;

import android.app.Activity;
import android.content.Intent;

/**
 * Base of the plug-ins that UnityPluginActivity hands its lifecycle events and activity results
 * to, once added with addPlugin. Each event does nothing unless a plug-in overrides it.
 */
public class BaseUnityPlugin {

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
    }
}
