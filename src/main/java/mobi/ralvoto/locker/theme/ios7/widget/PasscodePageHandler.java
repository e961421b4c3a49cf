/*
 * Handler tied weakly to an Ios7PasscodePage that resets the prompt text after a delay or ends a
 * lockdown. Messages are dropped once the page has been collected.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.os.Message;
import cn.belrotor.ioslikeui.util.WeakHandler;
import mobi.ralvoto.locker.R;

final class PasscodePageHandler extends WeakHandler {

    public PasscodePageHandler(Ios7PasscodePage ios7passcodepage) {
        super(ios7passcodepage);
    }

    @Override
	public final void handleMessage(Message message) {
        Ios7PasscodePage ios7passcodepage = (Ios7PasscodePage) getReference();
        if (ios7passcodepage != null) {
            switch (message.what) {
                default:
                    return;
                case Ios7PasscodePage.RESTORE_PROMPT:
                // The prompt depends on what has been typed. With a length of 0 it shows
                // passcode_enter_passcode. With any entered digits it shows
                // passcode_enter2_passcode.
                ios7passcodepage.promptView.setText(ios7passcodepage.passcodeInput.getLength() <= 0 ? R.string.passcode_enter_passcode : R.string.passcode_enter2_passcode);
                    return;
                case Ios7PasscodePage.LOCK_DOWN:
                    // The keypad is enabled again before the parent is told, and the page's parent
                    // must be an Ios7Pages or the cast throws.
                    ios7passcodepage.keypad.setEnabled(true);
                    ((Ios7Pages) ios7passcodepage.getParent()).setStatusToLockDown();
                    return;
            }
        }
    }
}
