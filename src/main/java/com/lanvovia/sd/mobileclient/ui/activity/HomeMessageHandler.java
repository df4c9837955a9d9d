/*
 * Main-thread Handler for HomeActivity that acts on update-check and home-refresh results. A
 * timeout shows a toast, an update-check result either marks the discover tab or opens a mandatory
 * upgrade dialog, and a refreshed LoginInfo is completed with the held credentials, saved to
 * preferences and the user store, and passed back to the activity.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.config.AppState;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.model.ResultRecord;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.DialogConfig;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;
import com.lanvovia.sd.mobileclient.utils.UserInfoStore;

/**
 * 结果处理Handler
 */
class HomeMessageHandler extends Handler {
    final HomeActivity activity;

    HomeMessageHandler(HomeActivity activity) {
        super();
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int flag = msg.what;
        Object msgObj = msg.obj;
        if (flag == 99999) {
            // 网络请求超时
            MainApplication.getInstance().showToastLong("网络请求超时,请稍后再试!");
        } else if (flag == 88888) {
            // 网络异常

        } else if (flag == 10003) {
            // 检测更新
            if (msgObj != null && msgObj instanceof ResultRecord) {
                ResultRecord info = (ResultRecord) msgObj;
                // The data string selects the update type from "1", "2" and "3"; an empty string
                // or any other value does nothing.
                String resultCode = info.getData();
                if (!TextUtils.isEmpty(resultCode)) {
                    if (resultCode.equals("1")) {
                        // 无需更新
                    } else if (resultCode.equals("2")) {// 仅将发现变为红点
                        activity.menuBar.showBadge(4);
                        if (activity.discoverFragment != null) {
                            activity.discoverFragment.onResult(info);
                        }
                    } else if (resultCode.equals("3")) {
                        // 全新版本
                        if ((activity.updateDialog == null || !activity.updateDialog
                                .isShowing())
                                && (activity.exitDialog == null || !activity.exitDialog
                                        .isShowing())) {
                            // Reached only when neither the update dialog nor the exit dialog is
                            // showing, so repeated check results do not stack dialogs; an empty
                            // server message falls back to the built-in text.
                            String messageInfo = TextUtils.isEmpty(info.getMessage()) ? "APP当前有新版本,您需要升级新版本才能使用,感谢您的支持!"
                                    : info.getMessage();
                            // The regex matches a literal backslash followed by n, so escaped
                            // newlines sent as text become real line breaks.
                            messageInfo = messageInfo.replaceAll("\\\\n",
                                    "\n");
                            // Only the message and the last string are non-empty here.
                            DialogConfig config = new DialogConfig(
                                    new String[] { messageInfo, "", "", "新版本" });

                            // 升级
                            config.setConfirmListener(
                                    new HomeUpdateClickListener(this, config, info));
                            // 按键事件
                            config.setOnKeyListener(
                                    new HomeUpdateKeyListener(this));
                            // Stored in exitDialog, so the showing check above also blocks a
                            // second upgrade dialog.
                            activity.exitDialog = DialogUtils
                                    .showOneButtonDialog(activity,
                                            config);
                        }
                    }
                }

            }

        }

        else if (flag == 10005) {
            // 刷新首页数据
            if (msgObj != null && msgObj instanceof LoginInfo) {
                LoginInfo bean = (LoginInfo) msgObj;
                // The bean is completed and saved only when the activity holds both an account and
                // a secret; otherwise the refresh result is dropped.
                if (!TextUtils.isEmpty(activity.loginAccount)
                        && !TextUtils.isEmpty(activity.loginSecret)) {
                    // 设置登录帐号
                    bean.setLoginAccount(activity.loginAccount);
                    // 设置密码
                    bean.setPassword(activity.loginSecret);
                    // 设置登录类型为普通登录
                    bean.setLoginType(1);
                    if (!AppUtils.isNullOrEmpty(bean
                            .getPayMode())) {
                        // 保存用户交易类型
                        PreferenceHelper
                                .getInstance(activity)
                                .saveString("userPayMode",
                                        bean.getPayMode());
                    }
                    // The bean becomes the app-wide user before it is persisted under
                    // "mainUserBean", and the current login cookie is stored under a key of the
                    // account followed by "cookie".
                    MainApplication.userBean = bean;
                    // 1、保存用户信息到本地
                    PreferenceHelper
                            .getInstance(activity)
                            .saveObject("mainUserBean", bean);
                    PreferenceHelper.getInstance(activity).saveString(
                            activity.loginAccount + "cookie", AppState.loginCookie);
                    // 2、保存用户信息
                    UserInfoStore.save(activity, bean);

                    // Hands the saved bean to the activity's result dispatch with codes 0 and 0
                    // and a null last argument.
                    activity.dispatchActivityResult(bean, 0,
                            0, null);
                }

            }
        }
    }
}
