/*
 * Watches the phone-number field of the login screen and, on each change, looks up a stored
 * encrypted password under the number followed by _secretPwd. In password mode a found password is
 * decrypted into the password field; in SMS mode it goes into servicePwd instead. extraText holds
 * the text from the previous call, so the watcher can tell a repeated number from a new one, and
 * it is updated at the end of each call.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lanvovia.sd.mobileclient.utils.CipherHelper;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

class LoginPasswordWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int phoneNumLength = s.length();
        activity.bindVisibility(phoneNumLength, activity.mobileDelImage, null);
        if (!activity.smsMode) {
            // In password mode an empty field leaves the password untouched, while a number with
            // no stored password clears the password field.
            if (phoneNumLength > 0) {
                String tmpPass = s.toString();
                String encryPwd = PreferenceHelper.getInstance(activity).getString(tmpPass + "_secretPwd");
                if (!TextUtils.isEmpty(encryPwd)) {
                    String decryPwd = CipherHelper.decrypt(encryPwd);
                    // If no previous text exists or the number differs from it, the stored
                    // password is filled in and the cursor is placed at its end.
                    if (TextUtils.isEmpty(activity.extraText) || !activity.extraText.equals(tmpPass)) {
                        activity.pwdEdit.setText(decryPwd);
                        activity.pwdEdit.setSelection(decryPwd.length());
                        activity.pwdEdit.requestFocus();
                    } else {
                        // For the same number as last time, a field that already holds the stored
                        // password is cleared, and any other content is replaced with the stored
                        // password.
                        if (decryPwd.equals(activity.pwdEdit.getText().toString())) {
                            activity.pwdEdit.setText("");
                        } else {
                            activity.pwdEdit.setText(decryPwd);
                            activity.pwdEdit.setSelection(decryPwd.length());
                            activity.pwdEdit.requestFocus();
                        }
                    }
                } else {
                    activity.pwdEdit.setText("");
                }
            }
        } else {
            String tmpPass2 = s.toString();
            String encryPwd2 = PreferenceHelper.getInstance(activity).getString(tmpPass2 + "_secretPwd");
            if (!TextUtils.isEmpty(encryPwd2)) {
                String decryPwd2 = CipherHelper.decrypt(encryPwd2);
                // This branch reads extraText without an empty check, so extraText must be
                // non-null whenever SMS mode finds a stored password.
                if (activity.extraText.equals(tmpPass2)) {
                    if (decryPwd2.equals(activity.pwdEdit.getText().toString())) {
                        activity.servicePwd = "";
                    } else {
                        activity.servicePwd = decryPwd2;
                    }
                } else {
                    activity.servicePwd = decryPwd2;
                }
            } else {
                activity.servicePwd = "";
            }
        }
        // Recorded last, so the next call compares against this text.
        activity.extraText = s.toString();
        // At exactly 11 characters the autocomplete dropdown of userEdit is closed.
        if (s.length() == 11) {
            activity.userEdit.dismissDropDown();
        }
    }
}
