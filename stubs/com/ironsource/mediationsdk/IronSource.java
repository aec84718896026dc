// Stand-in for the IronSource mediation SDK (an ad service, not served): init with an app key and its ad units
// for a user, a rewarded video available once inited, interstitials loaded one at a time, and
// the placements shown. A shown ad is watched to its end and closed.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

public class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO,
        INTERSTITIAL
    }

    private static final int ERROR_NOT_INITIATED = 1;
    private static final int ERROR_NO_ADS_TO_SHOW = 2;
    private static final int ERROR_PLACEMENT_CAPPED = 3;

    private static final String DEFAULT_REWARDED_VIDEO_PLACEMENT = "DefaultRewardedVideo";
    private static final String DEFAULT_INTERSTITIAL_PLACEMENT = "DefaultInterstitial";

    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static String userId;
    private static String appKey;
    private static final Set<AD_UNIT> adUnits = EnumSet.noneOf(AD_UNIT.class);
    private static boolean interstitialReady = false;
    private static final Set<String> cappedPlacements = new HashSet<String>();
    private static boolean trackNetworkState = false;
    private static boolean paused = false;

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setUserId(String userId) {
        IronSource.userId = userId;
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        IronSource.appKey = appKey;
        IronSource.adUnits.addAll(Arrays.asList(adUnits));
        // Here availability depends only on REWARDED_VIDEO having been passed to init. The real
        // SDK reports availability as ads load from its networks, so it can change many times.
        if (isRewardedVideoAvailable() && rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        }
    }

    /** What the SDK was set up with. */
    public static String describe() {
        return "appKey=" + appKey + ", userId=" + userId + ", adUnits=" + adUnits
                + ", trackNetworkState=" + trackNetworkState + ", paused=" + paused;
    }

    public static boolean isRewardedVideoAvailable() {
        return adUnits.contains(AD_UNIT.REWARDED_VIDEO);
    }

    public static void showRewardedVideo() {
        showRewardedVideo(DEFAULT_REWARDED_VIDEO_PLACEMENT);
    }

    public static void showRewardedVideo(String placementName) {
        if (!isRewardedVideoAvailable()) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(ERROR_NO_ADS_TO_SHOW, "No ads to show"));
            return;
        }
        // Each show runs the whole callback sequence at once, on the calling thread, and always
        // rewards. With the real SDK the ad is shown to the user and the callbacks follow what
        // they watch or skip.
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdEnded();
        rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName));
        rewardedVideoListener.onRewardedVideoAdClosed();
    }

    public static void loadInterstitial() {
        if (!adUnits.contains(AD_UNIT.INTERSTITIAL)) {
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(ERROR_NOT_INITIATED, "Init was not called for interstitials"));
            return;
        }
        // Loading succeeds at once with no network request, unlike the real SDK, which loads the
        // ad asynchronously and may fail.
        interstitialReady = true;
        interstitialListener.onInterstitialAdReady();
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isInterstitialPlacementCapped(String placementName) {
        return cappedPlacements.contains(placementName);
    }

    public static void showInterstitial() {
        showInterstitial(DEFAULT_INTERSTITIAL_PLACEMENT);
    }

    /** A placement is capped once an interstitial was shown in it. */
    public static void showInterstitial(String placementName) {
        if (!interstitialReady) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError(ERROR_NO_ADS_TO_SHOW, "No ads to show"));
        } else if (cappedPlacements.contains(placementName)) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError(ERROR_PLACEMENT_CAPPED, "Placement " + placementName + " is capped"));
        } else {
            // Once shown in a placement, that placement stays capped for the rest of the process.
            // In the real SDK, capping follows the limits set for the placement on the service.
            interstitialReady = false;
            cappedPlacements.add(placementName);
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            interstitialListener.onInterstitialAdClosed();
        }
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
        trackNetworkState = track;
    }

    public static void onPause(Activity activity) {
        paused = true;
    }

    public static void onResume(Activity activity) {
        paused = false;
    }
}
