/*
 * The test class is its own ApplyCallback and records each outcome in order. One run checks a
 * valid image and then a missing file against one shared applier.
 */
package mobi.ralvoto.wallpaper.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import mobi.ralvoto.setter.callback.ApplyCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperApplierTest implements ApplyCallback {
	private final List<String> results = new ArrayList<String>();

	@Override
	public void onApplySuccess() {
		results.add("success");
	}

	@Override
	public void onApplyFailed() {
		results.add("failed");
	}

	/**
	 * join waits for the applier's setter thread. Idling the main looper then runs whatever that
	 * thread posted there, such as the callback.
	 */
	private void apply(WallpaperApplier applier, File file) throws Exception {
		applier.applyWallpaper(this, "file://" + file.getAbsolutePath());
		applier.setter.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void appliesImageAtUriAndReportsTheResult() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File file = new File(app.getCacheDir(), "wallpaper.png");
		FileOutputStream out = new FileOutputStream(file);
		// The image is a 6 by 4 PNG, so a wallpaper width of 6 shows it came from this file.
		Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		WallpaperApplier applier = WallpaperApplier.getInstance(app);
		apply(applier, file);
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertNotNull(wallpaper);
		assertEquals(6, wallpaper.getWidth());
		// A file that does not exist must report failed instead of success.
		apply(applier, new File(app.getCacheDir(), "missing.png"));
		assertEquals(List.of("success", "failed"), results);
	}
}
