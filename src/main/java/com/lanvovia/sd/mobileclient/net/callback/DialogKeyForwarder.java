/*
 * Key listener installed on BaseResponseHandler's loading dialog. It reads the owner's keyListener
 * at each event and forwards the event. It returns false when none is set, so the dialog handles
 * the key.
 */
package com.lanvovia.sd.mobileclient.net.callback;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyForwarder implements DialogInterface.OnKeyListener {

    final BaseResponseHandler owner;
    DialogKeyForwarder(BaseResponseHandler aThis) {
        owner = aThis;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return (owner.keyListener != null) ? owner.keyListener.onKey(dialog, keyCode, event) : false;
    }

}
