package mobi.ralvoto.locker.theme.ios7.widget;

import android.view.View;
import android.view.animation.Animation;

final class PageAnimationListener implements Animation.AnimationListener {
	final Ios7PageMain page;
	final int visibility;
	final View view;

	PageAnimationListener(Ios7PageMain iospagemain, int i, View view1) {
		super();
		page = iospagemain;
		visibility = i;
		view = view1;
	}

	@Override
	public final void onAnimationEnd(Animation animation1) {
		// 8 is View.GONE; the view is hidden only after the animation ends, so it stays drawn
		// while the animation runs.
		if(visibility != 8){
			return;
		}			
		if (page.widgetContainer == view)
			page.setIos7CenterPageHeight(page.centerPage, 8);
		view.setVisibility(visibility);
	}

	@Override
	public final void onAnimationRepeat(Animation animation1) {
	}

	@Override
	public final void onAnimationStart(Animation animation1) {
		// 0 is View.VISIBLE; the center height is set before the show animation runs.
		if(visibility != 0){
			return;
		}		
		if (page.widgetContainer == view)
			page.setIos7CenterPageHeight(page.centerPage, 0);
	}
}
