package com.lanvovia.sd.mobileclient.ui.parse;

import android.os.Handler;

import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;

/**
 * Hands the server's answer to the handler as it came: what 1 with the JSON object, or 88888 when
 * the request fails.
 */
public class BisTypeResolver extends SimpleResponseHandler {

    public BisTypeResolver(Handler handler) {
        super(handler);
    }

    @Override
    public void handleFailure(int statusCode, String resultStr, Throwable throwable) {
        sendMessage(88888, resultStr);
    }

    @Override
    public void handleSuccess(Object response) {
        sendMessage(1, response);
    }
}
