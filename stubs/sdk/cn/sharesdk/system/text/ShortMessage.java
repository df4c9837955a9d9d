// Stand-in for ShareSDK (cn.sharesdk): the SMS platform.
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage {

    public static final String NAME = "ShortMessage";

    public static class ShareParams extends Platform.ShareParams {
        public String address;
        public String title;
        public String text;
    }
}
