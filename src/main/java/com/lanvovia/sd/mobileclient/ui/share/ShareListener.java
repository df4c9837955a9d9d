/*
 * Forwards ShareSDK results for ShareHelper's platform shares to ShareHelper's callback through
 * ShareSDK's UIHandler, and drops every result from the SMS platform. Success and cancel put the
 * platform in obj, while errors put the Throwable there, which ShareHandlerCallback inspects by
 * class name. arg2 always carries the action.
 */
package com.lanvovia.sd.mobileclient.ui.share;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.system.text.ShortMessage;

import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.util.HashMap;

/**
 * 分享结果监听器，结果以 what=111、arg1=1成功/2失败/3取消 转交回调处理
 */
class ShareListener implements PlatformActionListener {

  final ShareHelper shareHelper;

  ShareListener(ShareHelper shareHelper) {
    this.shareHelper = shareHelper;
  }

  @Override
  public void onCancel(Platform platform, int action) {
    // Comparing against the ShortMessage platform's name filters out SMS results, so an SMS share
    // never produces 1000, 1001 or 1002 from here.
    if (platform.getName().equals(ShareSDK.getPlatform(ShortMessage.NAME).getName())) {
      return;
    }
    LogUtils.log(ShareHelper.TAG, "分享取消");
    Message msg = new Message();
    msg.what = 111;
    msg.arg1 = 3;
    msg.arg2 = action;
    msg.obj = platform;
    UIHandler.sendMessage(msg, shareHelper.callback);
  }

  @Override
  public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
    if (platform.getName().equals(ShareSDK.getPlatform(ShortMessage.NAME).getName())) {
      return;
    }
    LogUtils.log(ShareHelper.TAG, "分享成功");
    Message msg = new Message();
    msg.what = 111;
    msg.arg1 = 1;
    msg.arg2 = action;
    msg.obj = platform;
    UIHandler.sendMessage(msg, shareHelper.callback);
  }

  @Override
  public void onError(Platform platform, int action, Throwable t) {
    if (platform.getName().equals(ShareSDK.getPlatform(ShortMessage.NAME).getName())) {
      return;
    }
    LogUtils.log(ShareHelper.TAG, "分享失败");
    t.printStackTrace();
    Message msg = new Message();
    msg.what = 111;
    msg.arg1 = 2;
    msg.arg2 = action;
    msg.obj = t;
    UIHandler.sendMessage(msg, shareHelper.callback);
    // This is sent directly, on top of the callback's message. An error therefore reaches the
    // handler twice, as 1003 here and 1001 from ShareHandlerCallback, or only as 1003 when the
    // WeChat-client toast is shown instead.
    if (shareHelper.handler != null) {
      shareHelper.handler.sendEmptyMessage(1003);
    }
  }
}
