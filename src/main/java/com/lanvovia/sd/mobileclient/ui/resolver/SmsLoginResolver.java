/*
 * Reads an SMS login response from its smsPwdLogin node. Success goes to the handler as what 10012
 * with the raw resultCode text, and a server error message goes as what 10013 with that text.
 * Every other case sends what 10013 with an empty string, while a request failure sends what 88888
 * instead.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

/**
 * The Class SmsLoginResolver.
 */
public class SmsLoginResolver extends SimpleResponseHandler {

    /**
     * Instantiates a new sms login resolver.
     *
     * @param handler
     *            the handler
     */
    public SmsLoginResolver(Handler handler)
    {
        super(handler);
    }

    @Override
    public void handleFailure(int statusCode, String content, Throwable error) {
        if(!TextUtils.isEmpty(content)) {
            handler.sendMessage(handler.obtainMessage(88888, content));
        } else {
            handler.sendMessage(handler.obtainMessage(88888));
        }
    }

    @Override
    public void handleSuccess(Object response) {
        handleResponse((JSONObject) response);
    }

    /**
     * Handle response.
     *
     * @param response
     *            the response
     */
    public void handleResponse(JSONObject response)
    {
        JSONObject js = JsonUtils.getJsonObject(response, "smsPwdLogin");

        if(js != null) {
            String errorCode = JsonUtils.getString(js, "errorCode");
            String resultCode = JsonUtils.getString(js, "resultCode");
            String errorMessage = JsonUtils.getString(js, "errorMessage");
            // A resultCode that is empty or not a number leaves this at 0, which counts as
            // failure.
            int result = 0;

            try
            {
                if(!TextUtils.isEmpty(resultCode)) {
                    result = Integer.parseInt(resultCode);
                }
            }
            catch(NumberFormatException e)
            {
                LogUtils.info("CheckUserResolver", e.toString());
            }

            if(result > 0 && errorCode.equals("")) {
                // The string is sent, not the parsed int: resultCode "2" with an empty errorCode
                // yields what 10012 carrying "2".
                handler.sendMessage(handler.obtainMessage(10012, resultCode));
                showLoading = false;
            } else if(!TextUtils.isEmpty(errorMessage)) {
                handler.sendMessage(handler.obtainMessage(10013, errorMessage));
                showLoading = false;
            }
        }

        if(showLoading) {
            sendMessage(10013, "");
        }
    }
}
