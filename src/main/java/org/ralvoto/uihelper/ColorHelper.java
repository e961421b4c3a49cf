/*
 * Supplies the text color, which is always white.
 */
package org.ralvoto.uihelper;

import android.graphics.Color;

public final class ColorHelper {

	public static int getTextColor() {
		return Color.WHITE;
	}
}
