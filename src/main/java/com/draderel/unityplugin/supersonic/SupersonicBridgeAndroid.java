/*
 * Bridges a Unity game to the IronSource ad SDK on Android. Unity calls the public methods, and
 * each one logs and then forwards to an IronSource static call. The SDK's rewarded-video and
 * interstitial events come back through the listener methods, and each is relayed by
 * UnitySendMessage to one receiver object, named by method, with a string payload: error text, a
 * placement name, "true"/"false" or empty. init must run first, so the listeners are set and the
 * plugin is added to the activity that forwards onPause/onResume; initRewardedVideo then starts
 * the SDK. Logging is gated by a private flag that is off by default.
 */
package com.draderel.unityplugin.supersonic;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.draderel.unityutilities.BaseUnityPlugin;
import com.draderel.unityutilities.UnityPluginActivity;
import com.unity3d.player.UnityPlayer;

public class SupersonicBridgeAndroid extends BaseUnityPlugin implements InterstitialListener, RewardedVideoListener
{
    //callback names
    private final String SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME = "SupersonicBridgeReceiver";

    /**
     * Each CALLBACK_ constant is the name of a method on the receiver object; if one is renamed
     * here but not on the Unity side, that message finds no matching method.
     */
    private final String CALLBACK_onRewardedVideoInitSuccess      = "callback_onRewardedVideoInitSuccess";
    private final String CALLBACK_onRewardedVideoInitFail         = "callback_onRewardedVideoInitFail";
    private final String CALLBACK_onRewardedVideoShowFail         = "callback_onRewardedVideoShowFail";

    private final String CALLBACK_onRewardedVideoAdOpened         = "callback_onRewardedVideoAdOpened";
    private final String CALLBACK_onRewardedVideoAdClosed         = "callback_onRewardedVideoAdClosed";
    private final String CALLBACK_onVideoAvailabilityChanged      = "callback_onVideoAvailabilityChanged";
    private final String CALLBACK_onVideoStart                    = "callback_onVideoStart";
    private final String CALLBACK_onVideoEnd                      = "callback_onVideoEnd";
    private final String CALLBACK_onRewardedVideoAdRewarded       = "callback_onRewardedVideoAdRewarded";

    private final String CALLBACK_onInterstitialInitSuccess       = "callback_onInterstitialInitSuccess";
    private final String CALLBACK_onInterstitialInitFailed        = "callback_onInterstitialInitFailed";
    private final String CALLBACK_onInterstitialReady             = "callback_onInterstitialReady";
    private final String CALLBACK_onInterstitialLoadFailed        = "callback_onInterstitialLoadFailed";
    private final String CALLBACK_onInterstitialOpen              = "callback_onInterstitialOpen";
    private final String CALLBACK_onInterstitialClose             = "callback_onInterstitialClose";
    private final String CALLBACK_onInterstitialShowSuccess       = "callback_onInterstitialShowSuccess";
    private final String CALLBACK_onInterstitialShowFailed        = "callback_onInterstitialShowFailed";
    private final String CALLBACK_onInterstitialClick             = "callback_onInterstitialClick";

    public boolean debugLogsEnabled = true;

    /**
     * This is the flag log() reads; it starts false, so nothing is logged until
     * setDebugLogsEnabled(true) is called.
     */
    private boolean _debugLogsEnabled = false;

    /**
     * Adding the plugin to the current UnityPluginActivity lets that activity's pause and resume
     * reach this object; call this before initRewardedVideo so both listeners are set when the SDK
     * starts.
     */
    public void init()  {
        log("init");
        UnityPluginActivity.getCurrent().addPlugin(this);
        IronSource.setRewardedVideoListener(this);
        IronSource.setInterstitialListener(this);
    }

