/*
 * Confirm button of the password-reset success dialog. It dismisses the dialog, removes the
 * saved-password preference entry for the activity's phone number, then opens the login screen and
 * finishes the forgot-password activity.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.CipherHelper;
import com.lanvovia.sd.mobileclient.utils.DialogConfig;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

class ForgetPwdSuccessClickListener implements View.OnClickListener {
    final ForgetPwdHandler activity;
    private final DialogConfig dialog;

    ForgetPwdSuccessClickListener(ForgetPwdHandler activity, DialogConfig dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();

        // This step is skipped for an empty phone number. Otherwise the key is the plain number plus
        // "_secretPwd", e.g. "123_secretPwd".
        if (!AppUtils.isNullOrEmpty(this.activity.activity.phoneNumber)) {
            // The phone number is stored in the form CipherHelper.decrypt reads, and is decrypted
            // here only to build the preference key.
            PreferenceHelper.getInstance(this.activity.activity).remove(
                    CipherHelper.decrypt(this.activity.activity.phoneNumber) + "_secretPwd");
        }

        this.activity.activity.navigateTo(this.activity.activity, LoginActivity.class, null, true);
        this.activity.activity.finish();
    }
}
