/*
 * Queues integer message codes on a handler bound to the plug-in, and later runs them on that
 * handler's looper. The callbacks below only log which message arrived, under the LauncherPlugin
 * tag.
 */
package mobi.ralvoto.launchercommon.plugin;

import android.os.Handler;

import cn.belrotor.ioslikeui.util.LogUtil;

/**
 * A launcher plug-in: the message codes it is handed reach its callbacks on its thread's looper
 * while it lives.
 */
public class LauncherPlugin {
	private static final String TAG = "LauncherPlugin";
	private final Handler handler = new LauncherPluginHandler(this);

	public void sendMessage(int what) {
		// The code is only queued here, so its callback runs later and never inside this call.
		handler.sendEmptyMessage(what);
	}

	void onFirstMessage() {
		LogUtil.info(TAG, "first message");
	}

	void onSecondMessage() {
		LogUtil.info(TAG, "second message");
	}

	/**
	 * The third, fourth and other callbacks are static, so they need no plug-in instance.
	 */
	static void onThirdMessage() {
		LogUtil.info(TAG, "third message");
	}

	static void onFourthMessage() {
		LogUtil.info(TAG, "fourth message");
	}

	static void onOtherMessage() {
		LogUtil.info(TAG, "other message");
	}
}
