package org.ralvoto.messages.emoji.apple;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import org.robolectric.shadows.ShadowPackageManager;

/**
 * Stand-in for the emoji image package, which can't be had: installs the resource-only apk that
 * the build packs from stubs/emoji-apple into Robolectric's package manager, so that
 * getResourcesForApplication serves its placeholder images.
 */
public final class EmojiPackage {
	public static final String NAME = "org.ralvoto.messages.emoji.apple";

	public static void install(Context context) {
		PackageInfo info = new PackageInfo();
		info.packageName = NAME;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = NAME;
		shadowOf(context.getPackageManager()).installPackage(info);
		AssetManager assets = new AssetManager();
		assets.addAssetPath("target/emoji-apple.apk");
		Resources own = context.getResources();
		ShadowPackageManager.resources.put(NAME,
				new Resources(assets, own.getDisplayMetrics(), own.getConfiguration()));
	}
}
