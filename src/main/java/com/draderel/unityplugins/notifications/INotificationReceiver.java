package com.draderel.unityplugins.notifications;

import android.os.Bundle;

/**
 * Receives the push messages that arrive while the game is in front; Unity hands implementations
 * in through NotificationIntentService.addNotificationReceiver.
 */
public interface INotificationReceiver {
	void onNotificationReceived(Bundle payload);
}
