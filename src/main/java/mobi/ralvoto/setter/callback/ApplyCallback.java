/*
 * Implemented by users of WallpaperSetter, which calls one of these two methods per finished run.
 */
package mobi.ralvoto.setter.callback;

/**
 * Hears, on the main thread, how applying a wallpaper ended.
 */
public interface ApplyCallback {

	void onApplySuccess();

	void onApplyFailed();
}
