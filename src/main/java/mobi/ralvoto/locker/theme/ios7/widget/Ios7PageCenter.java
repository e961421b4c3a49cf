/*
 * Holds a notification list that fills the page and passes the theme's events on to it. New
 * notifications go to the top, an unlock empties the list, and a screen-off resets the slider of
 * every row that is laid out. The controller is set from outside and used when onLock runs.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.app.Notification;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import mobi.ralvoto.locker.core.LockerController;

/**
 * The center page of the lock screen: the list of notifications.
 */
public class Ios7PageCenter extends FrameLayout {
	private final FmLockNotificationView notificationView;
	private LockerController lockerController;

	public Ios7PageCenter(Context context, AttributeSet attrs) {
		super(context, attrs);
		notificationView = new FmLockNotificationView(context);
		addView(notificationView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setOnNotificationSlidListener(
			FmLockNotificationView.OnNotificationSlidListener listener) {
		// Stored on the list view and copied into rows as they are initialised, so rows built
		// before this call keep the old listener.
		notificationView.slidListener = listener;
	}

	public void setLockerController(LockerController controller) {
		lockerController = controller;
	}

	public void onNotification(String pkg, Notification notifi) {
		// Index 0 puts the newest first. There is no limit and no de-duplication, so a repeated
		// notification adds another row.
		notificationView.notifications.add(0, new FmNewNotifications(notifi));
		notificationView.adapter.notifyDataSetChanged();
	}

	public void onScreenOff() {
		// Visits only the row views currently laid out, and every child's tag must be its
		// ViewHolder.
		for (int i = 0; i < notificationView.getChildCount(); i++) {
			FmLockNotificationView.ViewHolder viewholder = (FmLockNotificationView.ViewHolder) notificationView
					.getChildAt(i).getTag();
			viewholder.sliderView.reset();
		}
	}

	public void onUnlock() {
		notificationView.notifications.clear();
		notificationView.adapter.notifyDataSetChanged();
	}

	/**
	 * Ends the lock screen through its controller.
	 */
	public void onLock() {
		// lockerController must be set before this runs, or the call throws.
		lockerController.unlock();
	}
}
