/*
 * Turns the share results that ShareListener posts into the codes that ShareHelper's handler
 * expects: success becomes 1000, failure 1001 and cancel 1002. A failure caused by a missing or
 * unsupported WeChat client shows a toast instead of sending 1001. shareHelper.handler is read
 * when the message arrives, so the result goes to the handler stored by the latest share call.
 */
package com.lanvovia.sd.mobileclient.ui.share;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;

/**
 * 分享结果处理
 */
class ShareHandlerCallback implements Handler.Callback {

  final ShareHelper shareHelper;

  ShareHandlerCallback(ShareHelper shareHelper) {
    this.shareHelper = shareHelper;
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (msg.what == 111) {
      if (msg.arg1 == 1) {
        if (shareHelper.handler != null) {
          shareHelper.handler.sendMessage(
              shareHelper.handler.obtainMessage(1000));
        }
      } else if (msg.arg1 == 2) {
        // The error is matched by simple class name only, so any Throwable whose class has one of
        // these names takes the toast branch.
        String expName = msg.obj.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(expName)
            || "WechatTimelineNotSupportedException".equals(expName)
            || "WechatFavoriteNotSupportedException".equals(expName)) {
          MainApplication.getInstance().showToastRes(R.string.wechat_client_inavailable);
        } else if (shareHelper.handler != null) {
          shareHelper.handler.sendMessage(
              shareHelper.handler.obtainMessage(1001));
        }
      } else if (msg.arg1 == 3) {
        // cancel callback
        if (shareHelper.handler != null) {
          shareHelper.handler.sendMessage(
              shareHelper.handler.obtainMessage(1002));
        }
      }
    }
    // Returning false lets the Handler also run its own handleMessage after this callback.
    return false;
  }
}
