/*
 * Base Activity offering navigation, toast and view-visibility helpers plus a login round trip.
 * When needLogin is true at onCreate, ensureLogin starts LoginActivity for result with request
 * code 0 if MainApplication reports no login. onActivityResult then treats result code 100 as a
 * login result and reads the serialized LoginInfo extra "loginUserBean". It passes that through
 * handleLoginResult to onLoginResult, which subclasses override. A result 100 without that extra
 * finishes the activity.
 */
package com.lanvovia.sd.mobileclient.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.activity.LoginActivity;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;

public class BaseActivity extends Activity {
    public LoadingLayout loadingLayout;
    public Dialog loadingDialog;
    /**
     * Read only in onCreate, so a subclass must set it before BaseActivity.onCreate runs, for
     * example in a field initializer or before calling super.onCreate.
     */
    protected boolean needLogin = false;

    protected void checkLoginForResult(int requestCode) {
        // When already logged in nothing is started, so no result arrives and onLoginResult is not
        // called.
        if (!MainApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            this.startActivityForResult(intent, requestCode);
        }
    }

    protected void navigateTo(Context context, Class<?> clazz, Bundle params) {
        navigateTo(context, clazz, params, false);
    }

    public void navigateTo(Context context, Class<?> clazz, Bundle params, boolean clearTop) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        if (params != null) {
            intent.putExtras(params);
        }
        if (clearTop) {
            // When clearTop is true the only flag added is FLAG_ACTIVITY_NEW_TASK, which Android
            // requires when a non-Activity context starts an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 用来保存用户的登陆信息,继承BaseActivity后onverride此方法,自定义处理登陆操作
     */
    protected void onLoginResult(LoginInfo userBean) {

    }

    protected void handleLoginResult(LoginInfo user, int requestCode, int resultCode) {
        // Only request code 0, the one ensureLogin uses, together with result 100 reaches
        // onLoginResult; other request codes with result 100 are dropped.
        if (requestCode == 0 && resultCode == 100) {
            onLoginResult(user);
        }
    }

    public void bindVisibility(Object typeValue, View container, EditText editText) {
        if (typeValue == null || container == null) {
            return;
        }
        // An Integer above zero shows the container, and zero or below hides it. A Boolean shows
        // it only when true and editText holds text, so editText must be non-null in that case.
        // Any other type leaves visibility unchanged.
        if (typeValue instanceof Integer) {
            if ((Integer) typeValue > 0) {
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        } else if (typeValue instanceof Boolean) {
            if ((Boolean) typeValue && editText.getText().length() > 0) {
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    protected void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    protected void ensureLogin() {
        checkLoginForResult(0);
    }

    protected void showToastResource(int id) {
        Toast.makeText(this, getString(id), Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        // Null or empty text is ignored rather than showing a blank toast.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == 100) {
            if (data != null && data.getSerializableExtra
                    ("loginUserBean") instanceof LoginInfo) {
                LoginInfo userBean = (LoginInfo) data.getSerializableExtra("loginUserBean");
                handleLoginResult(userBean, requestCode, resultCode);
            } else {
                finish();
            }
        } else {
            // Any result code other than 100 goes to the framework's default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedLogin(needLogin);
        if (needLogin) {
            ensureLogin();
        }
    }

}
