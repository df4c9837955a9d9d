/*
 * Parses a message-type list response into MessageBean objects and posts the result to the
 * caller's Handler. Message 1011 carries the list when messageType_Node holds a resultObj array.
 * 1012 is sent with no object when the root is null or any read throws. Network failures send
 * nothing, since handleFailure is empty.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanvovia.sd.mobileclient.model.MessageBean;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageTypeHandler extends SimpleResponseHandler {
    public MessageTypeHandler(Handler handler) {
        super(handler);
    }

    @Override
    public void handleFailure(int i, String s, Throwable throwable) {

    }

    @Override
    public void handleSuccess(Object response) {
        JSONObject rootJson = (JSONObject) response;
        parseMessageTypes(rootJson);
    }

    public void parseMessageTypes(final JSONObject rootJson) {
        Log.i("GFH", "消息类型接口：" + rootJson.toString());
        Message msg = Message.obtain();
        // Starts as the failure code and is switched to 1011 only after every array element has
        // parsed.
        msg.what = 1012;
        if (rootJson == null) {
            handler.sendMessage(msg);
            return;
        }

        try {
            JSONObject nodeJson = rootJson.getJSONObject("messageType_Node");
            if (nodeJson != null) {
                JSONArray arrayJson = nodeJson.getJSONArray("resultObj");
                List<MessageBean> messages = new ArrayList<MessageBean>();
                messages.clear();
                for (int i = 0; i < arrayJson.length(); i++) {
                    MessageBean message = new MessageBean();
                    JSONObject tempJson = arrayJson.getJSONObject(i);
                    message.setTypeId(tempJson.getString("fTypeId"));
                    // fSort arrives as a string, e.g. "3" becomes 3L; a non-numeric value throws
                    // NumberFormatException, caught below as Exception, so one bad element
                    // discards the whole list.
                    message.setSort(Long.valueOf(tempJson.getString("fSort")));
                    message.setTypeName(tempJson.getString("fTypeName"));
                    messages.add(message);
                }
                msg.obj = messages;
                msg.what = 1011;
            }

        } catch (Exception e) {
            // Posts a fresh 1012 message instead of msg, so the receiver gets no partial list.
            handler.sendEmptyMessage(1012);
            return;
        }

        handler.sendMessage(msg);
    }
}
