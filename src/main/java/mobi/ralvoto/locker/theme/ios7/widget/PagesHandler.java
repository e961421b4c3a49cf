package mobi.ralvoto.locker.theme.ios7.widget;

import android.os.Message;
import cn.belrotor.ioslikeui.util.WeakHandler;

final class PagesHandler extends WeakHandler {
	public PagesHandler(Ios7Pages ios7pages) {
		super(ios7pages);
	}

	@Override
	public final void handleMessage(Message message) {
		Ios7Pages ios7pages = (Ios7Pages) getReference();
		// Messages for a collected pages object are dropped; only HIDE_WIDGET triggers the hide callback.
		if (ios7pages == null) {
			return;
		}
		switch (message.what) {
		case Ios7Pages.HIDE_WIDGET:
			ios7pages.widgetCallback.widgetHideCallBack();
			break;
		default:
			break;
		}
	}
}
