/*
 * Collects the old password and the new one twice, checks them locally, then asks the server
 * whether the old password is right, with the mobile number and old password both passed through
 * AppUtils.encryptString. The reply is parsed by SmsLoginResolver3 and delivered to this.handler;
 * gotoPwdModiSec opens PwdModiSecActivity with both passwords for the next step. When that screen
 * returns result code 301 this page closes, removes the stored secret password entry and sends the
 * user to LoginActivity. Each input has a clear icon, a text watcher and a focus listener that
 * calls bindVisibility for the matching pair.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.SmsLoginResolver3;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

public class PwdModiAcitvity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener, TitleBtnListener {
    private LoginInfo loginInfo;
    private TitleWidget titleWidget;
    /**
     * Loading indicator shown in place of the next button while the old password is being checked.
     */
    RelativeLayout loadingLayout3;
    ImageView oldPwdClear;
    ImageView newPwdClear;
    ImageView secNewPwdClear;
    private EditText oldPwdInput;
    private EditText newPwdInput;
    private EditText secNewPwdInput;
    Button nextButton;
    /**
     * Kept in fields, not locals, so the values outlive submitPwdChange and are still held when
     * the server replies.
     */
    String oldPwd;
    String newPwd;
    Handler handler = new PwdModiHandler(this);

    /**
     * 提交密码修改
     */
    private void submitPwdChange() {
        //检查原服务密码格式
        oldPwd = this.oldPwdInput.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty, shorter than 6 after trim, old
        // equal to new, then new and confirmation unequal. Example: old 123456, new 654321,
        // confirmation 654322 passes every length check and fails only the last one.
        if (TextUtils.isEmpty(oldPwd)) {
            showToast("原服务密码为空，请重新输入！");
            return;
        } else {
            // Length is counted after trim, so leading or trailing spaces do not count toward the
            // six.
            if (oldPwd.length() < 6) {
                showToast("原服务密码不足6位，请重新输入！");
                return;
            }
        }

        //检查新服务密码格式
        newPwd = this.newPwdInput.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            showToast("新服务密码为空，请重新输入！");
            return;
        } else {
            if (newPwd.length() < 6) {
                showToast("新服务密码不足6位，请重新输入！");
                return;
            }
        }

        //检查再次输入的新服务密码格式
        String secNewPwd = this.secNewPwdInput.getText().toString().trim();
        if (TextUtils.isEmpty(secNewPwd)) {
            showToast("再次输入的新服务密码为空，请重新输入！");
            return;
        } else {
            if (secNewPwd.length() < 6) {
                showToast("再次输入的新服务密码不足6位，请重新输入！");
                return;
            }
        }

        //输入的原密码与新密码一致
        if (oldPwd.equals(newPwd)) {
            showToast("输入的新密码与原密码一致，请重新输入");
            return;
        }

        //检查两次输入的新密码是否一致
        if (!newPwd.equals(secNewPwd)) {
            showToast("两次输入的新密码不一致，请重新输入！");
            return;
        }
        // The button is hidden before the request so it cannot be pressed again while the check
        // runs.
        this.nextButton.setVisibility(View.GONE);
        this.loadingLayout3.setVisibility(View.VISIBLE);
        this.verifyOldPwd(oldPwd);
    }

    /**
     * 清空输入框
     *
     * @param editText EditText
     */
    private void clearEditText(EditText editText) {
        if (editText != null) {
            editText.setText("");
        }
    }

    /**
     * 检查原服务密码是否正确
     *
     * @param oldPwd 原服务密码
     */
    private void verifyOldPwd(String oldPwd) {
        // No request is sent when there is no login info or the encrypted mobile is empty.
        if (loginInfo != null) {
            String mobile = AppUtils.encryptString(loginInfo
                    .getMobile());
            String decryptOldPwd = AppUtils.encryptString(oldPwd);
            if (!TextUtils.isEmpty(mobile)) {
                //json参数
                final String jsonTemplate =
                        "jsonParam=["
                                + "{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":"
                                + "{\"method\":\"checkOldPwd\",\"mobile\":\"@1\",\"oldPwd"
                                + "\":\"@2\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]";
                // @1 and @2 in the template are placeholders; formatArgs receives the encrypted
                // mobile, then the encrypted old password.
                ActionRequester.get(this, RequestUtils.formatArgs(jsonTemplate, mobile, decryptOldPwd),
                        new SmsLoginResolver3(this.handler));
            }
        }
    }

    /**
     * 打开重置密码界面
     *
     * @param oldPwd 原密码
     * @param newPwd 新密码
     */
    final void gotoPwdModiSec(String oldPwd, String newPwd) {
        Intent intent = new Intent();
        intent.setClass(this, PwdModiSecActivity.class);
        intent.putExtra("oldPwd", oldPwd);
        intent.putExtra("newPwd", newPwd);
        // 300 is the request code; onActivityResult acts on result code 301 whatever the request
        // code is.
        this.startActivityForResult(intent, 300);
    }

    @Override
    protected void onLoginResult(LoginInfo user) {
        super.onLoginResult(user);
        if (user != null) {
            // A null user leaves the login info taken in onCreate in place.
            this.loginInfo = user;
        }
    }

    @Override
    public void doTitleBtnEvent(View v) {
        switch (v.getId()) {
            case R.id.title_btn_back:
                this.finish();
                break;
            default:
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 301 ends the flow: this page finishes, the preference keyed by the mobile number
        // plus _secretPwd is removed, and the login page is opened.
        if (resultCode == 301) {
            this.finish();
            //清空密码数据
            String userMobile = this.loginInfo.getMobile();
            if (!AppUtils.isNullOrEmpty(userMobile)) {
                PreferenceHelper.getInstance(this).remove(userMobile + "_secretPwd");
            }
            navigateTo(this, LoginActivity.class, null, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.old_pwd_del:
                //清空原密码
                this.clearEditText(oldPwdInput);
                break;
            // R.id.new_pwd is the clear icon of the new password field, not the field itself,
            // which is new_pwd_et.
            case R.id.new_pwd:
                //清空新密码
                this.clearEditText(newPwdInput);
                break;
            case R.id.sec_new_del:
                //清空确认新密码
                this.clearEditText(secNewPwdInput);
                break;
            case R.id.next_btn:
                //下一步
                this.submitPwdChange();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees the flag during its own onCreate.
        this.setNeedLogin(true);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pwd_modify);
        // Login info is taken from the application at creation and later replaced only by a
        // non-null login result.
        this.loginInfo = MainApplication.getInstance().getUserBean();
        this.oldPwdClear = (ImageView) this.findViewById(R.id.old_pwd_del);
        this.newPwdClear = (ImageView) this.findViewById(R.id.new_pwd);
        this.secNewPwdClear = (ImageView) this.findViewById(R.id.sec_new_del);
        this.oldPwdInput = (EditText) this.findViewById(R.id.old_pwd_et);
        this.newPwdInput = (EditText) this.findViewById(R.id.new_pwd_et);
        this.secNewPwdInput = (EditText) this.findViewById(R.id.sec_new_pwd_et);
        this.titleWidget = (TitleWidget) this.findViewById(R.id.pwd_modi_title);
        this.nextButton = (Button) this.findViewById(R.id.next_btn);
        this.loadingLayout3 = (RelativeLayout) findViewById(R.id.login_loading);
        this.oldPwdClear.setOnClickListener(this);
        this.newPwdClear.setOnClickListener(this);
        this.secNewPwdClear.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.titleWidget.setTitleButtonEvents(this);
        this.oldPwdInput.setOnFocusChangeListener(this);
        this.newPwdInput.setOnFocusChangeListener(this);
        this.secNewPwdInput.setOnFocusChangeListener(this);

        //设置密码输入框监听
        this.oldPwdInput.addTextChangedListener(new OldPwdWatcher(this));
        this.newPwdInput.addTextChangedListener(new NewPwdWatcher(this));
        this.secNewPwdInput.addTextChangedListener(new SecNewPwdWatcher(this));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.old_pwd_et:
                //旧密码
                this.bindVisibility(hasFocus, this.oldPwdClear, this.oldPwdInput);
                break;
            case R.id.new_pwd_et:
                //新密码
                this.bindVisibility(hasFocus, this.newPwdClear, this.newPwdInput);
                break;
            case R.id.sec_new_pwd_et:
                //确认密码
                this.bindVisibility(hasFocus, this.secNewPwdClear, this.secNewPwdInput);
                break;
        }

    }
}
