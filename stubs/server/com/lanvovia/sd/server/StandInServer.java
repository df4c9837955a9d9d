// A stand-in for the operator's server (the app's /api/1.0/action.dox), for tests and the start command.
// Start: java com.lanvovia.sd.server.StandInServer PORT [DATA_FILE]  (default data: stubs/server/data.json);
// point the app at it with -Dsdcmcc.server=http://127.0.0.1:PORT -Dsdcmcc.push=http://127.0.0.1:PORT (tests: ensureStarted()).
// Each call is routed on dynamicParameter.method to a public static method NAME(Call) of a class in HANDLERS;
// it returns the resultObj (null for none) or throws Call.Refused(message) for resultCode "0".
package com.lanvovia.sd.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class StandInServer {
    static final Class<?>[] HANDLERS = {LoginMethods.class, PushMethods.class, BillMethods.class, UsageMethods.class, HomeMethods.class, PhoneMethods.class, BusinessMethods.class, QueryMethods.class, SettingsMethods.class, PayMethods.class};

    final Map<String, Object> data;
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final HttpServer http;

    @SuppressWarnings("unchecked")
    private StandInServer(int port, String dataFile) throws Exception {
        data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/1.0/action.dox", this::handle);
        http.createContext("/pushMessage", ex -> PushMethods.poll(this, ex));
        http.createContext("/ecmccdb.sql", ex -> HomeMethods.sqlFile(this, ex));
        http.createContext("/pay/unifiedorder", PayMethods::unifiedOrder);
        http.createContext("/files/", ex -> SettingsMethods.apk(this, ex));
        http.createContext("/img/", HomeMethods::image);
        http.start();
    }

    public static StandInServer start(int port, String dataFile) throws Exception {
        return new StandInServer(port, dataFile);
    }

    /** For tests: starts one stand-in per JVM on a free port and points the app at it (sdcmcc.server, sdcmcc.push). */
    public static synchronized String ensureStarted() throws Exception {
        String url = System.getProperty("sdcmcc.standin");
        if (url == null) {
            url = "http://127.0.0.1:" + start(0, "stubs/server/data.json").http.getAddress().getPort();
            System.setProperty("sdcmcc.standin", url);
        }
        System.setProperty("sdcmcc.server", url);
        System.setProperty("sdcmcc.push", url);
        return url;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("stand-in server on http://127.0.0.1:" + args[0]);
    }

    @SuppressWarnings("unchecked")
    private synchronized void handle(HttpExchange ex) throws java.io.IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length > 1 && body[0] == 31 && body[1] == (byte) 0x8b) {
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
                body = in.readAllBytes();
            }
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        List<String> cookies = new ArrayList<>();
        Object calls = Json.parse(form.getOrDefault("jsonParam", "[]"));
        for (Object o : (List<Object>) calls) {
            Map<String, Object> req = (Map<String, Object>) o;
            Call call = new Call(this, (Map<String, Object>) req.get("dynamicParameter"), ex.getRequestHeaders(), cookies);
            answer.put(String.valueOf(req.get("dynamicDataNodeName")), run(call));
        }
        byte[] out = Json.write(answer).getBytes(StandardCharsets.UTF_8);
        for (String c : cookies) ex.getResponseHeaders().add("Set-Cookie", c);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Map<String, Object> run(Call call) {
        Map<String, Object> node = new LinkedHashMap<>();
        String method = call.arg("method");
        try {
            Object result = null;
            boolean found = false;
            for (Class<?> h : HANDLERS) {
                try {
                    result = h.getMethod(method, Call.class).invoke(null, call);
                    found = true;
                    break;
                } catch (NoSuchMethodException e) {
                    // try the next handler class
                }
            }
            if (!found) throw new Call.Refused("未知的方法: " + method);
            node.put("resultCode", "1");
            node.put("errorCode", "");
            node.put("errorMessage", "");
            if (result != null) node.put("resultObj", result);
        } catch (Exception e) {
            Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
            if (!(t instanceof Call.Refused)) t.printStackTrace();
            node.put("resultCode", "0");
            node.put("errorCode", "1");
            node.put("errorMessage", t instanceof Call.Refused ? t.getMessage() : "服务器内部错误");
        }
        System.out.println("[stand-in] " + method + " -> " + node.get("resultCode"));
        return node;
    }
}
