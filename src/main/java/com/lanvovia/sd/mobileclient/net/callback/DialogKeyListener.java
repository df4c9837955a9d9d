package com.lanvovia.sd.mobileclient.net.callback;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Lets callers intercept keys on the loading dialog; returning true consumes the event.
 */
public interface DialogKeyListener {

    /**
     * Called when the loading dialog receives a key event.
     * @param dialog
     * @param keyCode
     * @param event
     * @return whether the event was handled
     */
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event);
}
