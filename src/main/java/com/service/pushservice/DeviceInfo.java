/*
 * Static helpers that report device and network facts: the platform name, the current network
 * kind, a timestamp, a signed string, and telephony and build values. IMSI, device id, model and
 * OS version are read once and kept in static fields for the life of the process. A null read is
 * not kept, so the next call reads again.
 */
package com.service.pushservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceInfo {

	private static String platform = "android";
	private static String subscriberId = null;
	private static String deviceId = null;
	private static String model = null;
	private static String osVersion = null;

	public static String getPlatform() {
		if (platform == null) {
			platform = "android";
		}
		return platform;
	}

	public static String getNetworkType(Context context) {
		String networkType = null;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Returns null unless there is an active network that is available, connected and in the
		// CONNECTED state.
		if (info == null || !info.isAvailable() || !info.isConnected() || info.getState() != NetworkInfo.State.CONNECTED) {
			return null;
		}
		// Check if we can use wifi
		if (info.getTypeName().equals("WIFI")) {
			networkType = "WIFI";
			return networkType;
		}
		// Check if we can use GPRS
		TelephonyManager mobile = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A connection whose type name is not WIFI is labeled only when mobile data reports
		// DATA_CONNECTED; otherwise the method returns null.
		if (mobile.getDataState() == TelephonyManager.DATA_CONNECTED) {

			System.out.println("net work type: " + mobile.getNetworkType());
			// Maps the radio technology to a lowercase label; both EVDO revisions share "evdo",
			// and any type not listed becomes "unknown".
			switch (mobile.getNetworkType()) {

			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				networkType = "unknown";
				break;

			case TelephonyManager.NETWORK_TYPE_GPRS:
				networkType = "gprs";
				System.out.println(networkType);

				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				networkType = "evdo";
				System.out.println(networkType);

				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				networkType = "umts";
				System.out.println(networkType);

				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				networkType = "hsdpa";
				System.out.println(networkType);

				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				networkType = "hspa";
				System.out.println(networkType);

				break;
			case TelephonyManager.NETWORK_TYPE_CDMA:
				networkType = "cdma";
				System.out.println(networkType);

				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				networkType = "edge";
				System.out.println(networkType);

				break;
			default:
				networkType = "unknown";
				break;
			}
			return networkType;

		}
		return null;
	}

	public static String buildSign(String time, String appcode, String appPhone) {
		// The signed input is the four values joined without separators in this order, platform
		// first; SignUtil.sign produces the returned string.
		String str = new StringBuilder().append(getPlatform()).append(time).append(appcode).append(appPhone).toString();
		str = SignUtil.sign(str);
		return str;

	}

	public static String getTimestamp() {
		// Milliseconds since the Unix epoch as a decimal string.
		return String.valueOf(System.currentTimeMillis());
	}

	public static String getImsi(Context context) {
		TelephonyManager mobile = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// getSubscriberId can return null, for example when no SIM is available; then nothing is
		// cached and the next call asks again.
		if (subscriberId == null) {
			subscriberId = mobile.getSubscriberId();
		}
		return subscriberId;
	}

	public static String getOsVersion() {
		if (osVersion == null) {
			osVersion = Build.VERSION.RELEASE;
		}

		return osVersion;
	}

	public static String getDeviceId(Context context) {
		TelephonyManager mobile = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (deviceId == null) {
			deviceId = mobile.getDeviceId();
		}
		return deviceId;
	}

	public static String getModel() {
		if (model == null) {
			model = Build.MODEL;
		}
		return model;
	}
}