    public void initRewardedVideo(final String appKey, final String userId){
        log("initRewardedVideo");
        // SDK setup runs on the Unity activity's UI thread, and the Runnable captures appKey and
        // userId, which is why they are final.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The user id is set before init, the order this code keeps.
                IronSource.setUserId(userId);
                // One call starts both the interstitial and rewarded-video units, so interstitials
                // are set up here too.
                IronSource.init(UnityPlayer.currentActivity, appKey, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);
                // The success message is sent as soon as init returns, on the same thread and with
                // an empty payload; it reports that the call was made, not an SDK result.
                UnityPlayer.UnitySendMessage(SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_onRewardedVideoInitSuccess, "");
            }
        });
    }

    public void initInterstitial(final String appKey, final String userId){
        log("initInterstitial");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only posts the success message on the UI thread with an empty payload; the SDK
                // setup for interstitials happens in initRewardedVideo.
                UnityPlayer.UnitySendMessage(SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_onInterstitialInitSuccess, "");
            }
        });
    }

    public boolean isRewardedVideoAvailable(){
        log("isRewardedVideoAvailable");
        return IronSource.isRewardedVideoAvailable();
    }

    /**
     * Example: with the flag on, log("init") writes "SupersonicBridge: init" under the tag
     * SupersonicBridgeAndroid.
     */
    public void log(String msg){
        if(_debugLogsEnabled){
            Log.i("SupersonicBridgeAndroid", "SupersonicBridge: " + msg);
        }
    }

    public void setDebugLogsEnabled(boolean enabled) {
        // The flag is set before logging, so enabling records this call while disabling it is
        // silent.
        _debugLogsEnabled = enabled;
        log("setDebugLogsEnabled: " + enabled);
    }

    public void validateIntegration() {
        log("validateIntegration");
        // Asks the SDK's integration helper to check the setup, using the Unity activity as
        // context.
        IntegrationHelper.validateIntegration(UnityPlayer.currentActivity);
    }

    public void loadInterstitial(){
        log("loadInterstitial");
        // The outcome comes later through onInterstitialAdReady or onInterstitialAdLoadFailed, not
        // as a return value.
        IronSource.loadInterstitial();
    }

    public boolean isInterstitialReady(){
        log("isInterstitialReady");
        return IronSource.isInterstitialReady();
    }

    /**
     * Returns the SDK's answer for the named placement unchanged.
     */
    public boolean isInterstitialPlacementCapped(String placementName) {
        log("isInterstitialPlacementCapped: " + placementName);
        return IronSource.isInterstitialPlacementCapped(placementName);
    }

    public void showInterstitial(){
        log("showInterstitial");
        IronSource.showInterstitial();
    }

    /**
     * This overload passes the placement name to the SDK; the no-argument form lets the SDK pick
     * the placement.
     */
    public void showInterstitial(String placementName){
        log("showInterstitial: " + placementName);
        IronSource.showInterstitial(placementName);
    }

    public void showRewardedVideo(){
        log("showRewardedVideo");
        IronSource.showRewardedVideo();
    }

    public void showRewardedVideo(String placementName){
        log("showRewardedVideo: " + placementName);
        IronSource.showRewardedVideo(placementName);
    }

    public void shouldTrackNetworkState(boolean shouldTrack) {
        log("shouldTrackNetworkState: " + shouldTrack);
        // The tracking setting is passed with the Unity activity as the context.
        IronSource.shouldTrackNetworkState(UnityPlayer.currentActivity, shouldTrack);
    }

    //Rewarded Video callbacks
    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        // error.toString() is used for both the log and the payload, so Unity receives the SDK's
        // text form of the error.
        log("onRewardedVideoAdShowFailed: " + error.toString());
        UnityPlayer.UnitySendMessage(SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_onRewardedVideoShowFail, error.toString());
    }

    @Override
    public void onRewardedVideoAdOpened() {
        log("onRewardedVideoAdOpened");
        UnityPlayer.UnitySendMessage(SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_onRewardedVideoAdOpened, "");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        log("onRewardedVideoAdClosed");
        UnityPlayer.UnitySendMessage(SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_onRewardedVideoAdClosed, "");
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        log("onRewardedVideoAvailabilityChanged: " + available);
        // Concatenating with "" turns the boolean into "true" or "false", because UnitySendMessage
        // only takes a string payload.
        UnityPlayer.UnitySendMessage(SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_onVideoAvailabilityChanged, "" + available);
    }

    @Override
    public void onRewardedVideoAdStarted() {
        log("onRewardedVideoAdStarted");
        UnityPlayer.UnitySendMessage(SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_onVideoStart, "");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        log("onRewardedVideoAdEnded");
        UnityPlayer.UnitySendMessage(SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_onVideoEnd, "");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // The payload is the placement name from the reward event, so Unity can tell which
        // placement granted the reward.
        log("onRewardedVideoAdRewarded: " + placement.getPlacementName() );
        UnityPlayer.UnitySendMessage(SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_onRewardedVideoAdRewarded, placement.getPlacementName());
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }

    //Interstitial callbacks
    @Override
    public void onInterstitialAdReady() {
        log("onInterstitialAdReady");
        // Interstitial events follow the same pattern: log first, then send a message with either
        // an empty payload or the error text.
        UnityPlayer.UnitySendMessage(SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_onInterstitialReady, "");
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        log("onInterstitialLoadFailed: " + error.toString());
        UnityPlayer.UnitySendMessage(SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_onInterstitialLoadFailed, error.toString());
    }

    @Override
    public void onInterstitialAdOpened() {
        log("onInterstitialOpen");
        UnityPlayer.UnitySendMessage(SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_onInterstitialOpen, "");
    }

    @Override
    public void onInterstitialAdClosed() {
        log("onInterstitialClose");
        UnityPlayer.UnitySendMessage(SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_onInterstitialClose, "");
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        log("onInterstitialAdShowSucceeded");
        UnityPlayer.UnitySendMessage(SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_onInterstitialShowSuccess, "");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        log("onInterstitialShowFailed: " + error.toString());
        UnityPlayer.UnitySendMessage(SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_onInterstitialShowFailed, error.toString());
    }

    @Override
    public void onInterstitialAdClicked() {
        log("onInterstitialClick");
        UnityPlayer.UnitySendMessage(SUPERSONIC_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_onInterstitialClick, "");
    }

    @Override
    public void onPause(){
        // super runs first so the base class handles the pause, then the SDK is told, using the
        // activity from UnityPluginActivity rather than UnityPlayer.currentActivity.
        super.onPause();
        log("onPause");
        IronSource.onPause(UnityPluginActivity.getCurrent());
    }

    @Override
    public void onResume(){
        // Mirrors onPause: the base class resumes first, then the SDK is resumed with the same
        // activity.
        super.onResume();
        log("onResume");
        IronSource.onResume(UnityPluginActivity.getCurrent());
    }
}
