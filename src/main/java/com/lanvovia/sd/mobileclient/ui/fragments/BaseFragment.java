/*
 * Base for the app's fragments. On attach it requires the host activity to implement
 * FragmentActionListener and keeps it in listener, which subclasses use to report actions. It also
 * offers helpers to start activities, show short toasts and launch LoginActivity for a result.
 * needsLogin returns false here, and subclasses may override it.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.lanvovia.sd.mobileclient.ui.activity.LoginActivity;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

/**
 * Base fragment
 */
public class BaseFragment extends Fragment {

    /**
     * This is assigned in onAttach and stays null until the fragment is attached.
     */
    protected FragmentActionListener listener;
    protected Dialog progressDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils.d("onAttach", "onAttach");
        try {
            // A host that does not implement the interface fails at attach time with a message
            // naming the activity, instead of failing on first use.
            listener = (FragmentActionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement FragmentListener");
        }
    }

    protected void startActivity(Context context, Class<?> clazz) {
        // The activity starts with no extras and without the new-task flag.
        startActivity(context, clazz, null, false);
    }

    protected void startActivity(Context context, Class<?> clazz,
                                 Bundle bundle, boolean newTask) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (newTask) {
            // Android requires this flag when the given context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    protected void showToast(String content) {
        Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 跳转登陆界面
     *
     * @param requestCode RequestCode
     */
    protected void startLoginForResult(int requestCode) {
        // The request is started through the host activity, so the result goes to the activity's
        // onActivityResult. The fragment must be attached, or getActivity() returns null.
        getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), requestCode);
    }

    protected void requestLogin() {
        // This is always request code 0.
        startLoginForResult(0);
    }

    /**
     * 是否需要登录以使用对应功能
     *
     * @return 需要登陆时返回<code>true</code>,</br>
     * 无需登陆时返回<code>false</code>
     */
    public boolean needsLogin() {
        return false;
    }
}
