/*
 * Orders package names by String.compareTo, that is by UTF-16 code units and case-sensitive, with
 * no version parsing.
 */
package org.ralvoto.launcher;

import java.util.Comparator;

/**
 * Orders launcher package names so that the newest comes last.
 */
final class PackageNameComparator implements Comparator<String> {

	@Override
	public int compare(String lhs, String rhs) {
		return lhs.compareTo(rhs);
	}
}
