// Stand-in for ShareSDK (cn.sharesdk): WeChat share parameters.
package cn.sharesdk.wechat.utils;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;

public class WechatHelper {

    public static class ShareParams extends Platform.ShareParams {
        public String title;
        public String text;
        public String imageUrl;
        public String imagePath;
        public String url;
        public String musicUrl;
        public Bitmap imageData;
    }
}
