/*
 * Copies the title and text out of a notification's extras when it is built. Either one is null if
 * the notification does not set it.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.app.Notification;

/**
 * The texts of one notification on the lock screen.
 */
final class FmNewNotifications {
	final CharSequence title;
	final CharSequence text;

	FmNewNotifications(Notification notification) {
		title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
		text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
	}
}
