/*
 * Records where new text landed in onTextChanged and asks EmojiManager to span emoji in just that
 * range afterwards.
 */
package mobi.ralvoto.emoji;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * When text changed, apply emoji spans.
 * 
 */
final class EmojiTextWatcher implements TextWatcher {

	EmojiTextWatcher(EmojiTextView textView) {
		this.textView = textView;
		start = 0;
		end = 0;
	}

	final EmojiTextView textView;
	int start;
	int end;

	@Override
	public final void afterTextChanged(Editable editable) {
		// Reads the view's flag directly, so disabling skips span work.
		if (this.textView.emojiEnabled) {
			EmojiManager.getInstance().applySpans(editable, this.textView,
					start, end);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Inserting 3 characters at 10 gives start 10 and end 13.
		this.start = start;
		this.end = start + count;
	}
}
