/*
 * Connects the Tapjoy SDK for a Unity game on Android and passes SDK results back to Unity through
 * UnitySendMessage, aimed at the receiver object named by TAPJOY_CALLBACK_RECEIVER_NAME and at the
 * method names in the CALLBACK_ constants. Initialize must run first. It stores the placement
 * event name and starts the connect, whose success path installs the video and earned-currency
 * listeners. Points are read and spent through SDK listeners that forward a total or an error
 * text. Full-screen ads take two steps: GetFullScreenAd requests a placement, and its callbacks
 * set the available and ready flags that ShowFullScreenAd checks before showing.
 */
package com.tapjoy.TapjoyBridge;

import com.draderel.unityplugin.deviceutility.DeviceUtilityBridgeAndroid;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.TJVideoListener;
import com.tapjoy.Tapjoy;
import com.tapjoy.TapjoyLog;
import com.unity3d.player.UnityPlayer;

import java.util.Hashtable;

/**
 * The instance is its own TJPlacementListener, so the placement built in GetFullScreenAd reports
 * to the overrides at the end of this class.
 */
public class TapjoyBridge implements TJPlacementListener {

    private TJPlacement directPlayEvent;

    /**
     * Set this before Initialize, which copies it into TapjoyLog only once; Log reads it on every
     * call.
     */
    public boolean enableDebugLogs = false;

    /**
     * Stored by Initialize and read by GetFullScreenAd, so requesting an ad before Initialize
     * builds the placement with a null name.
     */
    private String tapjoyEventName;

    private static final String TAG = "TAPJOY BRIDGE";
    private static final String TAPJOY_CALLBACK_RECEIVER_NAME = "TapjoyAndroidReceiver";

    /**
     * Both connect outcomes use this one method, and Unity tells them apart by the payload,
     * "success" or "fail".
     */
    private final String CALLBACK_onInitializeFinished = "_callback_onConnect";
    private final String CALLBACK_onGetFullScreenAdResponse = "_callback_onGetFullScreenAdResponse";
    private final String CALLBACK_onViewDidDisappear = "_callback_onViewDidDisappear";
    private final String CALLBACK_onViewDidAppear = "_callback_onViewDidAppear";
    private final String CALLBACK_onVideoStart = "_callback_onVideoStart";
    private final String CALLBACK_onVideoError = "_callback_onVideoError";
    private final String CALLBACK_onVideoComplete = "_callback_onVideoComplete";

    private final String CALLBACK_onEarnedPoints = "_callback_onEarnedPoints";

    // Points
    private final String CALLBACK_onGetTapPoints = "_callback_onGetPoints";
    private final String CALLBACK_onGetTapPointsError = "_callback_onGetPointsError";

    // Spend points
    private final String CALLBACK_onSpendTapPoints = "_callback_onSpendPoints";
    private final String CALLBACK_onSpendTapPointsError = "_callback_onSpendPointsError";

    /**
     * Both flags start false; ShowFullScreenAd shows only when both are true.
     */
    private boolean tapjoyContentIsAvailable;
    private boolean tapjoyContentReady;

    private void Log(String str) {
        if (enableDebugLogs){
            TapjoyLog.i(TAG, str);
        }
    }

