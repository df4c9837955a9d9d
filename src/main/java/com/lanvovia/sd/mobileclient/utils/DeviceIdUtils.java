/*
 * Builds one device identifier per process from a fixed prefix, the Wi-Fi MAC address and the
 * telephony device ID, hashed by HashUtils.md5 and kept in cachedId. An empty cachedId means not
 * yet computed; a null MAC or device ID is concatenated as the text "null".
 */
package com.lanvovia.sd.mobileclient.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.lanvovia.sd.mobileclient.MainApplication;

/**
 * 设备ID相关的操作
 * 
 * 
 */
public class DeviceIdUtils {
	private static String cachedId = "";
	/**
	 * 获取设备ID
	 * 
	 * @return
	 */
	public static String getDeviceId() {
		if("".equals(cachedId)){
			String mac = "";
			WifiManager wifi = (WifiManager) MainApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = (wifi == null) ? null : wifi.getConnectionInfo();
			if (info != null) {
				mac = info.getMacAddress();
			}

			TelephonyManager telephonyManager = (TelephonyManager) MainApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = telephonyManager.getDeviceId();

			cachedId = HashUtils.md5("android11100android!@#" + mac + deviceId);
		}
		return cachedId;
	}
}
