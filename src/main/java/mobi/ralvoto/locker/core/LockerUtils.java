/*
 * Static helpers for the lock screen. They read the screen size and size class from the context's
 * resources, measure text, return the device model, and read the widget id and other flags from
 * the default shared preferences.
 */
package mobi.ralvoto.locker.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;

public final class LockerUtils {
	public static final String KEY_WIDGET_ID = "key_widget_id";

	public static int getScreenWidth(Context context) {
		// Returns pixels in the current orientation, so the width and height values swap on
		// rotation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static boolean isXLargeScreen(Context context) {
		// screenLayout also carries other bits besides the size class, so they are masked away
		// before the compare.
		int size = context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	public static Typeface getLockTypeface(Context context) {
		return Typeface.create("sans-serif-light", Typeface.NORMAL);
	}

	/**
	 * The device's name, which the lockdown title starts with.
	 */
	public static String getLockdownTitle(Context context) {
		return Build.MODEL;
	}

	public static float measureTextWidth(String text, int textSize) {
		// Uses a new Paint with the default typeface, so the width can differ from what a view
		// with another typeface draws.
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		return paint.measureText(text);
	}

	public static boolean getBooleanPreference(Context context, String key,
			boolean defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(key, defValue);
	}

	public static boolean isWidgetEnabled(Context context) {
		// -1 is the default that getWidgetId reads, so a key that was never set means no widget.
		return getWidgetId(context) != -1;
	}

	/**
	 * The chosen app widget's id, or -1 when none is chosen.
	 */
	public static int getWidgetId(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				KEY_WIDGET_ID, -1);
	}

	public static boolean isMusicPackage(String pkg) {
		// A case-insensitive substring test: "com.example.MusicPlayer" counts as music and
		// "com.example.player" does not. A null pkg throws.
		return pkg.toLowerCase().contains("music");
	}
}
