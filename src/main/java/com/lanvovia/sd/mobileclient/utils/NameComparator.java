/*
 * Orders NewsItem objects by title, ignoring case; compare casts both arguments, so other element
 * types throw ClassCastException.
 */
package com.lanvovia.sd.mobileclient.utils;

import com.lanvovia.sd.mobileclient.model.NewsItem;

import java.util.Comparator;

class NameComparator implements Comparator {
	public int compareByName(NewsItem a, NewsItem b) {
		return a.getTitle().compareToIgnoreCase(b.getTitle());
	}

	@Override
	public int compare(Object a, Object b) {
		return compareByName((NewsItem) a, (NewsItem) b);
	}
}
