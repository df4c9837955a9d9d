/*
 * Handles the reply to FlowAlarmBroadCast's usage query. For what 10022 with a Bundle, it reads
 * used and total data as strings and checks the remaining data against the phone's saved
 * threshold. A threshold containing M is an absolute amount and one containing % is a share of the
 * total; both paths warn through showFlowWarning at most once per day. Other messages are ignored.
 */
package com.lanvovia.sd.mobileclient.ui.fragments.setting.logic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

class FlowWarnHandler extends Handler {
	final FlowAlarmBroadCast flowBroadcast;

	FlowWarnHandler(FlowAlarmBroadCast flowBroadcast) {
		this.flowBroadcast = flowBroadcast;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int state = msg.what;
		Object response = msg.obj;
		switch (state) {
		case 10022: // GPRS数据解析
			if (response != null && response instanceof Bundle) {
				Bundle data = (Bundle) response;
				// Missing keys default to "0"; if total parses and used does not, total keeps its
				// parsed value and used stays 0.
				String usedFlowStr = data.getString("usedFlow", "0");
				String totalFlowStr = data.getString("totalFlow", "0");
				float usedFlow = 0;
				float totalFlow = 0;
				if (!TextUtils.isEmpty(usedFlowStr)
						&& !TextUtils.isEmpty(totalFlowStr)) {
					try {
						totalFlow = Float.parseFloat(totalFlowStr);
						usedFlow = Float.parseFloat(usedFlowStr);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}

				String phone = MainApplication.getInstance().getUserPhone();
				if (!TextUtils.isEmpty(phone)) {
					String flow_warn = PreferenceHelper.getInstance(
							flowBroadcast.context).getString(
							phone + "_mobile_flow_warn");
					if (!TextUtils.isEmpty(flow_warn)) {
						// M is tested first, so a value containing both signs is read as an
						// absolute amount; a value with neither is ignored.
						if (flow_warn.contains("M")) {// 流量
							fixLimitType(phone, usedFlow, totalFlow, flow_warn);
						} else if (flow_warn.contains("%")) {// 百分比
							fixPercentType(phone, usedFlow, totalFlow,
									flow_warn);
						}
					}
				}
			}
			break;

		}
	}

	/***
	 * 百分比类型
	 */
	private void fixPercentType(String phone, float usedFlow, float totalFlow,
			String flow_warn) {
		// Example: 20% with total 1000 and used 850 gives remaining 150 and threshold 200, so it
		// warns; the text before % must parse as a float, or Float.parseFloat throws.
		float realFlow = totalFlow - usedFlow;// 剩余流量
		String flow_warn2 = flow_warn.substring(0, flow_warn.indexOf("%"));
		float warnFlow = Float.parseFloat(flow_warn2) * totalFlow / 100;

		if (realFlow < warnFlow) {// 低于预警值
			// 当天有没有提醒过
			if (flowBroadcast.notificationManager != null) {
				Object isNotitied = PreferenceHelper.getInstance(
						flowBroadcast.context).get(
						phone + "_" + flowBroadcast.getToday() + "_flow_notitied");
				boolean notitied = false;
				if (isNotitied instanceof Boolean) {
					notitied = (Boolean) isNotitied;
				}
				if (!notitied) {
					flowBroadcast.showFlowWarning(flow_warn);
				}
			}
		}
	}

	/***
	 * 有限类型（流量类型）
	 */
	private void fixLimitType(String phone, float usedFlow, float totalFlow,
			String flow_warn) {
		float realFlow = totalFlow - usedFlow;// 剩余流量
		// For example "50M" gives 50; a remainder of 40 (MB, as the answer gives it) is below 50
		// and warns.
		float warnFlow = Float.parseFloat(flow_warn.substring(0,
				flow_warn.indexOf("M")));

		if (realFlow < warnFlow) {// 低于预警值
			// 当天有没有提醒过
			if (flowBroadcast.notificationManager != null) {
				Object isNotitied = PreferenceHelper.getInstance(
						flowBroadcast.context).get(
						phone + "_" + flowBroadcast.getToday() + "_flow_notitied");
				boolean notitied = false;
				if (isNotitied instanceof Boolean) {
					notitied = (Boolean) isNotitied;
				}
				if (!notitied) {
					flowBroadcast.showFlowWarning(flow_warn);
				}
			}
		}
	}
}
