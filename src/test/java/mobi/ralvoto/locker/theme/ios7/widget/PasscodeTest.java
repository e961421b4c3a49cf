/*
 * Unlocks LockScreenActivity by drag, fling and passcode. Touches use down time 0 and chosen event
 * times, so the layout derives speed from the time gaps. Passcodes are committed to preferences
 * before the activity starts. The lockout is followed by advancing the main looper's clock.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import mobi.ralvoto.locker.LockScreenActivity;
import mobi.ralvoto.locker.R;
import mobi.ralvoto.locker.core.LockerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {

	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * x is fixed at 100; only y and the event time vary.
	 */
	private static void touch(View view, int action, int y, long time) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 100, y, 0));
	}

	/**
	 * The pages view is found through the root view, and its parent Ios7MainLayout takes the
	 * gesture. y goes from 400 to 100 in 30 ms, which is 10 px per ms upward.
	 */
	private static void flingUp(Activity activity) {
		View layout = ((View) activity.findViewById(R.id.pages)).getRootView()
				.findViewById(R.id.pages);
		Ios7MainLayout mainLayout = (Ios7MainLayout) layout.getParent();
		touch(mainLayout, MotionEvent.ACTION_DOWN, 400, 0);
		touch(mainLayout, MotionEvent.ACTION_MOVE, 300, 10);
		touch(mainLayout, MotionEvent.ACTION_MOVE, 200, 20);
		touch(mainLayout, MotionEvent.ACTION_UP, 100, 30);
	}

	private static void enter(Ios7PasscodePage page, String digits) {
		for (char digit : digits.toCharArray()) {
			// Keys 1 to 9 are children 0 to 8, and 0 is child 9; for example, '3' gives child 2.
			View button = page.keypad.getChildAt(digit == '0' ? 9 : digit - '1');
			touch(button, MotionEvent.ACTION_DOWN, 0, 0);
			// A key shows the pressed color while held and returns to the resting color 100 ms
			// after release.
			assertEquals(0xFF007AFF, ((ColorDrawable) button.getBackground()).getColor());
			touch(button, MotionEvent.ACTION_UP, 0, 0);
			idleFor(100);
			assertEquals(0x33FFFFFF, ((ColorDrawable) button.getBackground()).getColor());
		}
	}

	private static Activity startWithPasscode(String passcode) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("key_passcode", passcode).commit();
		return Robolectric.setupActivity(LockScreenActivity.class);
	}

	@Test
	public void dragFollowsWithinHeightAndFlingUnlocks() {
		Activity activity = Robolectric.setupActivity(LockScreenActivity.class);
		Ios7MainLayout layout = (Ios7MainLayout) ((View) activity.findViewById(R.id.pages)).getParent();
		touch(layout, MotionEvent.ACTION_DOWN, 400, 0);
		touch(layout, MotionEvent.ACTION_MOVE, 280, 1000);
		// Moving from 400 to 280 scrolls by the drag: 400 - 280 = 120.
		assertEquals(120, layout.scrollContent.getScrollY());
		touch(layout, MotionEvent.ACTION_MOVE, -10000, 2000);
		// A drag far above clamps the scroll to the content's measured height. A drag below the
		// start clamps it to 0.
		assertEquals(layout.scrollContent.getMeasuredHeight(), layout.scrollContent.getScrollY());
		touch(layout, MotionEvent.ACTION_MOVE, 500, 3000);
		assertEquals(0, layout.scrollContent.getScrollY());
		// A release a second after the last move, below the start, leaves the screen locked.
		touch(layout, MotionEvent.ACTION_UP, 500, 4000);
		assertFalse(activity.isFinishing());
		// With no passcode set, the fast upward fling unlocks at once.
		flingUp(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rightPasscodeUnlocks() {
		Activity activity = startWithPasscode("1230");
		flingUp(activity);
		// With a passcode set, the fling shows the passcode page instead of unlocking. The right
		// four digits then finish the activity.
		assertFalse(activity.isFinishing());
		Ios7PasscodePage page = activity.findViewById(R.id.passcode_page);
		assertTrue(page.isShown());
		enter(page, "1230");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fiveWrongPasscodesLockDown() {
		Activity activity = startWithPasscode("1234");
		flingUp(activity);
		Ios7PasscodePage page = activity.findViewById(R.id.passcode_page);
		enter(page, "1");
		// "1" then "111" make one wrong four-digit entry. The prompt shows Wrong Passcode and
		// returns to Enter Passcode by one second later.
		enter(page, "111");
		assertEquals("Wrong Passcode", page.promptView.getText().toString());
		idleFor(1000);
		assertEquals("Enter Passcode", page.promptView.getText().toString());
		// Sixteen ones are four more wrong entries, five in all, and they disable the keypad.
		enter(page, "1111111111111111");
		assertFalse(page.keypad.isEnabled());
		// While the keypad is locked out, even the right code does not unlock.
		enter(page, "1234");
		assertFalse(activity.isFinishing());
		// After 60 s the keypad is enabled again. The main page shows the model as disabled, the
		// no-trust-agents subtitle, Emergency as highlight, and an invisible center page.
		idleFor(60000);
		assertTrue(page.keypad.isEnabled());
		Ios7PageMain main = activity.findViewById(R.id.page_main);
		assertTrue(main.isShown());
		assertEquals(Build.MODEL + " is disabled", main.titleView.getText().toString());
		assertEquals(activity.getString(R.string.no_trust_agents), main.subtitleView.getText().toString());
		assertEquals("Emergency", main.highlightView.getText().toString());
		assertEquals(View.INVISIBLE, main.centerPage.getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void longLockdownTitleIsShortenedToFit() {
		// Native graphics mode measures text as drawn. The title must keep the start of the model
		// name and cut it with "..." before " is disabled". It must then fit the screen width at
		// text size width * 108 / 960, which is 54 at a 480 px width.
		ShadowBuild.setModel("A very long device name that never fits");
		Activity activity = Robolectric.setupActivity(LockScreenActivity.class);
		Ios7PageMain main = activity.findViewById(R.id.page_main);
		main.lockdown(true);
		String title = main.titleView.getText().toString();
		assertTrue(title, title.startsWith("A very") && title.endsWith("... is disabled"));
		int width = LockerUtils.getScreenWidth(activity);
		assertTrue(LockerUtils.measureTextWidth(title, (int) (width * (108.0 / 960.0))) <= width);
	}
}
