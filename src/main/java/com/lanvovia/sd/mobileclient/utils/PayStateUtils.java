/*
 * Holds the WeChat pay state in static fields, so every caller shares one value whether or not it
 * goes through getInstance. nativePay starts true and payInfo starts empty until they are set.
 */
package com.lanvovia.sd.mobileclient.utils;

/**
 * 微信支付的来源(应用内或网页)和支付信息("金额:订单号")
 */
public class PayStateUtils {
	private static final PayStateUtils instance = new PayStateUtils();
	private static boolean nativePay = true;
	private static String payInfo = "";

	public static PayStateUtils getInstance() {
		return instance;
	}

	public static boolean isNativePay() {
		return nativePay;
	}

	public static void setNativePay(boolean isNative) {
		nativePay = isNative;
	}

	public static String getPayInfo() {
		return payInfo;
	}

	public static void setPayInfo(String info) {
		payInfo = info;
	}
}
