/*
 * Checks that LauncherPlugin's messages 1 to 5 each log one INFO line under tag LauncherPlugin
 * once the main looper runs, with "other message" covering 5. After the only reference is dropped
 * and a collection requested, a further message logs nothing, so the count stays at 5.
 */
package mobi.ralvoto.launchercommon.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LauncherPluginTest {

	private static List<String> logged() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LauncherPlugin")) {
			// Every entry under the tag must be at INFO level, or the helper itself fails the
			// test.
			assertEquals(Log.INFO, item.type);
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void messagesReachCallbacksWhileThePluginLives() {
		LauncherPlugin plugin = new LauncherPlugin();
		for (int what = 1; what <= 5; what++) {
			plugin.sendMessage(what);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("first message", "second message", "third message",
				"fourth message", "other message"), logged());
		plugin.sendMessage(1);
		plugin = null;
		// System.gc is only a request, so this step relies on the collector clearing the plugin
		// before the looper runs.
		System.gc();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, logged().size());
	}
}
