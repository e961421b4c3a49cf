/*
 * Shows the hour and minute. A ClockOwner receiver is registered while the view is attached and
 * listens for minute ticks, time changes and time-zone changes. The view also draws once on
 * attach, and the pairing of registration and unregistration follows the window attach and detach.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

public class FmDigitalClock extends TextView {
	/**
	 * Reused for every draw. It is not final, so other code in this package can replace it.
	 */
	Calendar calendar = Calendar.getInstance();
	private final ClockOwner clockOwner = new ClockOwner(this);

	public FmDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		getContext().registerReceiver(clockOwner, filter);
		// Draws right away, because the next tick broadcast may be up to a minute off.
		updateTime();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getContext().unregisterReceiver(clockOwner);
	}

	void updateTime() {
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Follows the user's 24-hour setting. The 12-hour pattern has no leading zero and no AM/PM
		// mark.
		setText(DateFormat.format(
				DateFormat.is24HourFormat(getContext()) ? "kk:mm" : "h:mm", calendar));
	}
}
