/*
 * Passes each posted notification, with its package name, to the theme of the lock screen that is
 * currently started. A notification that arrives while no lock screen is started is dropped.
 */
package mobi.ralvoto.locker;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Passes each posted notification to the shown lock screen.
 */
public class LockerNotificationService extends NotificationListenerService {

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		LockScreenActivity activity = LockScreenActivity.shown;
		if (activity != null) {
			activity.themeView.onNotification(sbn.getPackageName(), sbn.getNotification());
		}
	}
}
