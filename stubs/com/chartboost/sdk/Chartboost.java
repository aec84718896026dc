// Stand-in for the Chartboost SDK (an ad service, not served): a session started with an app id, the ads
// cached by location, and the host activity's lifecycle. A shown ad is watched to its end and
// closed, and uses up what was cached for its location.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    public enum CBFramework {
        CBFrameworkUnity
    }

    private static final String TAG = "Chartboost";

    /** The reward that a rewarded video gives once watched. */
    private static final int REWARD = 1;

    private static final Set<String> interstitials = new HashSet<String>();
    private static final Set<String> rewardedVideos = new HashSet<String>();
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    private static String appId;

    /** Ends with onDestroy. */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Chartboost.appId = appId;
    }

    public static void setFramework(CBFramework framework, String version) {
        Log.i(TAG, "framework " + framework + " " + version);
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    /** Impressions are shown in their own activities here too. */
    public static void setImpressionsUseActivities(boolean useActivities) {
    }

    /** Nothing is cached but on request. */
    public static void setAutoCacheAds(boolean autoCache) {
    }

    public static void onCreate(Activity activity) {
        lifecycle("onCreate", activity);
    }

    public static void onStart(Activity activity) {
        lifecycle("onStart", activity);
    }

    public static void onResume(Activity activity) {
        lifecycle("onResume", activity);
    }

    public static void onPause(Activity activity) {
        lifecycle("onPause", activity);
    }

    public static void onStop(Activity activity) {
        lifecycle("onStop", activity);
    }

    /** The session ends with its activity. */
    public static void onDestroy(Activity activity) {
        lifecycle("onDestroy", activity);
        appId = null;
        interstitials.clear();
        rewardedVideos.clear();
    }

    private static void lifecycle(String event, Activity activity) {
        Log.i(TAG, event + " " + activity.getLocalClassName());
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void cacheInterstitial(String location) {
        if (appId == null) {
            delegate.didFailToLoadInterstitial(location, CBImpressionError.SESSION_NOT_STARTED);
        } else if (!delegate.shouldRequestInterstitial(location)) {
            delegate.didFailToLoadInterstitial(location, CBImpressionError.REQUEST_REFUSED);
        } else {
            interstitials.add(location);
            delegate.didCacheInterstitial(location);
        }
    }

    public static void cacheRewardedVideo(String location) {
        if (appId == null) {
            delegate.didFailToLoadRewardedVideo(location, CBImpressionError.SESSION_NOT_STARTED);
        } else {
            rewardedVideos.add(location);
            delegate.didCacheRewardedVideo(location);
        }
    }

    /** A display the delegate refuses leaves the ad cached. */
    public static void showInterstitial(String location) {
        if (!interstitials.contains(location)) {
            delegate.didFailToLoadInterstitial(location, CBImpressionError.NO_AD_FOUND);
        } else if (delegate.shouldDisplayInterstitial(location)) {
            interstitials.remove(location);
            delegate.didDisplayInterstitial(location);
            delegate.didDismissInterstitial(location);
            delegate.didCloseInterstitial(location);
        }
    }

    public static void showRewardedVideo(String location) {
        if (!rewardedVideos.contains(location)) {
            delegate.didFailToLoadRewardedVideo(location, CBImpressionError.NO_AD_FOUND);
        } else if (delegate.shouldDisplayRewardedVideo(location)) {
            rewardedVideos.remove(location);
            delegate.willDisplayVideo(location);
            delegate.didDisplayRewardedVideo(location);
            delegate.didCompleteRewardedVideo(location, REWARD);
            delegate.didDismissRewardedVideo(location);
            delegate.didCloseRewardedVideo(location);
        }
    }
}
