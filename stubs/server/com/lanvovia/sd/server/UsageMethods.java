// Part of the stand-in for the operator's server: the data-usage and package calls (/queryGprs, /comboFlow,
// /consumeCondition queryFreeResources, /home is4GArea), computed from the logged-in subscriber's "packages"
// (monthly quotas: kind GPRS/GSM/SMS/..., group GUONEI/SHENGNEI/..., total, used, unit, free) and its data
// records ("records" of type 3, length in KB, "ago" = months back), and data.json's "fourG" floors.
package com.lanvovia.sd.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UsageMethods {

    /** Every data package with its remaining amount and this month's dates; extral is "" for the general ones. */
    public static Object querySWGJHome(Call c) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> p : packages(c, "GPRS")) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("name", p.get("name"));
            e.put("total", p.get("total"));
            e.put("used", p.get("used"));
            e.put("surplus", remain(p));
            e.put("unit", p.get("unit"));
            e.put("starTime", YearMonth.now().atDay(1).toString());
            e.put("endTime", YearMonth.now().atEndOfMonth().toString());
            e.put("extral", "GUONEI".equals(p.get("group")) || "SHENGNEI".equals(p.get("group")) ? "" : p.get("group"));
            r.add(e);
        }
        return r;
    }

    /** Totals of the data packages (MB). */
    public static Object queryTotalAndUsedGprsNew(Call c) {
        BigDecimal total = BigDecimal.ZERO, used = BigDecimal.ZERO;
        for (Map<String, Object> p : packages(c, "GPRS")) {
            total = total.add(num(p, "total"));
            used = used.add(num(p, "used"));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("totalFlow", total.toPlainString());
        r.put("usedFlow", used.toPlainString());
        return r;
    }

    /** Data used (MB) on each day of the current month up to today. */
    public static Object queryDayGPRSForNets(Call c) {
        Map<String, Object> s = c.user();
        List<Object> r = new ArrayList<>();
        for (int day = 1; day <= LocalDate.now().getDayOfMonth(); day++) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("dayNum", day);
            e.put("dayTotal", megabytes(s, 0, day));
            r.add(e);
        }
        return r;
    }

    /** Data used (MB) in each of the six months up to the current one, oldest first. */
    public static Object queryGprsWith6Months(Call c) {
        Map<String, Object> s = c.user();
        List<Object> r = new ArrayList<>();
        for (int ago = 5; ago >= 0; ago--) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("month", YearMonth.now().minusMonths(ago).toString());
            e.put("flow", megabytes(s, ago, 0));
            r.add(e);
        }
        return r;
    }

    /** The data packages by group. */
    public static Object queryUserGprs(Call c) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (Map<String, Object> p : packages(c, "GPRS")) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("pkg_name", p.get("name"));
            e.put("used", p.get("used"));
            e.put("total", p.get("total"));
            e.put("useable_date", YearMonth.now().atEndOfMonth().toString());
            list(r, p.get("group").toString()).add(e);
        }
        return r;
    }

    /** The six kinds, each an array of its packages or "" when it has none, and the billing period. */
    public static Object queryPkgUsedInfo(Call c) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String kind : new String[]{"GPRS", "GSM", "SMS", "ISMG", "MMS", "MMR"}) {
            r.put(kind, "");
            for (Map<String, Object> p : packages(c, kind)) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("name", p.get("name"));
                e.put("total", p.get("total"));
                e.put("used", p.get("used"));
                e.put("level", "1");
                e.put("remain", remain(p));
                e.put("util", p.get("unit"));
                e.put("usedRate", num(p, "used").multiply(BigDecimal.valueOf(100)).divide(num(p, "total"), 2, RoundingMode.HALF_UP) + "%");
                list(r, kind).add(e);
            }
        }
        YearMonth m = YearMonth.now();
        r.put("feelTime", m.atDay(1).toString().replace('-', '.') + "-" + m.atEndOfMonth().toString().replace('-', '.'));
        return r;
    }

    /** The free packages: total, remaining and expiry. */
    public static Object queryFreeResources(Call c) {
        List<Object> free = new ArrayList<>();
        for (Map<String, Object> p : packages(c, null)) {
            if (!"1".equals(p.get("free"))) continue;
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("name", p.get("name"));
            e.put("shareNum", p.get("total"));
            e.put("remainNum", remain(p));
            e.put("expireDate", YearMonth.now().atEndOfMonth().toString());
            free.add(e);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("freeSource", free);
        return r;
    }

    /** The 4G zone's floors (types 21-23) with every key FourGHomeResolver requires. */
    public static Object is4GArea(Call c) {
        List<Object> floors = new ArrayList<>();
        int i = 0;
        for (Object o : (List<?>) c.server.data.get("fourG")) {
            Map<String, Object> f = new LinkedHashMap<>((Map<String, Object>) o);
            for (String k : new String[]{"sharingLink", "contents", "image", "sharingContent", "url", "btitle", "stitle"}) f.putIfAbsent(k, "");
            f.put("customId", i);
            f.put("sort", i++);
            f.put("jumps", 0);
            f.put("imageIndex", "0");
            floors.add(f);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("homeBannerList", new ArrayList<>());
        r.put("is4GhomeFloorList", floors);
        return r;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> packages(Call c, String kind) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Object o : (List<?>) c.user().getOrDefault("packages", new ArrayList<>())) {
            if (kind == null || kind.equals(((Map<String, Object>) o).get("kind"))) r.add((Map<String, Object>) o);
        }
        return r;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> r, String key) {
        if (!(r.get(key) instanceof List)) r.put(key, new ArrayList<>());
        return (List<Object>) r.get(key);
    }

    private static BigDecimal num(Map<String, Object> p, String key) {
        return new BigDecimal(p.get(key).toString());
    }

    private static String remain(Map<String, Object> p) {
        return num(p, "total").subtract(num(p, "used")).toPlainString();
    }

    /** MB of the data records of the month "ago" months back, of one day (0: the whole month). */
    @SuppressWarnings("unchecked")
    private static String megabytes(Map<String, Object> s, int ago, int day) {
        BigDecimal kb = BigDecimal.ZERO;
        for (Object o : (List<?>) s.getOrDefault("records", new ArrayList<>())) {
            Map<String, Object> rec = (Map<String, Object>) o;
            if ("3".equals(rec.get("type")) && String.valueOf(ago).equals(rec.get("ago"))
                    && (day == 0 || String.valueOf(day).equals(rec.get("day")))) kb = kb.add(new BigDecimal(rec.get("length").toString()));
        }
        return kb.divide(BigDecimal.valueOf(1024), 2, RoundingMode.HALF_UP).toPlainString();
    }
}
