/*
 * Starts LockScreenActivity through create, start and resume and checks the main page as first
 * shown. The clock must read like 9:05 or 12:30, the date must not be empty, and the slide hint,
 * camera button and center page must be visible. The passcode page must be GONE. Clicking the
 * camera must start the still-image camera intent.
 */
package mobi.ralvoto.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

	@Test
	public void startShowsMainPage() {
		LockScreenActivity activity = Robolectric.setupActivity(LockScreenActivity.class);
		TextView clock = activity.findViewById(R.id.dc);
		TextView date = activity.findViewById(R.id.date);
		TextView highlight = activity.findViewById(R.id.highlight);
		assertTrue(clock.isShown());
		// One or two hour digits, a colon and two minute digits; an hour with a leading zero, such
		// as 09, also matches.
		assertTrue(clock.getText().toString().matches("\\d{1,2}:\\d\\d"));
		assertFalse(date.getText().toString().isEmpty());
		assertEquals("slide to unlock", highlight.getText().toString());
		assertTrue(activity.findViewById(R.id.camera).isShown());
		assertTrue(activity.findViewById(R.id.unlockpage_center).isShown());
		assertEquals(View.GONE, activity.findViewById(R.id.passcode_page).getVisibility());
		activity.findViewById(R.id.camera).performClick();
		// Robolectric records started intents instead of launching them; this reads the first one
		// not yet taken.
		assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA,
				shadowOf(activity).getNextStartedActivity().getAction());
	}
}
