/*
 * Builds and shows the app's dialogs: loading dialogs made from a layout with a text view, a list
 * picker, and one- or two-button prompts driven by a DialogConfig. Every dialog goes through the
 * same sizing step, which sets the window width from the application's screen width and density
 * and stops an outside touch from closing it. Each show method builds the dialog first, then calls
 * show inside a try/catch that only prints the stack trace. It returns the dialog, or null when
 * context or config is null, so callers can later pass it to dismissDialog.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;

public class DialogUtils {

    /**
     * 创建加载框并返回
     */
    public static Dialog createLoadingDialog(Context context) {
        return buildLoadingDialog(context, R.string.loading_txt);
    }

    /**
     * 创建一个自定义布局的自定义对话框
     *
     * @param layout
     *            自定义布局资源文件id
     * @return Dialog
     */
    public static Dialog createDialogWithLayout(Context context, int layout) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(layout);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the screen width minus 30 dp on each side, converted with the density: a 1080
        // px screen at density 3 gives 1080 - 180 = 900 px. The attributes must be written back
        // with setAttributes for the new width to take effect.
        lp.width = Math.round(MainApplication.getInstance().getScreenWidth() - 30 * MainApplication.getInstance().getDensity() * 2);
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 显示一个列表选择框, 点击一项交给listener
     */
    public static Dialog createListDialog(Context context, int choiceMode, AdapterView.OnItemClickListener listener, int unused, ListAdapter adapter) {
        // The layout must contain a ListView with the queries_number_list id. The dialog is shown
        // before it is returned, and the item listener decides whether it closes.
        Dialog dialog = createDialogWithLayout(context, R.layout.queries_number_list);
        ListView listView = (ListView) dialog.findViewById(R.id.queries_number_list);
        listView.setChoiceMode(choiceMode);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * 加载dialog显示
     */
    public static Dialog showLoadingDialog(Context context) {
        return showLoadingDialogWithText(context, R.string.loading_txt);
    }

    /**
     * 加载dialog显示
     *
     * @param txtId
     *            需显示的文字资源id
     */
    public static Dialog showLoadingDialogWithText(Context context, int txtId) {
        // With a null context buildLoadingDialog returns null. The NullPointerException from show
        // is then caught by the generic catch, and null is returned.
        Dialog dialog = DialogUtils.buildLoadingDialog(context, txtId);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 加载失败只有一个确定按钮.带标题的失败提示框
     */
    public static Dialog showOneButtonDialog(Context context, DialogConfig config) {
        Dialog dialog = null;
        if (context != null && config != null) {
            dialog = DialogUtils.buildOneButtonDialog(context, config);
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dialog;
    }

    /**
     * 加载失败只有一个确定按钮.带标题的失败提示框
     */
    public static Dialog showOneButtonDialogAlt(Context context, DialogConfig config) {
        Dialog dialog = null;
        if (context != null && config != null) {
            dialog = DialogUtils.buildOneButtonDialog(context, config);
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dialog;
    }

    /**
     * 创建指定类型的加载框(有加载图标和提示文字)
     *
     * @param txtId
     *            需显示的文字资源id
     */
    public static Dialog buildLoadingDialog(Context context, int txtId) {
        Dialog loadingDialog = null;
        // A null context gives null instead of a dialog.
        if (context != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.loading_layout, null);
            TextView loadingTv = (TextView) v.findViewById(R.id.loading_tv);
            loadingTv.setText(context.getString(txtId));
            loadingDialog = new Dialog(context, R.style.dialog);
            loadingDialog.setContentView(v);
            Window dialogWindow = loadingDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = Math.round(MainApplication.getInstance().getScreenWidth() - 30 * MainApplication.getInstance().getDensity() * 2);
            dialogWindow.setAttributes(lp);
            loadingDialog.setCanceledOnTouchOutside(false);
            // The back key can close the loading dialog, although an outside touch cannot.
            loadingDialog.setCancelable(true);
        }
        return loadingDialog;
    }

    /**
     * 展示一个两个button的dialog
     */
    public static Dialog showTwoButtonDialog(Context context, DialogConfig config) {
        Dialog dialog = null;
        if (context != null && config != null) {
            dialog = DialogUtils.buildTwoButtonDialog(context, config);
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dialog;
    }

    /**
     * 带标题的只有一个按钮的dialog
     */
    private static Dialog buildOneButtonDialog(Context context, DialogConfig config) {
        Dialog dialog = DialogUtils.createDialogWithLayout(context, R.layout.failure_dialog_layout);
        LinearLayout ll_one_title = (LinearLayout) dialog.findViewById(R.id.ll_one_title);
        ll_one_title.setVisibility(View.VISIBLE);
        // The title row is made visible first and hidden only when showTitle is false. An empty
        // title keeps the text from the layout.
        if (config.showTitle) {
            TextView title = (TextView) dialog.findViewById(R.id.d_one_title_tv);
            if (!TextUtils.isEmpty(config.title)) {
                title.setText(config.title);
            }
        } else {
            ll_one_title.setVisibility(View.GONE);
        }
        TextView message = (TextView) dialog.findViewById(R.id.message01);
        message.setText(config.message);
        // Only the confirm button is wired here, and its text comes from the layout. Without a
        // confirmListener this code gives the button no click handler.
        Button confirmButton = (Button) dialog.findViewById(R.id.confirmButton01);
        if (config.confirmListener != null) {
            confirmButton.setOnClickListener(config.confirmListener);
        }
        // Storing the dialog lets DialogConfig.dismiss close this exact instance. The key listener
        // is set even when it is null.
        config.dialog = dialog;
        dialog.setOnKeyListener(config.keyListener);
        return dialog;
    }

    /**
     * 创建带两个按钮的dialog
     */
    private static Dialog buildTwoButtonDialog(Context context, DialogConfig config) {
        Dialog dialog = DialogUtils.createDialogWithLayout(context, R.layout.dialog_layout);
        LinearLayout ll_two_title = (LinearLayout) dialog.findViewById(R.id.ll_two_title);
        ll_two_title.setVisibility(View.VISIBLE);
        if (config.showTitle) {
            TextView title = (TextView) dialog.findViewById(R.id.d_two_title_tv);
            if (!TextUtils.isEmpty(config.title)) {
                title.setText(config.title);
            }
        } else {
            ll_two_title.setVisibility(View.GONE);
        }
        View buttonsLayout = dialog.findViewById(R.id.two_button_layout);
        buttonsLayout.setVisibility(View.VISIBLE);
        Button confirmButton = (Button) dialog.findViewById(R.id.confirmButton);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancelButton);
        // Button texts and the message are applied from config unchanged, so null values from a
        // short constructor argument list show as empty text.
        confirmButton.setText(config.confirmText);
        cancelButton.setText(config.cancelText);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        message.setText(config.message);
        if (config.confirmListener != null) {
            confirmButton.setOnClickListener(config.confirmListener);
        }
        if (config.cancelListener != null) {
            cancelButton.setOnClickListener(config.cancelListener);
        }
        config.dialog = dialog;
        dialog.setOnKeyListener(config.keyListener);
        return dialog;
    }

    public static void dismissDialog(Dialog dialog) {
        try {
            // Only a dialog that is showing is dismissed, and any exception from dismiss is
            // swallowed. The method can be called with null or with a dialog that is already
            // closed.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }

}
