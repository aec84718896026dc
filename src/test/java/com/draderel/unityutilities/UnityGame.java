package com.draderel.unityutilities;

import com.chartboost.sdk.Chartboost;
import com.draderel.example.UnityHost;
import com.draderel.flurryanalytics.FlurryAnalytics;
import com.draderel.unityplugins.notifications.LocalNotificationsManager;
import com.draderel.unityplugins.notifications.NotificationIntentService;
import com.draderel.unityplugins.notifications.NotificationService;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.flurry.android.FlurryAgent;
import com.ironsource.mediationsdk.IronSource;
import com.jirbo.adcolony.AdColony;
import com.tapjoy.Tapjoy;
import com.tapjoy.TapjoyLog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Each test starts a new process, as far as the game can tell: Robolectric keeps one class loader
 * for all tests, so the static state of the plug-ins and the stand-ins is set back first. Then the
 * game's activity is launched as the start does it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityGame {
    private static final Class<?>[] PROCESS_STATE = {
            UnityPlayer.class, UnityPluginActivity.class, Utility.class, FlurryAnalytics.class,
            LocalNotificationsManager.class, NotificationService.class, NotificationIntentService.class,
            FacebookSdk.class, AccessToken.class, AccessTokenTracker.class, Profile.class, ProfileTracker.class,
            GraphRequest.class, LoginManager.class, FlurryAgent.class, AdColony.class, Chartboost.class,
            IronSource.class, Tapjoy.class, TapjoyLog.class};

    protected ActivityController<UnityPluginActivity> game;

    @Before
    public void launchGame() throws Exception {
        for (Class<?> type : PROCESS_STATE) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else if (!Modifier.isFinal(field.getModifiers())) {
                    // The default value of the field's type: false, 0 or null.
                    field.set(null, Array.get(Array.newInstance(field.getType(), 1), 0));
                }
            }
        }
        game = UnityHost.launch();
    }

    /** Each Unity message sent so far, as "method message". */
    protected static List<String> sent() {
        List<String> sent = new ArrayList<String>();
        for (String[] message : UnityPlayer.messages) {
            sent.add(message[1] + " " + message[2]);
        }
        return sent;
    }
}
