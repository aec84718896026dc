/*
 * Handles Google Cloud Messaging intents on the service's worker thread. While the app is active,
 * a data message with extras goes to the registered INotificationReceiver objects; otherwise it
 * becomes a system notification whose tap opens UnityPluginActivity with the whole payload
 * attached. Receivers live in a static list guarded by the class lock, so registration from other
 * threads is serialized with delivery. After each intent, completion is reported through
 * NotificationBroadcastReceiver.completeWakefulIntent.
 */
package com.draderel.unityplugins.notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.draderel.unityutilities.UnityPluginActivity;
import com.draderel.unityutilities.Utility;

import java.util.ArrayList;
import java.util.List;

public class NotificationIntentService extends IntentService {
	public static final String TAG = "NotificationIntentService";

	public NotificationIntentService() {
		super("NotificationIntentService");
	}

	/**
	 * Extra key under which the original message bundle travels in the activity intent that
	 * sendNotification builds.
	 */
	public static String getIntentExtraPayloadBundleKey() {
		return "com.draderel.notification.Payload";
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);
		if (!extras.isEmpty()) {
			if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				if (Utility.isApplicationActive()) {
					sendToNotificationReceivers(extras);
				} else {
					sendNotification(extras);
				}
				Log.i(TAG, "Received: " + extras.toString());
			}
		}
		// This call sits outside the checks so that empty or non-message intents are completed
		// too.
		NotificationBroadcastReceiver.completeWakefulIntent(intent);
	}

	/**
	 * Reads the counter from this service's prefs file, stores it plus one and returns the old
	 * value. The first call returns 1 and leaves 2 stored.
	 */
	private int getNextLocalMsgId() {
		SharedPreferences prefs = getSharedPreferences(TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		int nextId = prefs.getInt("nextLocalMsgId", 1);
		edit.putInt("nextLocalMsgId", nextId + 1);
		edit.commit();
		return nextId;
	}

	/**
	 * The text comes from "alert", or else from "message"; if both are missing, or the text is
	 * empty, nothing is shown. A missing title falls back to the app label, while an empty title
	 * leaves the notification without a title.
	 */
	private void sendNotification(Bundle payload) {
		String message = payload.getString("alert");
		if (message == null) {
			message = payload.getString("message");
		}
		if (message == null || message.isEmpty()) {
			return;
		}
		String title = payload.getString("title");
		if (title == null) {
			title = getApplicationInfo().loadLabel(getPackageManager()).toString();
		}
		String sound = payload.getString("sound");
		if (sound != null) {
			// For example, "chime.mp3" becomes "chime". "default", an empty name or no name maps
			// to the notification_sound raw resource.
			int i = sound.lastIndexOf(".");
			if (i >= 0) {
				// Remove extension
				sound = sound.substring(0, i);
			}
		}
		if (sound == null || sound.isEmpty() || sound.equals("default")) {
			sound = "notification_sound";
		}
		NotificationManager mNotificationManager = (NotificationManager)
				this.getSystemService(Context.NOTIFICATION_SERVICE);

		String tag;
		int id;
		try {
			// Use id from notifications.
			id = Integer.parseInt(payload.getString("messageid"));
			tag = "remoteMsgId";
		} catch (NumberFormatException e) {
			// Generate  own id.
			id = getNextLocalMsgId();
			tag = "localMsgId";
		}
		Intent intent = new Intent(this, UnityPluginActivity.class);
		intent.putExtra(getIntentExtraPayloadBundleKey(), payload);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The tag as action and the id as request code give each notification its own
		// PendingIntent; FLAG_UPDATE_CURRENT makes one that replaces another carry its payload.
		intent.setAction(tag);
		PendingIntent contentIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		String packageName = getPackageName();
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setContentText(message)
				.setSmallIcon(getResources().getIdentifier("notification_icon", "drawable", packageName))
				.setSound(Uri.parse("android.resource://" + packageName + "/raw/" + sound))
				.setVibrate(new long[] {100, 250, 100, 500})
				.setContentIntent(contentIntent);
		if (!title.isEmpty()) {
			mBuilder.setContentTitle(title);
		}
		// The tag and id together identify the notification. A repeated remote messageid replaces
		// the earlier notification, and a remote id and a local id with the same number stay
		// separate.
		mNotificationManager.notify(tag, id, mBuilder.build());
	}

	private static List<INotificationReceiver> _notificationReceivers = null;
	public static synchronized void addNotificationReceiver(INotificationReceiver receiver) {
		if (_notificationReceivers == null) {
			_notificationReceivers = new ArrayList<INotificationReceiver>();
		}
		_notificationReceivers.add(receiver);
	}

	public static synchronized void removeNotificationReceiver(INotificationReceiver receiver) {
		_notificationReceivers.remove(receiver);
	}

	/**
	 * The list is copied first so that a receiver adding or removing receivers during its callback
	 * does not disturb the loop. If no receiver was ever added, the payload is delivered nowhere.
	 */
	private static synchronized void sendToNotificationReceivers(Bundle payload) {
		if (_notificationReceivers != null) {
			INotificationReceiver[] receivers = _notificationReceivers.
					toArray(new INotificationReceiver[_notificationReceivers.size()]);
			for (int i = 0; i < receivers.length; i++) {
				receivers[i].onNotificationReceived(payload);
			}
		}
	}
}
