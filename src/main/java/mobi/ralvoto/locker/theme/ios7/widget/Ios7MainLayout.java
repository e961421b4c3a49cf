/*
 * Takes its first child as the Ios7Pages and feeds every touch to a gesture detector. prepareFling
 * and handleFling are the package-private hooks through which a fling is reported. The flung flag,
 * reset on each press, decides whether the lift of that gesture brings the content back.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The lock screen's root: its pages follow an upward drag, and an upward fling unlocks.
 */
public class Ios7MainLayout extends FrameLayout {
	Ios7Pages scrollContent;
	private final GestureDetector gestureDetector;
	private boolean flung;

	public Ios7MainLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new MainLayoutGestureListener(this));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout must put the Ios7Pages first, or this cast fails when inflation finishes.
		scrollContent = (Ios7Pages) getChildAt(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			// Reset on each new press, so a fling from an earlier gesture cannot suppress this
			// gesture's snap-back.
			flung = false;
		}
		gestureDetector.onTouchEvent(event);
		// A drag that ends without a fling brings the content back.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flung) {
			scrollContent.scrollTo(0, 0);
		}
		return true;
	}

	void prepareFling() {
		// The detector runs before the snap-back check in onTouchEvent, so a fling reported while
		// the lift is handled suppresses that snap-back.
		flung = true;
	}

	void handleFling(boolean up) {
		// The content goes back home in either case, and only an upward fling goes on to unlock.
		scrollContent.scrollTo(0, 0);
		if (up) {
			scrollContent.unlock();
		}
	}
}
