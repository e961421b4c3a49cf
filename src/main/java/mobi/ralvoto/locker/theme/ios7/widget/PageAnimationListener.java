package mobi.ralvoto.locker.theme.ios7.widget;

import android.view.View;
import android.view.animation.Animation;

final class PageAnimationListener implements Animation.AnimationListener {
	final Ios7PageMain page;
	final int visibility;
	final View view;

	PageAnimationListener(Ios7PageMain page, int visibility, View view) {
		super();
		this.page = page;
		this.visibility = visibility;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The view is hidden only after the animation ends, so it stays drawn while the
		// animation runs.
		if(visibility != View.GONE){
			return;
		}			
		if (page.widgetContainer == view)
			page.setIos7CenterPageHeight(page.centerPage, View.GONE);
		view.setVisibility(visibility);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// The center height is set before the show animation runs.
		if(visibility != View.VISIBLE){
			return;
		}		
		if (page.widgetContainer == view)
			page.setIos7CenterPageHeight(page.centerPage, View.VISIBLE);
	}
}
