/*
 * Checks local and push notifications against Robolectric's alarm and notification shadows. Local
 * notifications are scheduled as alarms, and UnityHost fires them with the game stopped or in
 * front; push intents go through UnityHost.push. A notification is posted only while the game is
 * away. With the game in front, a push payload goes to the registered receivers, and a fired alarm
 * only logs.
 */
package com.draderel.unityplugins.notifications;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.draderel.example.UnityHost;
import com.draderel.unityutilities.UnityGame;
import com.draderel.unityutilities.UnityPluginActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationsTest extends UnityGame {

    /**
     * Reads back the shadow of the launched activity's AlarmManager, where scheduled notifications
     * are held as alarms.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf(game.get().getSystemService(AlarmManager.class));
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(game.get().getSystemService(NotificationManager.class));
    }

    /**
     * Schedules a notification that many seconds from now and returns the exact time used. 1000L
     * makes the product a long, so 60 gives 60000 ms without int overflow.
     */
    private static Date schedule(int seconds, String title, String message, String sound, int id) {
        Date at = new Date(System.currentTimeMillis() + seconds * 1000L);
        LocalNotificationsManager.GetInstance().ScheduleLocalNotification(at, title, message, sound, id);
        return at;
    }

    @Test
    public void aScheduledNotificationShowsWhenItsAlarmFiresWithTheGameAway() throws Exception {
        Date at = schedule(60, "Energy is full", "Come back", "chime.wav", 7);
        // The earliest alarm is the first one scheduled, due exactly at the returned time.
        assertEquals(at.getTime(), alarms().peekNextScheduledAlarm().triggerAtTime);
        schedule(90, "Energy is full", "Still waiting", null, 9);
        // Three notifications are scheduled, but only two alarms fire while the game is stopped,
        // and the test expects ids 7 and 9 to be shown.
        schedule(120, "Ignored", "In front", null, 8);

        game.pause().stop();
        UnityHost.alarm();
        UnityHost.alarm();
        game.restart().resume();
        // This alarm fires with the game resumed, which is expected to show nothing and keep the
        // count at two.
        UnityHost.alarm();

        assertEquals(2, notifications().size());
        Notification shown = notifications().getNotification(7);
        assertEquals("Energy is full", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", shown.extras.getString(Notification.EXTRA_TEXT));
        // The sound name loses its extension and becomes a raw resource URI: "chime.wav" gives
        // .../raw/chime.
        assertEquals("android.resource://com.draderel.dawnbringer/raw/chime", shown.sound.toString());
        // Tapping the notification opens UnityPluginActivity.
        assertEquals(UnityPluginActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Each notification opens the game with its own id.
        assertEquals(9, shadowOf(notifications().getNotification(9).contentIntent).getSavedIntent()
                .getIntExtra(NotificationService.NOTIFICATION_ID, 0));
    }

    @Test
    public void removingCancelsEveryAlarmAndTheLogFlagIsKept() throws Exception {
        schedule(60, "One", "First", null, 1);
        schedule(90, "Two", "Second", "bell.mp3", 2);
        assertEquals(2, alarms().getScheduledAlarms().size());
        LocalNotificationsManager.GetInstance().RemoveAllActiveNotifications();
        assertEquals(0, alarms().getScheduledAlarms().size());
        // Removal also leaves the NotificationsPrefs preferences empty.
        assertTrue(game.get().getSharedPreferences("NotificationsPrefs", Context.MODE_PRIVATE).getAll().isEmpty());

        // The flag goes to its own preferences file under SHOW_LOG_KEY; the false default would
        // make the assert fail if it were not written.
        LocalNotificationsManager.GetInstance().ShowLog(true);
        assertTrue(game.get().getSharedPreferences(NotificationService.SHOULD_SHOW_LOG_PREF, Context.MODE_PRIVATE)
                .getBoolean(NotificationService.SHOW_LOG_KEY, false));
        schedule(60, "Three", "Logged", null, 3);
        UnityHost.alarm();
        // Entry 1 of the service log is the refusal: the game is in front, so id 3 is logged about
        // and never posted.
        assertEquals("Application is active. Can not show local notification!",
                ShadowLog.getLogsForTag("NotificationService").get(1).msg);
        assertNull(notifications().getNotification(3));
    }

    /**
     * Delivers an intent built from key, value pairs as a push; an odd number of arguments throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static Intent push(String... extras) throws Exception {
        Intent message = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            message.putExtra(extras[i], extras[i + 1]);
        }
        UnityHost.push(message);
        return message;
    }

    @Test
    public void aPushMessageWithTheGameAwayBecomesANotificationThatOpensTheGame() throws Exception {
        game.pause().stop();
        // alert wins over message as the text, and the missing title falls back to "Dawnbringer".
        // messageid 12 becomes the id under tag remoteMsgId.
        push("alert", "A gift awaits", "message", "Unused", "sound", "ding.wav", "messageid", "12");
        // An empty title gives no title at all, and sound "default" maps to
        // raw/notification_sound. Without a messageid, this push gets local id 1.
        push("message", "Come back", "title", "", "sound", "default");
        // With neither alert nor message, no notification is posted, so only three of the four
        // pushes are shown.
        push("title", "Nothing to say");
        // A messageid that is not a number falls back to the next local id, 2.
        push("message", "Again", "messageid", "twelve");

        assertEquals(3, notifications().size());
        Notification remote = notifications().getNotification("remoteMsgId", 12);
        assertEquals("A gift awaits", remote.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Dawnbringer", remote.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("android.resource://com.draderel.dawnbringer/raw/ding", remote.sound.toString());
        Intent opens = shadowOf(remote.contentIntent).getSavedIntent();
        assertEquals(UnityPluginActivity.class.getName(), opens.getComponent().getClassName());
        // Each notification opens the game with its own payload.
        assertEquals("A gift awaits", opens.getBundleExtra(NotificationIntentService.getIntentExtraPayloadBundleKey()).getString("alert"));

        Notification local = notifications().getNotification("localMsgId", 1);
        assertEquals("Come back", local.extras.getString(Notification.EXTRA_TEXT));
        assertNull(local.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("android.resource://com.draderel.dawnbringer/raw/notification_sound", local.sound.toString());
        assertEquals("Come back", shadowOf(local.contentIntent).getSavedIntent()
                .getBundleExtra(NotificationIntentService.getIntentExtraPayloadBundleKey()).getString("message"));
        assertEquals("Again", notifications().getNotification("localMsgId", 2).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aPushMessageWithTheGameInFrontGoesToTheReceivers() throws Exception {
        final List<String> received = new ArrayList<String>();
        INotificationReceiver receiver = new INotificationReceiver() {
            @Override
            public void onNotificationReceived(Bundle payload) {
                received.add(payload.getString("alert"));
            }
        };
        // While registered, the receiver gets the payload and nothing is posted. After removal the
        // second push reaches no one and, with the game in front, still posts nothing.
        NotificationIntentService.addNotificationReceiver(receiver);
        push("alert", "A gift awaits");
        NotificationIntentService.removeNotificationReceiver(receiver);
        push("alert", "Unheard");

        assertEquals(1, received.size());
        assertEquals("A gift awaits", received.get(0));
        assertEquals(0, notifications().size());
    }
}
