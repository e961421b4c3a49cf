/*
 * Reads the camera switch and the passcode from the app's default shared preferences. The keys are
 * public constants, so other code can write the same entries.
 */
package mobi.ralvoto.locker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class LockerSettings {
	public static final String KEY_CAMERA_ENABLED = "key_camera_enabled";
	public static final String KEY_PASSCODE = "key_passcode";
	private final SharedPreferences preferences;

	private LockerSettings(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static LockerSettings getInstance(Context context) {
		// Each call builds a new wrapper that holds no values of its own, only the preferences
		// handle.
		return new LockerSettings(context);
	}

	public boolean isCameraEnabled() {
		// The default is true, so the camera stays enabled until the key is stored as false.
		return preferences.getBoolean(KEY_CAMERA_ENABLED, true);
	}

	/**
	 * The digits that unlock, or null when no passcode is set.
	 */
	public String getPasscode() {
		return preferences.getString(KEY_PASSCODE, null);
	}
}