    public void Initialize(String appId, String SDKKey, String eventName) {

        // Taken from enableDebugLogs at this moment, so later changes to the field affect only
        // Log, not the SDK's own logging.
        TapjoyLog.setDebugEnabled(enableDebugLogs);

        // set placement name
        tapjoyEventName = eventName;

        Hashtable<String, String> flags = new Hashtable<String, String>();
        String deviceIdentifier = new DeviceUtilityBridgeAndroid().getDeviceIdentifier();
        // The device identifier becomes the Tapjoy user id, which ties the currency balance to
        // this device.
        flags.put("TJC_OPTION_USER_ID", deviceIdentifier);

        Log("connecting... " + "appId: " + appId + " eventName: " + eventName);

        // Uses the application context rather than the activity; the result arrives later through
        // the listener below, not as a return value.
        Tapjoy.connect(UnityPlayer.currentActivity.getApplicationContext(), SDKKey, flags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                onConnectingSuccess();
            }

            @Override
            public void onConnectFailure() {
                onConnectFail();
            }
        });
    }

    public void onConnectingSuccess() {
        Log("connection success!");

        // Installed only after a successful connect, so video and earned-currency events are not
        // forwarded if the connect fails.
        Tapjoy.setVideoListener(new TJVideoListener() {
            @Override
            public void onVideoStart() {
                Log("video has started");
                UnityPlayer.UnitySendMessage(TAPJOY_CALLBACK_RECEIVER_NAME, CALLBACK_onVideoStart, "");
            }

            @Override
            public void onVideoError(int statusCode) {
                Log("there was an error with the video: " + statusCode);
                // The status code is sent as a decimal string, for example 3 becomes "3".
                UnityPlayer.UnitySendMessage(TAPJOY_CALLBACK_RECEIVER_NAME, CALLBACK_onVideoError, statusCode + "");
            }

            @Override
            public void onVideoComplete() {
                Log("video has completed");
                UnityPlayer.UnitySendMessage(TAPJOY_CALLBACK_RECEIVER_NAME, CALLBACK_onVideoComplete, "");
            }
        });

        Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener() {
            @Override
            public void onEarnedCurrency(String currencyName, int amount) {
                Log("Earned points: " + amount);
                // Only the amount is forwarded and the currency name is dropped.
                UnityPlayer.UnitySendMessage(TAPJOY_CALLBACK_RECEIVER_NAME, CALLBACK_onEarnedPoints, amount + "");
            }
        });


        // Sent after both listeners are set, so Unity hears "success" only once video and currency
        // events can reach it.
        UnityPlayer.UnitySendMessage(TAPJOY_CALLBACK_RECEIVER_NAME, CALLBACK_onInitializeFinished, "success");
    }


    // -------------Points-----------------//

    public void GetPoints() {
        Log("GetPoints");

        Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
            @Override
            public void onGetCurrencyBalanceResponseFailure(String error) {
                Log("GetUpdatePoints Failed: " + error);
                UnityPlayer.UnitySendMessage(TAPJOY_CALLBACK_RECEIVER_NAME, CALLBACK_onGetTapPointsError, error);
            }

            @Override
            public void onGetCurrencyBalanceResponse(String currencyName, int pointTotal) {
                Log("GetUpdatePoints Succeeded:");
                Log("currencyName: " + currencyName);
                Log("pointTotal: " + pointTotal);
                // Unity receives the balance as a string and must parse it back to a number.
                UnityPlayer.UnitySendMessage(TAPJOY_CALLBACK_RECEIVER_NAME, CALLBACK_onGetTapPoints, pointTotal + "");
            }
        });
    }

    public void SpendPoints(int amount) {
        Log("SpendPoints amount: " + amount);
        // On success Unity receives the balance the SDK reports after spending, not the amount
        // that was requested.
        Tapjoy.spendCurrency(amount, new TJSpendCurrencyListener() {
            @Override
            public void onSpendCurrencyResponse(String currencyName, int pointTotal) {
                Log("SpendPoints GetUpdatePoints Succeeded:");
                Log("currencyName: " + currencyName);
                Log("pointTotal: " + pointTotal);
                UnityPlayer.UnitySendMessage(TAPJOY_CALLBACK_RECEIVER_NAME, CALLBACK_onSpendTapPoints, pointTotal + "");
            }

            @Override
            public void onSpendCurrencyResponseFailure(String error) {
                Log("GetUpdatePoints Failed: " + error);
                UnityPlayer.UnitySendMessage(TAPJOY_CALLBACK_RECEIVER_NAME, CALLBACK_onSpendTapPointsError, error);
            }
        });
    }

    public void onConnectFail() {
        Log("Tapjoy connect call failed.");
        UnityPlayer.UnitySendMessage(TAPJOY_CALLBACK_RECEIVER_NAME, CALLBACK_onInitializeFinished, "fail");
    }

    public void GetFullScreenAd() {
        Log("GetFullScreenAd");
        // Each call builds a new placement for the event name stored by Initialize and replaces
        // the previous one. This object receives its callbacks. Content is not ready until the new
        // placement reaches onContentReady.
        tapjoyContentReady = false;
        directPlayEvent = new TJPlacement(UnityPlayer.currentActivity.getApplicationContext(), tapjoyEventName, this);
        directPlayEvent.requestContent();
    }

    public void ShowFullScreenAd(){
        Log("ShowFullScreenAd");

        if (tapjoyContentIsAvailable) {
            // Ready is cleared after a show, so a second ShowFullScreenAd logs "not ready" until
            // GetFullScreenAd is called again, even though the available flag stays true.
            if (tapjoyContentReady) {
                directPlayEvent.showContent();
                tapjoyContentReady = false;
            } else {
                Log("video not ready to show!");
            }
        } else {
            Log("no video to show!");
        }
    }

    @Override
    public void onContentDismiss(TJPlacement placement) {
        Log("content Did Disappear");
        // send event to Unity
        UnityPlayer.UnitySendMessage(TAPJOY_CALLBACK_RECEIVER_NAME, CALLBACK_onViewDidDisappear, "");
    }

    @Override
    public void onContentShow(TJPlacement placement) {
        Log("content Did Show");
        UnityPlayer.UnitySendMessage(TAPJOY_CALLBACK_RECEIVER_NAME, CALLBACK_onViewDidAppear, "");
    }

    @Override
    public void onContentReady(TJPlacement placement) {
        Log("content is ready");
        // Only this callback reports "success" for an ad request, and only this callback sets
        // ready to true.
        tapjoyContentReady = true;
        UnityPlayer.UnitySendMessage(TAPJOY_CALLBACK_RECEIVER_NAME, CALLBACK_onGetFullScreenAdResponse, "success");
    }

    @Override
    public void onRequestFailure(TJPlacement placement, TJError error) {
        Log("send Event Fail");
        // A failed request leaves tapjoyContentIsAvailable unchanged. Ready is still false from
        // GetFullScreenAd, so a show attempt is refused.
        UnityPlayer.UnitySendMessage(TAPJOY_CALLBACK_RECEIVER_NAME, CALLBACK_onGetFullScreenAdResponse, "fail");
    }

    @Override
    public void onRequestSuccess(TJPlacement placement) {
        // Holds the value from the latest successful request and overwrites whatever an earlier
        // request set.
        tapjoyContentIsAvailable  = placement.isContentAvailable();
        Log("onRequestSuccess, content is available: " + tapjoyContentIsAvailable);

        // if no full screen ad is available
        if (!tapjoyContentIsAvailable) {
            // A request with no content reports "fail" on the same method as a request error, so
            // Unity sees both cases alike.
            UnityPlayer.UnitySendMessage(TAPJOY_CALLBACK_RECEIVER_NAME, CALLBACK_onGetFullScreenAdResponse, "fail");
        }
    }

    @Override
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {}

    @Override
    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {}

}
