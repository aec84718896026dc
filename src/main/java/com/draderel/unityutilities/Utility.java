package com.draderel.unityutilities;

import android.content.Context;

public class Utility {

    /** Set by UnityPluginActivity while it is resumed. */
    static volatile boolean applicationActive = false;

    /** True while the game's activity is in front. */
    public static boolean isApplicationActive() {
        return applicationActive;
    }

    public static boolean isApplicationActive(Context context) {
        return isApplicationActive();
    }
}
