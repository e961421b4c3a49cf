/*
 * Picks one launcher package from the installed packages by matching names against a pattern,
 * ordering the matches with PackageNameComparator and taking the last one, or null when none
 * match.
 */
package org.ralvoto.launcher;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 查找本机的Launcher
 *
 */
public final class LauncherPackageFinder {
	private static final boolean DBG = false;
	private static final String TAG = "RalvotoLauncherUitl";

	/**
	 * 根据包名规则，查找本机安装的Launcher
	 */
	public static String findLauncherPackage(Context context) {
		List<PackageInfo> pkgs = context.getPackageManager().getInstalledPackages(0);
		boolean findBeta = false;
		List<String> list = new ArrayList<String>();

		// A name must match in full with no dot after the prefix, e.g. mobi.ralvoto.launcher2
		// matches, mobi.ralvoto.launcher.x does not.
		for(PackageInfo pk : pkgs) {
			
			//判断 包名
			if(Pattern.matches("mobi.ralvoto.launcher[^\\.]*$", pk.packageName)){
				if("mobi.ralvoto.launcherbeta".equals(pk.packageName)){
					findBeta = true;
				}else{
					list.add(pk.packageName);
				}
			}
			
		}
		
		// The beta name is held out of the list here, so it takes no part in this sort.
		Collections.sort(list, new PackageNameComparator());
		
		if(findBeta){
			// 公测版本放在列表最前，仅在没有其他版本时返回
			list.add(0,"mobi.ralvoto.launcherbeta");
		}
		
		if(list.size()>0){
			// Takes the element the comparator orders last; e.g. two matches sorted as [a, b]
			// return b.
			return list.get(list.size()-1);
		}

		return null;
	}
}
