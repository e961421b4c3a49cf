/*
 * Keeps the entered digits in a buffer and shows one filled circle for each, so the count is
 * visible but the digits are not.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import org.ralvoto.uihelper.ColorHelper;

/**
 * The digits entered so far, shown as dots.
 */
public class Ios7PasscodeInput extends TextView {
	private final StringBuilder digits = new StringBuilder();

	public Ios7PasscodeInput(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextColor(ColorHelper.getTextColor());
		setTextSize(32);
	}

	void addDigit(char digit) {
		digits.append(digit);
		// A new char array is filled with '\0', so replacing that character gives one U+25CF per
		// digit: three digits show three circles.
		setText(new String(new char[digits.length()]).replace('\0', '\u25CF'));
	}

	void clear() {
		// setLength(0) empties the buffer in place, which resets getLength to zero.
		digits.setLength(0);
		setText("");
	}

	int getLength() {
		return digits.length();
	}

	String getPasscode() {
		return digits.toString();
	}
}
