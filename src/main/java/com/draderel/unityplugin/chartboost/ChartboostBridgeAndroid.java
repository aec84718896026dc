/*
 * Connects Unity script calls to the Chartboost SDK for interstitial and rewarded video ads. The
 * constructor builds a ChartboostDelegate that passes each SDK event to a Unity receiver object
 * through UnitySendMessage, with the ad location as the payload. It also answers the SDK's
 * should-request and should-display questions from public boolean flags that Unity can set.
 * startSession must be called first: it stores the credentials, registers with UnityPluginActivity
 * so the lifecycle overrides forward to Chartboost, then starts the SDK on the UI thread. Cache
 * and show requests are posted to the UI thread, while the has-cached queries run on the caller's
 * thread and return at once.
 */
package com.draderel.unityplugin.chartboost;

import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.draderel.unityutilities.BaseUnityPlugin;
import com.draderel.unityutilities.UnityPluginActivity;
import com.unity3d.player.UnityPlayer;

public class ChartboostBridgeAndroid extends BaseUnityPlugin {

	/**
	 * When false, log writes nothing; every method logs through it.
	 */
	public boolean debugLogsEnabled 		= true;
	
	/**
	 * Name of the Unity GameObject that receives every callback; each CALLBACK constant below is a
	 * method name on that object and must match it exactly.
	 */
	private final String CHARTBOOST_BRIDGE_CALLBACK_RECEIVER_NAME 		= "ChartboostBridgeReceiver";
	private final String CALLBACK_didCacheInterstitial					= "callback_didCacheInterstitial";
	private final String CALLBACK_didFailToLoadInterstitial				= "callback_didFailToLoadInterstitial";
	private final String CALLBACK_didDismissInterstitial				= "callback_didDismissInterstitial";
	private final String CALLBACK_didCloseInterstitial					= "callback_didCloseInterstitial";
	private final String CALLBACK_didClickInterstitial					= "callback_didClickInterstitial";
	private final String CALLBACK_didShowInterstitial					= "callback_didShowInterstitial";
	
	private final String CALLBACK_didDisplayRewardedVideo				= "callback_didDisplayRewardedVideo";
	private final String CALLBACK_didCacheRewardedVideo					= "callback_didCacheRewardedVideo";
	private final String CALLBACK_didFailToLoadRewardedVideo			= "callback_didFailToLoadRewardedVideo";
	private final String CALLBACK_didDismissRewardedVideo				= "callback_didDismissRewardedVideo";
	private final String CALLBACK_didCloseRewardedVideo					= "callback_didCloseRewardedVideo";
	private final String CALLBACK_didClickRewardedVideo					= "callback_didClickRewardedVideo";
	private final String CALLBACK_didCompleteRewardedVideo				= "callback_didCompleteRewardedVideo";
	/**
	 * Sent for the SDK's willDisplayVideo event, which reports no ad type.
	 */
	private final String CALLBACK_willDisplayVideo						= "callback_willDisplayVideo";
	
	/**
	 * Held in fields so the UI-thread Runnable in startSession can read the values passed in.
	 */
	private String _appId 		= "";
	private String _appSignature= "";
	private String _unityVersion= "";
	
	//the delegate forwards all Chartboost callbacks to the Unity receiver
	private ChartboostDelegate 		delegate;
	/**
	 * These flags are returned as they stand by the delegate's should* methods, so each SDK query
	 * reads whatever value Unity last set.
	 */
	public boolean 					delegate_shouldRequestInterstitial  				= true;
	public boolean 					delegate_shouldDisplayInterstitial 					= true;
	public boolean 					delegate_shouldRequestInterstitialsInFirstSession 	= true;
	
	public boolean 					delegate_shouldDisplayRewardedVideo 				= true;
	
