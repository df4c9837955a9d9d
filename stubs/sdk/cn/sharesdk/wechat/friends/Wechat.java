// Stand-in for ShareSDK (cn.sharesdk): the WeChat friends platform.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.wechat.utils.WechatHelper;

public class Wechat {

    public static final String NAME = "Wechat";

    public static class ShareParams extends WechatHelper.ShareParams {
    }
}
