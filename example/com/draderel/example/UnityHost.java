package com.draderel.example;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;

import com.draderel.dawnbringer.Manifest;
import com.draderel.unityplugins.notifications.INotificationReceiver;
import com.draderel.unityplugins.notifications.NotificationIntentService;
import com.draderel.unityutilities.UnityPluginActivity;
import com.draderel.unityutilities.Utility;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Unity's part, under Robolectric as the Android host. It launches the game's activity
 * as Android would, then runs the script named by -Dscript: each line is a call as Unity's C# makes
 * it through AndroidJavaObject and AndroidJavaClass, or a device event. It prints each return
 * value and what the line logged; the Unity stand-in prints each message that the plug-ins send.
 *
 * <pre>
 * name = new fully.qualified.Class
 * [name =] fully.qualified.Class.staticMethod args...
 * [name =] name.method args...
 * set name.field value | set fully.qualified.Class.staticField value
 * pause | resume | close | answer resultCode key=value... | push key=value... | alarm | notifications
 * receiver on | receiver off
 * </pre>
 * The method is picked by name and argument count, and each argument converted to its parameter's
 * type: String ("null" for null, double quotes around spaces), int, long, boolean, String[]
 * (comma-separated), byte[] (a text's UTF-8 bytes), Date (seconds from now). A field's value is
 * converted the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    private static final Pattern WORD = Pattern.compile("([^\\s\"=]+=)?\"([^\"]*)\"|(\\S+)");

    private final Map<String, Object> names = new HashMap<String, Object>();
    private ActivityController<UnityPluginActivity> game;
    /** Unity's receiver of the push messages that arrive while the game is in front. */
    private final INotificationReceiver receiver = payload -> System.out.println("  receiver: " + payload);

    @Test
    public void run() throws Exception {
        game = launch();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")), UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            int logged = ShadowLog.getLogs().size();
            execute(words(line));
            idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logged, ShadowLog.getLogs().size())) {
                if (!item.tag.equals("LifecycleMonitor")) {
                    System.out.println("  log " + item.tag + ": " + item.msg);
                }
            }
        }
    }

    /** The game's activity, signed and launched on a device that has an Android ID. */
    public static ActivityController<UnityPluginActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(String.format("%016x", new Random().nextLong()))};
        return Robolectric.buildActivity(UnityPluginActivity.class, intent).setup();
    }

    /** The main looper runs until it is idle. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user answers the screen that the activity last started for result. */
    public static void answer(Activity activity, int resultCode, Intent data) {
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        if (screen == null) {
            System.out.println("  no screen waits for a result");
            return;
        }
        System.out.println("  " + screen.intent.getComponent().getClassName() + " " + screen.intent.getExtras()
                + " answers " + resultCode + " " + data.getExtras());
        shadowOf(activity).receiveResult(screen.intent, resultCode, data);
    }

    /**
     * A push message arrives, for the apps that hold the game's C2D_MESSAGE permission, through
     * the push receiver, which hands it to its service.
     */
    public static void push(Intent message) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE"), Manifest.permission.C2D_MESSAGE);
        idle();
        Intent work = shadowOf(app).getNextStartedService();
        Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(Robolectric.buildService(NotificationIntentService.class, work).create().get(), work);
    }

    /** The system fires the next alarm that is due. */
    public static void alarm() {
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        if (next == null) {
            System.out.println("  no alarm is scheduled");
            return;
        }
        alarms.fireAlarm(next);
        idle();
    }

    private void execute(List<String> words) throws Exception {
        switch (words.get(0)) {
            case "pause":
                game.pause().stop();
                return;
            case "resume":
                game.restart().resume();
                return;
            case "close":
                if (Utility.isApplicationActive()) {
                    game.pause().stop();
                }
                game.destroy();
                return;
            case "receiver":
                if (words.get(1).equals("on")) {
                    NotificationIntentService.addNotificationReceiver(receiver);
                } else {
                    NotificationIntentService.removeNotificationReceiver(receiver);
                }
                return;
            case "set":
                int dot = words.get(1).lastIndexOf('.');
                String owner = words.get(1).substring(0, dot);
                Field field = type(owner).getField(words.get(1).substring(dot + 1));
                field.set(names.get(owner), convert(words.get(2), field.getType()));
                return;
            case "answer":
                answer(game.get(), Integer.parseInt(words.get(1)), extras(words.subList(2, words.size())));
                return;
            case "push":
                push(extras(words.subList(1, words.size())));
                return;
            case "alarm":
                alarm();
                return;
            case "notifications":
                NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
                for (Notification notification : shadowOf(manager).getAllNotifications()) {
                    System.out.println("  notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                            + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + " | " + notification.sound);
                }
                return;
        }
        if (words.size() > 2 && words.get(1).equals("=")) {
            names.put(words.get(0), call(words.subList(2, words.size())));
        } else {
            call(words);
        }
    }

    private Object call(List<String> words) throws Exception {
        if (words.get(0).equals("new")) {
            return Class.forName(words.get(1)).getConstructor().newInstance();
        }
        int dot = words.get(0).lastIndexOf('.');
        String owner = words.get(0).substring(0, dot);
        String name = words.get(0).substring(dot + 1);
        List<String> args = words.subList(1, words.size());
        Object instance = names.get(owner);
        for (Method method : type(owner).getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = convert(args.get(i), method.getParameterTypes()[i]);
                }
                Object result = method.invoke(instance, values);
                if (method.getReturnType() != void.class) {
                    System.out.println("  -> " + result);
                }
                return result;
            }
        }
        throw new NoSuchMethodException(words.get(0) + " with " + args.size() + " arguments");
    }

    /** The class of the named object, or the class of that name. */
    private Class<?> type(String owner) throws ClassNotFoundException {
        Object instance = names.get(owner);
        return instance != null ? instance.getClass() : Class.forName(owner);
    }

    private static Object convert(String arg, Class<?> type) {
        if (arg.equals("null") && !type.isPrimitive()) return null;
        if (type == int.class) return Integer.parseInt(arg);
        if (type == long.class) return Long.parseLong(arg);
        if (type == boolean.class) return Boolean.parseBoolean(arg);
        if (type == String[].class) return arg.split(",");
        if (type == byte[].class) return arg.getBytes(UTF_8);
        if (type == Date.class) return new Date(System.currentTimeMillis() + Long.parseLong(arg) * 1000);
        return arg;
    }

    private static Intent extras(List<String> pairs) {
        Intent intent = new Intent();
        for (String pair : pairs) {
            int eq = pair.indexOf('=');
            intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return intent;
    }

    private static List<String> words(String line) {
        List<String> words = new ArrayList<String>();
        Matcher matcher = WORD.matcher(line);
        while (matcher.find()) {
            words.add(matcher.group(3) != null ? matcher.group(3)
                    : (matcher.group(1) == null ? "" : matcher.group(1)) + matcher.group(2));
        }
        return words;
    }
}