	//===============Delegate Implementation=========================//
	public ChartboostBridgeAndroid()
	{
		// Built in the constructor so the delegate exists before startSession hands it to the SDK.
		delegate = new ChartboostDelegate() {
			
			@Override
			public void didCacheInterstitial(String location) {
				log("didCacheInterstital");
				UnityPlayer.UnitySendMessage( CHARTBOOST_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_didCacheInterstitial, location );
			}

			@Override
			public void didClickInterstitial(String location) {
				log("didClickInterstital");
				UnityPlayer.UnitySendMessage( CHARTBOOST_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_didClickInterstitial, location );
			}

			@Override
			public void didCloseInterstitial(String location) {
				log("didCloseInterstitial");
				UnityPlayer.UnitySendMessage( CHARTBOOST_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_didCloseInterstitial, location );
			}

			@Override
			public void didDismissInterstitial(String location) {
				log("didDismissInterstitial");
				UnityPlayer.UnitySendMessage( CHARTBOOST_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_didDismissInterstitial, location );
			}

			@Override
			public void didFailToLoadInterstitial(String location,  CBError.CBImpressionError error) {
				
				log("didFailToLoadInterstitial");
				// Only the location is sent to Unity; the CBImpressionError argument is not passed
				// on.
				UnityPlayer.UnitySendMessage( CHARTBOOST_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_didFailToLoadInterstitial, location );
			}

			@Override
			public void didDisplayInterstitial(String location) {
				log("didShowInterstitial");
				// The SDK's didDisplayInterstitial event reaches Unity under the
				// didShowInterstitial callback name.
				UnityPlayer.UnitySendMessage( CHARTBOOST_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_didShowInterstitial, location );
			}

			@Override
			public boolean shouldDisplayInterstitial(String location) {
				log("shouldDisplayInterstitial");
				return delegate_shouldDisplayInterstitial;
			}

			@Override
			public boolean shouldRequestInterstitial(String location) {
				log("shouldRequestInterstitial");
				return delegate_shouldRequestInterstitial;
			}
			
			@Override
			public boolean shouldDisplayRewardedVideo(String location) {
				log("shouldDisplayRewardedVideo");
				return delegate_shouldDisplayRewardedVideo;
			}

			@Override
			public void didDisplayRewardedVideo(String location) {
				log("didDisplayRewardedVideo");
				UnityPlayer.UnitySendMessage( CHARTBOOST_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_didDisplayRewardedVideo, location );				
			}

			@Override
			public void didCacheRewardedVideo(String location) {
				log("didCacheRewardedVideo");
				UnityPlayer.UnitySendMessage( CHARTBOOST_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_didCacheRewardedVideo, location );				
			}

			@Override
			public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
				log("didFailToLoadRewardedVideo");
				UnityPlayer.UnitySendMessage( CHARTBOOST_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_didFailToLoadRewardedVideo, location );				
			}

			@Override
			public void didDismissRewardedVideo(String location) {
				log("didDismissRewardedVideo");
				UnityPlayer.UnitySendMessage( CHARTBOOST_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_didDismissRewardedVideo, location );				
			}

			@Override
			public void didCloseRewardedVideo(String location) {
				log("didCloseRewardedVideo");
				UnityPlayer.UnitySendMessage( CHARTBOOST_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_didCloseRewardedVideo, location );				
			}

			@Override
			public void didClickRewardedVideo(String location) {
				log("didClickRewardedVideo");
				UnityPlayer.UnitySendMessage( CHARTBOOST_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_didClickRewardedVideo, location );				
			}

			@Override
			public void didCompleteRewardedVideo(String location, int reward) {
				log("didCompleteRewardedVideo");
				// Only the location is sent; the reward amount is not passed to Unity.
				UnityPlayer.UnitySendMessage( CHARTBOOST_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_didCompleteRewardedVideo, location );				
			}

			@Override
			public void willDisplayVideo(String location) {
				log("willDisplayVideo");
				UnityPlayer.UnitySendMessage( CHARTBOOST_BRIDGE_CALLBACK_RECEIVER_NAME, CALLBACK_willDisplayVideo, location );				
			}

			
		};
	}
	//============END===============//
	
	
	public void startSession(String appId, String appSignature, String unityVersion)
	{
		log("startSession");
		// Stored before the Runnable is posted, so the Runnable reads these values when it runs
		// later on the UI thread.
		_appId 		= appId;
		_appSignature = appSignature;
		_unityVersion = unityVersion;
		
		// Registering makes the onStart through onDestroy overrides below forward to Chartboost.
		UnityPluginActivity.getCurrent().addPlugin(this);
		
		UnityPlayer.currentActivity.runOnUiThread( new Runnable() {
			
			@Override
			public void run() {
				
				// The SDK is started with the app id and signature before the framework, delegate
				// and caching options are set.
				Chartboost.startWithAppId(UnityPlayer.currentActivity, _appId, _appSignature);
				Chartboost.setFramework(Chartboost.CBFramework.CBFrameworkUnity, _unityVersion);
				Chartboost.setDelegate(delegate);
				Chartboost.setImpressionsUseActivities(true);
				// With auto-caching off, ads load only through cacheInterstitial and
				// cacheRewardedVideo.
				Chartboost.setAutoCacheAds(false);//since we will manually cache
				
				//tell Chartboost we are starting
				Chartboost.onCreate( UnityPlayer.currentActivity );
				// The activity is already running when this executes, so the SDK is given create
				// and start by hand; later starts arrive through the onStart override.
				Chartboost.onStart( UnityPlayer.currentActivity );
				
				Chartboost.setAutoCacheAds(false);
			}
		});
		
			
	}
	
	private void log( String msg )
	{
		if( debugLogsEnabled )
			Log.i( "Chartboost Android Bridge", "ChartboostBridgeAndroid: " + msg );
	}
	
	public void cacheInterstitial( final String location )
	{
		log("cacheInterstitial");
		UnityPlayer.currentActivity.runOnUiThread( new Runnable() {
			
			@Override
			public void run() {
				// The result comes back later through didCacheInterstitial or
				// didFailToLoadInterstitial on the delegate.
				Chartboost.cacheInterstitial(location);
			}
		});
		
	}
	
	public void showInterstitial( final String location ) 
	{
		log("showInterstitial");
		UnityPlayer.currentActivity.runOnUiThread( new Runnable() {
			
			@Override
			public void run() {
				// The outcome reaches Unity through the delegate's display, click, close and
				// dismiss callbacks.
				Chartboost.showInterstitial(location);
			}
		});
		
	}
	
	public boolean hasCachedRewardedVideo( String location )
	{
		log("hasCachedRewardedVideo");
		// Runs on the caller's thread and returns at once, so Unity can poll it after
		// cacheRewardedVideo has been posted.
		return Chartboost.hasRewardedVideo(location);
	}
	
	public void cacheRewardedVideo( final String location )
	{
		log("cacheRewardedVideo");
		UnityPlayer.currentActivity.runOnUiThread( new Runnable() {
			
			@Override
			public void run() {
				// The result comes back through didCacheRewardedVideo or
				// didFailToLoadRewardedVideo.
				Chartboost.cacheRewardedVideo(location);
			}
		});
	}
	
	public void showRewardedVideo( final String location )
	{
		log("showRewardedVideo");
		UnityPlayer.currentActivity.runOnUiThread( new Runnable() {
			
			@Override
			public void run() {
				// The delegate's shouldDisplayRewardedVideo answer comes from
				// delegate_shouldDisplayRewardedVideo.
				Chartboost.showRewardedVideo(location);
			}
		});
	}
	
	public boolean hasCachedInterstitial( String location )
	{
		log("hasCachedInterstitial");
		// Runs on the caller's thread and returns at once, without waiting for any pending
		// cacheInterstitial Runnable.
		return Chartboost.hasInterstitial(location);
	}
	
	
	//--------------------Android Lifecycle----------------//
	@Override
	public void onStart() {
		super.onStart();
		// Each lifecycle override first calls the base class, then passes the activity from
		// UnityPluginActivity.getCurrent() to the matching Chartboost method.
		Chartboost.onStart( UnityPluginActivity.getCurrent() );
    }
	
	@Override
	public void onResume() {
		super.onResume();
		Chartboost.onResume( UnityPluginActivity.getCurrent() );
    }
	
	@Override
	public void onPause() {
		super.onPause();
		Chartboost.onPause( UnityPluginActivity.getCurrent() );
    }
	
	@Override
	public void onStop() {
		super.onStop();
		Chartboost.onStop( UnityPluginActivity.getCurrent() );
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Forwards the activity's destroy to the SDK after the base class has handled it.
		Chartboost.onDestroy( UnityPluginActivity.getCurrent() );
    }
	
	//----------------END-------------------------//
	
}
