/*
 * Click handler that opens the URL stored in the clicked view's tag in an in-app web view titled
 * with the mobile-market string.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;

/**
 * description: 跳转到手机卖场的监听器
 */
class MarketClickListener implements View.OnClickListener {
    final HomeFragment hostFragment;

    MarketClickListener(HomeFragment homeFragment) {
        hostFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        // The view's tag carries the target; a missing tag or an empty string makes the click do
        // nothing.
        Object url = v.getTag();
        if (url == null) {
            return;
        }
        final String targetUrl = url.toString();
        // URL非空校验
        if (!AppUtils.isNullOrEmpty(targetUrl)) {
            WebViewLauncher.startWebView(hostFragment.appContext,
                    hostFragment.getString(R.string.str_mobile_market),
                    targetUrl, true);
        }
    }
}
