package com.lanvovia.sd.mobileclient.utils;

/**
 * 一些请求类型
 *
 */
public enum ReqType {
    /**
     * 充值
     */
    CHARGE,
    /**
     * 应用商店
     */
    MARKET,
    /**
     * 活动
     */
    ACTIVITY,
    /**
     * 不是我们想要的另外类型
     */
    NONE;
}
