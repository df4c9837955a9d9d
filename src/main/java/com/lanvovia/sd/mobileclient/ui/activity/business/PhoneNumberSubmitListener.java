/*
 * On click, dismisses the activity's loading dialog and submits an ADD request for the current
 * business, passing the activity's submit mode and the user's phone from MainApplication. For the
 * business with code "DGDDZSQQB", three number fields are checked first: at least one must be
 * non-blank, and every non-blank one needs at least 11 characters after trimming, before they are
 * joined with '~'. A null business or any other code submits an empty number string without
 * checks.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;
import android.widget.Toast;

import com.lanvovia.sd.mobileclient.MainApplication;

class PhoneNumberSubmitListener implements View.OnClickListener {

	final SimpleOneBusinessActivity activity;
	PhoneNumberSubmitListener(SimpleOneBusinessActivity simpleOneBusinessActivity) {
		this.activity = simpleOneBusinessActivity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingDialog.dismiss();
		if (activity.business != null && "DGDDZSQQB".equals(activity.business.getCode())) {
			if ("".equals(activity.homeEdit1.getText().toString().trim())
					&& "".equals(activity.homeEdit2.getText().toString().trim())
					&& "".equals(activity.homeEdit3.getText().toString().trim())) {
				Toast.makeText(activity.getApplicationContext(), "至少输入一个亲情号码！",
						1000).show();
			} else {
				String number1 = activity.homeEdit1.getText().toString().trim();
				String number2 = activity.homeEdit2.getText().toString().trim();
				String number3 = activity.homeEdit3.getText().toString().trim();
				// Blank fields are skipped, and a field of 1 to 10 characters fails the check; for
				// example, trimmed lengths 0, 11 and 5 fail because of the third field.
				if ((!("".equals(number1)) && number1.length() > 0 && number1
						.length() < 11)
						|| (!("".equals(number2)) && number2.length() > 0 && number2
								.length() < 11)
						|| (!("".equals(number3)) && number3.length() > 0 && number3
								.length() < 11)) {
					Toast.makeText(activity.getApplicationContext(),
							"您输入的手机号码中有不足11位的，请检查后重试！", Toast.LENGTH_SHORT).show();
				} else {
					// A non-blank field gets a trailing '~' only when a later field is non-blank. For
					// example, A,B,C gives "A~B~C", A,B,blank gives "A~B", and A,blank,C gives
					// "A~C".
					number1 = ("".equals(number1) || ("".equals(number2) && "".equals(number3))) ? number1 : number1 + "~";
					number2 = ("".equals(number2) || "".equals(number3)) ? number2 : number2 + "~";
					String number = number1 + number2 + number3;
					activity.submitBusiness("ADD", number, "" + activity.submitMode,
							MainApplication.getInstance().getUserPhone());
				}
			}
		} else {
			// No number fields are read on this path.
			activity.submitBusiness("ADD", "", "" + activity.submitMode, MainApplication
					.getInstance().getUserPhone());
		}
	}
}
