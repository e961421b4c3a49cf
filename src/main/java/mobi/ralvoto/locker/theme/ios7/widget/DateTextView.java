/*
 * Shows the current date as weekday, month and day, then posts itself to run again one minute
 * later. Attaching to a window starts this loop and detaching ends it.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows today's date, refreshed each minute while the refresh runs.
 */
public class DateTextView extends TextView implements Runnable {
	private static final long REFRESH_MILLIS = 60000;

	public DateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startRefreshDate(true);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		startRefreshDate(false);
	}

	public void startRefreshDate(boolean start) {
		// Removing any pending run first leaves at most one run queued, so repeated starts never
		// stack loops.
		removeCallbacks(this);
		if (start) {
			run();
		}
	}

	@Override
	public void run() {
		setText(DateFormat.format("EEEE, MMMM d", System.currentTimeMillis()));
		// Each run queues the next one, so only removeCallbacks stops the loop. A change of day
		// can show up to a minute late.
		postDelayed(this, REFRESH_MILLIS);
	}
}
