// Part of the stand-in for the operator's server: a small lenient JSON reader and writer
// (trailing commas and spaces tolerated; objects are Maps, arrays Lists, other values Strings).
package com.lanvovia.sd.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Json {
    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    public static Object parse(String text) {
        return new Json(text).value();
    }

    private char next() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i < s.length() ? s.charAt(i) : 0;
    }

    private Object value() {
        char c = next();
        if (c == '{') {
            Map<String, Object> m = new LinkedHashMap<>();
            i++;
            while (next() != '}' && next() != 0) {
                String k = (String) value();
                next();
                i++; // ':'
                m.put(k, value());
                if (next() == ',') i++;
            }
            i++;
            return m;
        }
        if (c == '[') {
            List<Object> l = new ArrayList<>();
            i++;
            while (next() != ']' && next() != 0) {
                l.add(value());
                if (next() == ',') i++;
            }
            i++;
            return l;
        }
        StringBuilder b = new StringBuilder();
        if (c == '"') {
            for (i++; i < s.length() && s.charAt(i) != '"'; i++) {
                char d = s.charAt(i);
                // Only the u, n and t escapes are translated. Any other escaped character is kept
                // as written, so \" and \\ and \/ come out right. \r, \b and \f, though, give the
                // bare letters r, b and f, unlike JSON, where they stand for carriage return,
                // backspace and form feed.
                if (d == '\\') {
                    d = s.charAt(++i);
                    if (d == 'u') {
                        d = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                        i += 4;
                    } else if (d == 'n') {
                        d = '\n';
                    } else if (d == 't') {
                        d = '\t';
                    }
                }
                b.append(d);
            }
            i++;
            return b.toString();
        }
        while (i < s.length() && ",:}] \t\r\n".indexOf(s.charAt(i)) < 0) b.append(s.charAt(i++));
        return b.toString();
    }

    public static String write(Object o) {
        StringBuilder b = new StringBuilder();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                b.append(b.length() == 0 ? "{" : ",").append(write(e.getKey())).append(':').append(write(e.getValue()));
            }
            return b.length() == 0 ? "{}" : b.append('}').toString();
        }
        if (o instanceof List) {
            for (Object e : (List<?>) o) b.append(b.length() == 0 ? "[" : ",").append(write(e));
            return b.length() == 0 ? "[]" : b.append(']').toString();
        }
        if (o == null || o instanceof Number || o instanceof Boolean) return String.valueOf(o);
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < ' ') b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return "\"" + b + "\"";
    }
}
