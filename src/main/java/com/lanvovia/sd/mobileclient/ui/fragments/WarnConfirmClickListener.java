/*
 * Confirms the balance-warning dialog using the trimmed text of charValueEt. Empty input shows a
 * toast and keeps the dialog open. A changed value is shown, saved per user phone, followed by a
 * fresh balance request, and charChanged is set so UpdateHandler warns again. The dialog then
 * closes.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.text.TextUtils;
import android.view.View;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

class WarnConfirmClickListener implements View.OnClickListener {

  final SettingFragment owner;

  private final String originalWarn;

  WarnConfirmClickListener(SettingFragment owner, String originalWarn) {
    this.owner = owner;
    this.originalWarn = originalWarn;
  }

  @Override
  public void onClick(View v) {
    String charWarn = owner.charValueEt.getText().toString().trim();
    if (!TextUtils.isEmpty(charWarn)) {
      // The comparison is on strings, so "10" against "10" just closes the dialog, while "10.0"
      // counts as a change.
      if (!originalWarn.equals(charWarn)) {
        owner.charWarnValueTv.setText(charWarn);
        // 保存话费到SP
        String userPhone = MainApplication.getInstance().getUserPhone();
        if (!TextUtils.isEmpty(userPhone)) {
          // UpdateHandler reads this key on message 10021 and parses it as a float, treating an
          // unparsable value as 0.
          PreferenceHelper.of(owner.context).putString(userPhone + "_mobile_char_warn", charWarn);
        }

        owner.requestBalance();
        owner.charChanged = true;
      }

      DialogUtils.dismissDialog(owner.charWarnDialog);
    } else {
      owner.showToast("余额提醒不能为空!");
    }
  }
}
