/*
 * Opens the still-image camera from whatever view it is set on.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class CameraClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
		// The view's context may not be an activity, and starting an activity from a context that
		// is not one needs the new-task flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		view.getContext().startActivity(intent);
	}
}
