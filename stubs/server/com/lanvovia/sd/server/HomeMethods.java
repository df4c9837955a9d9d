// Part of the stand-in for the operator's server: the start calls (/softUpdate versionUpgradeInfo and
// dataUpdate with the SQL file it serves, /home home), computed from data.json's "app", "dbUpdate", "home";
// the home answer's images are the placeholder files of stubs/server/img, served at /img/.
package com.lanvovia.sd.server;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeMethods {

    /** type 3 (forced) below minVersion, 2 below version, else 1; the client sends its version as a header. */
    public static Object versionUpgradeInfo(Call c) {
        Map<String, Object> app = map(c.server.data.get("app"));
        String v = c.header("version");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("type", older(v, app.get("minVersion")) ? "3" : older(v, app.get("version")) ? "2" : "1");
        r.put("updateinfo", app.get("updateInfo"));
        r.put("apkurl", "http://" + c.header("Host") + "/files/" + app.get("apk"));
        return r;
    }

    public static Object dataUpdate(Call c) {
        Map<String, Object> r = new LinkedHashMap<>();
        boolean need = older(c.arg("version"), map(c.server.data.get("dbUpdate")).get("version"));
        r.put("isNeedUpdate", need);
        if (need) r.put("updateUrl", "http://" + c.header("Host") + "/ecmccdb.sql");
        return r;
    }

    /** The update's statements, then the new SysConf version, each closed by "###" as MessageDbUtils.runSqlFile reads them. */
    static void sqlFile(StandInServer server, HttpExchange ex) throws java.io.IOException {
        Map<String, Object> u = map(server.data.get("dbUpdate"));
        StringBuilder b = new StringBuilder();
        for (Object s : (List<?>) u.get("sql")) b.append(s).append("###\n");
        b.append("UPDATE T_SYS_CONF SET VERSION=").append(Integer.parseInt(u.get("version").toString())).append(" WHERE PLATFORM='1'###\n");
        byte[] out = b.toString().getBytes(StandardCharsets.UTF_8);
        ex.getRequestBody().readAllBytes();
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** The placeholder image a request names, from stubs/server/img. */
    static void image(HttpExchange ex) throws java.io.IOException {
        Path file = Paths.get("stubs/server/img").resolve(Paths.get(ex.getRequestURI().getPath()).getFileName());
        ex.getRequestBody().readAllBytes();
        byte[] out = Files.exists(file) ? Files.readAllBytes(file) : null;
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) ex.getResponseBody().write(out);
        ex.close();
    }

    /** Banners and floors with every key HomeResolver requires, their images as addresses; the notice only until its endTime. */
    public static Object home(Call c) {
        Map<String, Object> home = map(c.server.data.get("home"));
        Map<String, Object> r = new LinkedHashMap<>();
        Map<String, Object> w = map(home.get("welcome"));
        r.put("welcomeBean", Map.of("id", w.get("id"), "image", img(c, w.get("image"))));
        List<Object> banners = new ArrayList<>();
        for (Object o : (List<?>) home.get("banners")) {
            Map<String, Object> b = fill(map(o), "id", "img", "desc", "sharingContent", "sharingLink", "url", "title");
            b.put("img", img(c, b.get("img")));
            banners.add(b);
        }
        r.put("homeBannerList", banners);
        List<Object> floors = new ArrayList<>();
        int i = 0;
        for (Object o : (List<?>) home.get("floors")) {
            Map<String, Object> f = fill(map(o), "sharingLink", "contents", "name", "image", "sharingContent", "url");
            f.put("customId", i++);
            f.put("jumps", 0);
            f.put("imageIndex", "0");
            f.put("image", img(c, f.get("image")));
            floors.add(f);
        }
        r.put("homeFloorList", floors);
        Map<String, Object> n = map(home.get("notice"));
        if (n != null && Long.parseLong(n.get("endTime").toString()) > System.currentTimeMillis()) {
            r.put("popInfo", fill(n, "id", "title", "content", "flag", "url"));
        }
        return r;
    }

    /** A file name of stubs/server/img as the address the app loads it from; none stays empty. */
    private static String img(Call c, Object name) {
        return name.toString().isEmpty() ? "" : "http://" + c.header("Host") + "/img/" + name;
    }

    private static Map<String, Object> fill(Map<String, Object> m, String... keys) {
        Map<String, Object> r = new LinkedHashMap<>(m);
        for (String k : keys) r.putIfAbsent(k, "");
        return r;
    }

    private static boolean older(String have, Object want) {
        String[] a = have.split("\\."), b = want.toString().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }
}
