/*
 * Shows the guide text as the activity's only view, then records in the default shared preferences
 * that the guide has been shown.
 */
package mobi.ralvoto.guide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import mobi.ralvoto.guide.config.GuidePreferences;
import mobi.ralvoto.locker.R;

public class Guide_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView guide = new TextView(this);
		guide.setText(R.string.guide_text);
		setContentView(guide);
		// This runs on every creation, so after the first one GuidePreferences.shouldShowGuide
		// answers false.
		GuidePreferences.getInstance(this).setGuideShown();
	}
}
