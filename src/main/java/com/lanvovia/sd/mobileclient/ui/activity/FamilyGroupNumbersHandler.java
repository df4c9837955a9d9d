/*
 * Applies the result of the family-group number query to FamilyGroupNumbersActivity. Every message
 * first dismisses the activity's loading dialog, and only code 2 is acted on; its payload is a map
 * with three lists under the keys "MQ", "QQ" and "QL". A non-empty list hides its placeholder row
 * and goes to the matching show method. A missing or empty list keeps the row visible and shows
 * the same hint text.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

import java.util.List;
import java.util.Map;

class FamilyGroupNumbersHandler extends Handler {

	final FamilyGroupNumbersActivity activity;

	FamilyGroupNumbersHandler(final FamilyGroupNumbersActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		// Dismissing before the switch ends the loading dialog for every message code, including
		// ones that are not handled.
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch (what) {
		case 2:
			// A code-2 message with a null payload dismisses the dialog and leaves every row as it
			// was.
			if (msg.obj != null) {
				Map numbers = (Map) msg.obj;
				List mNumbers = (List) numbers.get("MQ");
				if (mNumbers != null
						&& mNumbers.size() != 0) {
					activity.mNumberView.setVisibility(View.GONE);
					activity.showMNumbers(mNumbers);
				} else {// 设置提示
					activity.mNumberView.setVisibility(View.VISIBLE);
					activity.mNumberView
							.setSecondText(activity
									.getString(R.string.family_M_group_tv04));
				}
				List qinNumbers = (List) numbers.get("QQ");
				if (qinNumbers != null && qinNumbers.size() != 0) {
					activity.qinNumberView.setVisibility(View.GONE);
					activity.showQinNumbers(qinNumbers);
				} else {// 设置提示
					activity.qinNumberView.setVisibility(View.VISIBLE);
					activity.qinNumberView
							.setSecondText(activity
									.getString(R.string.family_M_group_tv04));
				}
				List qingNumbers = (List) numbers.get("QL");
				if (qingNumbers != null && qingNumbers.size() != 0) {
					activity.qingNumberView.setVisibility(View.GONE);
					activity.showQingNumbers(qingNumbers);
				} else {// 设置提示
					activity.qingNumberView
							.setVisibility(View.VISIBLE);
					activity.qingNumberView
							.setSecondText(activity
									.getString(R.string.family_M_group_tv04));
				}
			}
			break;
		default:
			break;
		}
	}
}
