/*
 * Drives an Ios7MainLayout from gestures. A fling runs the layout's prepareFling and then
 * handleFling with the fling's direction. A scroll drags the layout's scroll content vertically by
 * the finger's travel since touch-down.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class MainLayoutGestureListener implements
		GestureDetector.OnGestureListener {
	final Ios7MainLayout layout;

	@Override
	public final boolean onDown(MotionEvent motionevent) {
		// Returning true claims the down event, so the detector can go on to report scrolls and
		// flings.
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1,
			MotionEvent e2, float velocityX, float velocityY) {
		layout.prepareFling();
		// Screen Y grows downward, so a negative velocityY means an upward fling.
		layout.handleFling(velocityY < 0.0f);

		return true;
	}

	@Override
	public final void onLongPress(MotionEvent motionevent) {
	}

	@Override
	public final boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY) {
		// e1 is the touch-down event and e2 is the current one, so dragging upward gives a
		// positive offset.
		int offset = (int) (e1.getY() - e2.getY());
		int scrollY = layout.scrollContent.getMeasuredHeight();
		// keep the scroll offset between 0 and the content height
		if (offset <= scrollY) {
			if (offset < 0)
				scrollY = 0;
			else
				scrollY = offset;
		}
		// With content height 300: offset 120 scrolls to 120, offset -40 to 0, and offset 500 to
		// 300.
		layout.scrollContent.scrollTo(0, scrollY);
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent motionevent) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent motionevent) {
		return false;
	}

	MainLayoutGestureListener(Ios7MainLayout iosmainlayout) {
		super();
		layout = iosmainlayout;
	}
}
