/*
 * Confirms the data-usage warning dialog. flowUnitMb picks either the MB field or the percent
 * field, and "M" or "%" is appended to the entry. A changed value is shown, saved per user phone,
 * and new usage data is requested. flowChanged is set so the next check in UpdateHandler warns
 * even if a warning was already shown today.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.text.TextUtils;
import android.view.View;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

class FlowWarnConfirmClickListener implements View.OnClickListener {

  final SettingFragment owner;

  private final String originalWarn;

  FlowWarnConfirmClickListener(SettingFragment owner, String originalWarn) {
    this.owner = owner;
    this.originalWarn = originalWarn;
  }

  @Override
  public void onClick(View v) {
    String flowStr = null;
    String showStr = null;
    if (owner.flowUnitMb) {
      flowStr = owner.valueEt.getText().toString().trim();
      showStr = flowStr + "M";
    } else {
      flowStr = owner.scaleEt.getText().toString().trim();
      showStr = flowStr + "%";
    }

    // Only empty input is rejected, and the dialog then stays open; an entry of "0" is accepted.
    if (TextUtils.isEmpty(flowStr)) {
      owner.showToast("剩余流量不能为0");
    } else {
      // For example, with an original of "50M", entering 50 in MB mode gives "50M" and only closes
      // the dialog. Entering 50 in percent mode gives "50%", which counts as a change.
      if (!originalWarn.equals(showStr)) {
        owner.flowWarnValueTv.setText(showStr);
        // 保存流量至SP
        String userPhone = MainApplication.getInstance().getUserPhone();
        if (!TextUtils.isEmpty(userPhone)) {
          // UpdateHandler reads this key on message 10022 and splits the number from its "M" or
          // "%" suffix.
          PreferenceHelper.of(owner.context).putString(userPhone + "_mobile_flow_warn", showStr);
        }

        owner.requestGprs();
        owner.flowChanged = true;
      }

      DialogUtils.dismissDialog(owner.flowWarnDialog);
    }
  }
}
