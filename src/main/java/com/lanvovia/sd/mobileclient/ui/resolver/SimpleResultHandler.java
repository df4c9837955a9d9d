/*
 * Maps the two BusinessResponseHandler outcomes onto Handler messages: errors post 1118481
 * carrying the message text, and success posts an empty 2236962 without reading the JSON.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * <p>
 * 服务接口公用方法
 */
public class SimpleResultHandler extends BusinessResponseHandler {
    public SimpleResultHandler(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    protected void onError(String message) {
        Message msg = Message.obtain();
        msg.what = 1118481;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    @Override
    protected void handleSuccess(JSONObject json) {
        handler.sendEmptyMessage(2236962);
    }
}
