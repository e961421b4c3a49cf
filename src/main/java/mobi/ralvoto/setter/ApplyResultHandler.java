/*
 * Delivers an apply result to its callback on the main looper, whatever thread sent it. Any code
 * other than SUCCESS counts as a failure.
 */
package mobi.ralvoto.setter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mobi.ralvoto.setter.callback.ApplyCallback;

final class ApplyResultHandler extends Handler {
	static final int SUCCESS = 1;
	static final int FAILURE = 2;
	private final ApplyCallback callback;

	ApplyResultHandler(ApplyCallback callback) {
		// Bound to the main looper rather than the creating thread's, so the callback always runs
		// on the main thread.
		super(Looper.getMainLooper());
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SUCCESS) {
			callback.onApplySuccess();
		} else {
			callback.onApplyFailed();
		}
	}
}
