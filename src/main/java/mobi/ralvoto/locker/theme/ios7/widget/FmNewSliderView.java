/*
 * Builds a slider from a centred label and a 48 dp key image. The key follows a horizontal drag,
 * every key state is reported to keyStateListener, and a lift past the end calls slidListener.
 * Both listeners must be set before the first touch or reset, because they are called directly.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import mobi.ralvoto.locker.R;

/**
 * A slider whose key follows a horizontal drag; a drag to the end completes the slide. Key
 * states: 0 reset, 1 pressed, 2 released, 3 moving.
 */
public class FmNewSliderView extends RelativeLayout {
	private final FmHighlightTextView mHighlightTextView;
	private final ImageView keyView;
	OnKeyStateChangeListener keyStateListener;
	FmLockNotificationView.OnNotificationSlidListener slidListener;
	private float downX;

	public FmNewSliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHighlightTextView = new FmHighlightTextView(context);
		LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		textParams.addRule(CENTER_IN_PARENT);
		addView(mHighlightTextView, textParams);
		keyView = new ImageView(context);
		keyView.setImageResource(R.drawable.slider_key);
		keyView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The key is 48 dp wide, which is 96 px at density 2, and its height fills the slider.
		addView(keyView, new LayoutParams((int) (48 * getResources()
				.getDisplayMetrics().density), LayoutParams.MATCH_PARENT));
	}

	public FmHighlightTextView getmHighlightTextView() {
		return mHighlightTextView;
	}

	/**
	 * Moves the key back home and reports state 0, which also shows the label again.
	 */
	void reset() {
		keyView.setTranslationX(0);
		setKeyState(0);
	}

	private void setKeyState(int state) {
		// Only reset and release show the label again; this method never hides it.
		if (state == 0 || state == 2) {
			mHighlightTextView.setVisibility(View.VISIBLE);
		}
		keyStateListener.onKeyStateChange(state, this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The farthest the key can travel is the slider width minus the key width, for example 600
		// - 96 = 504 px.
		int end = getWidth() - keyView.getWidth();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			// Stops parents such as the notification list from taking the drag over as a scroll.
			getParent().requestDisallowInterceptTouchEvent(true);
			setKeyState(1);
			break;
		case MotionEvent.ACTION_MOVE:
			// The key is clamped to 0..end. With end at 504, a finger 600 px right of the press
			// leaves the key at 504, and a finger 20 px left of it leaves the key at 0.
			keyView.setTranslationX(Math.max(0, Math.min(end, event.getX() - downX)));
			setKeyState(3);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a real lift can complete, and it tests the raw offset rather than the clamped
			// one, so an offset of 510 with end at 504 completes. A cancel never completes.
			boolean completed = event.getActionMasked() == MotionEvent.ACTION_UP
					&& event.getX() - downX >= end;
			// The key snaps back before the listeners hear of the release, whether or not the
			// slide completed.
			keyView.setTranslationX(0);
			setKeyState(2);
			if (completed) {
				slidListener.onSlider();
			}
			break;
		default:
			break;
		}
		// Every event is consumed, so later moves and the lift keep arriving here.
		return true;
	}

	public interface OnKeyStateChangeListener {
		void onKeyStateChange(int state, View view);
	}
}
