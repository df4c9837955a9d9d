/*
 * Builds the authentication query string that starts each signed API body, replaces numbered
 * placeholders in action strings, and reports whether the device has a connected network.
 * buildAuthParams reads an optional jxs value from private preferences. It combines that value
 * with device details, network type, screen text and an MD5 sign over a fixed salt and two
 * timestamps.
 */
package com.lanvovia.sd.mobileclient.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.config.DeviceInfo;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.HashUtils;

import java.util.Map;

public class RequestUtils {
    /**
     * Opened lazily from the first Context passed to buildAuthParams and reused after that.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;

    public static final String buildAuthParams(Context context, long now_time) {
        if (prefs == null || prefsEditor == null) {
            prefs = context.getSharedPreferences("jxmmark", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
        }

        // Empty when nothing is stored, in which case the jxs parameter is left out of the result.
        String jxs = prefs.getString("jxs", "");

        Map<String, String> phoneInfo = DeviceInfo.getDeviceInfo(context);
        // cstamp is the current time at this call, separate from the caller's now_time; both feed
        // the MD5 sign, but only cstamp is sent in the query string.
        String cstamp = String.valueOf(System.currentTimeMillis());
        String keyStr = "SIGN_SALT_PLACEHOLDER" + cstamp + now_time;
        String sign = HashUtils.md5(keyStr);

        String internet = AppUtils.getNetworkTypeName(context);
        String screen = AppUtils.getResolutionText(context);
        String authParams;
        // Both branches build the same string, and the first ends with &jxs=<value>. Device values
        // are read from DeviceInfo by the keys sdk, model, imsi and imei; a missing key is written
        // as the text null.
        if (!AppUtils.isNullOrEmpty(jxs)) {
            authParams = "auth=yes&appKey=" + "APP_KEY_PLACEHOLDER" + "&cstamp=" + cstamp + "&sign=" + sign
                    + "&internet=" + internet + "&sys_version=" + phoneInfo.get("sdk")
                    + "&screen=" + screen
                    + "&model=" + phoneInfo.get("model")
                    + "&imsi=" + phoneInfo.get("imsi")
                    + "&imei=" + phoneInfo.get("imei")
                    + "&jxs=" + jxs;
        } else {
            //如果jxs的值为空，则不传递该参数
            authParams = "auth=yes&appKey=" + "APP_KEY_PLACEHOLDER" + "&cstamp=" + cstamp + "&sign=" + sign
                    + "&internet=" + internet + "&sys_version=" + phoneInfo.get("sdk")
                    + "&screen=" + screen
                    + "&model=" + phoneInfo.get("model")
                    + "&imsi=" + phoneInfo.get("imsi")
                    + "&imei=" + phoneInfo.get("imei");
        }

        return authParams;
    }

    public static final String formatArgs(String action, String... parameterValues) {
        if (parameterValues == null || parameterValues.length == 0) {
            return action;
        }
        String formatedAction = action;

        for (int i = 0; i < parameterValues.length; i++) {
            String paramValue = parameterValues[i];
            String paramName = "@" + (i + 1);
            if (formatedAction.indexOf(paramName) != -1) {
                if (paramValue == null) {
                    paramValue = "";
                }
                formatedAction = formatedAction.replace(paramName, paramValue);
            }
        }
        return formatedAction;
    }

    /**
     * 判断当前网络是否可用
     *
     * @return true/false
     */
    public static boolean isNetworkConnected() {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager cm = (ConnectivityManager) MainApplication.getInstance().getSystemService(Context
                .CONNECTIVITY_SERVICE);
       
        // Returns false when the service or the active network is missing; otherwise returns the
        // active network's connected state.
        if (cm != null) {
            // 获取网络连接管理的对象
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null)
                // 判断当前网络是否已经连接
                return info.isConnected();
        }
        return false;
    }
    
}
