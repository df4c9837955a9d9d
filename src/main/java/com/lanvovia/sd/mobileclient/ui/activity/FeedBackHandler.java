/*
 * Turns the result of a feedback submission into UI changes on the handler's thread, branching on
 * the message code. Under code 10016, a string reply of "1" opens a one-button success dialog; its
 * confirm listener finishes the activity and its key listener blocks Back. Any other reply under
 * 10016 shows a failure toast, and other codes show a timeout toast or nothing.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.sd.mobileclient.utils.DialogConfig;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

/**
 * 反馈结果后台信息处理
 */
class FeedBackHandler extends Handler {
    final FeedBackActivity activity;

    FeedBackHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int what = msg.what;
        Object obj = msg.obj;

        // 隐藏等待界面
        activity.submitButton.setVisibility(View.VISIBLE);
        activity.submittingLayout.setVisibility(View.GONE);

        // The submit button and waiting layout are restored above for every message, including
        // unknown codes, so the user can submit again after any reply.
        if (what == 99999) {
            activity.showToast("网络请求超时,请稍后再试!");
        } else if (what == 88888) {
            // 不做提示
        } else if (what == 10016) {
            // 服务器返回数据处理
            if (obj instanceof String) {
                String resultCode = (String) obj;
                // Any string other than "1", including an empty one, counts as failure; a
                // non-string obj under code 10016 shows nothing at all.
                if (resultCode.equals("1")) {
                    DialogConfig dialog = new DialogConfig("您已反馈成功，我们会尽快处理。感谢您的关注和支持。");
                    dialog.setConfirmListener(new FeedBackConfirmClickListener(this, dialog));
                    dialog.setOnKeyListener(new FeedBackDialogKeyListener(this));
                    DialogUtils.showOneButtonDialog(activity, dialog);
                } else {
                    activity.showToast("反馈失败，请重新输入！");
                }
            }
        }
    }
}
