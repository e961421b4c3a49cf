/*
 * TextView whose watcher turns emoji in each change into images; setEmojiEnabled toggles this by
 * re-setting the text.
 */
package mobi.ralvoto.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * This view applies emoji spans after its text changes, so that emoji
 * characters in the changed text are replaced by emoji images.
 */
public class EmojiTextView extends TextView {

	public EmojiTextView(Context context) {
		super(context);
		registerWatcher();
	}

	public EmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerWatcher();
	}

	public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		registerWatcher();
	}

	private void registerWatcher() {
		addTextChangedListener(textWatcher);
	}

	/**
	 * Clears all spans and re-sets the plain text, which fires the watcher again; getEditableText
	 * is null unless the text is editable, and then nothing happens.
	 */
	public void reMark() {
		Editable editable = getEditableText();
		if (editable != null) {
			editable.clearSpans();
			setText(editable.toString());
		}
	}

	public void setEmojiEnabled(boolean enabled) {
		if (emojiEnabled != enabled) {
			emojiEnabled = enabled;
			reMark();
		}
	}

	public boolean isEmojiEnabled() {
		return emojiEnabled;
	}

	boolean emojiEnabled = true;

	/**
	 * Field initializers run after super returns, so this is set before registerWatcher runs in
	 * each constructor.
	 */
	private final TextWatcher textWatcher = new EmojiTextWatcher(this);

}
