/*
 * Lists the calls a host makes on a lock-screen theme: the controller hand-off, notification and
 * package events, screen and battery events, and the lock and unlock stages. LockScreenActivity
 * calls setLockerController in onCreate, before any event, and then calls onLock on every start.
 */
package mobi.ralvoto.locker.theme;

import android.app.Notification;

import mobi.ralvoto.locker.core.LockerController;

/**
 * A lock-screen theme: the host hands it its controller and passes its events on to it.
 */
public interface LockerThemeView {

	void setLockerController(LockerController controller);

	void onNotification(String pkg, Notification notifi);

	void onPackageChange(String pkg, String cls);

	void onScreenOn();

	void onScreenOff();

	void onBatteryChange(int level, int mIconId);

	void onBetteryOk();

	void onPowerConnected();

	void onPowerDisConnected();

	void onLock();

	void onForceLock();

	void onUnlock();

	void onHalfUnlock();
}
