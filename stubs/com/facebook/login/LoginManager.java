// Stand-in for the Facebook SDK's login (a sign-in service, not reachable here):
// starts the login screen for result and, from the user's answer, sets the current token and
// profile and tells the registered callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class LoginManager {
    public static final int REQUEST_CODE = 0xface;

    /** What the login screen is started with. */
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_PUBLISH = "publish";
    public static final String EXTRA_LOGIN_BEHAVIOR = "login_behavior";
    public static final String EXTRA_DEFAULT_AUDIENCE = "default_audience";

    /**
     * What the user answers with RESULT_OK: who they are and which of the asked permissions they
     * decline (comma-separated); with any result, an error message ends the login in error.
     */
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_DECLINED = "declined";
    public static final String EXTRA_ERROR = "error";

    private static final long TOKEN_LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;

    private static LoginManager instance;

    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private DefaultAudience defaultAudience = DefaultAudience.FRIENDS;
    private Set<String> askedPermissions = new HashSet<String>();

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
    }

    public void setDefaultAudience(DefaultAudience defaultAudience) {
        this.defaultAudience = defaultAudience;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                finishLogin(resultCode, data, callback);
            }
        });
    }

    /**
     * Unlike the real SDK, which throws a FacebookException if publish permissions are passed here
     * (or read permissions to the publish variant), this stub checks nothing. The permissions only
     * go into the intent.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        startLogin(activity, permissions, false);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        startLogin(activity, permissions, true);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    private void startLogin(Activity activity, Collection<String> permissions, boolean publish) {
        askedPermissions = new HashSet<String>(permissions);
        Intent intent = new Intent(activity, FacebookActivity.class)
                .putExtra(EXTRA_PERMISSIONS, TextUtils.join(",", permissions))
                .putExtra(EXTRA_PUBLISH, publish)
                .putExtra(EXTRA_LOGIN_BEHAVIOR, loginBehavior.name())
                .putExtra(EXTRA_DEFAULT_AUDIENCE, defaultAudience.name());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private void finishLogin(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        if (error != null) {
            callback.onError(new FacebookException(error));
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCancel();
            return;
        }
        Set<String> declined = new HashSet<String>();
        String declinedList = data.getStringExtra(EXTRA_DECLINED);
        if (declinedList != null) {
            declined.addAll(Arrays.asList(declinedList.split(",")));
            declined.retainAll(askedPermissions);
        }
        Set<String> granted = new HashSet<String>(askedPermissions);
        granted.removeAll(declined);

        String userId = data.getStringExtra(EXTRA_USER_ID);
        String name = data.getStringExtra(EXTRA_NAME);
        Date now = new Date();
        // The token is made locally rather than issued by the Facebook server. It has a random
        // UUID string, the app id from the manifest, and a fixed lifetime of 60 days, that is
        // 5,184,000,000 ms from now.
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), FacebookSdk.getApplicationId(), userId,
                granted, declined, new Date(now.getTime() + TOKEN_LIFETIME_MILLIS), now);
        AccessToken.setCurrentAccessToken(token);

        // First name, middle names, last name.
        String[] names = name.split(" ");
        int last = names.length - 1;
        String middle = last > 1 ? TextUtils.join(" ", Arrays.copyOfRange(names, 1, last)) : null;
        Profile.setCurrentProfile(new Profile(userId, names[0], middle, last > 0 ? names[last] : null, name,
                Uri.parse("https://www.facebook.com/" + userId)));

        callback.onSuccess(new LoginResult(token, granted, declined));
    }
}
