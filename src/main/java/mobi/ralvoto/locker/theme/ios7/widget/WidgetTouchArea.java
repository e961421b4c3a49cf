/*
 * A touch target inside Ios7PageMain. It takes touches only while the main page's widget layout
 * holds a child, and on the lift asks the enclosing Ios7Pages to show the widget.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The area of the main page whose tap shows the hosted app widget; without a widget, touches pass
 * through it.
 */
public class WidgetTouchArea extends View {

	public WidgetTouchArea(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The parent must be an Ios7PageMain whose own parent is an Ios7Pages, or the casts fail.
		Ios7PageMain page = (Ios7PageMain) getParent();
		if (page.widgetLayout.getChildCount() == 0) {
			// Returning false on the press lets the views below handle the whole gesture.
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			((Ios7Pages) page.getParent()).showWidget();
		}
		return true;
	}
}
