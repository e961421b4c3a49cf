/*
 * Turns a click on a keypad key into that key's digit for the passcode page.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.view.View;
import android.widget.TextView;

final class PasscodeKeyListener implements View.OnClickListener {
	final Ios7PasscodePage page;

	PasscodeKeyListener(Ios7PasscodePage ios7passcodepage) {
		page = ios7passcodepage;
	}

	@Override
	public void onClick(View view) {
		// Takes the first character of the key's text, so the view must be a TextView with a
		// non-empty label, as every Ios7PasscodeButton is.
		page.onDigit(((TextView) view).getText().charAt(0));
	}
}
