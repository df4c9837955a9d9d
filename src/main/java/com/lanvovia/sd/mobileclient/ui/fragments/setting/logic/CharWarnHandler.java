/*
 * Handles the reply to CharAlarmBroadCast's balance query. For what 10021 with a String balance,
 * it compares the balance with the phone's saved threshold and, if the balance is lower and no
 * warning was given today, calls showBalanceWarning on the receiver that created it. Other
 * messages are ignored.
 */
package com.lanvovia.sd.mobileclient.ui.fragments.setting.logic;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

class CharWarnHandler extends Handler {
	final CharAlarmBroadCast charBroadcast;

	CharWarnHandler(CharAlarmBroadCast charBroadcast) {
		this.charBroadcast = charBroadcast;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int state = msg.what;
		Object response = msg.obj;
		switch (state) {
		case 10021: // 剩余话费余额查询数据解析
			if (response != null && response instanceof String) {
				String balance = (String) response;
				// A missing or unparsable balance stays 0, which is below any positive threshold,
				// so it still triggers a warning.
				float realBalance = 0;
				if (!TextUtils.isEmpty(balance)) {
					try {
						realBalance = Float.parseFloat(balance);
					} catch (NumberFormatException e) {
					}
				}
				String phone = MainApplication.getInstance().getUserPhone();
				if (!TextUtils.isEmpty(phone)) {
					String warn = PreferenceHelper.getInstance(charBroadcast.context)
							.getString(phone + "_mobile_char_warn");
					if (!TextUtils.isEmpty(warn)) {
						// An unparsable threshold stays 0, and then only a negative balance warns;
						// for example, balance 3.5 with threshold 10 warns once, and a second
						// reply the same day finds the _notitied flag and stays silent.
						float warnFloat = 0;
						try {
							warnFloat = Float.parseFloat(warn);
						} catch (NumberFormatException e) {
						}
						if (realBalance < warnFloat) {// 低于预警值
							// 当天有没有提醒过
							Object notitiedObj = PreferenceHelper.getInstance(
									charBroadcast.context).get(
									phone + "_" + charBroadcast.getToday() + "_notitied");
							boolean notitied = false;
							if (notitiedObj instanceof Boolean) {
								notitied = (Boolean) notitiedObj;
							}
							if (!notitied) {
								charBroadcast
										.showBalanceWarning(warnFloat);
							}
						}
					}
				}
			}
			break;

		}
	}
}
