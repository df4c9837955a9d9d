/*
 * Holds the texts, the title switch and the listeners that DialogUtils reads when it builds a one-
 * or two-button dialog. The builder stores the created Dialog back into this object, and dismiss
 * later closes that dialog.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * @des 通用对话框的配置
 */
public class DialogConfig {
    /**
     * Stays null until a DialogUtils build method assigns it, so calling dismiss before then does
     * nothing.
     */
    Dialog dialog;
    boolean showTitle = true;//默认有标题
    String confirmText;
    String cancelText;
    String message;//消息内容
    String title;
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;
    DialogInterface.OnKeyListener keyListener;
    
    
    public DialogConfig() {}

    /**
     * Strings are taken in the order message, cancel text, confirm text, title. With fewer than
     * four, the index error is swallowed and the fields already read stay set: ("msg", "No")
     * leaves confirmText and title null.
     */
    public DialogConfig(String... text) {
        try {
            showTitle = true;
            message = text[0];
            cancelText = text[1];
            confirmText = text[2];
            title=text[3];
        } catch (Exception e) {}
    }

    public DialogConfig(boolean showTitlePic, boolean needCloseBtn, String... text) {
        try {
            showTitle = showTitlePic;
            message = text[0];
            cancelText = text[1];
            confirmText = text[2];
            title=text[3];
        } catch (Exception e) {}
    }

    public void dismiss() {
        DialogUtils.dismissDialog(dialog);
    }
    
    public void setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }
    
    /**
     * Listeners are copied onto the buttons when the dialog is built, so they must be set before
     * any show method is called.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }
    
    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

}
