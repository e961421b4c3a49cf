/*
 * A list of the lock screen's notifications, newest first. The data is the notifications list this
 * view owns, shown through its adapter, and Ios7PageCenter adds to that list or clears it and then
 * notifies the adapter. Each row's view holder binds the title and text and wires the row's slider
 * to its own key-state listener and to the slide listener the page set. Scrolling is watched by a
 * NotificationScrollListener.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.ralvoto.locker.R;

/**
 * The list of notifications, newest first; each row has a slider that unlocks.
 */
public class FmLockNotificationView extends ListView {
	final Context context;
	/**
	 * Ios7PageCenter changes this list directly, and every change must be followed by
	 * adapter.notifyDataSetChanged.
	 */
	final List<FmNewNotifications> notifications = new ArrayList<FmNewNotifications>();
	View indicatorView;
	FmNewSliderView sliderView;
	/**
	 * Copied into each row's slider when that row's holder is initialised, so it must be set
	 * before rows are built. Rows built earlier keep the old value.
	 */
	OnNotificationSlidListener slidListener;
	final NotificationAdapter adapter;

	public FmLockNotificationView(Context context) {
		super(context);
		this.context = context;
		adapter = new NotificationAdapter(this);
		setAdapter(adapter);
		setOnScrollListener(new NotificationScrollListener(this));
	}

	/**
	 * The line under a row shows between rows, not under the last one.
	 */
	void updateLineVisible(ViewHolder viewholder, int position, int count) {
		// With 3 rows, positions 0 and 1 show the line and position 2 hides it. GONE also gives up
		// the line's space.
		viewholder.lineView.setVisibility(position < count - 1 ? View.VISIBLE : View.GONE);
	}

	public interface OnNotificationSlidListener {
		void onSlider();
	}

	static final class ViewHolder {
		final FmLockNotificationView notificationView;
		View headerView;
		TextView titleView;
		TextView textView;
		View lineView;
		View indicatorView;
		FmNewSliderView sliderView;

		ViewHolder(FmLockNotificationView fmlocknotificationview) {
			notificationView = fmlocknotificationview;
		}

		void init(View view) {
			headerView = view.findViewById(R.id.header);
			titleView = (TextView) view.findViewById(R.id.title);
			textView = (TextView) view.findViewById(R.id.text);
			lineView = view.findViewById(R.id.line);
			indicatorView = view.findViewById(R.id.indicator);
			// The row layout must hold an FmNewSliderView under this id, or the cast fails.
			sliderView = (FmNewSliderView) view.findViewById(R.id.slider);
			// Every row gets its own key-state listener, and each one points back at this list
			// view.
			sliderView.keyStateListener = new NotificationKeyListener(notificationView);
			sliderView.slidListener = notificationView.slidListener;
		}

		void updateView(FmNewNotifications notification) {
			titleView.setText(notification.title);
			textView.setText(notification.text);
		}
	}
}
