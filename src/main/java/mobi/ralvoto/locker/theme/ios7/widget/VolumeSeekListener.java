/*
 * Applies a seek bar's position straight to the music stream volume of the page's AudioManager.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeSeekListener implements
		SeekBar.OnSeekBarChangeListener {
	final Ios7PageMain page;

	@Override
	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
		// The progress is used as the volume index, so the bar's range stands for the stream's
		// range. The flags value 0 shows no system volume UI. Changes made in code also set the
		// volume.
		page.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekbar.getProgress(), 0);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekbar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekbar) {
	}

	VolumeSeekListener(Ios7PageMain iospagemain) {
		super();
		page = iospagemain;
	}
}
