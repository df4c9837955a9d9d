// Part of the stand-in for the operator's server: my mobile (/myCenter queryMyCenterInfo), search (/search queryHOTSearch,
// doSearch over the business catalogue and data.json's "pages"), feedback (/pub addFeedbackNew, kept in "feedback"),
// the 139 mail (/mail139 ssoRegistMail), the discover page (/Discovery discovery) and the upgrade's APK file (/files/),
// computed from data.json and the business catalogue.
package com.lanvovia.sd.server;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SettingsMethods {

    /** Points, years since applyDate, star level, balance and this month's bill of the logged-in subscriber. */
    public static Object queryMyCenterInfo(Call c) {
        Map<String, Object> s = c.user();
        List<?> months = (List<?>) BillMethods.getHistoryAccountBill(c);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("score", s.get("points"));
        r.put("userAgent", String.valueOf(Period.between(LocalDate.parse(s.get("applyDate").toString()), LocalDate.now()).getYears()));
        r.put("start", s.get("starLevel"));
        r.put("remainMoney", s.get("balance"));
        r.put("monthUsed", ((Map<?, ?>) months.get(months.size() - 1)).get("money"));
        return r;
    }

    /** The hot businesses of data.json. */
    public static Object queryHOTSearch(Call c) throws Exception {
        List<Object> r = new ArrayList<>();
        for (Object code : (List<?>) c.server.data.get("hotBusinesses")) {
            String[] b = BusinessMethods.bis(code.toString());
            if (b != null) r.add(item(b[1], "", b[2], ""));
        }
        return r;
    }

    /** Usable businesses whose code or name holds the keyword, then the pages whose name holds it; "" for none. */
    public static Object doSearch(Call c) throws Exception {
        String k = c.arg("keyword").toUpperCase();
        if (k.isEmpty()) throw new Call.Refused("请输入关键字");
        List<Object> r = new ArrayList<>();
        for (String[] b : BusinessMethods.catalogue()) {
            if ("0".equals(b[19]) && (b[1].toUpperCase().contains(k) || b[2].toUpperCase().contains(k))) r.add(item(b[1], "", b[2], ""));
        }
        for (Object o : (List<?>) c.server.data.get("pages")) {
            Map<?, ?> p = (Map<?, ?>) o;
            if (p.get("name").toString().toUpperCase().contains(k)) r.add(item("null", p.get("model").toString(), p.get("name").toString(), p.get("url").toString()));
        }
        return r.isEmpty() ? "" : r;
    }

    private static Map<String, Object> item(String sid, String model, String name, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sid", sid);
        m.put("model", model);
        m.put("imageUrl", "");
        m.put("name", name);
        m.put("action", "");
        m.put("type", "");
        m.put("url", url);
        return m;
    }

    /** The discover page: the home banners, the web pages as entries, one floor row per business type of the catalogue. */
    @SuppressWarnings("unchecked")
    public static Object discovery(Call c) throws Exception {
        Map<String, Object> r = new LinkedHashMap<>();
        List<Object> banners = new ArrayList<>();
        for (Object o : (List<?>) ((Map<String, Object>) c.server.data.get("home")).get("banners")) {
            Map<?, ?> b = (Map<?, ?>) o;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("img", "");
            m.put("url", b.get("url"));
            m.put("activityTitle", b.get("title"));
            banners.add(m);
        }
        r.put("bannerList", banners);
        List<Object> entries = new ArrayList<>();
        for (Object o : (List<?>) c.server.data.get("pages")) {
            Map<?, ?> p = (Map<?, ?>) o;
            if ("1".equals(p.get("model"))) entries.add(Map.of("name", p.get("name"), "url", p.get("url"), "imageUrl", ""));
        }
        r.put("topList", entries);
        r.put("secondList", entries);
        Map<String, List<Object>> rows = new LinkedHashMap<>();
        for (String[] b : BusinessMethods.catalogue()) {
            if ("0".equals(b[19])) rows.computeIfAbsent(b[10], k -> new ArrayList<>()).add(Map.of("name", b[2], "url", "", "image", "", "contents", b[4]));
        }
        List<Object> floorList = new ArrayList<>();
        for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("src/main/db/ecmcc.sql"), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, List<Object>> e : rows.entrySet()) {
                if (line.startsWith("INSERT INTO T_BIS_TYPE VALUES (" + e.getKey() + ", '")) floorList.add(Map.of("name", line.split("'")[1], "titleImgUrl", "", "floors", e.getValue()));
            }
        }
        r.put("floorList", floorList);
        return r;
    }

    /** Keeps the feedback with its number; empty content is refused. */
    @SuppressWarnings("unchecked")
    public static Object addFeedbackNew(Call c) {
        if (c.arg("content").isEmpty()) throw new Call.Refused("反馈内容不能为空");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("mobile", c.arg("mobile"));
        f.put("content", c.arg("content"));
        f.put("model", c.arg("model"));
        ((List<Object>) c.server.data.computeIfAbsent("feedback", x -> new ArrayList<>())).add(f);
        return null;
    }

    /** The logged-in subscriber's 139 mail address. */
    public static Object ssoRegistMail(Call c) {
        return c.user().get("number") + "@139.com";
    }

    /** The APK named in data.json's "app" (its text repeated to 64 KB, sent in steps), 404 for any other name. */
    static void apk(StandInServer server, HttpExchange ex) throws java.io.IOException {
        Map<?, ?> app = (Map<?, ?>) server.data.get("app");
        ex.getRequestBody().readAllBytes();
        if (!ex.getRequestURI().getPath().endsWith("/" + app.get("apk"))) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] unit = (app.get("apk") + " " + app.get("version") + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[65536];
        for (int i = 0; i < out.length; i++) out[i] = unit[i % unit.length];
        ex.sendResponseHeaders(200, out.length);
        for (int i = 0; i < out.length; i += 4096) {
            // sent in steps over about 0.4 s, as a download over a network, so it can be paused
            ex.getResponseBody().write(out, i, 4096);
            ex.getResponseBody().flush();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                break;
            }
        }
        ex.close();
    }
}
