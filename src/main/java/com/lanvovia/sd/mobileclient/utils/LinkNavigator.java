/*
 * Helpers for links that come from the server. They cut off the query part or the last parameter,
 * read the value after the last '=', and start the local Activity that a link maps to, with a
 * login flag in its extras.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvovia.sd.mobileclient.MainApplication;

/**
 * @des 用于链接地址的跳转,从服务器返回的页面地址区分出需要连接的页面
 * 
 */
public class LinkNavigator {

    /**
     * 去掉最后的参数信息..如果有的话
     */
    public static String stripQuery(String url) {
        // Cuts at the last '?', so "page/detail?id=7" becomes "page/detail". A link without '?' is
        // returned unchanged.
        int end = url.lastIndexOf("?");
        if (end != -1) {
            return url.substring(0, end);
        } else {
            return url;
        }
    }
    
    /**
     * 跳转到本地Activity
     * @param context
     * @param destActivityLink 目标页面的链接地址
     * @param params 附加参数,可为null
     * @param loginCheck 为1时表示需要登录
     */
    public static void openPage(Context context, String destActivityLink, Bundle params, int loginCheck){
        boolean isNeedToLogin = true;
        // ScreenUtils maps the link to an Activity class. An unknown link shows a toast and starts
        // nothing.
        Class<?> cls = ScreenUtils.resolveActivityClass(destActivityLink);
        if (cls == null) {
            MainApplication.getInstance().showToast("链接地址的类型,不符合将要跳转的页面");
            return;
        }
        if (loginCheck == 1) {
            isNeedToLogin = true;
        } else {
            isNeedToLogin = false;
        }
        Intent intent = new Intent(context, cls);
        // A Bundle from the caller is changed in place by adding isNeedLogin. Only a loginCheck of
        // exactly 1 sets it to true.
        if (params!=null) {
            params.putBoolean("isNeedLogin", isNeedToLogin);
            intent.putExtras(params);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNeedLogin", isNeedToLogin);
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * 去掉最后一个参数变量
     */
    public static String stripLastParam(String link) {
        // Cuts at the last '&', so "a=1&b=2" becomes "a=1".
        int end = link.lastIndexOf("&");
        if (end != -1) {
            return link.substring(0, end);
        } else {
            return link;
        }
    }

    /**
     * 从 a=1 这里面抽取value的值
     */
    public static String extractLastValue(String param) {
        // Uses the last '=', so "a=1" gives "1" and "a=b=c" gives "c". With no '=' the result is
        // null.
        int start = param.lastIndexOf("=");
        String value = null;
        if (start != -1) {
            value = param.substring(start + 1);
        }
        return value;
    }
}
