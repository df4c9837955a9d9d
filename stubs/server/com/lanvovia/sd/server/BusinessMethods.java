// Part of the stand-in for the operator's server: the business calls (hot list, ordering and cancelling, opened
// services, plan, promotions, history, family numbers, customer manager), computed from the business catalogue the
// app ships (src/main/db/ecmcc.sql, table T_BIS) and the logged-in subscriber's "opened", "history", "activities",
// "unionNums" and "manager" in data.json. T_BIS types: 1 plan, 2 data, 3 value-added.
package com.lanvovia.sd.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BusinessMethods {
    private static List<String[]> catalogue;

    /** T_BIS rows: [0] B_ID, [1] S_ID, [2] B_NAME, [3] B_IMAGE, [4] B_DES, [6] B_RATE, [10] B_TYPE, [19] A_USABLE. */
    static synchronized List<String[]> catalogue() throws Exception {
        if (catalogue == null) {
            catalogue = new ArrayList<>();
            for (String line : Files.readAllLines(Paths.get("src/main/db/ecmcc.sql"), StandardCharsets.UTF_8)) {
                if (!line.startsWith("INSERT INTO T_BIS VALUES (")) continue;
                String[] v = line.substring(line.indexOf('(') + 1, line.lastIndexOf(')')).split(",(?=(?:[^']*'[^']*')*[^']*$)");
                for (int i = 0; i < v.length; i++) v[i] = v[i].trim().replaceAll("^'|'$", "");
                catalogue.add(v);
            }
        }
        return catalogue;
    }

    static String[] bis(String code) throws Exception {
        for (String[] b : catalogue()) if (b[1].equals(code) && "0".equals(b[19])) return b;
        return null;
    }

    /** The hot businesses named in data.json, as the catalogue describes them. */
    public static Object queryBisList(Call c) throws Exception {
        List<Object> r = new ArrayList<>();
        for (Object code : (List<?>) c.server.data.get("hotBusinesses")) {
            String[] b = bis(code.toString());
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", b[0]);
            e.put("name", b[2]);
            e.put("desc", b[6]);
            e.put("imageUrl", b[3]);
            r.add(e);
        }
        return r;
    }

    /** operate "ADD" opens the business, any other operate ("DEL", "2") cancels it; each is kept in the history. */
    @SuppressWarnings("unchecked")
    public static Object transactBusiness(Call c) throws Exception {
        Map<String, Object> s = c.user();
        String code = c.arg("busiNum");
        String[] b = bis(code);
        if (b == null) throw new Call.Refused("业务不存在");
        List<Object> opened = (List<Object>) s.computeIfAbsent("opened", k -> new ArrayList<>());
        Object have = null;
        for (Object o : opened) if (code.equals(map(o).get("code"))) have = o;
        boolean add = "ADD".equals(c.arg("operate"));
        if (add && have != null) throw new Call.Refused("您已开通该业务");
        if (!add && have == null) throw new Call.Refused("您未开通该业务");
        String today = LocalDate.now().toString();
        if (add) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("code", code);
            o.put("beginDate", today);
            opened.add(o);
        } else {
            opened.remove(have);
        }
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("code", code);
        h.put("operate", add ? "办理" : "退订");
        h.put("date", today);
        ((List<Object>) s.computeIfAbsent("history", k -> new ArrayList<>())).add(h);
        return null;
    }

    /** The opened services: value-added ones (type 3, with the code to cancel them by) and the basic ones. */
    public static Object queryOpenService(Call c) throws Exception {
        List<Object> base = new ArrayList<>(), added = new ArrayList<>();
        for (Object o : list(c.user(), "opened")) {
            String[] b = bis(map(o).get("code").toString());
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("pkgName", b[2]);
            e.put("beginDate", map(o).get("beginDate"));
            if (types(b).contains("3")) {
                e.put("id", b[1]);
                added.add(e);
            } else {
                base.add(e);
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("baseBusinessList", base);
        r.put("addBusinessList", added);
        return r;
    }

    /** The opened plan (type 1). */
    public static Object getMyCombo(Call c) throws Exception {
        Map<String, Object> s = c.user();
        for (Object o : list(s, "opened")) {
            String[] b = bis(map(o).get("code").toString());
            if (!types(b).contains("1")) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("bossCode", b[1]);
            r.put("prodprcName", b[2]);
            r.put("offerDesc", b[4] + " " + b[6]);
            r.put("prodprcId", b[0]);
            r.put("accessId", s.get("number"));
            r.put("offerCode", b[1]);
            r.put("useTime", map(o).get("beginDate"));
            return r;
        }
        throw new Call.Refused("未查询到您的套餐");
    }

    public static Object queryUserActivity(Call c) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("list", list(c.user(), "activities"));
        return r;
    }

    public static Object queryBisHistory(Call c) throws Exception {
        Map<String, Object> s = c.user();
        List<Object> r = new ArrayList<>();
        for (Object o : list(s, "history")) {
            String[] b = bis(map(o).get("code").toString());
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("oprBiz", map(o).get("operate") + b[2]);
            e.put("brandType", s.get("brand"));
            e.put("operateDate", map(o).get("date"));
            e.put("bisNum", b[1]);
            e.put("cost", b[6]);
            r.add(e);
        }
        return r;
    }

    /** M-group (MQ), family (QQ) and couple (QL) numbers; a kind the subscriber lacks is left out. */
    public static Object queryUnionNums(Call c) {
        Map<String, Object> r = new LinkedHashMap<>();
        Map<String, Object> u = map(c.user().get("unionNums"));
        if (u != null) {
            for (Map.Entry<String, Object> e : u.entrySet()) {
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("NUM", e.getValue());
                r.put(e.getKey(), n);
            }
        }
        return r;
    }

    public static Object queryCustomerManager(Call c) {
        Map<String, Object> m = map(c.user().get("manager"));
        if (m == null) throw new Call.Refused("您没有客户经理");
        return m;
    }

    private static List<String> types(String[] b) {
        return List.of(b[10].split(","));
    }

    private static List<?> list(Map<String, Object> s, String key) {
        return s.get(key) == null ? new ArrayList<>() : (List<?>) s.get(key);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }
}
