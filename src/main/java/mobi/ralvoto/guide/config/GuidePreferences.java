/*
 * Keeps one flag in the app's default shared preferences that says whether the guide has been
 * shown. shouldShowGuide reads the flag and setGuideShown sets it.
 */
package mobi.ralvoto.guide.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class GuidePreferences {
	private static final String KEY_GUIDE_SHOWN = "key_guide_shown";
	private final SharedPreferences preferences;

	private GuidePreferences(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static GuidePreferences getInstance(Context context) {
		// Each call builds a new wrapper, which holds only the preferences handle, so no state is
		// kept between instances.
		return new GuidePreferences(context);
	}

	public boolean shouldShowGuide() {
		// A key that was never written reads as false, so the guide is due until setGuideShown has
		// run once.
		return !preferences.getBoolean(KEY_GUIDE_SHOWN, false);
	}

	public void setGuideShown() {
		// apply writes to disk in the background but updates the in-memory value at once, so a
		// read straight after sees true.
		preferences.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
	}
}
