/*
 * Schedules local notifications as wall-clock alarms that broadcast to NotificationService, and
 * cancels them in bulk. Each alarm's request code is saved in the NotificationsPrefs file, which
 * RemoveAllActiveNotifications reads back to rebuild and cancel the matching PendingIntents before
 * clearing the file. GetInstance must run first because it captures the Unity activity and context
 * that every other method uses, and it loads the log flag that ShowLog later changes.
 */
package com.draderel.unityplugins.notifications;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Date;
import java.util.Map;

public class LocalNotificationsManager {

	private static LocalNotificationsManager _instance = null;

	private static final String PREFS_NAME = "NotificationsPrefs";

	private static Context appContext;
	private static Activity appActivity;

	private static final String LOG_TAG = "NotificationServiceSS";
	private static boolean showLog = false;
	private static long lastScheduleTime = 0;
	
	/**
	 * Lazily creates the single instance. Only the first call reads UnityPlayer.currentActivity,
	 * which must be non-null at that moment, and the stored log flag, so later calls keep using
	 * the activity captured then.
	 */
	public static LocalNotificationsManager GetInstance() {
		if (_instance == null) {
			_instance = new LocalNotificationsManager();
			appActivity = UnityPlayer.currentActivity;
			appContext = appActivity.getApplicationContext();
			
			SharedPreferences preferences = appActivity.getSharedPreferences(NotificationService.SHOULD_SHOW_LOG_PREF, Context.MODE_PRIVATE);
			showLog = preferences.getBoolean(NotificationService.SHOW_LOG_KEY, false);
		}
		return _instance;
	}
	
	public void ScheduleLocalNotification(Date notificationDate, String title, String message, String soundName, int notifId) {

		// Build the intent to call the service
		Intent intent = new Intent(appActivity, NotificationService.class);
		intent.putExtra(NotificationService.NOTIFICATION_ID, notifId);
		if(title != null) {
			intent.putExtra(NotificationService.NOTIFICATION_TITLE,
					title);
		}
		if(message != null) {
			intent.putExtra(NotificationService.NOTIFICATION_MESSAGE,
					message);
		}
		if(soundName != null) {
			intent.putExtra(NotificationService.NOTIFICATION_SOUND_PATH,
					soundName);
		}

		// The time of scheduling, one millisecond past the last call's at least, is truncated to
		// int. It becomes the alarm's request code and is stored so RemoveAllActiveNotifications
		// can find the alarm again.
		lastScheduleTime = Math.max(System.currentTimeMillis(), lastScheduleTime + 1);
		int intentId = (int)lastScheduleTime;
		// A distinct request code gives each call its own PendingIntent, so a later schedule does
		// not replace an earlier alarm. For example, two calls in the same millisecond t get codes
		// t and t+1.
		PendingIntent sender = PendingIntent.getBroadcast(appContext, intentId,
				intent, 0);
		AlarmManager alarmManager = (AlarmManager) appActivity
				.getSystemService(Context.ALARM_SERVICE);

		// RTC_WAKEUP takes wall-clock milliseconds since the epoch and wakes the device when that
		// time arrives.
		alarmManager.set(AlarmManager.RTC_WAKEUP, notificationDate.getTime(),
				sender);
		
		// Entries are keyed by the request code as text, and each value is the int request code.
		SaveNotificationToPrefs(intentId);
		if (showLog) {
			Log.v(LOG_TAG, "Local notification has been scheduled for "
					+ notificationDate.toString() + " with title: " + title
					+ " and message: " + message);
		}
	}

	public void RemoveAllActiveNotifications() {
		AlarmManager alarmManager = (AlarmManager) appActivity
				.getSystemService(Context.ALARM_SERVICE);

		SharedPreferences preferences = appActivity.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		Map<String, ?> map = preferences.getAll();
		Object[] keys = map.keySet().toArray();

		Integer currentId;
		for (int i = 0; i < keys.length; ++i) {
			// The cast relies on every value in this file being an int, as SaveNotificationToPrefs
			// writes them.
			currentId = (Integer) map.get(keys[i]);
			// PendingIntent matching ignores extras, so a bare intent to the same receiver with
			// the stored request code finds the scheduled one. FLAG_NO_CREATE returns null instead
			// of creating a new PendingIntent.
			PendingIntent sender = PendingIntent.getBroadcast(appContext,
					currentId, new Intent(appActivity, NotificationService.class),
					PendingIntent.FLAG_NO_CREATE);
			// Alarms that have already fired no longer have a pending intent
			if (sender != null) {
				alarmManager.cancel(sender);
			}
		}

		SharedPreferences.Editor editor = preferences.edit();
		// Clearing after the loop removes entries for both cancelled and already fired alarms, so
		// the next call starts from an empty file.
		editor.clear();
		editor.commit();
		if (showLog) {
			Log.v(LOG_TAG, "Local notifications available left: "
				+ preferences.getAll().size());
		}
	}

	/**
	 * Persists the flag in the file NotificationService reads on every broadcast, and also updates
	 * this process's static copy so logging changes at once.
	 */
	public void ShowLog(boolean showLog) {
		SharedPreferences preferences = appActivity.getSharedPreferences(NotificationService.SHOULD_SHOW_LOG_PREF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(NotificationService.SHOW_LOG_KEY, showLog);
		LocalNotificationsManager.showLog = showLog;
		editor.commit();
	}
	
	private void SaveNotificationToPrefs(int intentId) {
		SharedPreferences preferences = appActivity.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		String key = "" + intentId;
		editor.putInt(key, intentId);
		editor.commit();
	}

}
