/*
 * Sends the screen and power broadcasts that the lock screen registers for on to its theme view.
 * The theme is read from the activity at each event, so it always follows the activity's current
 * field.
 */
package mobi.ralvoto.locker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenEventReceiver extends BroadcastReceiver {
	final LockScreenActivity activity;

	ScreenEventReceiver(LockScreenActivity lockScreenActivity) {
		activity = lockScreenActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The constant is compared against the action, so a null action matches no branch and is
		// ignored.
		if (Intent.ACTION_SCREEN_ON.equals(action)) {
			activity.themeView.onScreenOn();
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			activity.themeView.onScreenOff();
			// The theme hears of the screen turning off first and is then told to lock by force,
			// so every screen-off locks again.
			activity.themeView.onForceLock();
		} else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
			activity.themeView.onPowerConnected();
		}
	}
}
