/*
 * Reads the bis_node response for the user's group membership and sends a GroupMember with name,
 * phone number and group name as code 2. HTTP failures, a null body and JSON errors are sent as
 * code 1. A fallback code 1 follows when the success path did not clear showLoading, for example
 * for a resultCode other than 1.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.GroupMember;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

/**
 * @Description: 查询用户所在政企组中的成员信息
 */
public class GroupMemberResolver extends SimpleResponseHandler {

	public GroupMemberResolver(Handler handler, Context context) {
		super(handler, context);
	}

	@Override
	public void handleFailure(int statusCode, String responseString, Throwable throwable) {
		sendMessage(1, "");
	}

	@Override
	public void handleSuccess(Object t) {
		handleResponse((JSONObject) t);
	}

	public void handleResponse(JSONObject t) {
		if (t == null) {
			sendMessage(1, "");
		} else {
			try {
				LogUtils.d("QueryBisHistoryResolver",
						"----------t.toStrin = " + t.toString());
				JSONObject bis = t.getJSONObject("bis_node");
				// getString throws when resultCode is absent, so such a response ends in the
				// parse-error message before the switch is reached.
				String resultCode = bis.getString("resultCode");
				LogUtils.d("QueryBisHistoryResolver", "----------resultCode = "
						+ resultCode);
				switch (Integer.valueOf(JsonUtils.getString(bis,"resultCode"))) {
				case 1:
					if (bis.has("resultObj")) {
						JSONObject jsonObj = bis.getJSONObject("resultObj");
						GroupMember groupmember = new GroupMember();
						// All three fields are required; if any is missing, no member is sent and
						// the parse-error message goes out instead.
						groupmember.setName(jsonObj.getString("name"));
						groupmember.setPhoneNum(jsonObj.getString("phoneNum"));
						groupmember.setGroupName(jsonObj.getString("groupName"));
						sendMessage(2, groupmember);
						showLoading = false;
					}
					break;
				}
			} catch (JSONException e) {
				sendMessage(1, "解析异常");
				showLoading = false;
			}

			if (showLoading) {
				sendMessage(1, "");
			}
		}
	}

}
