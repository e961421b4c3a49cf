package android.app.wallpaper;

/**
 * Stand-in for the host: Robolectric 4.18.1's wallpaper shadow names this API 36 class, which the
 * SDK 35 jar lacks. Test class path only.
 */
public final class WallpaperDescription {
}
