/*
 * The frame around the main page and the passcode page. It finds both when inflation finishes and
 * decides whether an unlock needs the passcode page. A tap shows the hosted widget for five
 * seconds through a delayed HIDE_WIDGET message, and lockdown switches back to the main page. An
 * unlock request runs through the main page's center page.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import mobi.ralvoto.locker.LockerSettings;
import mobi.ralvoto.locker.R;

/**
 * Holds the main page and the passcode page, and shows one of them.
 */
public class Ios7Pages extends FrameLayout {
	static final int HIDE_WIDGET = 101;
	Ios7PageMain widgetCallback;
	private Ios7PasscodePage passcodePage;
	private final Handler handler = new PagesHandler(this);

	public Ios7Pages(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		passcodePage = (Ios7PasscodePage) findViewById(R.id.passcode_page);
		// Both ids must be present in the inflated layout with these types, or the casts fail.
		widgetCallback = (Ios7PageMain) findViewById(R.id.page_main);
	}

	/**
	 * Shows the hosted widget for a few seconds.
	 */
	void showWidget() {
		widgetCallback.widgetShowCallBack();
		// Dropping the pending message restarts the timer, so taps at 0 s and 3 s hide the widget
		// at 8 s.
		handler.removeMessages(HIDE_WIDGET);
		handler.sendEmptyMessageDelayed(HIDE_WIDGET, 5000);
	}

	void unlock() {
		widgetCallback.centerPage.onLock();
	}

	/**
	 * Shows the passcode page when a passcode is set and not yet entered; true when it did.
	 */
	public boolean askPasscode() {
		// Once this page has accepted a passcode, or when no passcode is stored, the unlock goes
		// straight on.
		if (passcodePage.accepted
				|| LockerSettings.getInstance(getContext()).getPasscode() == null) {
			return false;
		}
		// The main page is GONE while the keypad is up, so its touches and slider are out of
		// reach.
		widgetCallback.setVisibility(View.GONE);
		passcodePage.setVisibility(View.VISIBLE);
		return true;
	}

	void setStatusToLockDown() {
		passcodePage.setVisibility(View.GONE);
		widgetCallback.setVisibility(View.VISIBLE);
		// The passcode page is hidden first, so the main page is the only one visible in lockdown.
		widgetCallback.lockdown(true);
	}
}
