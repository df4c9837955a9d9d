/*
 * Static helpers that read screen metrics and strings from the MainApplication instance, round
 * numbers, colour the regex matches in a text and map a class name to an Activity class.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.lanvovia.sd.mobileclient.MainApplication;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 屏幕与显示相关的工具
 */
public class ScreenUtils {

	public static float getDensity() {
		return MainApplication.getInstance().getDensity();
	}

	public static int getScreenWidth() {
		return MainApplication.getInstance().getScreenWidth();
	}

	public static int getScreenHeight() {
		return MainApplication.getInstance().getScreenHeight();
	}

	public static String getString(int resId) {
		return MainApplication.getInstance().getString(resId);
	}

	/** 保留两位小数 */
	public static double round(double value) {
		// BigDecimal.valueOf starts from the double's shortest decimal text, so 2.675 rounds
		// half-up to 2.68, where arithmetic on the binary value would give 2.67.
		return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static double formatDecimal(double value) {
		return round(value);
	}

	public static double roundValue(double value) {
		return round(value);
	}

	public static int roundToInt(double value) {
		// Math.round rounds halves toward positive infinity: 2.5 gives 3 and -2.5 gives -2.
		return (int) Math.round(value);
	}

	/** 把text中匹配regex的部分标成colorRes的颜色, scale大于0时按比例改字号 */
	public static Spannable highlightMatches(String text, String regex, int colorRes, float scale) {
		SpannableString span = new SpannableString(text);
		// The colour is resolved once, but a new span object is made for each match, because
		// setting the same span instance again moves it rather than adding a second range.
		int color = MainApplication.getInstance().getResources().getColor(colorRes);
		Matcher m = Pattern.compile(regex).matcher(text);
		while (m.find()) {
			span.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (scale > 0) {
				span.setSpan(new RelativeSizeSpan(scale), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return span;
	}

	/** 链接地址(类名)对应的Activity类, 不是Activity时为null */
	public static Class<?> resolveActivityClass(String link) {
		try {
			Class<?> cls = Class.forName(link);
			// Class.forName loads and initializes the class. An unknown name and a class that is
			// not an Activity both give null.
			return Activity.class.isAssignableFrom(cls) ? cls : null;
		} catch (Exception e) {
			return null;
		}
	}
}
