/*
 * The slider's label. It can switch to the emergency-call text, its size can follow the screen
 * height, and its highlight is an endless alpha pulse that its owner starts and stops.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import mobi.ralvoto.locker.R;
import mobi.ralvoto.locker.core.LockerUtils;

import org.ralvoto.uihelper.ColorHelper;

/**
 * The "slide to unlock" text; its highlight is a pulse of its alpha.
 */
public class FmHighlightTextView extends TextView {

	public FmHighlightTextView(Context context) {
		this(context, null);
	}

	public FmHighlightTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText(R.string.slide_to_unlock);
		setTextColor(ColorHelper.getTextColor());
	}

	public void updateTextSize() {
		// Scales the text at 34 px per 960 px of screen height: a 1920 px screen gives 1920 * 34 /
		// 960 = 68 px. The division is integer, so an 800 px screen gives 28 px, not 28.3.
		setTextSize(TypedValue.COMPLEX_UNIT_PX,
				LockerUtils.getScreenHeight(getContext()) * 34 / 960);
	}

	public void setEmergency(boolean emergency) {
		setText(emergency ? R.string.emergency_call : R.string.slide_to_unlock);
	}

	public void startHighlight() {
		// Fades from full alpha to 0.3 over one second and back again, with no end until
		// stopHighlight clears the animation.
		AlphaAnimation animation = new AlphaAnimation(1, 0.3f);
		animation.setDuration(1000);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
		startAnimation(animation);
	}

	public void stopHighlight() {
		clearAnimation();
	}
}
