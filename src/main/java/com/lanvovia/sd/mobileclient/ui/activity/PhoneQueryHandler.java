/*
 * Gets the result of the number-location query, closes the loading dialog, and writes into the
 * result view either the two location name fields or the server's error message.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;

import org.json.JSONObject;

class PhoneQueryHandler extends Handler {
    final PhoneNumQueryActivity activity;

    PhoneQueryHandler(PhoneNumQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is closed first, so it goes away whatever the result.
        DialogUtils.dismissDialog(activity.loadingDialog);
        // Any what other than 1 counts as a network failure, and the result view is left
        // unchanged.
        if (msg.what != 1) {
            activity.showToast("网络异常");
            return;
        }
        JSONObject node = JsonUtils.getJSONObject((JSONObject) msg.obj, "qryLocation");
        // Only the exact string "1" counts as success; any other resultCode shows errorMessage
        // instead.
        if ("1".equals(JsonUtils.getString(node, "resultCode"))) {
            JSONObject location = JsonUtils.getJSONObject(node, "resultObj");
            // The two names are joined with no separator.
            activity.resultView.setText(JsonUtils.getString(location, "provname") + JsonUtils.getString(location, "pegionname"));
        } else {
            activity.resultView.setText(JsonUtils.getString(node, "errorMessage"));
        }
    }
}
