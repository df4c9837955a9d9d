/*
 * Parses a software-update response into a ResultRecord holding the APK URL, update text and type,
 * and posts one 10003 message at the end of each parse. Its obj is the filled record when
 * softUpdate_Node reports a positive resultCode with no errorCode and has a resultObj. In every
 * other case it is null, so receivers must check for null. Unlike its sibling resolvers it does
 * not use showLoading.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.ResultRecord;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

public class SoftUpdateResolver extends SimpleResponseHandler {
    private static final String TAG = SoftUpdateResolver.class.getSimpleName();

    public SoftUpdateResolver(Handler handler) {
        super(handler);
    }

    @Override
    public void handleSuccess(Object jsonObject) {
        parseSoftUpdate((JSONObject) jsonObject);
    }

    @Override
    public void handleFailure(int statusCode, String content, Throwable error) {
        if (!TextUtils.isEmpty(content)) {
            handler.sendMessage(handler.obtainMessage(88888, content));
        } else {
            handler.sendMessage(handler.obtainMessage(88888));
        }
    }

    public void parseSoftUpdate(JSONObject jsonObject) {
        Log.i("GFH", "app==" + jsonObject.toString());
        // Stays null unless the success path below builds a record.
        ResultRecord result = null;
        Log.v("cdy", jsonObject.toString());
        if (jsonObject != null) {
            JSONObject obj = JsonUtils.getJsonObject(jsonObject, "softUpdate_Node");
            if (obj != null) {
                String rc = JsonUtils.getString(obj, "resultCode");

                int resultCode = 0;
                if (!TextUtils.isEmpty(rc)) {
                    try {
                        resultCode = Integer.parseInt(rc);
                    } catch (NumberFormatException e) {
                        // A non-numeric resultCode is only logged; resultCode stays 0 and the null
                        // result is posted.
                        LogUtils.error(TAG, e.toString());
                    }
                }

                String errorCode = JsonUtils.getString(obj, "errorCode");
                // Uses TextUtils.isEmpty, so a null errorCode counts as no error here; for example
                // resultCode "1" with errorCode absent succeeds.
                if (resultCode > 0 && TextUtils.isEmpty(errorCode)) {
                    JSONObject resultObj = JsonUtils.getJsonObject(obj, "resultObj");
                    if (resultObj != null) {
                        result = new ResultRecord();
                        String apkUrl = JsonUtils.getString(resultObj, "apkurl");
                        // These checks only reject null, so an empty string is still copied onto
                        // the record.
                        if (apkUrl != null) {
                            result.setApkUrl(apkUrl);
                        }

                        String updateInfo = JsonUtils.getString(resultObj, "updateinfo");
                        if (updateInfo != null) {
                            result.setUpdateInfo(updateInfo);
                        }

                        String type = JsonUtils.getString(resultObj, "type");
                        if (type != null) {
                            result.setType(type);
                        }
                    }
                }
            }
        }
        handler.sendMessage(handler.obtainMessage(10003, result));
    }

}
