/*
 * Turns emoji characters in text into image spans. On construction it reads emoji names from six
 * string-array resources, converts each into the character sequence it encodes, and compiles one
 * alternation pattern plus a map from each sequence to its drawable name. Both replaceEmoji and
 * applySpans scan text with that pattern, fetch each match's image through EmojiDrawableLoader,
 * size it to the TextView's text size and attach an EmojiSpan carrying the view's extra line
 * spacing. EmojiDrawableLoader.init must have run first, since it creates this instance and both
 * scanning methods use its singleton.
 */
package mobi.ralvoto.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mobi.ralvoto.statusbar.R;

/**
 * Manager of Emoji Resources, help to replace correct emoji picture in the
 * view.
 */
public final class EmojiManager {
    private static EmojiManager instance = null;

    private static final int[] emojiArrayIds = { R.array.emoji_people, R.array.emoji_objects,
            R.array.emoji_nature, R.array.emoji_places, R.array.emoji_symbols, R.array.emoji_smiley };

    private Context context = null;

    private final List<String> emojiList = new ArrayList<String>();

    private static int defaultSize = 32;

    private Pattern emojiPattern = null;

    private HashMap<String, String> emojiMap = null;

    private Field lineSpacingField = null;

    private int titleId = 0;

    private int textId = 0;

    private int infoId = 0;

    public static EmojiManager getInstance() {
        return instance;
    }

    /**
     * Creates a new instance on every call, replacing any earlier one; EmojiDrawableLoader's
     * constructor calls this.
     */
    public static void init(Context context) {
        instance = new EmojiManager(context);
    }

    private EmojiManager(Context context) {
        this.context = context;

        this.titleId = Resources.getSystem().getIdentifier("title", "id", "android");
        this.textId = Resources.getSystem().getIdentifier("text", "id", "android");
        this.infoId = Resources.getSystem().getIdentifier("info", "id", "android");

        loadEmojiNames();
        buildPattern();

        // Reads the private extra line spacing field of TextView reflectively; on failure the
        // field stays null and getLineSpacing falls back to 0.
        try {
            lineSpacingField = TextView.class.getDeclaredField("mSpacingAdd");
            lineSpacingField.setAccessible(true);
        } catch (Exception e) {
            Log.e("emo", "can not find textview line space field");
        }
    }

    private void loadEmojiNames() {
        // Names are appended in array order, which also fixes the order of alternatives in the
        // pattern.
        for (int resId : emojiArrayIds) {
            String[] catArr = context.getResources().getStringArray(resId);
            emojiList.addAll(Arrays.asList(catArr));
        }
    }

    private void buildPattern() {
        emojiMap = new HashMap<String, String>(emojiList.size());

        StringBuilder builder = new StringBuilder();
        builder.append('(');
        for (Iterator<String> it = this.emojiList.iterator(); it.hasNext();) {
            String emoji = it.next();
            // Each name is underscore-separated hex code points, so 0023_20e3 becomes the two code
            // points 0x23 and 0x20E3 and maps to emoji_0023_20e3.
            String[] codes = emoji.split("_");
            StringBuilder unicodeStrBuildr = new StringBuilder();
            for (int i = 0; i < codes.length; i++) {
                unicodeStrBuildr.appendCodePoint(Integer.valueOf(codes[i], 16));
            }
            // Quoted so characters with regex meaning stay literal.
            builder.append(Pattern.quote(unicodeStrBuildr.toString()));
            builder.append('|');

            emojiMap.put(unicodeStrBuildr.toString(), "emoji_" + emoji);
        }
        // Swaps the trailing pipe for the closing parenthesis.
        builder.replace(builder.length() - 1, builder.length(), ")");
        emojiPattern = Pattern.compile(builder.toString());
    }

    public final void applySpans(Editable editable, TextView textView, int start, int end) {

        // Matching runs on the changed slice only, so match offsets are shifted back by start;
        // with start 5, a match at 0..2 spans 5..7 of the editable.
        String str = editable.toString();
        str = str.substring(start, end);

        Matcher matcher = emojiPattern.matcher(str);
        while (matcher.find()) {

            String emoji = emojiMap.get(matcher.group());
            Drawable drawable = EmojiDrawableLoader.getInstance().getDrawable(emoji);
            if (drawable != null) {
                // Square bounds at the current text size keep the image as tall as the text.
                drawable.setBounds(0, 0, (int) textView.getTextSize(), (int) textView.getTextSize());
                editable.setSpan(new EmojiSpan(drawable, getLineSpacing(textView)), matcher.start()
                        + start, matcher.end() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private int getLineSpacing(TextView textView) {
        int ret = 0;
        try {
            // Any failure, including a null field, yields 0.
            float space = lineSpacingField.getFloat(textView);
            ret = (int) space;
        } catch (Exception e) {
            Log.i("emo", "get textview line space error : " + e.toString());
        }
        return ret;
    }

    public final void replaceEmoji(TextView textView) {
        CharSequence charSequence = textView.getText();

        SpannableStringBuilder builder = null;
        int textSize = (int) textView.getTextSize();

        int lineSpacing = getLineSpacing(textView);

        // For empty text the builder stays null and is passed to setText as is.
        if (!TextUtils.isEmpty(charSequence)) {
            builder = new SpannableStringBuilder(charSequence);

            Matcher matcher = emojiPattern.matcher(charSequence);

            while (matcher.find()) {
                String emoji = emojiMap.get(matcher.group());
                Drawable drawable = EmojiDrawableLoader.getInstance().getDrawable(emoji);
                if (drawable != null) {
                    drawable.setBounds(0, 0, textSize, textSize);
                    builder.setSpan(new EmojiSpan(drawable, lineSpacing), matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(builder);
    }
}
