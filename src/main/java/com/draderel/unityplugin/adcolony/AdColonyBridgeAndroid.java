/*
 * Connects Unity script calls to the AdColony SDK for rewarded (V4VC) video ads and sends SDK
 * events back to a Unity object through UnitySendMessage. configure must run first: it registers
 * the plugin with the current UnityPluginActivity, then configures the SDK on the UI thread and
 * only afterwards sets isConfigured. isV4VCReady checks that flag, while playV4VCAd posts its work
 * to the UI thread. The listener callbacks turn ad results into "1"/"0" strings, because a Unity
 * message carries a single string.
 */
package com.draderel.unityplugin.adcolony;

import android.content.pm.ActivityInfo;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.draderel.unityutilities.BaseUnityPlugin;
import com.draderel.unityutilities.UnityPluginActivity;
import com.unity3d.player.UnityPlayer;

public class AdColonyBridgeAndroid extends BaseUnityPlugin implements AdColonyAdListener, AdColonyV4VCListener
{
	
	private static final String TAG = "AdColony Android Bridge";
	
	/**
	 * Name of the Unity GameObject that receives the callbacks; the three method names below must
	 * match methods on that object.
	 */
	private final String ADCOLONY_CALLBACK_RECEIVER_NAME 	= "AdColonyBridgeReceiver";
	private final String CALLBACK_onV4VCFinished 			= "_callback_onV4VCFinished";
	private final String CALLBACK_onV4VCStarted 			= "_callback_onV4VCStarted";
	private final String CALLBACK_onV4VCWatched 			= "_callback_onV4VCWatched";

	public boolean debugLogEnabled = true;

	/**
	 * Volatile because it is written inside the UI-thread Runnable in configure and read by
	 * isV4VCReady on the caller's thread.
	 */
	private volatile boolean isConfigured = false;

	/*
	 * Registers this plugin with the activity and configures AdColony on the UI thread.
	 */
	public void configure( final String appId, final String[] zoneIDs )
	{
		log("configure");
		// Registering with the activity lets the onPause/onResume overrides below reach AdColony.
		UnityPluginActivity.getCurrent().addPlugin(this);

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				AdColony.configure( UnityPlayer.currentActivity, "", appId, zoneIDs ); 
			    AdColony.addV4VCListener(AdColonyBridgeAndroid.this);
			    
			    // Set only after both configure and listener registration have run, so a true
			    // value means both are done.
			    isConfigured = true;
			}
		});
	    

	}
	
	public void playV4VCAd( final String zoneID, final boolean prePopupV4VC, final boolean postPopupV4VC )
	{
		log("playV4VCAd");
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {

			    // A new ad object is built on every call, with this bridge as listener so the
			    // started and finished callbacks come back here.
			    AdColonyV4VCAd adV4VC = new AdColonyV4VCAd(zoneID).withListener( AdColonyBridgeAndroid.this ); 
				
				//If a video ad is available to be shown, then we request the user to watch it.
			    if ( adV4VC.getAvailableViews() > 0 )
			    	 adV4VC.withConfirmationDialog( prePopupV4VC ).withResultsDialog( postPopupV4VC ).show();
			    	 
				// Runs whether or not an ad was shown.
				if(AdColony.isTablet()) {
					UnityPlayer.currentActivity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
				}
			}
		});
	}
	
	public boolean isV4VCReady( String zoneID )
	{
		// Returns false until the configure Runnable has run on the UI thread, without touching
		// the SDK.
		if( isConfigured )
		{
			log("isV4VCReady");
			AdColonyV4VCAd ad = new AdColonyV4VCAd(zoneID);
			
			return ad.isReady();
		}
		else
		{
			log("AdColony tried to check for ad before configuring");
			return false;
		}
	}
	
	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward v4vc )
	{
		// Converted to "1"/"0" because UnitySendMessage only carries a string.
		String success = v4vc.success()? "1" : "0";
		log("onAdColonyV4VCReward");
		UnityPlayer.UnitySendMessage( ADCOLONY_CALLBACK_RECEIVER_NAME, CALLBACK_onV4VCWatched, success );
	}


	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		
		log("onAdColonyAdStarted");
		UnityPlayer.UnitySendMessage( ADCOLONY_CALLBACK_RECEIVER_NAME, CALLBACK_onV4VCStarted, "" );
	}


	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		log("onAdColonyAdAttemptFinished");
		// Sends "1" if the ad was actually shown and "0" otherwise, so Unity can tell a finished
		// attempt that showed nothing from one that played.
		UnityPlayer.UnitySendMessage( ADCOLONY_CALLBACK_RECEIVER_NAME, CALLBACK_onV4VCFinished, ad.shown()? "1" : "0" );
	}
	
	private void log( String msg )
	{
		if( debugLogEnabled )
			Log.i( TAG, "AdColonyBridgeAndroid: " + msg );
	}
	
	@Override
    public void onPause() {
		super.onPause();
		AdColony.pause();
    }
	
	@Override
    public void onResume() {
		super.onResume();
		// Resumes with the plugin activity from UnityPluginActivity.getCurrent(), the same
		// activity that drives these lifecycle calls.
		AdColony.resume(UnityPluginActivity.getCurrent());
    }
}
