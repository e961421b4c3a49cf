/*
 * Installs package names into Robolectric's package manager and checks which one
 * LauncherPackageFinder.findLauncherPackage picks. launcher2 must win over the base name, the
 * dotted name and the beta. The beta is picked only when it is the sole launcher, and null comes
 * back when none is installed.
 */
package org.ralvoto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherPackageFinderTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Adds bare PackageInfo entries that carry only a package name.
	 */
	private void install(String... names) {
		for (String name : names) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
	}

	@Test
	public void findsNewestLauncher() {
		// com.other and mobi.ralvoto.launcher.x are installed too but must not be picked.
		install("mobi.ralvoto.launcher", "mobi.ralvoto.launcher2", "mobi.ralvoto.launcherbeta",
				"mobi.ralvoto.launcher.x", "com.other");
		assertEquals("mobi.ralvoto.launcher2", LauncherPackageFinder.findLauncherPackage(app));
	}

	@Test
	public void findsBetaOnlyWhenNoOther() {
		assertNull(LauncherPackageFinder.findLauncherPackage(app));
		install("mobi.ralvoto.launcherbeta");
		assertEquals("mobi.ralvoto.launcherbeta", LauncherPackageFinder.findLauncherPackage(app));
	}
}
