/*
 * Gives Unity the device's Android ID, read from secure settings through the content resolver of
 * Unity's current activity.
 */
package com.draderel.unityplugin.deviceutility;

import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

public class DeviceUtilityBridgeAndroid {

    /** The device's Android ID. */
    public String getDeviceIdentifier() {
        return Settings.Secure.getString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
