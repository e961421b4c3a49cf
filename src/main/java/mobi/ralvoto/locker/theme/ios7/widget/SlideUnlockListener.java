package mobi.ralvoto.locker.theme.ios7.widget;

final class SlideUnlockListener implements
		FmLockNotificationView.OnNotificationSlidListener {
	final Ios7PageMain page;

	@Override
	public final void onSlider() {
		System.out.println(" onSlider");
		// A completed notification slide hands off to the center page, which unlocks through its
		// LockerController.
		page.centerPage.onLock();
	}

	SlideUnlockListener(Ios7PageMain iospagemain) {
		super();
		page = iospagemain;
	}
}
