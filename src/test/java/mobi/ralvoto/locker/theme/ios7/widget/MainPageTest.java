/*
 * Drives Ios7PageMain inside a fully started LockScreenActivity with broadcasts, touches and
 * preferences. After each step it idles or advances the paused main looper and checks what the
 * page shows at that moment. Battery state is sent as a sticky broadcast and preferences are
 * committed before the activity starts, so both are in place when the page comes up. Delayed
 * steps, such as the charge hint, the widget hiding and the fade, are checked only after fixed
 * waits. Changed timings must stay within those waits.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import mobi.ralvoto.locker.LockScreenActivity;
import mobi.ralvoto.locker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Each call builds a new activity from create through resume and returns its page_main view.
	 */
	private Ios7PageMain start() {
		return Robolectric.setupActivity(LockScreenActivity.class).findViewById(R.id.page_main);
	}

	/**
	 * The broadcast is sticky, so a receiver registered later, or a registerReceiver(null, ...)
	 * query, still gets it. With scale 100, the level is the percent.
	 */
	private void plugIn(int level) {
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
	}

	/**
	 * Delivery is queued on the main looper; idling runs it so the checks that follow see its
	 * effect.
	 */
	private void broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Moves the paused looper's clock ahead and runs every post that falls due in that time.
	 */
	private void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void powerConnectedShowsChargeHintThenRegularViews() {
		plugIn(42);
		Ios7PageMain page = start();
		broadcast(Intent.ACTION_POWER_CONNECTED);
		// The 42 comes from the sticky battery intent, since the power-connected intent sent here
		// carries no extras.
		assertEquals("Charged: 42%", page.chargeText.getText().toString());
		assertTrue(page.battery.isShown());
		assertEquals(View.GONE, page.digitalClock.getVisibility());
		View statusBar = page.getRootView().findViewById(R.id.status_bar);
		assertEquals(View.GONE, statusBar.getVisibility());
		// By one second the hint is gone and the clock and status bar are back.
		idleFor(1000);
		assertTrue(page.digitalClock.isShown());
		assertTrue(statusBar.isShown());
		assertEquals(View.GONE, page.chargeText.getVisibility());
	}

	@Test
	public void screenOnWhilePluggedShowsChargeHintInDateLine() {
		plugIn(80);
		Ios7PageMain page = start();
		String date = page.dateView.getText().toString();
		// While plugged in, screen on swaps the date line for the charge text. By two seconds the
		// saved date is back.
		broadcast(Intent.ACTION_SCREEN_ON);
		assertEquals("Charged: 80%", page.dateView.getText().toString());
		idleFor(2000);
		assertEquals(date, page.dateView.getText().toString());
	}

	@Test
	public void settingsHideCameraAndShowAlarmIndicator() {
		// commit writes at once, so the values are there when the activity starts.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean("key_camera_enabled", false).putBoolean("key_show_hint", true).commit();
		Ios7PageMain page = start();
		assertEquals(View.GONE, page.findViewById(R.id.camera).getVisibility());
		assertTrue(page.getRootView().findViewById(R.id.alarm_indicator).isShown());
	}

	@Test
	public void musicWidgetShowsOnTapWithVolumeRowAndHides() {
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName("com.example.music", "Player");
		// Registers a bound widget with id 7 and points the page at it through key_widget_id, so
		// the page hosts one widget view.
		shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(7, info);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("key_widget_id", 7).commit();
		Ios7PageMain page = start();
		assertEquals(1, page.widgetLayout.getChildCount());
		AppWidgetHost host = shadowOf((AppWidgetHostView) page.widgetLayout.getChildAt(0)).getHost();
		int centerHeight = page.centerPage.getLayoutParams().height;
		View touchArea = page.findViewById(R.id.widget_touch_area);
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point and time form a tap on the touch area, which shows
		// the widget and its container.
		touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		assertTrue(page.widgetLayout.isShown());
		assertTrue(page.widgetContainer.isShown());
		// Seekbar progress goes straight to the music stream volume: progress 5 gives volume 5.
		page.setSoundSeekbarProgress(5);
		AudioManager audio = app.getSystemService(AudioManager.class);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Six seconds with no touch hide the widget again and bring the clock back.
		idleFor(6000);
		assertEquals(View.GONE, page.widgetLayout.getVisibility());
		assertTrue(page.digitalClock.isShown());
		touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		// The tap shows the widget again. Screen off then hides it with no wait and gives the
		// center page back its height.
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals(View.GONE, page.widgetLayout.getVisibility());
		assertEquals(View.GONE, page.widgetContainer.getVisibility());
		assertEquals(centerHeight, page.centerPage.getLayoutParams().height);
		ViewGroup pages = (ViewGroup) page.getParent();
		// Removing and re-adding the page detaches and reattaches it. The widget view must keep
		// the same AppWidgetHost.
		pages.removeView(page);
		pages.addView(page);
		assertSame(host, shadowOf((AppWidgetHostView) page.widgetLayout.getChildAt(0)).getHost());
		page.setWidgetVisible(true);
		Transformation fade = new Transformation();
		// The first call fixes the animation start at time 0. By 500 ms the fade-in must reach
		// full alpha.
		page.widgetLayout.getAnimation().getTransformation(0, fade);
		page.widgetLayout.getAnimation().getTransformation(500, fade);
		assertEquals(1f, fade.getAlpha(), 0f);
	}

	@Test
	public void clockTakesNewCalendarOnlyOnTimeZoneChange() {
		FmDigitalClock clock = start().digitalClock;
		Calendar calendar = clock.calendar;
		// A minute tick keeps the same Calendar object. A zone change replaces it with one in the
		// new default zone.
		broadcast(Intent.ACTION_TIME_TICK);
		assertSame(calendar, clock.calendar);
		// TimeZone.setDefault changes the zone for the whole JVM, not only for this test.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
		broadcast(Intent.ACTION_TIMEZONE_CHANGED);
		assertNotSame(calendar, clock.calendar);
		assertEquals("Asia/Tokyo", clock.calendar.getTimeZone().getID());
	}
}
