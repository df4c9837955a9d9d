// Part of the stand-in for the operator's server: one call of a request (its dynamicParameter),
// with helpers for the method handlers.
package com.lanvovia.sd.server;

import com.lanvovia.sd.mobileclient.utils.CipherEngine;
import com.service.pushservice.Base64Codec;
import com.sun.net.httpserver.Headers;

import java.util.List;
import java.util.Map;

public class Call {
    /** Thrown by a handler to refuse: the answer gets resultCode "0" and this errorMessage. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    public final StandInServer server;
    private final Map<String, Object> params;
    private final Headers headers;
    private final List<String> setCookies;

    Call(StandInServer server, Map<String, Object> params, Headers headers, List<String> setCookies) {
        this.server = server;
        this.params = params;
        this.headers = headers;
        this.setCookies = setCookies;
    }

    /** A parameter as sent ("" when absent). */
    public String arg(String name) {
        Object v = params == null ? null : params.get(name);
        return v == null ? "" : v.toString().trim();
    }

    /** A request header as sent ("" when absent). */
    public String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    /** A parameter the app encrypts (CipherEngine + Base64Codec); sent in clear it is taken as is. */
    public String plain(String name) {
        String v = arg(name);
        try {
            return new CipherEngine("ECB", null).decrypt(Base64Codec.decode(v));
        } catch (Exception e) {
            return v;
        }
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> subscriber(String number) {
        for (Object o : (List<Object>) server.data.get("subscribers")) {
            if (number.equals(((Map<String, Object>) o).get("number"))) return (Map<String, Object>) o;
        }
        throw new Refused("手机号码不存在");
    }

    /** The subscriber logged in with this request's cookie. */
    public Map<String, Object> user() {
        for (String part : header("cookie").split(";")) {
            String number = server.sessions.get(part.trim());
            if (number != null) return subscriber(number);
        }
        throw new Refused("请先登录");
    }

    /** Opens a session for the number; returns the cookie (name=value) it sets. */
    public String login(String number) {
        String cookie = "SmsNoPwdLoginCookie=" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        server.sessions.put(cookie, number);
        setCookies.add(cookie + "; Path=/");
        return cookie;
    }
}
