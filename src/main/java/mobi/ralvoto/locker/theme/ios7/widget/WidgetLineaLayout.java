/*
 * Adds no behaviour of its own to LinearLayout and serves only as a named type for layouts.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds the hosted app widget of the main page.
 */
public class WidgetLineaLayout extends LinearLayout {

	public WidgetLineaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
