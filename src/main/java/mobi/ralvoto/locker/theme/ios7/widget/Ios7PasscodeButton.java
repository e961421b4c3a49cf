/*
 * One digit key of the keypad. Its text is the digit. It turns the pressed colour on a press and
 * clicks on the lift, and 100 ms after a lift or a cancel its handler receives REFRESH_STATE.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import org.ralvoto.uihelper.ColorHelper;

/**
 * A keypad digit: pressed while touched, its look restored by its handler after the release.
 */
public class Ios7PasscodeButton extends TextView {
	static final int REFRESH_STATE = 0x186aa;
	private static final int NORMAL_COLOR = 0x33FFFFFF;
	private static final int PRESSED_COLOR = 0xFF007AFF;
	private final Handler handler = new PasscodeButtonHandler(this);

	public Ios7PasscodeButton(Context context, char digit) {
		super(context);
		setText(String.valueOf(digit));
		setGravity(Gravity.CENTER);
		setTextColor(ColorHelper.getTextColor());
		// setTextSize without a unit takes sp, so this size follows the user's font-scale setting.
		setTextSize(32);
		// The minimum width is 80 dp, which is 160 px at density 2.
		setMinWidth((int) (80 * getResources().getDisplayMetrics().density));
		refreshState();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			setBackgroundColor(PRESSED_COLOR);
			break;
		case MotionEvent.ACTION_UP:
			// Only a lift clicks; a cancel only schedules the restore.
			performClick();
			handler.sendEmptyMessageDelayed(REFRESH_STATE, 100);
			break;
		case MotionEvent.ACTION_CANCEL:
			handler.sendEmptyMessageDelayed(REFRESH_STATE, 100);
			break;
		default:
			break;
		}
		// Returns true for every event, so the lift still arrives after the press.
		return true;
	}

	void refreshState() {
		setBackgroundColor(NORMAL_COLOR);
	}
}
