/*
 * Receives the alarm broadcasts that LocalNotificationsManager schedules and turns each into a
 * system notification, unless the app is in the foreground, in which case the alarm is dropped.
 * The public keys name the extras and preference entries shared with that manager. The scheduled
 * id serves as both the PendingIntent request code and the NotificationManager id, and tapping
 * opens the app's launch activity with that id attached.
 */
package com.draderel.unityplugins.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.draderel.unityutilities.Utility;

public class NotificationService extends BroadcastReceiver {
	public static final String NOTIFICATION_ID = "NotifId";
	public static final String NOTIFICATION_TITLE = "NotifTitle";
	public static final String NOTIFICATION_MESSAGE = "NotifMessage";
	public static final String NOTIFICATION_SOUND_PATH = "NotifSoundName";
	public static final String SHOW_LOG_KEY = "ShouldShowLog";
	public static final String SHOULD_SHOW_LOG_PREF = "ShouldShowLogPlayerPref";

	private static final String LOG_TAG = "NotificationService";
	private static boolean showLog = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v(LOG_TAG, "onReceiveonReceiveonReceiveonReceive");
		SharedPreferences preferences = context.getSharedPreferences(
				SHOULD_SHOW_LOG_PREF, Context.MODE_PRIVATE);
		// Re-read on each broadcast so that a change saved by ShowLog takes effect here without
		// sharing the manager's static field.
		showLog = preferences.getBoolean(SHOW_LOG_KEY, false);
		
		showNotification(context, intent);
	}

	private void showNotification(Context context, Intent intent) {
		if (!Utility.isApplicationActive(context)) {
			int notificationid = intent.getExtras()
					.getInt(NOTIFICATION_ID);
			String notifMessage = intent.getExtras().getString(
					NOTIFICATION_MESSAGE);
			String notifTitle = intent.getExtras().getString(
					NOTIFICATION_TITLE);
			String notifSoundPath = intent.getExtras().getString(
					NOTIFICATION_SOUND_PATH);
			if (showLog) {
				Log.v(LOG_TAG, "Will show notification with title: "
					+ notifTitle + " and message: " + notifMessage);
			}

			// The package's own launch intent. With CLEAR_TOP and SINGLE_TOP, a running instance
			// of that activity at the top receives the intent instead of a new copy being started.
			Intent notificationIntent = context.getPackageManager()
					.getLaunchIntentForPackage(context.getPackageName());
			notificationIntent.putExtra(NOTIFICATION_ID,
					notificationid);

			notificationIntent
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);

			// The notification id is the request code, so each id has its own PendingIntent, which
			// carries that id.
			PendingIntent pendingIntent = PendingIntent.getActivity(context,
					notificationid, notificationIntent, 0);

			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notif = new Notification.Builder(context)
					.setContentTitle(notifTitle).setContentText(notifMessage)
					.setSmallIcon(context.getResources().getIdentifier(
							"notification_icon",
							"drawable",
							context.getPackageName()))
					.setContentIntent(pendingIntent).build();
			
			// Remove extension in case it exists
			notifSoundPath = RemoveTerminationFromFilename(notifSoundPath, ".wav");
			notifSoundPath = RemoveTerminationFromFilename(notifSoundPath, ".mp3");
			notifSoundPath = RemoveTerminationFromFilename(notifSoundPath, ".aiff");
			notifSoundPath = RemoveTerminationFromFilename(notifSoundPath, ".caf");
			
			// No sound extra is stored when the notification was scheduled without one
			if (notifSoundPath != null) {
				notif.sound = Uri.parse("android.resource://"
						+ context.getPackageName() + "/raw/" + notifSoundPath);
			}
			// The pattern alternates wait and vibrate times in milliseconds, starting with a 100
			// ms wait.
			notif.vibrate = new long[] { 100, 250, 100, 500 };
			// The same id replaces any notification still shown from an earlier alarm with that
			// id.
			notificationManager.notify(notificationid, notif);
		} else {
			if (showLog) {
				Log.v(LOG_TAG, "Application is active. Can not show local notification!");
			}
		}
	}
	
	/**
	 * Removes every occurrence of termination wherever it appears in the name; null passes through
	 * unchanged.
	 */
	private String RemoveTerminationFromFilename(String fileName, String termination) {
		if (fileName != null && fileName.contains(termination)) {
			fileName = fileName.replace(termination, "");
		}
		return fileName;
	}
}
