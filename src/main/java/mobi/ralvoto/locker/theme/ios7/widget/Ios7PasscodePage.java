/*
 * Builds the prompt, the dot display and a keypad, and PasscodeKeyListener feeds each clicked
 * digit to onDigit. The stored passcode is read from settings on every digit and checked once the
 * entry is as long as it is. A match sets accepted and asks the parent Ios7Pages to unlock. A
 * mismatch clears the entry, changes the prompt and counts toward the lock-out, with the messages
 * going to this page's handler.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.ralvoto.locker.LockerSettings;
import mobi.ralvoto.locker.R;

import org.ralvoto.uihelper.ColorHelper;

/**
 * Asks for the passcode. A wrong one clears the entry; the fifth wrong one disables the keypad
 * and, after the lock-out, the main page shows in lockdown.
 */
public class Ios7PasscodePage extends LinearLayout {
	static final int RESTORE_PROMPT = 100002;
	static final int LOCK_DOWN = 100004;
	private static final int MAX_TRIES = 5;
	private static final long LOCKOUT_MILLIS = 60000;
	final TextView promptView;
	final Ios7PasscodeInput passcodeInput;
	final GridLayout keypad;
	private final Handler handler = new PasscodePageHandler(this);
	/**
	 * Read by Ios7Pages.askPasscode. Nothing in this class sets it back to false.
	 */
	boolean accepted = false;
	private int wrongTries = 0;

	public Ios7PasscodePage(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.BLACK);
		promptView = new TextView(context);
		promptView.setText(R.string.passcode_enter_passcode);
		promptView.setTextColor(ColorHelper.getTextColor());
		addView(promptView);
		passcodeInput = new Ios7PasscodeInput(context);
		addView(passcodeInput);
		keypad = new GridLayout(context);
		keypad.setColumnCount(3);
		PasscodeKeyListener listener = new PasscodeKeyListener(this);
		// Ten keys in three columns: 1-2-3, 4-5-6 and 7-8-9, then 0 alone in the first cell of the
		// fourth row.
		for (char digit : "1234567890".toCharArray()) {
			Ios7PasscodeButton button = new Ios7PasscodeButton(context, digit);
			button.setOnClickListener(listener);
			keypad.addView(button);
		}
		addView(keypad);
	}

	void onDigit(char digit) {
		// While the keypad is disabled, digits are dropped without touching the entry.
		if (!keypad.isEnabled()) {
			return;
		}
		passcodeInput.addDigit(digit);
		// The passcode is read on every digit, so a change made in settings takes effect at the
		// next key.
		String passcode = LockerSettings.getInstance(getContext()).getPasscode();
		// With a 4-digit passcode, the first three digits only add dots and the fourth triggers
		// the check.
		if (passcodeInput.getLength() < passcode.length()) {
			return;
		}
		if (passcode.equals(passcodeInput.getPasscode())) {
			accepted = true;
			((Ios7Pages) getParent()).unlock();
			return;
		}
		passcodeInput.clear();
		promptView.setText(R.string.passcode_wrong);
		// The count is incremented before the test, so tries 1 to 4 restore the prompt after one
		// second and the fifth, reaching MAX_TRIES, takes the lock-out branch.
		if (++wrongTries < MAX_TRIES) {
			handler.sendEmptyMessageDelayed(RESTORE_PROMPT, 1000);
		} else {
			// The count restarts at zero, so the round after the lock-out again allows five tries.
			wrongTries = 0;
			keypad.setEnabled(false);
			handler.sendEmptyMessageDelayed(LOCK_DOWN, LOCKOUT_MILLIS);
		}
	}
}
