/*
 * Keeps one controller for the current lock-screen context and changes the visibility of two
 * views, found by id in that activity. A view that is not found is ignored.
 */
package mobi.ralvoto.statusbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Shows or hides the lock screen's status bar strip and the alarm indicator in it.
 */
public final class StatusBarController {
	private static StatusBarController instance = null;
	/**
	 * Must be an Activity, because setVisibility casts it to find its views.
	 */
	private final Context context;

	private StatusBarController(Context context) {
		this.context = context;
	}

	public static StatusBarController getInstance(Context context) {
		// The strip belongs to the shown lock screen, so a new screen gets a new controller.
		if (instance == null || instance.context != context) {
			instance = new StatusBarController(context);
		}
		return instance;
	}

	public void setIndicatorVisibility(int visibility) {
		// visibility takes View.VISIBLE, View.INVISIBLE or View.GONE, as View.setVisibility does.
		setVisibility(R.id.alarm_indicator, visibility);
	}

	public void setStatusBarVisibility(int visibility) {
		setVisibility(R.id.status_bar, visibility);
	}

	private void setVisibility(int id, int visibility) {
		// The view is looked up again on every call, so a content view that changed since the last
		// call is still reached.
		View view = ((Activity) context).findViewById(id);
		if (view != null) {
			view.setVisibility(visibility);
		}
	}
}
