/*
 * Adds to TextView only a colour that is picked by a type number, so layouts can switch one text
 * between the warning colour and the theme colour.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.ralvoto.uihelper.ColorHelper;

public class SrounddedTextView extends TextView {
	private static final int WARNING_COLOR = 0xFFFF3B30;

	public SrounddedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Type 1 is the warning colour of the lockdown texts; any other type the theme's text colour.
	 */
	public void setColorType(int type) {
		setTextColor(type == 1 ? WARNING_COLOR : ColorHelper.getTextColor());
	}
}
