/*
 * Keeps, for each exact url string, an insertion-ordered name-to-value map. setCookie fills it and
 * getCookie joins it back. All three methods lock the single instance.
 */
package com.lanvovia.sd.mobileclient.http.cookie;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's own cookie store for the API address: keeps name=value of each cookie set for a url
 * (attributes dropped) and gives them back joined with "; ".
 */
public class ApiCookieStore {
    private static final ApiCookieStore instance = new ApiCookieStore();
    private final Map<String, Map<String, String>> cookies = new LinkedHashMap<String, Map<String, String>>();

    public static ApiCookieStore getInstance() {
        return instance;
    }

    public synchronized String getCookie(String url) {
        Map<String, String> map = cookies.get(url);
        // Returns null rather than an empty string when the url has no cookies.
        if (map == null || map.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            // The separator goes only before the second and later pairs, giving "a=1; b=2".
            sb.append(sb.length() == 0 ? "" : "; ").append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public synchronized void setCookie(String url, String value) {
        // Drops a null url or value, and any value whose first '=' is missing or at index 0.
        if (url == null || value == null || value.indexOf('=') < 1) {
            return;
        }
        // Only the text before the first ';' is kept, so "sid=ab; Path=/" stores sid to ab. A
        // later cookie with the same name replaces the value but keeps its original position.
        String pair = value.split(";")[0].trim();
        int eq = pair.indexOf('=');
        if (!cookies.containsKey(url)) {
            cookies.put(url, new LinkedHashMap<String, String>());
        }
        cookies.get(url).put(pair.substring(0, eq).trim(), pair.substring(eq + 1));
    }

    public synchronized void clear() {
        cookies.clear();
    }
}
