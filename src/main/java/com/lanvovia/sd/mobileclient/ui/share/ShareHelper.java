/*
 * Builds shares through ShareSDK for WeChat friends, WeChat Moments, Sina Weibo and SMS, and
 * reports the outcome to a caller's Handler. The public entry points store the caller's handler in
 * the shared handler field and choose a private builder by share type. Each builder checks its
 * string arguments, fills the platform's ShareParams, attaches the single ShareListener and calls
 * share. Results come back through ShareListener and ShareHandlerCallback, which read the handler
 * field when they fire, so a later call redirects the result of an earlier share. Rejected input
 * is answered with message 1001.
 */
package com.lanvovia.sd.mobileclient.ui.share;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatHelper;

import com.lanvovia.sd.mobileclient.R;

/**
 * 分享辅助类，实现分享
 */
public class ShareHelper {

  /**
   * Package-visible so ShareListener can tag its log lines with it.
   */
  static final String TAG = ShareHelper.class.getSimpleName();
  private static ShareHelper instance = null;

  private ShareHelper() {
  }

  /**
   * Creates the single instance lazily on the first call, so the listener, callback and handler
   * fields are shared by every caller.
   */
  public static ShareHelper getInstance() {
    if (instance == null) {
      instance = new ShareHelper();
    }
    return instance;
  }

  /**
   * Every builder stores this, but only shareToWechat reads it, to load the fallback icon.
   */
  private Context context;

  /**
   * Both are created once with the instance, so every platform share reports to the same listener,
   * which forwards to this same callback.
   */
  PlatformActionListener listener = new ShareListener(this);
  Handler.Callback callback = new ShareHandlerCallback(this);
  // 分享结果通知：1000成功，1001失败，1002取消，1003出错结束
  Handler handler;

  /**
   * Shares a web page to WeChat friends (ifShareFriends true) or Moments (false). Title, text,
   * image path and page URL are expected at indices 0 to 3. Every argument except index 2 must be
   * non-empty, including any extra ones past index 3.
   */
  private void shareToWechat(boolean ifShareFriends, Context context, String... strings) {

    if (context != null && strings.length >= 4) {
      this.context = context;
      // 先检测是否存在空值
      for (int i = 0; i < strings.length; i++) {
        if (TextUtils.isEmpty(strings[i])) {
          if (i != 2) {// 第3个参数是图片路径，可以为空
            handler.sendEmptyMessage(1001);
            return;
          }
        }
      }

      final String title = strings[0];
      final String text = strings[1];
      final String imagePath = strings[2];
      final String siteUrl = strings[3];

      // 将这些值填充入参
      WechatHelper.ShareParams sp = null;
      if (ifShareFriends) {
        sp = new Wechat.ShareParams(); // 微信分享
      } else {
        sp = new WechatMoments.ShareParams();// 微信朋友圈分享
      }
      sp.title = title;

      if (TextUtils.isEmpty(imagePath)) {
        Resources res = this.context.getResources();
        BitmapDrawable bmpDraw = (BitmapDrawable) res.getDrawable(R.drawable.icon);
        sp.imageData = bmpDraw.getBitmap();
      } else {
        // 网络图片地址使用imageUrl
        if (imagePath.contains("http://") || imagePath.contains("https://")) {
          sp.imageUrl = imagePath;
        }
      }
      sp.text = text;

      // The scheme is checked with contains, so it may appear anywhere in the string. A URL
      // without it leaves sp.url unset, but the share still goes ahead.
      if (siteUrl.contains("http://") || siteUrl.contains("https://")) {
        sp.url = siteUrl;
      }

      sp.setShareType(Platform.SHARE_WEBPAGE);

      Platform plat;
      if (ifShareFriends) {
        plat = ShareSDK.getPlatform(Wechat.NAME);
      } else {
        plat = ShareSDK.getPlatform(WechatMoments.NAME);
      }
      // The listener is attached before share so the platform's completion, error or cancel
      // callbacks reach ShareListener.
      plat.setPlatformActionListener(listener);
      plat.share(sp);
    } else {
      handler.sendEmptyMessage(1001);
      return;
    }
  }

