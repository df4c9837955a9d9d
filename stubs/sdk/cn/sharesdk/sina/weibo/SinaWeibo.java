// Stand-in for ShareSDK (cn.sharesdk): the Sina Weibo platform.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    public static class ShareParams extends Platform.ShareParams {
        public String text;
        public String imageUrl;
        public String imagePath;
    }
}
