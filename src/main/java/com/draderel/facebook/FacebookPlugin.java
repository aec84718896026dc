/*
 * Connects a Unity game to the Facebook Android SDK. Unity calls the public methods to initialize,
 * log in and out, run Graph API GET requests and photo POSTs, and read the current token, profile
 * and signing key hash. Results come back later as pretty-printed JSON strings, sent through
 * UnityPluginActivity.unitySendMessage to the game object named in init under one of four method
 * names; a message started by a request carries that request's integer cookie. init must run
 * first: it stores the game object name, registers the plugin so activity results and destroy
 * events reach it, and starts the token and profile trackers. The _logLevel field gates both this
 * class's logging and the SDK's.
 */
package com.draderel.facebook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.draderel.unityutilities.BaseUnityPlugin;
import com.draderel.unityutilities.JSONUtils;
import com.draderel.unityutilities.UnityPluginActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookPlugin extends BaseUnityPlugin {

    private static final String TAG = "FacebookPlugin";

    /**
     * Method names invoked on the Unity callback game object; each outgoing JSON payload is sent
     * under exactly one of these.
     */
    private static final String UNITY_MESSAGE_LOGIN_COMPLETE = "OnFacebookLoginComplete";
    private static final String UNITY_MESSAGE_GRAPH_REQUEST_COMPLETE = "OnFacebookGraphRequestComplete";
    private static final String UNITY_MESSAGE_ACCESS_TOKEN_CHANGED = "OnFacebookAccessTokenChanged";
    private static final String UNITY_MESSAGE_PROFILE_CHANGED = "OnFacebookProfileChanged";

    /**
     * Set only by a successful init; while it is null, sendUnityMessage drops every payload and
     * logs an error instead.
     */
    private String _callbackGameObjectName = null;
    /**
     * Minimum Android log priority that gets printed. A check like _logLevel <= Log.DEBUG passes
     * only at DEBUG or VERBOSE, so the default WARN shows errors but hides debug output.
     */
    private int _logLevel = Log.WARN;
    /**
     * Non-null only from a logIn call until one of its login callbacks runs; onActivityResult
     * forwards results only while it is set.
     */
    private CallbackManager _callbackManager = null;
    /**
     * Both trackers are created in init and stopped in onDestroy.
     */
    private AccessTokenTracker _accessTokenTracker = null;
    private ProfileTracker _profileTracker = null;

    /**
     * Indexed by logIn's loginBehaviour argument: 0 to 2 all select native with fallback, 3
     * selects web only. Any other index throws inside logIn, which then returns false.
     */
    private LoginBehavior[] _loginBehaviors = new LoginBehavior[] {
            LoginBehavior.NATIVE_WITH_FALLBACK, // normal
            LoginBehavior.NATIVE_WITH_FALLBACK, // show account chooser
            LoginBehavior.NATIVE_WITH_FALLBACK, // reauthorize
            LoginBehavior.WEB_ONLY // disable single sign on
    };

    /**
     * Indexed by logIn's defaultAudience argument (0 friends, 1 only me, 2 everyone) and read only
     * when publish permissions are requested.
     */
    private DefaultAudience[] _defaultAudiences = new DefaultAudience[] {
        DefaultAudience.FRIENDS,
        DefaultAudience.ONLY_ME,
        DefaultAudience.EVERYONE
    };

    /**
     * Takes effect immediately, because the SDK logging behaviors are rebuilt from the new level.
     */
    public void setLoggingLevel(int logLevel) {
        _logLevel = logLevel;
        refreshFacebookSDKLoggingSettings();
    }

    /**
     * Returns true once setup is done. It returns false if there is no current
     * UnityPluginActivity, in which case nothing is stored, or if any step throws.
     */
    public boolean init(String callbackGameObjectName) {
        if (_logLevel <= Log.DEBUG)
            Log.d(TAG, "init(callbackGameObjectName = " + quote(callbackGameObjectName) + ")");

        try {
            UnityPluginActivity activity = UnityPluginActivity.getCurrent();

            if (activity != null) {
                _callbackGameObjectName = callbackGameObjectName;
                // Registration lets the activity forward onActivityResult and onDestroy to this
                // plugin; without it a login would never receive its result.
                activity.addPlugin(this);

                FacebookSdk.sdkInitialize(activity.getApplicationContext());

                // Each change of the current token becomes an OnFacebookAccessTokenChanged message
                // carrying the old and new tokens.
                _accessTokenTracker = new AccessTokenTracker() {
                    @Override
                    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                        if (_logLevel <= Log.DEBUG)
                            Log.d(TAG, "onCurrentAccessTokenChanged");

                        sendAccessTokenChangedUnityMessage(oldAccessToken, currentAccessToken);
                    }
                };

                // Each change of the current profile becomes an OnFacebookProfileChanged message.
                _profileTracker = new ProfileTracker() {
                    @Override
                    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                        if (_logLevel <= Log.DEBUG)
                            Log.d(TAG, "onCurrentProfileChanged");

                        sendProfileChangedUnityMessage(oldProfile, currentProfile);
                    }
                };

                return true;
            }
            else {
                if (_logLevel <= Log.ASSERT)
                    Log.wtf(TAG, "init error: No current UnityPluginActivity");
            }
        }
        catch (Exception e) {
            if (_logLevel <= Log.ERROR)
                Log.e(TAG, "init error: " + e);
        }

        return false;
    }

    /**
     * Returns true once the login flow has been started; the outcome arrives later as
     * OnFacebookLoginComplete, carrying the same cookie. A null permissions string or an
     * out-of-range index throws, which is caught here and returns false.
     */
    public boolean logIn(String permissions, final int loginBehaviour, final boolean withPublishPermissions, final int defaultAudience, final int cookie) {
        if (_logLevel <= Log.DEBUG)
            Log.d(TAG, "logIn(permissions = " + quote(permissions) + ", loginBehaviour = " + loginBehaviour + ", withPublishPermissions = " + withPublishPermissions + ", defaultAudience = " + defaultAudience + ", cookie = " + cookie + ")");

        try {
            // Splits on commas without trimming, so "email,public_profile" yields two permissions
            // and "email, public_profile" keeps a leading space on the second.
            List<String> permissionList = Arrays.asList(permissions.split(","));

            // A fresh manager replaces any earlier one, so only the most recent login receives
            // activity results.
            _callbackManager = CallbackManager.Factory.create();

            LoginManager loginManager = LoginManager.getInstance();
            loginManager.registerCallback(_callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult result) {
                    // Clearing after the message is sent stops onActivityResult from feeding
                    // further results to a finished login. The same happens for cancel and error.
                    sendLoginCompleteUnityMessage(result, false, null, cookie);

                    _callbackManager = null;
                }

                @Override
                public void onCancel() {
                    sendLoginCompleteUnityMessage(null, true, null, cookie);

                    _callbackManager = null;
                }

                @Override
                public void onError(FacebookException error) {
                    sendLoginCompleteUnityMessage(null, false, error, cookie);

                    _callbackManager = null;
                }
            });

            // The behavior is set on the shared LoginManager instance, so it also applies to any
            // later login that sets no behavior of its own.
            loginManager.setLoginBehavior(_loginBehaviors[loginBehaviour]);

            if (withPublishPermissions) {
                loginManager.setDefaultAudience(_defaultAudiences[defaultAudience]);
                // Both branches use the activity current at call time as the host of the login UI.
                loginManager.logInWithPublishPermissions(UnityPluginActivity.getCurrent(), permissionList);
            }
            else {
                loginManager.logInWithReadPermissions(UnityPluginActivity.getCurrent(), permissionList);
            }

            return true;
        }
        catch (Exception e) {
            if (_logLevel <= Log.ERROR)
                Log.e(TAG, "logIn error: " + e);
        }

        return false;
    }

    /**
     * Nothing is sent to Unity from here; any token or profile change that follows reaches Unity
     * through the trackers set up in init.
     */
    public void logOut() {
        if (_logLevel <= Log.DEBUG)
            Log.d(TAG, "logOut");

        LoginManager loginManager = LoginManager.getInstance();
        loginManager.logOut();
    }

    /**
     * paramsJSON is a JSON object string that becomes the request parameters; null sends none, and
     * malformed JSON throws and returns false. A return of true only means the GET was queued; the
     * response arrives as OnFacebookGraphRequestComplete with the cookie.
     */
    public boolean graphRequest(String graphPath, String paramsJSON, final int cookie) {
        if (_logLevel <= Log.DEBUG)
            Log.d(TAG, "graphRequest(graphPath = " + quote(graphPath) + ", paramsJSON = " + quote(paramsJSON) + ", cookie = " + cookie + ")");

        boolean success = false;

        try {
            Bundle params = null;

            if (paramsJSON != null) {
                JSONObject paramsJSONObject = new JSONObject(paramsJSON);
                params = JSONUtils.toBundle(paramsJSONObject);
            }

            // Uses whatever token is current at call time, which is null when no user is logged
            // in.
            final GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), graphPath, params, HttpMethod.GET, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    sendGraphRequestCompleteUnityMessage(response, cookie);
                }
            });
            // executeAsync runs on the UI thread. Exceptions there are only logged, after this
            // method has already returned true.
            executeRequestOnUIThread(UnityPluginActivity.getCurrent(), request);

            success = true;
        }
        catch (Exception e) {
            if (_logLevel <= Log.ERROR)
                Log.e(TAG, "graphRequest error: " + e);
        }

        return success;
    }

    /**
     * Sends a POST whose "picture" parameter holds the raw image bytes. The response follows the
     * same completion path and message as graphRequest.
     */
    public boolean uploadPhotoRequestWithImageData(byte[] imageData, String graphPath, String caption, final int cookie) {
        if (_logLevel <= Log.DEBUG)
            Log.d(TAG, "uploadPhotoRequestWithImageData(imageData = " + dataSize(imageData) + ", graphPath = " + quote(graphPath) + ", caption = " + quote(caption) + ", cookie = " + cookie + ")");

        boolean success = false;

        try {
            Bundle params = new Bundle(2);
            params.putByteArray("picture", imageData);
            // An empty or null caption leaves the parameter out entirely rather than sending an
            // empty value.
            if (caption != null && !caption.isEmpty())
                params.putString("caption", caption);

            final GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), graphPath, params, HttpMethod.POST, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    sendGraphRequestCompleteUnityMessage(response, cookie);
                }
            });
            executeRequestOnUIThread(UnityPluginActivity.getCurrent(), request);

            success = true;
        }
        catch (Exception e) {
            if (_logLevel <= Log.ERROR)
                Log.e(TAG, "uploadPhotoRequestWithImageData error: " + e);
        }

        return success;
    }

    /**
     * Reads the whole file into memory and delegates to the byte-array upload. A missing or
     * short-read file throws, and the method returns false without sending anything.
     */
    public boolean uploadPhotoRequestWithFile(String file, String graphPath, String caption, final int cookie) {
        if (_logLevel <= Log.DEBUG)
            Log.d(TAG, "uploadPhotoRequestWithFile(imageData = " + quote(file) + ", graphPath = " + quote(graphPath) + ", caption = " + quote(caption) + ", cookie = " + cookie + ")");

        try {
            byte[] buffer = readAllBytesFromFile(new File(file));
            return uploadPhotoRequestWithImageData(buffer, graphPath, caption, cookie);
        }
        catch (Exception e) {
            if (_logLevel <= Log.ERROR)
                Log.e(TAG, "uploadPhotoRequestWithFile error: " + e);
        }

        return false;
    }

    /**
     * Gets json object of the current facebook token
     * @return json object of the current facebook token
     */
    public String getCurrentAccessToken() {
        if (_logLevel <= Log.DEBUG)
            Log.d(TAG, "getCurrentAccessToken");

        String accessToken = null;
        AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
        if (currentAccessToken != null) {
            try {
                // Returns null when there is no current token or JSON building fails; otherwise
                // the object has the same shape as the tokens inside login and token-change
                // messages.
                accessToken = accessTokenToJsonObject(currentAccessToken).toString(4);
            } catch (JSONException e) {
                if (_logLevel <= Log.ERROR)
                    Log.e(TAG, "getCurrentAccessToken: Error building json, " + e);
            }
        }

        return accessToken;
    }

    /**
     * Gets json object of the current facebook profile
     * @return json object of the current facebook profile
     */
    public String getCurrentProfile() {
        if (_logLevel <= Log.DEBUG)
            Log.d(TAG, "getCurrentProfile");

        String profile = null;
        Profile currentProfile = Profile.getCurrentProfile();
        if (currentProfile != null) {
            try {
                // Returns null when there is no current profile or JSON building fails.
                profile = profileToJsonObject(currentProfile).toString(4);
            } catch (JSONException e) {
                if (_logLevel <= Log.ERROR)
                    Log.e(TAG, "getCurrentProfile: Error building json, " + e);
            }
        }

        return profile;
    }

    public String getKeyHash() {
        // Returns the base64 SHA-1 hash of the app's first signing certificate
        try {
            UnityPluginActivity activity = UnityPluginActivity.getCurrent();

            // With no current activity this dereference throws, and the catch below turns that
            // into an empty result.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            for (int i = 0, count = info.signatures.length; i < count; ++i) {
                Signature signature = info.signatures[i];
                // "SHA" names SHA-1 in the standard Java security providers.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the output with a newline, so callers comparing hashes may
                // need to trim it.
                return Base64.encodeToString(md.digest(), Base64.DEFAULT);
            }
        }
        catch (Exception e) {
            if (_logLevel <= Log.ERROR)
                Log.e(TAG, "getKeyHash error: " + e);
        }

        // Reached when the package has no signatures or any lookup fails.
        return "";
    }

    /* Unity Plugin Events */

    @Override
    public void onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
        if (_logLevel <= Log.VERBOSE)
            Log.v(TAG, "onActivityResult");

        // The base class is notified first. After that, only a pending login's callback manager
        // sees the result.
        super.onActivityResult(currentActivity, requestCode, resultCode, data);

        if (_callbackManager != null) {
            _callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the trackers ends change messages after destroy, and nulling them makes a
        // second onDestroy do nothing.
        if (_accessTokenTracker != null) {
            _accessTokenTracker.stopTracking();
            _accessTokenTracker = null;
        }
        if (_profileTracker != null) {
            _profileTracker.stopTracking();
            _profileTracker = null;
        }
    }

    /* Utilities */

    private static String quote(String s) {
        // Used only for logging; a null argument prints bare null, so it can be told apart from
        // the string "null", which is shown in quotes.
        return (s == null) ? "null" : "\"" + s + "\"";
    }

    private static String dataSize(byte[] data) {
        return (data == null) ? "null" : data.length + " bytes";
    }

    /**
     * Returns null for a null set. Because org.json's put with a null value removes the key,
     * callers end up omitting that field instead of writing an empty array.
     */
    private JSONArray stringSetToJsonArray(Set<String> set) {
        JSONArray array = null;

        if (set != null) {
            array = new JSONArray();
            for (String str : set)
                array.put(str);
        }

        return array;
    }

    /**
     * Keys follow the Graph API error field names, so Unity can parse them as it would a raw error
     * body; a null error yields null, and the key is omitted.
     */
    private JSONObject errorToJsonObject(FacebookRequestError error) throws JSONException {
        JSONObject object = null;

        if (error != null) {
            object = new JSONObject();
            object.put("code", error.getErrorCode());
            object.put("error_subcode", error.getSubErrorCode());
            object.put("type", error.getErrorType());
            object.put("message", error.getErrorMessage());
            object.put("error_user_msg", error.getErrorUserMessage());
            object.put("error_user_title", error.getErrorUserTitle());
        }

        return object;
    }

    /**
     * Each date key is present only when the token has that date. Both dates use getDateFormat, so
     * every timestamp Unity receives has one UTC format.
     */
    private JSONObject accessTokenToJsonObject(AccessToken token) throws JSONException {
        JSONObject object = null;

        if (token != null) {
            object = new JSONObject();
            object.put("tokenString", token.getToken());
            object.put("permissions", stringSetToJsonArray(token.getPermissions()));
            object.put("declinedPermissions", stringSetToJsonArray(token.getDeclinedPermissions()));
            object.put("userID", token.getUserId());
            object.put("appID", token.getApplicationId());

            // Dates are transferred to Unity as UTC string using 24-hour representation
            // Example format: "2015-10-05 21:26:00Z"
            DateFormat df = getDateFormat();

            Date expirationDate = token.getExpires();
            if (expirationDate != null)
                object.put("expirationDate", df.format(expirationDate));

            Date refreshDate = token.getLastRefresh();
            if (refreshDate != null)
                object.put("refreshDate", df.format(refreshDate));
        }

        return object;
    }

    private JSONObject profileToJsonObject(Profile profile) throws JSONException {
        JSONObject object = null;

        if (profile != null) {
            object = new JSONObject();
            object.put("userID", profile.getId());
            object.put("firstName", profile.getFirstName());
            object.put("middleName", profile.getMiddleName());
            object.put("lastName", profile.getLastName());
            object.put("name", profile.getName());
            // linkUrl is the profile link converted to a string.
            object.put("linkUrl", profile.getLinkUri().toString());
        }

        return object;
    }

    /**
     * Every outgoing message goes through here, so the null-name check covers any call made before
     * init succeeds.
     */
    private void sendUnityMessage(String methodName, String json) {
        if (_callbackGameObjectName == null) {
            if (_logLevel <= Log.ERROR)
                Log.e(TAG, "sendUnityMessage: Callback game object name not set");

            return;
        }

        if (_logLevel <= Log.DEBUG)
            Log.d(TAG, String.format("UnitySendMessage(obj = %s, method = %s, msg = %s)",
                    quote(_callbackGameObjectName),
                    quote(methodName),
                    quote(json)
            ));

        UnityPluginActivity.unitySendMessage(_callbackGameObjectName, methodName, json);
    }

    /**
     * Besides "cookie", the payload holds exactly one of "result" or "error". A success gives
     * isCanceled false plus the token and the recently granted and denied permissions. A cancel
     * gives only isCanceled true, and an error gives just the exception message.
     */
    private void sendLoginCompleteUnityMessage(LoginResult result, boolean isCanceled, FacebookException error, int cookie) {
        try {
            JSONObject rootJSON = new JSONObject();
            rootJSON.put("cookie", cookie);

            if (error == null) {
                JSONObject resultJSON = new JSONObject();
                resultJSON.put("isCanceled", isCanceled);

                if (result != null) {
                    // The token object is built by the same helper used for token-change messages
                    // and getCurrentAccessToken.
                    resultJSON.put("token", accessTokenToJsonObject(result.getAccessToken()));
                    resultJSON.put("declinedPermissions", stringSetToJsonArray(result.getRecentlyDeniedPermissions()));
                    resultJSON.put("grantedPermissions", stringSetToJsonArray(result.getRecentlyGrantedPermissions()));
                }

                rootJSON.put("result", resultJSON);
            }
            else
            {
                rootJSON.put("error", error.getMessage());
            }

            sendUnityMessage(UNITY_MESSAGE_LOGIN_COMPLETE, rootJSON.toString(4));
        } catch (JSONException e) {
            if (_logLevel <= Log.ERROR)
                Log.e(TAG, "sendLoginCompleteUnityMessage: Error building json payload from result, " + e);
        }
    }

    /**
     * Either "error", "result" or both may be present beside "cookie", depending on what the
     * response carries.
     */
    private void sendGraphRequestCompleteUnityMessage(GraphResponse response, int cookie) {
        try {
            FacebookRequestError error = response.getError();

            Object result = null;
            JSONObject jsonObject = response.getJSONObject();
            if (jsonObject != null)
            {
                // The SDK stores a body that is not a JSON object under this key. Unwrapping it
                // hands Unity the raw value instead of the wrapper object.
                if (jsonObject.has("FACEBOOK_NON_JSON_RESULT"))
                    result = jsonObject.get("FACEBOOK_NON_JSON_RESULT");
                else
                    result = jsonObject;
            }
            // Used when the body was not a JSON object; if it is also not an array, the "result"
            // key is left out.
            if (result == null)
                result = response.getJSONArray();

            JSONObject rootJSON = new JSONObject();
            rootJSON.put("cookie", cookie);

            if (error != null)
                rootJSON.put("error", errorToJsonObject(error));

            if (result != null)
                rootJSON.put("result", result);

            sendUnityMessage(UNITY_MESSAGE_GRAPH_REQUEST_COMPLETE, rootJSON.toString(4));
        }
        catch (JSONException e) {
            if (_logLevel <= Log.ERROR)
                Log.e(TAG, "sendGraphRequestCompleteUnityMessage: Error building json payload from result, " + e);
        }
    }

    /**
     * Each side appears only when that token exists. For example, a first login goes from no old
     * token (user ID "") to new user "123", so didChangeUserId is true; a refresh for the same
     * user gives false.
     */
    private void sendAccessTokenChangedUnityMessage(AccessToken oldToken, AccessToken newToken) {
        try {
            JSONObject rootJSON = new JSONObject();

            // The empty string stands for "no token", so login and logout both count as a user
            // change.
            String oldUserID = "";
            if (oldToken != null) {
                oldUserID = oldToken.getUserId();
                rootJSON.put("oldAccessToken", accessTokenToJsonObject(oldToken));
            }

            String newUserID = "";
            if (newToken != null) {
                newUserID = newToken.getUserId();
                rootJSON.put("newAccessToken", accessTokenToJsonObject(newToken));
            }

            // Convenience flag to determine if the user has changed.
            boolean didChangeUserId = !oldUserID.equals(newUserID);
            rootJSON.put("didChangeUserId", didChangeUserId);

            sendUnityMessage(UNITY_MESSAGE_ACCESS_TOKEN_CHANGED, rootJSON.toString(4));
        }
        catch (JSONException e) {
            if (_logLevel <= Log.ERROR)
                Log.e(TAG, "sendAccessTokenChangedUnityMessage: Error building json, " + e);
        }
    }

    /**
     * Each side appears only when that profile exists; a logout would send only oldProfile.
     */
    private void sendProfileChangedUnityMessage(Profile oldProfile, Profile newProfile) {
        try {
            JSONObject rootJSON = new JSONObject();

            if (oldProfile != null)
                rootJSON.put("oldProfile", profileToJsonObject(oldProfile));

            if (newProfile != null)
                rootJSON.put("newProfile", profileToJsonObject(newProfile));

            sendUnityMessage(UNITY_MESSAGE_PROFILE_CHANGED, rootJSON.toString(4));
        }
        catch (JSONException e) {
            if (_logLevel <= Log.ERROR)
                Log.e(TAG, "sendProfileChangedUnityMessage: Error building json, " + e);
        }
    }

    /**
     * Clearing first means lowering the level really removes behaviors. VERBOSE also passes the
     * DEBUG check, so it enables both groups, while INFO and above enable none.
     */
    private void refreshFacebookSDKLoggingSettings() {
        FacebookSdk.clearLoggingBehaviors();

        if (_logLevel <= Log.VERBOSE) {
            FacebookSdk.addLoggingBehavior(LoggingBehavior.GRAPH_API_DEBUG_INFO);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }

        if (_logLevel <= Log.DEBUG) {
            FacebookSdk.addLoggingBehavior(LoggingBehavior.REQUESTS);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.INCLUDE_RAW_RESPONSES);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.CACHE);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.DEVELOPER_ERRORS);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.GRAPH_API_DEBUG_WARNING);
        }
    }

    /**
     * Running on the UI thread means executeAsync is called on the main thread even when the
     * request was built on Unity's thread.
     */
    private void executeRequestOnUIThread(Activity activity, final GraphRequest request) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    request.executeAsync();
                }
                catch (Exception e) {
                    if (_logLevel <= Log.ERROR)
                        Log.e(TAG, "executeBatchAsync error: " + e);
                }
            }
        });
    }

    /**
     * Reads the whole file into an array sized from File.length cast to int. A missing file throws
     * FileNotFoundException, and a zero-length file returns an empty array without opening a
     * stream.
     */
    private byte[] readAllBytesFromFile(File file) throws IOException {
        if (!file.exists())
            throw new FileNotFoundException();

        byte[] buffer = null;
        int bytesRead, bytesExpected = (int)file.length();

        buffer = new byte[bytesExpected];

        if (bytesExpected > 0)
        {
            InputStream fis = new BufferedInputStream(new FileInputStream(file));
            bytesRead = 0;

            // read may return fewer bytes than asked, so the loop keeps going until the expected
            // count is reached or read reports end of stream with -1.
            while (bytesRead < bytesExpected)
            {
                int bytesThisTime = fis.read(buffer, bytesRead, bytesExpected - bytesRead);
                if (bytesThisTime < 0)
                    break; // end of file

                bytesRead += bytesThisTime;
            }

            fis.close();
        }
        else
        {
            bytesRead = bytesExpected;
        }

        // Throws when the stream ended early, so a partial buffer is never returned.
        if (bytesRead != bytesExpected)
            throw new IOException("Error reading file");

        return buffer;
    }

    /**
     * Builds a new formatter on each call, so separate calls share no formatter state.
     */
    private DateFormat getDateFormat() {
        // The Z is a quoted literal, not a zone pattern; it is accurate only because the time zone
        // is forced to UTC on the next line.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss'Z'");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df;
    }
}
