/*
 * Receives login results on the main thread and always dismisses the loading dialog first. Codes
 * 99999 and 88888 only show network messages, while 10005 and 10007 carry a LoginInfo, marked with
 * loginType 1 and 0 respectively. On success the LoginInfo is completed with the last phone number
 * and then stored in preferences and UserInfoStore. It is also set as MainApplication.userBean and
 * passed to handleLoginSuccess and resetLoginStatus on the activity.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.config.AppState;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;
import com.lanvovia.sd.mobileclient.utils.UserInfoStore;

class LoginResultHandler extends Handler {
    final LoginActivity activity;

    LoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        Object obj = msg.obj;
        // Dismissed before any branching, so the dialog closes for every message code, including
        // codes handled by no branch below.
        DialogUtils.dismissDialog(activity.loadingDialog);
        if (what == 99999) {
            activity.showToast("网络请求超时,请稍后再试!");
        } else if (what == 88888) {
            activity.showToast("网络连接不可用，请检查后重试！");
        } else if (what == 10005) {
            if (obj != null) {
                if (obj instanceof LoginInfo) {
                    LoginInfo loginInfo = (LoginInfo) obj;
                    // Saving needs both the last password and the last phone. If either is empty
                    // nothing is stored, but resetLoginStatus still runs below.
                    if (!TextUtils.isEmpty(activity.lastPwd) && !TextUtils.isEmpty(activity.lastPhone)) {
                        activity.savePhone(activity.lastPhone);
                        loginInfo.setLoginType(1);
                        loginInfo.setMobile(activity.lastPhone);
                        loginInfo.setPassword(activity.lastPwd);
                        if (!AppUtils.isNullOrEmpty(loginInfo.getPayMode())) {
                            PreferenceHelper.getInstance(activity).putString("userPayMode", loginInfo.getPayMode());
                        }
                        PreferenceHelper.getInstance(activity).putObject("mainUserBean", loginInfo);
                        // The session cookie is stored per phone number, under the number followed
                        // by cookie.
                        PreferenceHelper.getInstance(activity).putString(activity.lastPhone + "cookie", AppState.loginCookie);
                        MainApplication.userBean = loginInfo;
                        UserInfoStore.save(activity, loginInfo);
                        // With autoLogin on, the phone is kept under loginMobile along with the
                        // encrypted password. With it off, only loginMobile is removed, and the
                        // remPwd branch decides what happens to the password key.
                        if (activity.autoLogin) {
                            PreferenceHelper.getInstance(activity).putString("loginMobile", activity.lastPhone);
                            PreferenceHelper.getInstance(activity).putString(activity.lastPhone + "_secretPwd", AppUtils.encryptString(activity.lastPwd));
                        } else {
                            if (!TextUtils.isEmpty(PreferenceHelper.getInstance(activity).getString("loginMobile"))) {
                                PreferenceHelper.getInstance(activity).remove("loginMobile");
                            }
                        }
                        // Runs after the autoLogin branch. So with autoLogin on and remPwd off,
                        // the password just written under _secretPwd is removed again.
                        if (activity.remPwd) {
                            PreferenceHelper.getInstance(activity).putString("remLoginMobile", activity.lastPhone);
                            PreferenceHelper.getInstance(activity).putString(activity.lastPhone + "_secretPwd", AppUtils.encryptString(activity.lastPwd));
                        } else {
                            PreferenceHelper.getInstance(activity).remove("remLoginMobile");
                            PreferenceHelper.getInstance(activity).remove(activity.lastPhone + "_secretPwd");
                        }
                        activity.handleLoginSuccess(loginInfo);
                    }
                    activity.resetLoginStatus(loginInfo);
                } else if (obj instanceof String) {
                    // A String result is a message and is shown unchanged.
                    activity.showToast(obj.toString());
                }
            }
        } else if (what == 10007) {
            if (obj != null) {
                if (obj instanceof LoginInfo) {
                    // Requires a last phone number. Without one, nothing is stored and
                    // resetLoginStatus is not called, unlike the 10005 path.
                    if (!AppUtils.isNullOrEmpty(activity.lastPhone)) {
                        activity.savePhone(activity.lastPhone);
                        LoginInfo loginInfo2 = (LoginInfo) obj;
                        loginInfo2.setLoginType(0);
                        loginInfo2.setMobile(activity.lastPhone);
                        // The password is set to empty, so the saved LoginInfo for this login type
                        // carries no password.
                        loginInfo2.setPassword("");
                        MainApplication.userBean = loginInfo2;
                        UserInfoStore.save(activity, loginInfo2);
                        if (!AppUtils.isNullOrEmpty(loginInfo2.getPayMode())) {
                            PreferenceHelper.getInstance(activity).putString("userPayMode", loginInfo2.getPayMode());
                        }
                        PreferenceHelper.getInstance(activity).putObject("mainUserBean", loginInfo2);
                        PreferenceHelper.getInstance(activity).putString(activity.lastPhone + "cookie", AppState.loginCookie);
                        activity.handleLoginSuccess(loginInfo2);
                        activity.resetLoginStatus(loginInfo2);
                    }
                } else if (obj instanceof String) {
                    // A String result here is replaced by a fixed failure message rather than
                    // shown as sent.
                    activity.showToast("登录失败，请检查后重试！");
                }
            }
        }

    }
}