  private void shareImageToWechat(boolean ifShareFriends, Context context, String... strings) {

    if (context != null && strings.length >= 2) {
      // 先检测是否存在空值
      for (String s : strings) {
        if (TextUtils.isEmpty(s)) {
          handler.sendEmptyMessage(1001);
          return;
        }
      }
      this.context = context;
      final String title = strings[0];
      final String imagePath = strings[1];

      // 将这些值填充入参
      WechatHelper.ShareParams sp = null;
      if (ifShareFriends) {
        sp = new Wechat.ShareParams(); // 微信分享
      } else {
        sp = new WechatMoments.ShareParams();// 微信朋友圈分享
      }
      sp.title = title;

      if (imagePath.contains("http://") || imagePath.contains("https://")) {
        sp.imageUrl = imagePath;
      } else {
        sp.imagePath = imagePath;
      }

      sp.setShareType(Platform.SHARE_IMAGE);

      Platform plat;
      if (ifShareFriends) {
        plat = ShareSDK.getPlatform(Wechat.NAME);
      } else {
        plat = ShareSDK.getPlatform(WechatMoments.NAME);
      }
      plat.setPlatformActionListener(listener);
      plat.share(sp);
    } else {
      handler.sendEmptyMessage(1001);
      return;
    }
  }

  /**
   * Posts text plus an image to Sina Weibo, with the text at index 0 and the image at index 1. The
   * image is sent as a URL or a local path by the same rule as shareImageToWechat, and there is no
   * title field.
   */
  private void shareToWeibo(Context context, String... strings) {
    if (context != null && strings.length >= 2) {
      this.context = context;

      // 先检测是否存在空值
      for (String s : strings) {
        if (TextUtils.isEmpty(s)) {
          handler.sendEmptyMessage(1001);
          return;
        }
      }

      final String text = strings[0];
      final String imagePath = strings[1];

      cn.sharesdk.sina.weibo.SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
      sp.text = text;

      if (imagePath.contains("http://") || imagePath.contains("https://")) {
        sp.imageUrl = imagePath;
      } else {
        sp.imagePath = imagePath;
      }

      // 将这些值填充入参
      sp.setShareType(Platform.SHARE_IMAGE);

      Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
      plat.setPlatformActionListener(listener);

      plat.share(sp);

    } else {
      handler.sendEmptyMessage(1001);
      return;
    }
  }

  private void shareMusicToWechat(boolean ifShareFriends, Context context, String... strings) {

    if (context != null && strings.length >= 5) {
      this.context = context;

      // 先检测是否存在空值
      for (String s : strings) {
        if (TextUtils.isEmpty(s)) {
          handler.sendEmptyMessage(1001);
          return;
        }
      }

      final String title = strings[0];
      final String text = strings[1];
      final String imagePath = strings[2];
      final String musicUrl = strings[3];
      final String siteUrl = strings[4];

      // 将这些值填充入参
      WechatHelper.ShareParams sp = null;
      if (ifShareFriends) {
        sp = new Wechat.ShareParams(); // 微信分享
      } else {
        sp = new WechatMoments.ShareParams();// 微信朋友圈分享
      }
      sp.title = title;
      if (imagePath.contains("http://") || imagePath.contains("https://")) {
        sp.imageUrl = imagePath;
      } else {
        sp.imagePath = imagePath;
      }
      sp.text = text;
      // 音乐分享需要检测是否含有有效的http音乐url地址
      if (musicUrl.contains("http://") || musicUrl.contains("https://")) {
        sp.musicUrl = musicUrl;
      } else {
        handler.sendEmptyMessage(1001);
      }

      if (siteUrl.contains("http://") || siteUrl.contains("https://")) {
        sp.url = siteUrl;
      }

      sp.setShareType(Platform.SHARE_MUSIC);

      Platform plat;
      if (ifShareFriends) {
        plat = ShareSDK.getPlatform(Wechat.NAME);
      } else {
        plat = ShareSDK.getPlatform(WechatMoments.NAME);
      }
      plat.setPlatformActionListener(listener);

      plat.share(sp);

    } else {
      handler.sendEmptyMessage(1001);
      return;
    }
  }

