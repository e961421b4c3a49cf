/*
 * A one-shot worker thread. The caller sets the log tag and the uri, calls init and setCallback,
 * and then calls start. run opens and decodes the image, sets it as the wallpaper and posts one
 * SUCCESS or FAILURE to the callback through the main-thread handler.
 */
package mobi.ralvoto.setter;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;

import mobi.ralvoto.setter.callback.ApplyCallback;

/**
 * Sets the image at a uri as the wallpaper off the main thread and reports the result to its
 * callback on the main thread.
 */
public final class WallpaperSetter extends Thread {
	private final Context context;
	/**
	 * Used only as the log tag for failures.
	 */
	private String packageName;
	private String uri;
	private WallpaperManager wallpaperManager;
	private ApplyResultHandler handler;

	public WallpaperSetter(Context context) {
		this.context = context;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	/**
	 * Must be called before start, because run uses the manager and does not create it.
	 */
	public void init() {
		wallpaperManager = WallpaperManager.getInstance(context);
	}

	public void setCallback(ApplyCallback callback) {
		// Builds a new handler on every call, so the last callback set is the one that hears the
		// result.
		handler = new ApplyResultHandler(callback);
	}

	@Override
	public void run() {
		boolean applied = false;
		try {
			InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri));
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			// A stream that cannot be decoded gives a null bitmap, which ends as FAILURE without
			// an exception.
			if (bitmap != null) {
				wallpaperManager.setBitmap(bitmap);
				applied = true;
			}
		} catch (Exception e) {
			Log.w(packageName, "can not apply wallpaper " + uri, e);
		}
		// Sent outside the try, so a result goes out whether or not the apply worked.
		handler.sendEmptyMessage(applied ? ApplyResultHandler.SUCCESS : ApplyResultHandler.FAILURE);
	}
}
