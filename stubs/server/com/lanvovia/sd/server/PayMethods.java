// Part of the stand-in for the operator's server: recharge (/pay payPageInit: the amounts from data.json's "recharge";
// /UserInfo getUserInfo: the state of a number's owner; /persInfoService queryRechargeHistory: the logged-in
// subscriber's "recharges"), and for the pay sample com.talvedex.paydemo WeChat's unified order at /pay/unifiedorder.
package com.lanvovia.sd.server;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayMethods {

    public static Object payPageInit(Call c) {
        return c.server.data.get("recharge");
    }

    /** disabled "0" for a number in service, "-1" otherwise; an unknown number is refused. */
    public static Object getUserInfo(Call c) {
        Object state = c.subscriber(c.arg("mobile")).get("state");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("disabled", state == null || "正常".equals(state) ? "0" : "-1");
        return r;
    }

    public static Object queryRechargeHistory(Call c) {
        Object list = c.user().get("recharges");
        if (list == null) throw new Call.Refused("查询信息不存在");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("payRecordList", list);
        return r;
    }

    /** The unified order: an XML answer whose prepay_id is made from the order's out_trade_no. */
    static void unifiedOrder(HttpExchange ex) throws java.io.IOException {
        Matcher m = Pattern.compile("<out_trade_no>(.*?)</out_trade_no>").matcher(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        byte[] out = (m.find() ? "<xml><return_code>SUCCESS</return_code><prepay_id>wx" + m.group(1) + "</prepay_id></xml>"
                : "<xml><return_code>FAIL</return_code><return_msg>out_trade_no</return_msg></xml>").getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }
}
