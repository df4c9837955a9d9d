// Stand-in for ShareSDK (cn.sharesdk): the WeChat moments platform.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.wechat.utils.WechatHelper;

public class WechatMoments {

    public static final String NAME = "WechatMoments";

    public static class ShareParams extends WechatHelper.ShareParams {
    }
}
