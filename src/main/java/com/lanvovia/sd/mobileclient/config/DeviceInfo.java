/*
 * Collects identity and build details into a new map under the keys imei, imsi, phoneMode, model
 * and sdk. The IMEI and IMSI come from TelephonyManager, and the model and release come from
 * android.os.Build. phoneMode joins the model and release with "##", e.g. "X1##9".
 */
package com.lanvovia.sd.mobileclient.config;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取用户设备信息类
 */
public final class DeviceInfo {
	
	public static Map getDeviceInfo(Context context) {
		
		Map result = new HashMap();
		
		TelephonyManager tm = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE));
		// These calls need the phone-state permission and can return null, so the map may hold
		// null values.
		String imei = tm.getDeviceId();
		String imsi = tm.getSubscriberId();
		String model = android.os.Build.MODEL;
		String sdk = android.os.Build.VERSION.RELEASE;
		
		// 返回IMEI
		result.put("imei", imei);
		// 返回IMSI
		result.put("imsi", imsi);
		// 返回手机型号和系统版本
		result.put("phoneMode", model + "##" + sdk);
		// 返回手机型号
		result.put("model", model);
		// 返回手机操作系统版本
		result.put("sdk", sdk);
		
		return result;
	}
}
