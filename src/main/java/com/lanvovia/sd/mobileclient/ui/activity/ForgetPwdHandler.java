/*
 * Turns server replies in the forgot-password flow into UI steps, keyed by message code. Every
 * message first brings back the confirm button and hides the waiting layout. A reply of "1" moves
 * the activity to its next step, or after a reset opens a one-button dialog whose listeners clear
 * a saved password and return to login. Other replies show either the server's own text or a fixed
 * toast.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.DialogConfig;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

/**
 * 忘记密码后台返回信息处理
 */
class ForgetPwdHandler extends Handler {
    final ForgetPwdActivity activity;

    ForgetPwdHandler(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int what = msg.what;
        Object obj = msg.obj;

        // 隐藏等待界面
        activity.confirmButton.setVisibility(View.VISIBLE);
        activity.confirmLayout.setVisibility(View.GONE);

        // The confirm button and waiting layout are restored above for every message, before any
        // code is checked, including unknown codes.
        if (what == 99999) {
            activity.showToast("网络请求超时,请稍后再试!");

            // 服务器返回数据处理
        } else if (what == 10008) {// 发送验证码
            // Under code 10008, a non-string obj gets a parse-error toast, and an empty or null
            // string gets a fixed phone-or-ID error toast.
            if (obj instanceof String) {
                String resultCode = (String) obj;
                if (!AppUtils.isNullOrEmpty(resultCode)) {
                    if (resultCode.equals("1")) {// 正确返回
                        // The ID number is read from the edit box when the reply arrives, not
                        // when the request was sent.
                        activity.idCard = activity.secondEdit.getText().toString();
                        activity.switchToCodeStep();
                    } else {
                        System.out.println("..............");
                        // Any other non-empty reply is the server's own message and is shown
                        // verbatim. The stored ID number is cleared.
                        activity.idCard = "";
                        activity.showToast(resultCode);
                    }
                } else {
                    activity.showToast("手机号码或证件号码错误，请检查后重试！");
                }
            } else {
                activity.showToast("数据解析异常！");
            }
        } else if (what == 10010) {// 验证短信码
            if (obj instanceof String) {
                String resultCode = (String) obj;
                if (!AppUtils.isNullOrEmpty(resultCode)) {
                    if (resultCode.equals("1")) {// 正确返回
                        // cancelCountDown is reached only on a "1" reply, after switching to the
                        // reset step; on other replies it is not called.
                        activity.switchToResetStep();
                        activity.cancelCountDown();
                    } else {
                        // A non-empty reply other than "1" is shown verbatim as the server's
                        // message.
                        activity.showToast(resultCode);
                    }
                } else {
                    activity.showToast("短信验证码错误，请检查后重试！");
                }
            } else {
                activity.showToast("验证短信码解析异常！");
            }

        } else if (what == 10012) {// 重置密码
            if (obj instanceof String) {
                String resultCode = (String) obj;
                // This branch has no empty check: any string other than "1", including an empty
                // one, gives the generic failure toast, and a non-string obj shows nothing.
                if (resultCode.equals("1")) {
                    DialogConfig dialog = new DialogConfig("密码重置成功,请使用新的密码登录!");
                    dialog.setConfirmListener(new ForgetPwdSuccessClickListener(this, dialog));
                    dialog.setOnKeyListener(new ForgetPwdDialogKeyListener(this));
                    DialogUtils.showOneButtonDialog(activity, dialog);
                } else {
                    activity.showToast("密码重置失败，请重试！");
                }
            }
        } else if (what == 10013) {
            // Code 10013 only reports: a non-empty server string is shown as is, an empty one
            // falls back to the generic failure text, and a non-string obj shows nothing.
            if (obj instanceof String) {
                String resultCode = (String) obj;
                if (!AppUtils.isNullOrEmpty(resultCode)) {
                    activity.showToast(resultCode);
                } else {
                    activity.showToast("密码重置失败，请重试！");
                }
            }
        }
    }
}
