/*
 * Listens for the clock's time broadcasts and posts each one to the clock's view as a
 * ClockUpdater, so the update runs off the view's queue rather than inside onReceive.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the time broadcasts of a clock and posts its update; a time-zone change asks for a new
 * Calendar.
 */
final class ClockOwner extends BroadcastReceiver {
	final FmDigitalClock clock;

	ClockOwner(FmDigitalClock fmdigitalclock) {
		clock = fmdigitalclock;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the time-zone action passes true here; minute ticks and time changes pass false.
		clock.post(new ClockUpdater(this,
				Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction()), clock));
	}
}
