// Part of the stand-in for the operator's server: the query calls of the customer-info, points, PUK,
// number-location and deposit screens, from the logged-in subscriber's data (qryLocation from "locations").
package com.lanvovia.sd.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QueryMethods {

    /** The customer record; starLevel is the subscriber's star level, applyDate as yyyyMMddHHmmss. */
    public static Object queryClientInfo(Call c) throws Exception {
        Map<String, Object> s = c.user();
        String pkg;
        try {
            pkg = ((Map<?, ?>) BusinessMethods.getMyCombo(c)).get("prodprcName").toString();
        } catch (Call.Refused e) {
            pkg = "";
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("name", s.get("name"));
        r.put("phone", s.get("number"));
        r.put("city", s.get("area"));
        r.put("applyDate", s.get("applyDate").toString().replace("-", "") + "000000");
        r.put("brand", s.get("brand"));
        r.put("myPackage", pkg);
        r.put("starLevel", s.get("starLevel"));
        r.put("payMode", s.get("payMode"));
        r.put("accountDay", s.get("accountDay"));
        return r;
    }

    /** The points and what was exchanged with them. */
    public static Object queryUserIntegral(Call c) {
        Map<String, Object> s = c.user();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("integral", s.get("points"));
        r.put("history", list(s, "pointsHistory"));
        return r;
    }

    public static Object queryPUK(Call c) {
        Object puk = c.user().get("puk");
        if (puk == null) throw new Call.Refused("未查询到PUK码");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("PUK", puk);
        return r;
    }

    /** The home location of the number's 7-digit prefix. */
    @SuppressWarnings("unchecked")
    public static Object qryLocation(Call c) {
        String mobile = c.arg("mobile");
        for (Object o : (List<Object>) c.server.data.get("locations")) {
            Map<String, Object> l = (Map<String, Object>) o;
            if (mobile.length() == 11 && mobile.startsWith(l.get("prefix").toString())) return l;
        }
        throw new Call.Refused("未查询到该号码的归属地");
    }

    public static Object queryShareDeposit(Call c) {
        return wrap("shareDeposit", list(c.user(), "shareDeposit"));
    }

    public static Object querySpecialRent(Call c) {
        return wrap("specialRent", list(c.user(), "specialRent"));
    }

    public static Object querySpecialDeposited(Call c) {
        return wrap("specialDeposited", list(c.user(), "specialDeposited"));
    }

    private static Map<String, Object> wrap(String key, Object value) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put(key, value);
        return r;
    }

    private static List<?> list(Map<String, Object> s, String key) {
        return s.get(key) == null ? new ArrayList<>() : (List<?>) s.get(key);
    }
}
