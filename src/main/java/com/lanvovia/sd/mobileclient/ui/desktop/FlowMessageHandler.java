/*
 * Receives the status messages produced by the response handlers that OverlayView.requestData
 * creates, and writes the parsed results into the overlay's views. Two codes only log a line. Code
 * 10021 carries a Bundle with a balance and a monthly spend. Code 10022 carries a Bundle with
 * total and used data, which sets the remaining-data text and the used percentage on the circle.
 */
package com.lanvovia.sd.mobileclient.ui.desktop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.sd.mobileclient.utils.LogUtils;

class FlowMessageHandler extends Handler {
	final OverlayView overlay;

	FlowMessageHandler(OverlayView overlay) {
		super();
		this.overlay = overlay;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int status = msg.what;
		Object data = msg.obj;
		if (status == 99999) {// 请检查网络设置
			LogUtils.d(OverlayView.TAG, "请检查网络设置");
		} else if (status == 88888) {// 网络异常
			LogUtils.d(OverlayView.TAG, "网络异常");
		} else if (status == 10021) {// 话费
			if (null != data && data instanceof Bundle) {
				Bundle bundle = (Bundle) msg.obj;
				if (null != bundle) {
					String callBalanceStr = bundle.getString("callBalance");
					String monthExpenseStr = bundle.getString("monthExpense");
					// Both amounts start at zero, so a missing or unparsable string is shown as
					// "0.0元". Float's toString keeps at least one decimal, so "12.5" is shown as
					// "12.5元".
					float callBalance = 0.00f;
					float monthExpense = 0.00f;
					if (!TextUtils.isEmpty(callBalanceStr)) {
						try {
							callBalance = Float.parseFloat(callBalanceStr);

						} catch (final NumberFormatException e) {

						}

					}
					if (!TextUtils.isEmpty(monthExpenseStr)) {
						try {
							monthExpense = Float.parseFloat(monthExpenseStr);

						} catch (final NumberFormatException e) {

						}

					}

					overlay.bigCallBalanceView.setText(callBalance + "元");

					overlay.curMonthView.setText(monthExpense + "元");
				}
			}

		} else if (status == 10022) {
			// 流量
			if (null != data && data instanceof Bundle) {
				Bundle bundle = (Bundle) data;
				// Missing keys fall back to "0", but a key that holds an empty string is still
				// skipped by the check below.
				String usedStr = bundle.getString("usedFlow", "0");
				String allStr = bundle.getString("totalFlow", "0");
				if (!TextUtils.isEmpty(usedStr) && !TextUtils.isEmpty(allStr)) {
					float all = 0, used = 0, res = 0;
					// All view updates sit inside the try, so if either string fails to parse,
					// this message changes nothing on screen.
					try {
						all = Float.parseFloat(allStr);
						used = Float.parseFloat(usedStr);
						// Remaining data is total minus used, rounded to two places: total 1024
						// and used 300.5 give 723.5, shown as "723.5M".
						res = overlay.roundToTwoDecimals(all - used);
						overlay.gprsValueView.setText(res + "M");
						overlay.bigGprsView.setText(res + "M");
						int progress = 0;
						// Progress is the used share as a whole percent: 100 * 300.5 / 1024 =
						// 29.35, which rounds to 29. A zero total leaves progress at 0 rather than
						// dividing by zero.
						if (0 != all) {
							progress = Math.round(100 * used / all);
						}
						overlay.flowCircleView.setProgress(progress);
					} catch (final NumberFormatException e) {
						e.printStackTrace();
					}

				}
			}
		}
	}
}
