/*
 * Static helpers for the Android client: screen size and resolution, manifest meta-data, string
 * and list checks, network classification, phone-number checks, foreground and top-activity
 * checks, string encryption and a move-style file copy. getNetworkTypeName relies on
 * getNetworkType2, which combines the active connection type, the preferred APN's user column and
 * the connection's extra info with isFastMobileNetwork to pick a numeric code. getTopActivity
 * yields ComponentName strings in the same "ComponentInfo{package/class}" form that
 * isKnownActivity compares against knownActivities. getResolutionText keeps the measured size in
 * ScreenInfo's static fields and in shared preferences, so later calls without an Activity can
 * reuse it.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.lanvovia.sd.mobileclient.config.ScreenInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App应用相关的操作
 * 
 * 
 */
public class AppUtils {
	/**
	 * Content URI of the preferred APN row; getNetworkType2 reads its "user" column to tell the
	 * ctwap and ctnet cases apart before falling back to the connection's extra info.
	 */
	public static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");
	/**
	 * 已知的activity
	 */
	public static final String [] knownActivities = new String [] {
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.LoadingActivity}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.HomeActivity}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.UserBillActivity}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.HousekeeperActivity}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.FlowDetialActivity}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.PkgRemainActivity}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.business.SimpleListBusinessActivity}",//列表选择的业务
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.business.ChoosedMultiBusinessActivity}",//业务选择多个的
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.business.SimpleOneBusinessActivity}",//业务选择单个的
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.business.TwoHouseBusinessActivity}",//多选一
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.WebViewAcitivty}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.FourGHomeActivity}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.BillDetailActivity}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.SMSChkCodeActivity}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.HasOpenedBaseServiceActivity}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.HasBusinessActivity}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.UserInfoActivity}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.RechargeRecordsActivity}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.DoBusinessHistoryActivity}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.LoginActivity}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.ProdIntrActivtiy}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.ShareActivity}",
			"ComponentInfo{android/com.android.internal.app.ChooserActivity}",
            "ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.PwdModiAcitvity}",
            "ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.PwdModiSecActivity}",
            "ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.ForgetPwdActivity}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.HomeSearchActivity}",
            "ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.qrcode.ui.CaptureActivity}",
            "ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.qrcode.ui.CodeTwoMessage}",
			"ComponentInfo{com.lanvovia.sd.mobileclient/com.lanvovia.sd.mobileclient.ui.activity.CommonDetailActivity}"
	};
	
	/**
	 * 获取屏幕高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenHeight(Context context) {
		// Height in pixels from the resources' current DisplayMetrics, read fresh on each call,
		// unlike the ScreenInfo values cached by getResolutionText.
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 获取应用中指定的meta-data值
	 * 
	 * @param context
	 * @param key
	 * @return 找不到时返回null
	 */
	public static String getMetaData(Context context, String key) {
		// Stays null when context or key is null, when the package lookup throws
		// NameNotFoundException, when the manifest has no meta-data, or when the key is absent or
		// not a string.
		String value = null;
		if (context != null && key != null) {
			try {
				// GET_META_DATA is needed here; without it ApplicationInfo.metaData is not filled
				// in and every lookup would give null.
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				Bundle metaData = (appInfo == null) ? null : appInfo.metaData;
				if (metaData != null) {
					value = metaData.getString(key);
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return value;
	}

	/**
	 * 判断指定的字符串是否为空或者null
	 * 
	 * @param param
	 * @return
	 */
	public static boolean isNullOrEmpty(String param) {
		// TextUtils.isEmpty already treats null as empty, so this is true for null and "" and
		// false for anything else, including whitespace-only strings such as " ".
		if (param == null || TextUtils.isEmpty(param)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 判断指定的字符串是否是纯数字
	 * 
	 * @param param
	 * @return
	 */
	public static boolean isDigits(String param) {
		// The * quantifier lets the empty string match, so isDigits("") is true while
		// isDigits("12a") is false; a null argument throws from matcher.
		return Pattern.compile("[0-9]*").matcher(param).matches();
	}

	/**
	 * 判断指定的列表是否为空或者null
	 * 
	 * @param list
	 * @return
	 */
	public static boolean isEmptyList(List list) {
		return list == null || list.isEmpty();
	}

	/**
	 * Same result as isEmptyList: true for null or a list with no elements.
	 */
	public static boolean isListEmpty(List list) {
		return isEmptyList(list);
	}

	/**
	 * Same as isNullOrEmpty; whitespace is not treated as blank, so "  " gives false.
	 */
	public static boolean isBlank(String param) {
		return isNullOrEmpty(param);
	}

	/**
	 * 获取wifi或wap，net接入点的名字
	 * 
	 * @param context
	 * @return
	 */
	public static String getNetworkTypeName(Context context) {
		// Translates the numeric code from getNetworkType2 into a label; for example a slow cmnet
		// connection gives code 12 and so "cmnet_2g". A code outside the listed cases leaves ret
		// as the empty string.
		int nType = getNetworkType2(context);
		String ret = "";

		switch (nType) {
		case 0:
			ret = "nonetwork";
			break;
		case 4:
			ret = "wifi";
			break;
		case 5:
			ret = "ctwap";
			break;
		case 6:
			ret = "ctnet";
			break;
		case 7:
			ret = "ctwap_2g";
			break;
		case 8:
			ret = "ctnet_2g";
			break;
		case 9:
			ret = "cmwap";
			break;
		case 10:
			ret = "cmnet";
			break;
		case 11:
			ret = "cmwap_2g";
			break;
		case 12:
			ret = "cmnet_2g";
			break;
		case 13:
			ret = "cuwap";
			break;
		case 14:
			ret = "cunet";
			break;
		case 15:
			ret = "cuwap_2g";
			break;
		case 16:
			ret = "cunet_2g";
			break;
		case 17:
			ret = "other";
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * 判断是否是手机号码
	 * 
	 * @param mobiles
	 * @return
	 */
	public static boolean isMobileNumber(String mobiles) {
		// Accepts exactly 11 digits: a prefix of 13x, 15x except 154, 180, 182, 183, 185 to 189,
		// or 147, followed by eight digits. For example "13800000000" matches, while "14800000000"
		// does not.
		Pattern p = Pattern.compile("^((13[0-9])|(15[0-3,5-9])|(18[0,2,3,5-9])|147)\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	private static int getNetworkType2(Context context) {
		// 17 is the fallback code that getNetworkTypeName shows as "other"; it is returned when
		// the connection is neither Wi-Fi nor mobile, or when a mobile connection matches none of
		// the known APN names.
		int ret = 17;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			// No active network, or one that reports itself unavailable, maps to 0, shown as
			// "nonetwork".
			if (ni == null || !ni.isAvailable()) {
				ret = 0;
			} else {
				int nType = ni.getType();
				if (nType == ConnectivityManager.TYPE_WIFI) {
					ret = 4;
				} else if (nType == ConnectivityManager.TYPE_MOBILE) {
					// bFast chooses between the two codes of each APN pair, e.g. ctwap gives 5
					// when fast and 7 otherwise.
					boolean bFast = isFastMobileNetwork(context);

					Cursor c = null;
					// The preferred APN's user field is checked first, with startsWith, so any
					// user value beginning with "ctnet" counts as ctnet.
					c = context.getContentResolver().query(preferApnUri, null, null, null, null);
					if (c != null) {
						try {
						c.moveToFirst();
						String user = c.getString(c.getColumnIndex("user"));
						if (!TextUtils.isEmpty(user)) {
							if (user.startsWith("ctwap")) {
								ret = bFast ? 5 : 7;
							} else if (user.startsWith("ctnet")) {
								ret = bFast ? 6 : 8;
							}
						}
						} finally {
							// Closing in finally releases the cursor even when reading the column
							// throws.
							c.close();
						}
					}

					// Only when the APN user left the code at 17 is the connection's extra info
					// consulted, lowercased and compared by exact equality.
					if (17 == ret) {
						String extraInfo = ni.getExtraInfo();
						if (null != extraInfo) {
							String typeName = extraInfo.toLowerCase();
							if (typeName.equals("cmwap"))

							{
								ret = bFast ? 9 : 11;
							} else if (typeName.equals("cmnet"))

							{
								ret = bFast ? 10 : 12;
							} else if ((typeName.equals("3gnet")) || (typeName.equals("uninet")))

							{
								// 3gnet and uninet share codes 14 and 16, just as 3gwap and uniwap
								// share 13 and 15 below.
								ret = bFast ? 14 : 16;
							} else if ((typeName.equals("3gwap")) || (typeName.equals("uniwap")))

							{
								ret = bFast ? 13 : 15;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception is printed and the code reached so far is returned, which may still be
			// the initial 17.
			e.printStackTrace();
		}

		return ret;
	}

	private static boolean isFastMobileNetwork(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		// 1xRTT, CDMA, EDGE, GPRS and iDEN count as slow; the EVDO, HSPA-family, UMTS, eHRPD and
		// LTE types count as fast; any type not listed, including unknown, falls through to false.
		switch (telephonyManager.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			return false;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			return false;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			return false;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			return true;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			return true;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return false;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			return true;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			return true;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			return true;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			return true;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return true;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			return true;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return true;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return false;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return true;
		}
		return false;
	}

	/**
	 * 获取分辨率
	 * 
	 * @param context
	 * 
	 * @return 例:"800×480"
	 */
	public static String getResolutionText(Context context) {
		// While ScreenInfo holds a non-zero width and height, both the Activity lookup and the
		// preferences are skipped and the cached pair is formatted directly.
		if (ScreenInfo.screenWidth == 0 || ScreenInfo.screenHeight == 0) {
			if (context != null) {
				final String KEY_W_H = "display_metrix_info";
				SharedPreferences mPref = context.getSharedPreferences(KEY_W_H, Context.MODE_PRIVATE);

				int screenWidth = 0;
				int screenHeight = 0;
				// Only an Activity gives access to the window's display, so only this branch
				// measures and saves the size; other contexts read the last saved values, which
				// stay 0 until an Activity has been passed once.
				if (context instanceof Activity) {
					Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
					DisplayMetrics disp = new DisplayMetrics();
					display.getMetrics(disp);
					screenWidth = disp.widthPixels;
					screenHeight = disp.heightPixels;

					SharedPreferences.Editor editor = mPref.edit();
					editor.putInt("width", screenWidth);
					editor.putInt("height", screenHeight);
					// commit writes synchronously, so the values are stored before a later
					// non-Activity call reads them back.
					editor.commit();
				} else {
					screenWidth = mPref.getInt("width", 0);
					screenHeight = mPref.getInt("height", 0);
				}
				ScreenInfo.screenWidth = screenWidth;
				ScreenInfo.screenHeight = screenHeight;
			}
		}

		// Width comes first, e.g. a 480 by 800 portrait display gives "480×800"; with a null
		// context and an empty cache the result is "0×0".
		return new StringBuilder().append(ScreenInfo.screenWidth).append("×").append(ScreenInfo.screenHeight)
				.toString();
	}

	/**
	 * 判断指定的activity是否是APP所认识的
	 * 
	 * @param activity
	 * @return
	 */
	public static boolean isKnownActivity(String activity) {
		Log.i("GFH", "传递过来的activity="+activity);
		// Exact, case-sensitive match against each entry in turn; a null argument returns false
		// because equals(null) is false.
		for (int i = 0; i < knownActivities.length ; i++) {
			if(knownActivities[i].equals(activity)){ //如果找到是认识的activity
				Log.i("GFH", "true="+knownActivities[i]);
				return true;
			}
		}
		return false;
	}
	/**
	 * 根据名字排序
	 * 
	 * @param list
	 */
	public static void sortByName(List list) {
		// Sorts the list in place with the shared NameComparator, so every element must be a
		// NewsItem with a non-null title.
		Collections.sort(list, nameComparator);
	}

	/**
	 * One stateless comparator instance shared by all sortByName calls.
	 */
	static Comparator nameComparator = new NameComparator();

	/**
	 * 获取应用最顶端的activity
	 * 
	 * @param context
	 * @return
	 */
	public static String getTopActivity(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for only the top task; topActivity.toString() gives the
		// "ComponentInfo{package/class}" form stored in knownActivities, so the result can be
		// passed to isKnownActivity.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		if (runningTaskInfos != null)
			return (runningTaskInfos.get(0).topActivity).toString();
		else
			return null;
	}

	public static String encryptString(String arg) {
		try {
			// On success arg is replaced by the CipherHelper.encode form of the CipherEngine
			// output; if either step throws, the unchanged input is returned.
			arg = CipherHelper.encode(new CipherEngine("ECB", null).encrypt(arg));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arg;
	}

	/**
	 * 判断app是否处于后台
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isAppInBackground(final Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
		// Only the process whose name equals the package name decides; any importance other than
		// IMPORTANCE_FOREGROUND, such as visible or service, counts as background. If no such
		// process is listed, the method returns false.
		for (ActivityManager.RunningAppProcessInfo appProcess : list) {
			if (appProcess.processName.equals(context.getPackageName())) {
				Log.i(context.getPackageName(), "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
				if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					Log.i("GFH", "处于后台" + appProcess.processName);
					return true;
				} else {
					Log.i("GFH", "处于前台" + appProcess.processName);
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * 复制单个文件，完成后删除原文件
	 * 
	 * @param oldPath
	 *            String 原文件路径
	 * @param newPath
	 *            String 复制后路径
	 */
	public static void copyFile(String oldPath, String newPath) {
		try {
			int bytesum = 0;
			int byteread = 0;
			File oldfile = new File(oldPath);
			Log.i("GFH", "oldfile===" + oldfile + ";newPath=" + newPath);

			// A missing source file makes the call do nothing: no target is created and nothing is
			// deleted.
			if (oldfile.exists()) { // 文件存在时
				InputStream inStream = new FileInputStream(oldPath); // 读入原文件
				try {
					FileOutputStream fs = new FileOutputStream(newPath);
					try {
						// Copies in 1444-byte chunks, writing only byteread bytes each time so the
						// final partial chunk is not padded.
						byte[] buffer = new byte[1444];
						while ((byteread = inStream.read(buffer)) != -1) {
							bytesum += byteread; // 字节数 文件大小
							System.out.println(bytesum);
							fs.write(buffer, 0, byteread);
						}
					} finally {
						// The nested finally blocks close the output and then the input even when
						// a read or write throws.
						fs.close();
					}
				} finally {
					inStream.close();
				}
				// The source is deleted only after both streams closed without an exception; any
				// failure before this line leaves the original in place.
				oldfile.delete();//删除
			}
		} catch (Exception e) {
			// Errors are printed and not rethrown; the method returns normally either way.
			System.out.println("复制单个文件操作出错");
			e.printStackTrace();

		}

	}
}
