/*
 * Opens WebViewAcitivty for a URL, optionally with share data. startWebView and
 * startWebViewWithShare both go through startWebViewInternal, which classifies the link by the
 * value from LinkNavigator.extractLastValue, rewrites the URL to match and passes it, the ReqType
 * and the share fields as intent extras.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lanvovia.sd.mobileclient.ui.activity.WebViewAcitivty;

public class WebViewLauncher {

    public static void startWebViewWithShare(Context mContext, String urlTitle, String url, final String shareLink,final String shareContent,final String imgUrl) {
        startWebViewInternal(mContext, urlTitle, url, true, shareLink, shareContent,imgUrl);
    }

    public static void startWebView(Context context, String urlTitle, String url, boolean isShow) {
        // Share fields are passed as empty strings rather than null.
        startWebViewInternal(context, urlTitle, url, isShow, "", "", "");
    }

    public static void startWebViewInternal(Context mContext, String urlTitle, String url, boolean isShow, final String shareLink,
            final String shareContent,final String imgUrl) {
        // An empty or null URL starts nothing.
        if (!TextUtils.isEmpty(url)) {
            ReqType mReqType = ReqType.NONE;
            String name = LinkNavigator.extractLastValue(url);
            String url_back = LinkNavigator.stripQuery(url);
            Log.i("GFH", "name=" + name);
            // When no name is found, the URL is used as given with ReqType.NONE.
            if (!AppUtils.isNullOrEmpty(name)) {
                // If a name exists but LinkNavigator.stripQuery gives an empty result, the method
                // returns without starting anything.
                if (!TextUtils.isEmpty(url_back)) {
                    // For the trimmed names "charge", "mobile_market" and "activity" the stripped
                    // URL gets "!post=android" appended; any other name uses the stripped URL
                    // alone.
                    if (name.trim().equals("charge")) {// 充值
                        mReqType = ReqType.CHARGE;
                        url = url_back + "!post=android";
                    } else if (name.trim().equals("mobile_market")) { // 应用商店
                        mReqType = ReqType.MARKET;
                        url = url_back + "!post=android";
                    } else if (name.trim().equals("activity")) {// 活动
                        mReqType = ReqType.ACTIVITY;
                        url = url_back + "!post=android";
                    } else {
                        url = url_back;
                    }
                } else
                    return;
            }
            Intent intent = new Intent(mContext, WebViewAcitivty.class);// 跳到webviewActivity里面去
            // The title extra is added only when non-empty, so otherwise the activity finds no
            // title extra at all.
            if (!AppUtils.isNullOrEmpty(urlTitle)) {
                intent.putExtra("title", urlTitle);
            }
            Log.i("GFH", "reqType=" + mReqType);
            intent.putExtra("url", url);
            intent.putExtra("isShow", isShow);
            intent.putExtra("reqType", mReqType);
            intent.putExtra("shareLink", shareLink);
            intent.putExtra("shareContent", shareContent);
            intent.putExtra("imgUrl", imgUrl);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
