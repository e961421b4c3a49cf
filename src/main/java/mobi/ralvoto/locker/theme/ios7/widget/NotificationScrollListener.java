/*
 * Scroll listener for the notification list whose callbacks both do nothing, so scroll events are
 * received and ignored.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.widget.AbsListView;

final class NotificationScrollListener implements AbsListView.OnScrollListener {
	final FmLockNotificationView notificationView;

	NotificationScrollListener(FmLockNotificationView fmlocknotificationview) {
		super();
		notificationView = fmlocknotificationview;
	}

	@Override
	public final void onScroll(AbsListView abslistview, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public final void onScrollStateChanged(AbsListView abslistview, int scrollState) {

	}
}
