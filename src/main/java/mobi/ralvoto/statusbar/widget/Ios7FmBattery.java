/*
 * Draws a green bar whose width follows the battery percentage. getLevel and getpluged each fetch
 * the current sticky ACTION_BATTERY_CHANGED intent afresh, so no battery state is kept between
 * calls and every onDraw reads the level anew.
 */
package mobi.ralvoto.statusbar.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery gauge: a bar filled to the level of the last ACTION_BATTERY_CHANGED broadcast.
 */
public class Ios7FmBattery extends View {
	private final Paint paint = new Paint();

	public Ios7FmBattery(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GREEN);
	}

	/**
	 * A null receiver registers nothing; the call only returns the last sticky battery intent, or
	 * null when none has been sent.
	 */
	private Intent getBatteryStatus() {
		return getContext().registerReceiver(null,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	/**
	 * The battery level in percent, 0 when unknown.
	 */
	public int getLevel() {
		Intent status = getBatteryStatus();
		if (status == null) {
			return 0;
		}
		int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Converts the level to a percent with integer division, e.g. level 21 at scale 50 gives
		// 2100 / 50 = 42.
		return status.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale;
	}

	public boolean getpluged() {
		Intent status = getBatteryStatus();
		return status != null
				&& status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Fill width is width * percent / 100 in floats, e.g. 200 px at 42 % gives 84 px.
		canvas.drawRect(0, 0, getWidth() * getLevel() / 100f, getHeight(), paint);
	}
}
