package com.draderel.unityplugins.notifications;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives push messages and hands each to NotificationIntentService, holding a wake lock until
 * the service completes it.
 */
public class NotificationBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ComponentName service = new ComponentName(context.getPackageName(), NotificationIntentService.class.getName());
		startWakefulService(context, intent.setComponent(service));
	}
}
