/*
 * Shared helper for per-app traffic counters, the installed apps that request INTERNET, running
 * services and the active network type. Its single instance keeps the Context passed to the first
 * getInstance call, and contexts passed later are ignored.
 */
package com.lanvovia.sd.mobileclient.services;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取流量的工具类。
 * 
 */
public class NetworkTrafficHelper {

	private static final String TAG = NetworkTrafficHelper.class
			.getSimpleName();

	private static NetworkTrafficHelper instance = null;

	private Context context;

	private NetworkTrafficHelper(Context context) {
		this.context = context;
	}

	public static NetworkTrafficHelper getInstance(Context context) {
		if (null == instance) {
			instance = new NetworkTrafficHelper(context);
		}
		return instance;
	}

	/**
	 * get upload bytes some App/user id
	 * 上传的流量采用TrafficStats.getUidTxBytes(uid)的方法来读取
	 * 
	 * @param pkgUid
	 *            UserId of App
	 * 
	 */
	public long getUploadBytes(int pkgUid) {

		// TrafficStats counts bytes per uid since device boot, so callers get a running total and
		// must take differences between readings themselves.
		return TrafficStats.getUidTxBytes(pkgUid);
	}

	/**
	 * get download bytes some App/user id下载的流量采用
	 * TrafficStats.getUidRxBytes(uid)
	 * 
	 * @param pkgUid
	 *            UserId of App
	 * 
	 */
	public long getDownloadBytes(int pkgUid) {
		return TrafficStats.getUidRxBytes(pkgUid);
	}

	/**
	 * get installed packages from packageManager
	 * 
	 */
	@SuppressWarnings("unchecked")
	public List getInternetPackages() {
		// Stays null if the package query throws, so in that case callers get null rather than an
		// empty list.
		List listPackageInfoInternet = null;
		try {
			ArrayList listPackageInfo = (ArrayList) context
					.getPackageManager().getInstalledPackages(
							PackageManager.GET_PERMISSIONS);
			listPackageInfoInternet = new ArrayList<PackageInfo>();
            for (Object aListPackageInfo : listPackageInfo) {
                PackageInfo pInfo = (PackageInfo) aListPackageInfo;
                String[] permissions = pInfo.requestedPermissions;
                // Apps that request no permissions are skipped. An app whose array names INTERNET
                // more than once is added once per occurrence, because the inner loop does not
                // stop at the first match.
                if (null != permissions && (0 < permissions.length)) {
                    for (String permission : permissions) {
                        if ("android.permission.INTERNET".equals(permission)) {
                            listPackageInfoInternet.add(pInfo);
                        }
                    }
                }
            }
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return listPackageInfoInternet;
	}

	/**
	 * 判断服务是否开启
	 */
	public boolean isServiceRunning(String serviceName) {
		boolean isWork = false;

		ActivityManager myManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		@SuppressWarnings("deprecation")
		List<ActivityManager.RunningServiceInfo> runningService = myManager
				.getRunningServices(Integer.MAX_VALUE);
		for (int i = 0; i < runningService.size(); i++) {
			// serviceName must be the fully qualified class name, since that is what getClassName
			// returns; a simple class name never matches.
			if (runningService.get(i).service.getClassName().toString()
					.equals(serviceName)) {
				isWork = true;
				break;
			}
		}
		return isWork;
	}

	/**
	 * 判断WIFI网络是否可用
	 */
	public boolean isWifiConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// Because of isConnectedOrConnecting, a network that is still being set up already counts.
		// A null active network gives false.
		if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断MOBILE网络是否可用
	 */
	public boolean isMobileConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// Same test as isWifiConnected but for the mobile type, and it also gives false when there
		// is no active network.
		if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				return true;
			}
		}
		return false;
	}
}
