/*
 * Robolectric checks of emoji spans. Once the emoji package is installed,
 * EmojiManager.replaceEmoji and EmojiTextView put one EmojiSpan over each emoji. Without the
 * package, the text gets no span. The drawable loader is set up with the application before every
 * test.
 */
package mobi.ralvoto.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.Spanned;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.messages.emoji.apple.EmojiPackage;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
	// A smiley, a keycap one (two code points) and a plain 1 that is no emoji.
	private static final String TEXT = "hi \uD83D\uDE00 1\u20E3 1";
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void init() {
		EmojiDrawableLoader.init(app);
	}

	private static int spans(CharSequence text) {
		return ((Spanned) text).getSpans(0, text.length(), EmojiSpan.class).length;
	}

	@Test
	public void replaceEmojiSpansEachEmojiFromThePackage() {
		EmojiPackage.install(app);
		TextView view = new TextView(app);
		view.setText(TEXT);
		EmojiManager.getInstance().replaceEmoji(view);
		Spanned text = (Spanned) view.getText();
		EmojiSpan[] found = text.getSpans(0, text.length(), EmojiSpan.class);
		assertEquals(2, found.length);
		// In TEXT, "hi " fills indices 0 to 2 and the smiley's surrogate pair fills 3 and 4. After
		// the space, the keycap "1" plus U+20E3 sits at 6 and 7, so its span ends at 8. The last
		// "1", at 9, gets no span.
		assertEquals(3, text.getSpanStart(found[0]));
		assertEquals(6, text.getSpanStart(found[1]));
		assertEquals(8, text.getSpanEnd(found[1]));
		// The drawable name is "emoji_" followed by the lowercase hex code points joined by
		// underscores, so the keycap gives emoji_31_20e3. A name with no image gives null.
		assertNotNull(EmojiDrawableLoader.getInstance().getDrawable("emoji_31_20e3"));
		assertNull(EmojiDrawableLoader.getInstance().getDrawable("emoji_ffff"));
	}

	@Test
	public void emojiTextViewSpansOnChangeUntilDisabled() {
		EmojiPackage.install(app);
		EmojiTextView view = new EmojiTextView(app);
		view.setText(TEXT);
		assertEquals(2, spans(view.getText()));
		// Switching the flag on the same view removes the spans from the shown text. Switching it
		// back restores both spans, with no new setText.
		view.setEmojiEnabled(false);
		assertEquals(0, spans(view.getText()));
		view.setEmojiEnabled(true);
		assertEquals(2, spans(view.getText()));
	}

	@Test
	public void withoutThePackageTextStaysPlain() {
		// The loader keeps what it loaded once, so this emoji (a cat) is loaded by no other test.
		EmojiTextView view = new EmojiTextView(app);
		view.setText("cat \uD83D\uDC31");
		assertEquals("cat \uD83D\uDC31", view.getText().toString());
		assertEquals(0, spans(view.getText()));
	}
}
