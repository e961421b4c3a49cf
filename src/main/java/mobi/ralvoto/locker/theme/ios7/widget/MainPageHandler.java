/*
 * Handler tied weakly to an Ios7PageMain that hides the charged-battery display or restarts date
 * refreshing on request, and does nothing for other ids.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.os.Message;
import cn.belrotor.ioslikeui.util.WeakHandler;

final class MainPageHandler extends WeakHandler {

	public MainPageHandler(Ios7PageMain ios7pagemain) {
		super(ios7pagemain);
	}

	@Override
	public final void handleMessage(Message msg) {
		Ios7PageMain ios7pagemain = (Ios7PageMain) getReference();
		// A null reference means the page has already been garbage-collected, so the message is
		// dropped.
		if (ios7pagemain == null)
			return;

		switch (msg.what) {		
		default:
			return;
		case Ios7PageMain.HIDE_CHARGED_BATTERY:
			ios7pagemain.hideChargedBattery();
			return;
		case Ios7PageMain.START_REFRESH_DATE:
			// This restarts the date refresh only if a date clock exists.
			if (ios7pagemain.dateView != null)
				ios7pagemain.dateView.startRefreshDate(true);
			return;
		}
	}
}
