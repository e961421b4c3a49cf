/*
 * Applies a wallpaper given as a URI string through one shared instance, which builds a new
 * WallpaperSetter on each call, gives it the app's package name, the URI and the callback, and
 * starts it.
 */
package mobi.ralvoto.wallpaper.apply;

import android.content.Context;

import mobi.ralvoto.setter.callback.ApplyCallback;
import mobi.ralvoto.setter.WallpaperSetter;

/**
 * 壁纸应用
 *
 * <p>
 * 传入uri，即可应用壁纸
 *
 */
public final class WallpaperApplier {

    private static WallpaperApplier instance = null;
    private Context context = null;

    private WallpaperApplier(Context ctx) {
        this.context = ctx;
    }

    public static WallpaperApplier getInstance(Context ctx) {
        // The context from the first call is kept; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new WallpaperApplier(ctx);
        }
        return instance;
    }

    /**
     * 应用壁纸
     *
     * @param callback 回调接口
     * @param uri      壁纸uri
     */
    public final void applyWallpaper(ApplyCallback callback, String uri) {
        setter = new WallpaperSetter(context);
        setter.setPackageName(context.getPackageName());
        setter.setUri(uri);
        setter.init();
        setter.setCallback(callback);
        setter.start();
    }

    /**
     * Holds the setter from the latest call; each call replaces it.
     */
    WallpaperSetter setter = null;

}
