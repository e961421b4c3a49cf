/*
 * Starts the lock screen as a launcher would, with the emoji package installed. It then prints
 * every shown text and writes the drawn screen to target/lockscreen.png. It asserts nothing and
 * fails only if startup, drawing or writing throws. The qualifiers fix a 360 by 640 dp screen at
 * xhdpi, which is 720 by 1280 px.
 */
package mobi.ralvoto.locker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.messages.emoji.apple.EmojiPackage;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host here, Robolectric: launches the launcher activity as Android would,
 * prints the texts the lock screen shows and writes target/lockscreen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LockScreenHost {

	@Test
	public void start() throws Exception {
		EmojiPackage.install(RuntimeEnvironment.getApplication());
		// Uses the package's launch intent, so the activity receives the intent the home screen
		// would send.
		Activity activity = Robolectric.buildActivity(LockScreenActivity.class,
				RuntimeEnvironment.getApplication().getPackageManager()
						.getLaunchIntentForPackage("mobi.ralvoto.locker"))
				.setup().get();
		View screen = activity.getWindow().getDecorView();
		printTexts(screen);
		// The decor view has its size because setup laid it out. A zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		// Native graphics mode makes draw paint real pixels into the bitmap.
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist
		// or the stream throws.
		FileOutputStream out = new FileOutputStream("target/lockscreen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen written to target/lockscreen.png");
	}

	private static void printTexts(View view) {
		// isShown needs the view and all its ancestors to be visible, so texts inside hidden
		// groups are walked but never printed.
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
