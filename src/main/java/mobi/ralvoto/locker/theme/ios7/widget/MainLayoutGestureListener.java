package mobi.ralvoto.locker.theme.ios7.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class MainLayoutGestureListener implements
		GestureDetector.OnGestureListener {
	final Ios7MainLayout layout;

	@Override
	public final boolean onDown(MotionEvent motionevent) {
		// Returning true here lets the detector go on to report scroll and fling for this gesture.
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent motionevent,
			MotionEvent motionevent1, float f, float f1) {
		layout.prepareFling();
		float f2 = f1;
		// Negative vertical velocity means an upward fling.
		layout.handleFling(f2 < 0.0f);

		return true;
	}

	@Override
	public final void onLongPress(MotionEvent motionevent) {
	}

	@Override
	public final boolean onScroll(MotionEvent motionevent,
			MotionEvent motionevent1, float f, float f1) {
		// Offset is how far the finger moved up since the down event, e.g. 500 to 380 gives 120;
		// with a 300 high content, 400 becomes 300.
		int i = (int) (motionevent.getY() - motionevent1.getY());
		int j = layout.scrollContent.getMeasuredHeight();
		// keep the scroll offset between 0 and the content height
		if (i <= j) {
			if (i < 0)
				j = 0;
			else
				j = i;
		}
		layout.scrollContent.scrollTo(0, j);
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
