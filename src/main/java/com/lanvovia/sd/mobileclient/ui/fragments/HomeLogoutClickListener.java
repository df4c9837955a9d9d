/*
 * Confirm-button handler for logout. It closes the dialog, then wipes login state held in memory,
 * in per-user and shared preferences, and in both the app cookie store and the WebView cookie jar.
 * Only after all clearing does it report action 4 to the fragment's listener, so the host reacts
 * to an already logged-out state.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.DialogConfig;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;
import com.lanvovia.sd.mobileclient.config.AppState;
import com.lanvovia.sd.mobileclient.http.cookie.ApiCookieStore;

/**
 * description: 确认退出登录时清除本地登录信息
 */
class HomeLogoutClickListener implements View.OnClickListener {
    private final DialogConfig dialog;
    final HomeFragment hostFragment;

    HomeLogoutClickListener(HomeFragment homeFragment, DialogConfig dialogConfig) {
        hostFragment = homeFragment;
        dialog = dialogConfig;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        String userPhone = MainApplication.getInstance().getUserPhone();
        // Per-user keys are built from the phone number, so they are skipped when no phone is
        // known; for example a phone of 123 gives the keys 123cookie and 123_overl.
        if (!AppUtils.isNullOrEmpty(userPhone)) {
            PreferenceHelper.getInstance(hostFragment.appContext).remove(userPhone + "cookie");
            PreferenceHelper.getInstance(hostFragment.appContext).remove(userPhone + "_overl");
        }

        MainApplication.userBean = null;
        AppState.loginCookie = "";
        AppState.loginSession = "";
        ApiCookieStore.getInstance().clear();

        // 清空缓存
        CookieSyncManager.createInstance(hostFragment.appContext).startSync();
        CookieManager.getInstance().removeAllCookie();


        Object mainUser = PreferenceHelper.getInstance(hostFragment.appContext).getObject("mainUserBean");

        // Because of the instanceof test, a stored value of another type under this key is left in
        // place.
        if (mainUser != null && mainUser instanceof LoginInfo) {
            LogUtils.d("HomeActivity", "remove mainUserBean");
            PreferenceHelper.getInstance(hostFragment.appContext).remove("mainUserBean");
        }

        String strPayMode = PreferenceHelper.getInstance(hostFragment.appContext).getString("userPayMode");
        if (!AppUtils.isNullOrEmpty(strPayMode)) {
            PreferenceHelper.getInstance(hostFragment.appContext).remove("userPayMode");
        }

        String loginMobile = PreferenceHelper.getInstance(hostFragment.appContext).getString("loginMobile");
        if (!AppUtils.isNullOrEmpty(loginMobile)) {
            PreferenceHelper.getInstance(hostFragment.appContext).remove("loginMobile");
        }


        hostFragment.listener.onFragmentAction(4, hostFragment, null);
    }
}
