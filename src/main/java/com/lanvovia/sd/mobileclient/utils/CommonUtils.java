/*
 * Thin wrappers over AppUtils for empty checks and screen text, plus a dip-to-pixel conversion and
 * a lookup of a phone number's seven-digit prefix in a sorted list of segments.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * 常用工具
 */
public class CommonUtils {

	public static boolean isEmpty(String param) {
		return AppUtils.isNullOrEmpty(param);
	}

	public static boolean isEmptyList(List list) {
		return AppUtils.isEmptyList(list);
	}

	public static boolean isListEmpty(List list) {
		return AppUtils.isEmptyList(list);
	}

	/** @return 例:"800×480" */
	public static String getScreenSize(Context context) {
		return AppUtils.getResolutionText(context);
	}

	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3 dip at density 1.5 gives
		// 4.5 + 0.5 = 5.0, so 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 在有序的号段列表中查找号段, 找不到时为负数 */
	public static int findPrefixIndex(List<Long> segments, long prefix) {
		// binarySearch needs the list in ascending order. When the prefix is absent it returns
		// -(insertion point) - 1, which is always negative.
		return Collections.binarySearch(segments, prefix);
	}

	/** 号码去掉非数字字符后, 前7位是否在有序的号段列表中; 不足7位的号码不在其中 */
	public static boolean isInSegments(List<Long> segments, String number) {
		// Non-digits are stripped first, so "138-0000-0001" becomes 13800000001 and its first
		// seven digits give the prefix 1380000.
		String digits = number.replaceAll("\\D", "");
		return digits.length() >= 7 && findPrefixIndex(segments, Long.parseLong(digits.substring(0, 7))) >= 0;
	}
}
