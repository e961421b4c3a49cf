/*
 * Hosts the lock screen. It inflates the pages and the theme view, gives the theme this activity
 * as its controller, and passes screen-on, screen-off and power-connected broadcasts to the theme
 * through a receiver that stays registered from onCreate to onDestroy. While the activity is
 * started it is published in the static shown field, which the notification service reads to reach
 * the theme. An unlock first goes through the pages, which may bring up the passcode page instead
 * of finishing.
 */
package mobi.ralvoto.locker;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import mobi.ralvoto.emoji.EmojiDrawableLoader;
import mobi.ralvoto.locker.core.LockerController;
import mobi.ralvoto.locker.theme.LockerThemeView;
import mobi.ralvoto.locker.theme.ios7.widget.Ios7Pages;

/**
 * The lock screen: shows the theme, hands it this controller and passes the device's events on to
 * it.
 */
public class LockScreenActivity extends Activity implements LockerController {
	/**
	 * Holds the started lock screen, or null when none is started. LockerNotificationService reads
	 * it.
	 */
	static LockScreenActivity shown = null;
	LockerThemeView themeView;
	private Ios7Pages pages;
	private final ScreenEventReceiver screenEventReceiver = new ScreenEventReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EmojiDrawableLoader.init(this);
		setContentView(R.layout.lockscreen);
		pages = (Ios7Pages) findViewById(R.id.pages);
		themeView = (LockerThemeView) findViewById(R.id.page_main);
		themeView.setLockerController(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_POWER_CONNECTED);
		// The register here and the unregister in onDestroy must stay paired, because
		// unregistering a receiver that was never registered throws.
		registerReceiver(screenEventReceiver, filter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Every start also tells the theme it is locked, so coming back to this screen locks it
		// again.
		shown = this;
		themeView.onLock();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The field is cleared only while it still points at this activity, so a newer lock screen
		// that started before this one stopped keeps its place.
		if (shown == this) {
			shown = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenEventReceiver);
	}

	@Override
	public void unlock() {
		// True means the passcode page is now showing instead, so the activity stays open and the
		// theme is not told of any unlock.
		if (pages.askPasscode()) {
			return;
		}
		themeView.onUnlock();
		finish();
	}
}
