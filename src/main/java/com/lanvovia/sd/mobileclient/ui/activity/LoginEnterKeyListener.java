/*
 * Key listener on the login screen that starts a login attempt when Enter is released.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.KeyEvent;
import android.view.View;

class LoginEnterKeyListener implements View.OnKeyListener {
    final LoginActivity activity;

    LoginEnterKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Filtering on key release means one Enter press gives one attempt. Returning true
        // consumes that event, and every other key is reported as unhandled.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    activity.attemptLogin();
                    return true;
            }
        }
        return false;
    }
}
