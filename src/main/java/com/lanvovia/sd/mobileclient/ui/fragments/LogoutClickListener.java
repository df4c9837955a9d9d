/*
 * Logs the user out when the dialog is confirmed. It removes the per-phone cookie and "_overl"
 * preferences, the in-memory login fields, the API cookie store, and all WebView cookies. It then
 * deletes the stored user info, pay mode and login mobile, and finally reports action 4 to the
 * host through listener.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.config.AppState;
import com.lanvovia.sd.mobileclient.http.cookie.ApiCookieStore;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.DialogConfig;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

class LogoutClickListener implements View.OnClickListener {

  final SettingFragment owner;

  private final DialogConfig dialog;

  LogoutClickListener(SettingFragment owner, DialogConfig dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    // 清除当前用户保存的cookie等记录
    String userPhone = MainApplication.getInstance().getUserPhone();
    // These keys are built from the phone number, so without a phone number no phone-keyed entry
    // is removed.
    if (!TextUtils.isEmpty(userPhone)) {
      PreferenceHelper.of(owner.context).remove(userPhone + "cookie");
      PreferenceHelper.of(owner.context).remove(userPhone + "_overl");
    }

    MainApplication.userBean = null;
    AppState.loginCookie = "";
    AppState.loginSession = "";

    ApiCookieStore.getInstance().clear();
    // CookieSyncManager.createInstance must run before CookieManager is used on older Android
    // versions. removeAllCookie then clears every WebView cookie.
    CookieSyncManager.createInstance(owner.context).startSync();
    CookieManager cookieManager =  CookieManager.getInstance();
    cookieManager.removeAllCookie();

    // 删除个人信息.
    Object mainUserObj = PreferenceHelper.of(owner.context).getObject("mainUserBean");
    // The entry is removed only when the stored object is a LoginInfo.
    if (mainUserObj != null && mainUserObj instanceof LoginInfo) {
      LogUtils.d("HomeActivity", "remove mainUserBean");
      PreferenceHelper.of(owner.context).remove("mainUserBean");
    }

    if (!AppUtils.isNullOrEmpty(PreferenceHelper.of(owner.context).getString("userPayMode"))) {
      PreferenceHelper.of(owner.context).remove("userPayMode");
    }
    if (!TextUtils.isEmpty(PreferenceHelper.of(owner.context).getString("loginMobile"))) {
      PreferenceHelper.of(owner.context).remove("loginMobile");
    }
    // listener is the host activity captured in BaseFragment.onAttach.
    owner.listener.onFragmentAction(4, owner, null);
  }
}
