/*
 * Implemented by LockScreenActivity, whose unlock may stop at the passcode page instead of ending
 * the lock screen.
 */
package mobi.ralvoto.locker.core;

/**
 * The host of a lock-screen theme; a theme ends the lock screen through it.
 */
public interface LockerController {

	void unlock();
}