  /**
   * Posts plain text to Sina Weibo from index 0; any further arguments are not used but must still
   * be non-empty.
   */
  private void shareTextToWeibo(Context context, String... strings) {
    if (context != null && strings.length >= 1) {
      this.context = context;

      // 先检测是否存在空值
      for (String s : strings) {
        if (TextUtils.isEmpty(s)) {
          handler.sendEmptyMessage(1001);
          return;
        }
      }

      final String text = strings[0];

      cn.sharesdk.sina.weibo.SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
      sp.text = text;

      // 将这些值填充入参
      sp.setShareType(Platform.SHARE_TEXT);

      Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
      plat.setPlatformActionListener(listener);

      plat.share(sp);

    } else {
      handler.sendEmptyMessage(1001);
      return;
    }
  }

  /**
   * Sends the title at index 0 and the text at index 1 as a text share to WeChat friends or
   * Moments; all passed strings must be non-empty.
   */
  private void shareTextToWechat(boolean ifShareFriends, Context context, String... strings) {
    if (context != null && strings.length >= 2) {
      this.context = context;

      // 先检测是否存在空值
      for (String s : strings) {
        if (TextUtils.isEmpty(s)) {
          handler.sendEmptyMessage(1001);
          return;
        }
      }

      final String title = strings[0];
      final String text = strings[1];

      // 将这些值填充入参
      WechatHelper.ShareParams sp = null;
      if (ifShareFriends) {
        sp = new Wechat.ShareParams(); // 微信分享
      } else {
        sp = new WechatMoments.ShareParams();// 微信朋友圈分享
      }
      sp.title = title;
      sp.text = text;
      sp.setShareType(Platform.SHARE_TEXT);

      Platform plat;
      if (ifShareFriends) {
        plat = ShareSDK.getPlatform(Wechat.NAME);
      } else {
        plat = ShareSDK.getPlatform(WechatMoments.NAME);
      }
      plat.setPlatformActionListener(listener);

      plat.share(sp);

    } else {
      handler.sendEmptyMessage(1001);
      return;
    }
  }

  /**
   * Unlike the other share methods, this public method does not store a handler itself. It relies
   * on one set by an earlier call, and a null one gets no result. The SMS recipient address is left
   * empty.
   */
  public void shareBySms(Context context, String... strings) {

    if (context != null && strings.length >= 2) {
      this.context = context;

      // 先检测是否存在空值
      for (int i = 0; i < strings.length; i++) {
        if (TextUtils.isEmpty(strings[i])) {
          if (handler != null) {
            handler.sendEmptyMessage(1001);
          }
          return;
        }
      }

      final String title = strings[0];
      final String text = strings[1];

      // 将这些值填充入参
      ShortMessage.ShareParams sp = new ShortMessage.ShareParams();
      sp.address = "";
      sp.title = title;
      sp.text = text;
      System.out.println("??=" + sp.text);
      sp.setShareType(Platform.SHARE_TEXT);

      // ShareListener drops every result from the ShortMessage platform, so a successful, failed
      // or cancelled SMS share sends nothing to the handler. Only the 1001 from the checks above
      // can arrive.
      Platform plat = ShareSDK.getPlatform(ShortMessage.NAME);
      plat.setPlatformActionListener(listener);

      plat.share(sp);
    } else {
      if (handler != null) {
        handler.sendEmptyMessage(1001);
      }
      return;
    }
  }

