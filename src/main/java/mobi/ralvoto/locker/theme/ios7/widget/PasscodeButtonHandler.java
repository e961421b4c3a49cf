package mobi.ralvoto.locker.theme.ios7.widget;

import android.os.Message;
import cn.belrotor.ioslikeui.util.WeakHandler;

final class PasscodeButtonHandler extends WeakHandler {

    public PasscodeButtonHandler(Ios7PasscodeButton ios7passcodebutton) {
        super(ios7passcodebutton);
    }

    @Override
    public final void handleMessage(Message message) {
        Ios7PasscodeButton reference = (Ios7PasscodeButton) getReference();
        // The base handler runs only while the button is still reachable; REFRESH_STATE then refreshes
        // its state, and other ids do nothing.
        if (reference != null) {
            super.handleMessage(message);
            int msgId = message.what;
            switch (msgId) {
                case Ios7PasscodeButton.REFRESH_STATE:
                	reference.refreshState();
                    return;
            }
        }
    }
}
