// Part of the stand-in for the operator's server: the push poll (/pushMessage, gzip(DES(json)) both ways with the
// app's own DesCipher/ByteStringCodec and key placeholder) and /home queryMessagesType, from data.json's
// "pushMessages" and "messageTypes". A message is served until the app acknowledges its contentId.
package com.lanvovia.sd.server;

import com.service.pushservice.ByteStringCodec;
import com.service.pushservice.DesCipher;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PushMethods {
    private static final String KEY = "YOUR_DES_KEY";
    private static final List<String> acknowledged = new ArrayList<>();

    public static Object queryMessagesType(Call c) {
        return c.server.data.get("messageTypes");
    }

    @SuppressWarnings("unchecked")
    static synchronized void poll(StandInServer server, HttpExchange ex) throws java.io.IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Map<String, Object> req = (Map<String, Object>) Json.parse(DesCipher.decrypt(
                    ByteStringCodec.decode(ex.getRequestBody().readAllBytes(), "UTF-8"), KEY, "UTF-8"));
            List<Object> acks = (List<Object>) req.get("messages");
            for (Object o : acks) {
                Map<String, Object> a = (Map<String, Object>) o;
                for (String id : a.get("contentIds").toString().split("%")) acknowledged.add(a.get("telnumber") + "/" + id);
            }
            List<Object> beans = new ArrayList<>();
            for (Object o : (List<Object>) req.get("body")) {
                Map<String, Object> app = (Map<String, Object>) o;
                List<Object> msgs = new ArrayList<>();
                for (Object p : (List<Object>) server.data.get("pushMessages")) {
                    Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) p);
                    if (!m.get("telnumber").equals(app.get("telnumber")) || acknowledged.contains(m.get("telnumber") + "/" + m.get("contentId"))) continue;
                    m.put("channel", app.get("channel"));
                    m.put("appPackage", app.get("package"));
                    for (String k : new String[] {"contentlink", "jumpClientClass", "gettimes", "effectivetimes", "producttype"}) m.putIfAbsent(k, "");
                    msgs.add(m);
                }
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("resultcode", "0000");
                bean.put("resultmsg", "");
                bean.put("pushmessages", msgs);
                beans.add(bean);
            }
            answer.put("errorcode", "0000");
            answer.put("messages", acks);
            answer.put("resultBeans", beans);
        } catch (Exception e) {
            answer.put("errorcode", "0001");
        }
        System.out.println("[stand-in] pushMessage -> " + answer.get("errorcode"));
        byte[] out;
        try {
            out = ByteStringCodec.encode(DesCipher.encrypt(Json.write(answer), KEY, "UTF-8"), "UTF-8");
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }
}
