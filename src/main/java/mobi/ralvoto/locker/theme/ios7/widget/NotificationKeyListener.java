/*
 * Restyles a notification slider when FmNewSliderView reports a key state change. The slider may
 * sit in a list row, and then that row's ViewHolder is restyled. Otherwise the single slider and
 * indicator owned by FmLockNotificationView are restyled.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.view.View;

import mobi.ralvoto.locker.R;

final class NotificationKeyListener implements FmNewSliderView.OnKeyStateChangeListener {
	final FmLockNotificationView notificationView;

	NotificationKeyListener(FmLockNotificationView fmlocknotificationview) {
		super();
		notificationView = fmlocknotificationview;
	}

	@Override
	public final void onKeyStateChange(int state, View view) {
		// States 0 and 2 give the idle look: indicator hidden and background common_btn_slide_a.
		// States 1 and 3 hide the highlight text, switch to common_btn_slide_b and show the
		// indicator. Any other state changes nothing.
		switch (state) {
		case 0:
		case 2: {
            // The slider's grandparent is the row view, whose tag holds a ViewHolder only when the
            // row was built by NotificationAdapter. The two getParent calls assume the slider is
            // nested at least two levels deep.
            Object obj = ((View)view.getParent().getParent()).getTag();
            if (obj != null && (obj instanceof FmLockNotificationView.ViewHolder)) {
                FmLockNotificationView.ViewHolder viewholder = (FmLockNotificationView.ViewHolder) obj;
                viewholder.indicatorView.setVisibility(View.INVISIBLE);
                viewholder.sliderView.setBackgroundResource(R.drawable.common_btn_slide_a);
            } else {
            	notificationView.indicatorView.setVisibility(View.INVISIBLE);
                notificationView.sliderView.setBackgroundResource(R.drawable.common_btn_slide_a);
            }
            break;
		}
		case 1:
		case 3: {
            Object obj = ((View)view.getParent().getParent()).getTag();
            if (obj != null && (obj instanceof FmLockNotificationView.ViewHolder)) {
                FmLockNotificationView.ViewHolder viewholder = (FmLockNotificationView.ViewHolder) obj;
                viewholder.sliderView.getmHighlightTextView().setVisibility(View.GONE);
                viewholder.sliderView.setBackgroundResource(R.drawable.common_btn_slide_b);
                viewholder.indicatorView.setVisibility(View.VISIBLE);
            } else {
                // The highlight text is hidden here but not restored in the idle branch.
                notificationView.sliderView.getmHighlightTextView().setVisibility(View.GONE);
                notificationView.sliderView.setBackgroundResource(R.drawable.common_btn_slide_b);
                notificationView.indicatorView.setVisibility(View.VISIBLE);
            }
            break;
		}
		default:
			break;
		}
	}
}
