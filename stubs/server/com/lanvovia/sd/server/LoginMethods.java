// Part of the stand-in for the operator's server: the log-in family (/smsPwdLogin).
package com.lanvovia.sd.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class LoginMethods {

    public static Object pwdLogin(Call c) {
        Map<String, Object> s = c.subscriber(c.plain("m"));
        if (!s.get("password").equals(c.plain("p"))) throw new Call.Refused("手机号码或服务密码错误，请检查后重试！");
        return loginInfo(c, s);
    }

    public static Object smsLogin(Call c) {
        String number = c.plain("m");
        checkCode(c, number, c.plain("p"));
        c.server.smsCodes.remove(number);
        return loginInfo(c, c.subscriber(number));
    }

    public static Object sendSSOSmsCode(Call c) {
        String number = c.subscriber(c.plain("number")).get("number").toString();
        String code = String.format("%06d", new Random().nextInt(1000000));
        c.server.smsCodes.put(number, code);
        // The code is only printed to the server's console here, not delivered to the phone as a
        // text message, so tests and manual runs read it from that output.
        System.out.println("[stand-in] SMS code for " + number + ": " + code);
        return null;
    }

    public static Object sendSmsCode(Call c) {
        return sendSSOSmsCode(c);
    }

    public static Object isSmsCode(Call c) {
        checkCode(c, c.plain("mobile"), c.plain("smsCode"));
        return null;
    }

    public static Object checkUserInfo(Call c) {
        if (!c.subscriber(c.plain("mobile")).get("idCard").equals(c.plain("cardNum"))) throw new Call.Refused("手机号码或证件号码不符");
        return null;
    }

    public static Object resetPwd(Call c) {
        Map<String, Object> s = c.subscriber(c.plain("mobile"));
        if (!s.get("idCard").equals(c.plain("IdCard"))) throw new Call.Refused("手机号码或证件号码不符");
        s.put("password", c.plain("newPwd"));
        return null;
    }

    public static Object checkOldPwd(Call c) {
        if (!c.subscriber(c.plain("mobile")).get("password").equals(c.plain("oldPwd"))) throw new Call.Refused("原服务密码错误");
        return null;
    }

    public static Object changePwd(Call c) {
        Map<String, Object> s = c.subscriber(c.plain("mobile"));
        checkCode(c, c.plain("mobile"), c.plain("smsCode"));
        if ("1".equals(c.arg("checkOld")) && !s.get("password").equals(c.plain("oldPwd"))) throw new Call.Refused("原服务密码错误");
        s.put("password", c.plain("newPwd"));
        return null;
    }

    private static void checkCode(Call c, String number, String code) {
        if (code.isEmpty() || !code.equals(c.server.smsCodes.get(number))) throw new Call.Refused("短信验证码错误");
    }

    /** The subscriber's fields under the short names LoginCallback reads, and the session cookie. */
    private static Map<String, Object> loginInfo(Call c, Map<String, Object> s) {
        Map<String, Object> r = new LinkedHashMap<>();
        String[][] keys = {{"uc", "county"}, {"uan", "areaCode"}, {"sc", "points"}, {"userAreaName", "area"},
                {"bbn", "brandCode"}, {"us", "state"}, {"bal", "balance"}, {"bjnn", "brand"}, {"mp", "mpoint"},
                {"cjn", "areaCode"}, {"name", "name"}, {"userId", "number"}, {"ubn", "brandCode"}, {"bjn", "brandCode"},
                {"uad", "applyDate"}, {"cbn", "areaCode"}, {"is4G", "is4G"}, {"upm", "payMode"}, {"payMode", "payMode"},
                {"brand", "brand"}};
        for (String[] k : keys) r.put(k[0], s.get(k[1]));
        r.put("androidCookie", c.login(s.get("number").toString()));
        return r;
    }
}
