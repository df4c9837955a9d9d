/*
 * Reads the response to an SMS code request and reports the outcome to the handler as what 10006
 * with the text "success" or "fail". A request failure instead sends what 88888, carrying the
 * server content when there is any.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

/**
 * The Class SmsCodeResolver.
 */
public class SmsCodeResolver extends SimpleResponseHandler {
    
    /**
     * Instantiates a new sms code resolver.
     *
     * @param handler the handler
     */
    public SmsCodeResolver(Handler handler) {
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
     * @param response the response
     */
    public void handleResponse(JSONObject response) {
    	Log.i("GFH", "短信验证码是：" + response);
        if(response!=null) {
            LogUtils.info(SmsCodeResolver.class.getSimpleName(), "--------------the json is :" + response.toString());
            JSONObject js = JsonUtils.getJsonObject(response, "smsPwdLogin");
            
            if(js!=null) {
                String resultCode = JsonUtils.getString(js, "resultCode");
                // Stays 0 when resultCode is empty or not a number, and 0 or less means failure.
                // Example: resultCode "1" with an empty errorCode gives "success", while "0" or
                // "abc" gives "fail".
                int result = 0;
                
                try {
                    if(!TextUtils.isEmpty(resultCode)) {
                        result = Integer.parseInt(resultCode);
                    }
                } catch (NumberFormatException e) {
                    LogUtils.info("SmsCodeResolver", e.toString());
                }
                
                // Despite the variable name, this holds the errorCode field; any non-empty value
                // means failure.
                String errorMessage = JsonUtils.getString(js, "errorCode");
                
                if(result > 0 && errorMessage.equals("")) {
                    sendMessage(10006, "success");
                } else {
                    sendMessage(10006, "fail");
                }
                
                // Cleared after either answer, so the check below sends nothing more.
                showLoading = false;
            }
        }
        
        // Still set only when the response or its smsPwdLogin node is missing, which yields a
        // single "fail" in that case.
        if(showLoading) {
            sendMessage(10006, "fail");
        }
    }
}
