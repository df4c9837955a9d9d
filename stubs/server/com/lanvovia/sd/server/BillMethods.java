// Part of the stand-in for the operator's server: the bill calls (/bill), computed from the logged-in
// subscriber's "bills" and "records" in data.json ("ago" = months before the current one) and its "billTypes".
package com.lanvovia.sd.server;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillMethods {

    /** The six months up to the current one, oldest first, and the chosen month's items, total, period and balance. */
    public static Object getAccountBill(Call c) {
        Map<String, Object> s = c.user();
        YearMonth m = c.arg("queryMonth").isEmpty() ? YearMonth.now() : YearMonth.parse(c.arg("queryMonth"), FMT);
        List<Object> lists = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> item : items(s, m)) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("name", item.get("name"));
            l.put("fee", fee(item).toPlainString());
            l.put("feeDetail", item.get("details"));
            lists.add(l);
            total = total.add(fee(item));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("monthes", months());
        r.put("feelTime", m.atDay(1).toString().replace('-', '.') + "-" + m.atEndOfMonth().toString().replace('-', '.'));
        r.put("monthFeel", total.setScale(2).toPlainString());
        r.put("balance", s.get("balance"));
        r.put("lists", lists);
        return r;
    }

    /** One total per month ("MM") of the six months. */
    public static Object getHistoryAccountBill(Call c) {
        Map<String, Object> s = c.user();
        List<Object> r = new ArrayList<>();
        for (String month : months()) {
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> item : items(s, YearMonth.parse(month, FMT))) total = total.add(fee(item));
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("month", month.substring(4));
            e.put("money", total.setScale(2).toPlainString());
            r.add(e);
        }
        return r;
    }

    public static Object getMonthDetailBillList(Call c) {
        c.user();
        List<Object> types = new ArrayList<>();
        for (Object t : (List<?>) c.server.data.get("billTypes")) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("type", map(t).get("type"));
            e.put("name", map(t).get("name"));
            types.add(e);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("monthes", months());
        r.put("billList", types);
        return r;
    }

    /** The records of the month and type whose day lies between startDate and endDate (day numbers). */
    public static Object getFeelListDetail(Call c) {
        Map<String, Object> s = c.user();
        YearMonth m = YearMonth.parse(c.arg("queryMonth"), FMT);
        Map<String, Object> type = null;
        for (Object t : (List<?>) c.server.data.get("billTypes")) if (map(t).get("type").equals(c.arg("queryType"))) type = map(t);
        if (type == null) throw new Call.Refused("未知的详单类型");
        int from = Integer.parseInt(c.arg("startDate")), to = Integer.parseInt(c.arg("endDate"));
        List<Object> items = new ArrayList<>();
        for (Object o : (List<?>) s.getOrDefault("records", new ArrayList<>())) {
            Map<String, Object> rec = map(o);
            int day = Integer.parseInt(rec.get("day").toString());
            if (rec.get("type").equals(type.get("type")) && month(rec).equals(m) && day >= from && day <= to) {
                Map<String, Object> row = new LinkedHashMap<>(rec);
                row.put("time", m.atDay(day) + " " + rec.get("time"));
                items.add(row);
            }
        }
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("titles", type.get("titles"));
        inner.put("items", items);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("resultObj", inner);
        return r;
    }

    private static final java.time.format.DateTimeFormatter FMT = java.time.format.DateTimeFormatter.ofPattern("yyyyMM");

    private static List<String> months() {
        List<String> r = new ArrayList<>();
        for (int i = 5; i >= 0; i--) r.add(YearMonth.now().minusMonths(i).format(FMT));
        return r;
    }

    private static YearMonth month(Map<String, Object> entry) {
        return YearMonth.now().minusMonths(Long.parseLong(entry.get("ago").toString()));
    }

    private static List<Map<String, Object>> items(Map<String, Object> s, YearMonth m) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Object b : (List<?>) s.getOrDefault("bills", new ArrayList<>())) {
            if (month(map(b)).equals(m)) for (Object i : (List<?>) map(b).get("items")) r.add(map(i));
        }
        return r;
    }

    /** An item's fee: the sum of its details. */
    private static BigDecimal fee(Map<String, Object> item) {
        BigDecimal fee = BigDecimal.ZERO;
        for (Object d : (List<?>) item.get("details")) fee = fee.add(new BigDecimal(map(d).get("fee").toString()));
        return fee;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }
}
