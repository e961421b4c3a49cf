/*
 * Posts notifications through LockerNotificationService and checks the rows that the center page
 * of a running LockScreenActivity lists. It covers title and text, emoji spans in the title, and
 * the slider's pressed and released looks. It also checks that sliding a row to its end finishes
 * the activity and opens the guide only the first time.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import mobi.ralvoto.emoji.EmojiSpan;
import mobi.ralvoto.guide.Guide_Activity;
import mobi.ralvoto.locker.LockScreenActivity;
import mobi.ralvoto.locker.LockerNotificationService;
import mobi.ralvoto.locker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.messages.emoji.apple.EmojiPackage;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Hands the notification to a freshly set-up service as if the system posted it, from package
	 * com.example.chat with id 1. It then idles the main looper so the posted row reaches the
	 * list.
	 */
	private static void post(String title) {
		Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
				.setContentTitle(title).setContentText("see you").build();
		Robolectric.setupService(LockerNotificationService.class).onNotificationPosted(
				new StatusBarNotification("com.example.chat", "com.example.chat", 1, null,
						Process.myUid(), 0, notification, Process.myUserHandle(), null, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static FmLockNotificationView.ViewHolder row(Activity activity) {
		// The center page's first child is the notification ListView.
		ListView list = (ListView) ((Ios7PageCenter) activity.findViewById(R.id.unlockpage_center))
				.getChildAt(0);
		// Measuring and laying out at exactly 480 by 800 px makes the list build its rows. The
		// first row's tag holds its ViewHolder.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return (FmLockNotificationView.ViewHolder) list.getChildAt(0).getTag();
	}

	/**
	 * Only x varies; y always stays at 10.
	 */
	private static void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
	}

	@Test
	public void postedNotificationShowsAsRowWithEmoji() {
		EmojiPackage.install(app);
		Activity activity = Robolectric.setupActivity(LockScreenActivity.class);
		post("Tom \uD83D\uDE00");
		FmLockNotificationView.ViewHolder row = row(activity);
		assertEquals("Tom \uD83D\uDE00", row.titleView.getText().toString());
		assertEquals("see you", row.textView.getText().toString());
		// Indices 0 to 6 cover "Tom " and both chars of the smiley, which must carry exactly one
		// span.
		assertEquals(1, ((Spanned) row.titleView.getText()).getSpans(0, 6, EmojiSpan.class).length);
	}

	@Test
	public void sliderStatesSwitchLook() {
		Activity activity = Robolectric.setupActivity(LockScreenActivity.class);
		post("Ann");
		FmLockNotificationView.ViewHolder row = row(activity);
		// Pressing the slider switches to the b background, shows the indicator and hides the
		// highlight text.
		touch(row.sliderView, MotionEvent.ACTION_DOWN, 0);
		assertEquals(R.drawable.common_btn_slide_b,
				shadowOf(row.sliderView.getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, row.indicatorView.getVisibility());
		assertEquals(View.GONE, row.sliderView.getmHighlightTextView().getVisibility());
		// Releasing at x 10 brings back the a background, makes the indicator INVISIBLE and shows
		// the highlight again, without unlocking.
		touch(row.sliderView, MotionEvent.ACTION_UP, 10);
		assertEquals(R.drawable.common_btn_slide_a,
				shadowOf(row.sliderView.getBackground()).getCreatedFromResId());
		assertEquals(View.INVISIBLE, row.indicatorView.getVisibility());
		assertEquals(View.VISIBLE, row.sliderView.getmHighlightTextView().getVisibility());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void slideToEndUnlocksAndShowsGuideOnce() {
		for (int i = 0; i < 2; i++) {
			Activity activity = Robolectric.setupActivity(LockScreenActivity.class);
			post("Ann");
			FmLockNotificationView.ViewHolder row = row(activity);
			touch(row.sliderView, MotionEvent.ACTION_DOWN, 0);
			// Dragging to x 480, the full list width, and then releasing unlocks and finishes the
			// activity.
			touch(row.sliderView, MotionEvent.ACTION_MOVE, 480);
			touch(row.sliderView, MotionEvent.ACTION_UP, 480);
			assertTrue(activity.isFinishing());
			// On the first unlock, Guide_Activity is started. Once it has run, a second unlock on
			// a new activity starts nothing.
			if (i == 0) {
				assertEquals(Guide_Activity.class.getName(),
						shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
				Robolectric.setupActivity(Guide_Activity.class);
			} else {
				assertNull(shadowOf(activity).getNextStartedActivity());
			}
		}
	}
}
