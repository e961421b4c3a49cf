/*
 * Draws an emoji image anchored to the bottom of its line, raised by a fixed pixel offset.
 */
package mobi.ralvoto.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/***
 * {@link EmojiSpan} set the desired image span to replace text emotion.
 * 
 */
public final class EmojiSpan extends ImageSpan {

	private int offset = 0;
	
	public EmojiSpan(Drawable d, int offset) {
		super(d, ImageSpan.ALIGN_BOTTOM);
		this.offset = offset;
	}

	@Override
	public final void draw(Canvas canvas, CharSequence text, int start,
			int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable drawable = getDrawable();
		canvas.save();
		// With bottom 40, image height 32 and offset 4, the image is drawn from y 4, ending 4
		// pixels above the line bottom.
		int transY = bottom - drawable.getBounds().bottom;
		transY -= offset;
		// Taken only with baseline alignment, which this constructor never sets.
		if (mVerticalAlignment == ImageSpan.ALIGN_BASELINE) {
			int textlen = text.length();
			for (int i=0; i<textlen; i++) {
				if (Character.isLetterOrDigit(text.charAt(i))) {
					transY -= paint.getFontMetricsInt().descent;
					break;
				}
			}
		}
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}
}