  /**
   * 自己选择分享，根据所选类型分享，相关提示显示在Handler处理
   *
   * @param handler 分享结果控制
   * @param context 执行分享的Context
   * @param shareType 分享类型
   */
  public void shareByType(Handler handler, Context context, int shareType, String... strings) {
    // The handler is stored even when null; shareBySms copes with that by skipping its messages.
    this.handler = handler;
    switch (shareType) {
      case Platform.SHARE_TEXT:// 文本分享，自己使用短信
        shareBySms(context, strings);
        break;
      case Platform.SHARE_IMAGE:// 图片分享，暂未实现
        shareUnsupported(context, strings);
        break;
      // Other types do nothing except replace the stored handler.
      default:
        break;
    }
  }

  /**
   * Routes a WeChat share by type, sending SHARE_TEXT, SHARE_IMAGE, SHARE_WEBPAGE and SHARE_MUSIC
   * each to their builder; ifShareFriends chooses friends over Moments. A null handler makes the
   * call do nothing and keeps the previously stored handler. Other types are ignored.
   */
  public void shareByTypeWithFlag(boolean ifShareFriends, Handler handler, Context context,
    int shareType, String... strings) {
    switch (shareType) {
      case Platform.SHARE_TEXT:// 文本分享，自己使用微信
        if (handler != null) {
          this.handler = handler;
          shareTextToWechat(ifShareFriends, context, strings);
        }
        break;
      case Platform.SHARE_IMAGE:// 图片分享，自己使用微信
        if (handler != null) {
          this.handler = handler;
          shareImageToWechat(ifShareFriends, context, strings);
        }
        break;
      case Platform.SHARE_WEBPAGE:// 网页分享
        if (handler != null) {
          this.handler = handler;
          shareToWechat(ifShareFriends, context, strings);
        }
        break;
      case Platform.SHARE_MUSIC:// 音乐分享
        if (handler != null) {
          this.handler = handler;
          shareMusicToWechat(ifShareFriends, context, strings);
        }
        break;
      default:
        break;
    }
  }

  /**
   * 自己选择分享，根据所选类型分享，相关提示显示在Handler处理
   *
   * @param handler 分享结果控制
   * @param context 执行分享的Context
   * @param shareType 分享类型
   */
  public void shareWeiboByType(Handler handler, Context context, int shareType, String... strings) {
    // A null handler skips the share and keeps the previous handler, as in shareByTypeWithFlag;
    // only SHARE_TEXT and SHARE_IMAGE are handled.
    switch (shareType) {
      case Platform.SHARE_TEXT:// 文本分享，自己使用微博
        if (handler != null) {
          this.handler = handler;
          shareTextToWeibo(context, strings);
        }
        break;
      case Platform.SHARE_IMAGE:// 图片分享，自己使用微博
        if (handler != null) {
          this.handler = handler;
          shareToWeibo(context, strings);
        }
        break;
      default:
        break;
    }
  }

  public void shareUnsupported(Context context, String... strings) {
  }

  /**
   * Opens the system chooser for an ACTION_SEND plain-text share, using the title as both the
   * subject and the chooser title. It bypasses ShareSDK, so no success code is sent. A null
   * context, or an empty title or message, sends 1001 to the handler stored by an earlier call.
   */
  public void shareViaIntent(String title, String msg, Context context) {
    if (context == null) {
      handler.sendEmptyMessage(1001);
    } else if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(title)) {
      final String subject = title;
      final String text = msg;
      Intent it = new Intent(Intent.ACTION_SEND);
      it.setType("text/plain");
      it.putExtra(Intent.EXTRA_SUBJECT, subject);
      it.putExtra(Intent.EXTRA_TEXT, text);
      context.startActivity(Intent.createChooser(it, subject));
    } else {
      handler.sendEmptyMessage(1001);
    }
  }
}
