/*
 * Reads the smsPwdLogin node from a password-change response and reports the outcome to the
 * Handler as message 10011. The message carries the resultCode text on success or the server's
 * errorMessage otherwise. As in the other resolvers, showLoading marks whether a result was
 * delivered, and a closing check posts 10011 with an empty string when the node was missing.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

public class PasswordChangeResolver extends SimpleResponseHandler {
    public PasswordChangeResolver(Handler handler) {
        super(handler);
    }

    @Override
    public void handleSuccess(Object jsonObject) {
        parsePasswordChange((JSONObject) jsonObject);
    }

    @Override
    public void handleFailure(int statusCode, String content, Throwable error) {
        // Both branches use 88888; only the presence of the response body as the message object
        // differs.
        if(!TextUtils.isEmpty(content)){
            handler.sendMessage(handler.obtainMessage(88888, content));
        }else{
            handler.sendMessage(handler.obtainMessage(88888));
        }
    }

    public void parsePasswordChange(JSONObject jsonObject) {
        Log.i("GFH", "密码修改结果=" + jsonObject.toString());
        if (jsonObject != null) {
            Log.v("cdy", "密码修改结果=" + jsonObject.toString());
            JSONObject obj = JsonUtils.getJsonObject(jsonObject, "smsPwdLogin");
            if (obj != null) {
                String errorCode = JsonUtils.getString(obj, "errorCode");
                String resultCode = JsonUtils.getString(obj, "resultCode");
                String error = JsonUtils.getString(obj, "errorMessage");
                int resultCd = 0;

                if (!TextUtils.isEmpty(resultCode)) {
                    try {
                        resultCd = Integer.parseInt(resultCode);
                    } catch (NumberFormatException e) {
                        sendMessage(10011, "");
                        LogUtils.error("CheckUserResolver", e.toString());
                    }
                }

                // For example resultCode "2" with errorCode "" posts 10011 with "2"; a zero or
                // missing resultCode posts the errorMessage instead.
                if (resultCd > 0 && errorCode.equals("")) {
                    sendMessage(10011, resultCode);
                } else {
                    sendMessage(10011, error);
                }
                // Cleared after either branch, so the empty-string fallback fires only when the
                // response or the smsPwdLogin node is absent.
                showLoading = false;
            }
        }

        if (showLoading) {
            sendMessage(10011, "");
        }

    }

}
