// Part of the stand-in for the operator's server: the balance calls of /consumeCondition (queryRealTimeCalls,
// getBalance), computed from the logged-in subscriber's "balance" and this month's bill (BillMethods).
package com.lanvovia.sd.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhoneMethods {

    /** The balance and this month's spend so far. */
    public static Object queryRealTimeCalls(Call c) {
        Map<String, Object> r = balance(c);
        List<?> months = (List<?>) BillMethods.getHistoryAccountBill(c);
        r.put("monthExpense", ((Map<?, ?>) months.get(months.size() - 1)).get("money"));
        return r;
    }

    /** The balance. */
    public static Object getBalance(Call c) {
        return balance(c);
    }

    private static Map<String, Object> balance(Call c) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("callBalance", c.user().get("balance"));
        return r;
    }
}
