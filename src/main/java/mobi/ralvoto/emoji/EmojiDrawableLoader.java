package mobi.ralvoto.emoji;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * A cache of Emoji drawables for quickly retrieving emoji images.
 * 
 * NOTE: access to this class should be limited to the same thread as most calls
 * access a soft cache of emojis not synchronized that is held between all
 * callers.
 */
public final class EmojiDrawableLoader {

    public static final String EMOJI_SHARED_NAME = "emoji_shared";

    public static final String KEY_EMOJI_THEME = "key_emoji_theme";

    public static final String ID_EMOJI_THEME_NAME = "emoji_theme_name";

    public static final String ACTION_EMOJI_THEME = "org.ralvoto.emoji.THEME";

    public static final String EMOJI_PACKAGE_NAME = "org.ralvoto.messages.emoji.apple";

    private static EmojiDrawableLoader instance = null;

    private Context context = null;

    private final Map<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

    private EmojiDrawableLoader(Context context) {
        // The singleton outlives the caller, so it keeps the application context rather than the
        // passed one.
        this.context = context.getApplicationContext();
        // EmojiManager exists only after this runs. Call EmojiDrawableLoader.init before any
        // EmojiManager.getInstance.
        EmojiManager.init(this.context);
    }

    public static EmojiDrawableLoader getInstance() {
        return instance;
    }

    public static void init(Context context) {
        // A repeated init keeps the first instance and does not re-create EmojiManager.
        if (instance == null) {
            instance = new EmojiDrawableLoader(context);
        }
    }

    private Resources getEmojiResources() {
        Resources ret = null;
        try {
            // Images come from a separately installed package. When it is missing this is null,
            // getDrawable returns null, and callers skip the span.
            ret = context.getPackageManager().getResourcesForApplication(EMOJI_PACKAGE_NAME);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Get emoji drawable with specific name.
     * 
     * @param name
     *            The drawable resource name of the emoji.
     * 
     * @return Emoji drawable or null if the specific emoji drawable is not
     *         installed.
     */
    public final Drawable getDrawable(String name) {
        SoftReference<Bitmap> ref = cache.get(name);
        Drawable ret = null;

        Bitmap bitmap = null;

        if (ref != null && (bitmap = ref.get()) != null) {
            // A new drawable per call, because callers set bounds on it; the cached bitmap is
            // shared.
            ret = new BitmapDrawable(bitmap);
        }

        if (ret == null) {
            try {
                Resources resources = getEmojiResources();
                if (resources == null) {
                    return ret;
                }
                int resId = resources.getIdentifier(name, "drawable", EMOJI_PACKAGE_NAME);
                // getIdentifier returns 0 when no such drawable exists.
                if (resId > 0) {
                    ret = resources.getDrawable(resId);

                    Log.i("emo", "put emo to cached : " + name);
                    // A drawable that is not a BitmapDrawable throws here. The catch then returns
                    // it uncached.
                    bitmap = ((BitmapDrawable) ret).getBitmap();
                    cache.put(name, new SoftReference<Bitmap>(bitmap));
                }
            } catch (Exception e) {
            }
        }
        return ret;
    }
}
