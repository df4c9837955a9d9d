/*
 * Runs the second step of a password change, where the user requests an SMS code and then submits
 * it with the old and new passwords taken from the launching intent. The first three "get code"
 * taps each send an SMS request and start a 30-second timer. Any later tap starts a 15-minute lock
 * timer if isLocked is false and shows a toast built from secondsRemaining. Confirming encrypts
 * the phone number and the code, hides the confirm button and sends a changePwd request. Replies
 * from both requests go through the resolvers to the shared handler.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.PasswordChangeResolver;
import com.lanvovia.sd.mobileclient.ui.resolver.SmsCodeResolver;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

public class PwdModiSecActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener,TitleBtnListener {
    private TitleWidget titleWidget;
    private EditText codeEditText;
    RelativeLayout confirmingLayout;
    Button getVerCodeBtn;
    Button getVerCodeTipBtn;
    ImageView delImage;
    /**
     * Read from the "oldPwd" and "newPwd" extras in onCreate; if either is null or empty,
     * changePassword returns without sending anything.
     */
    private String oldPassword,newPassword;

    //重发机制
    private CountDownTimer countDownTimer;
    /**
     * Counts every get-code tap, including taps past the limit; nothing in this class resets it.
     */
    int clickCount = 0;
    /**
     * Package-visible and only read in this class; onGetCodeClick turns it into minutes and
     * seconds for the toast.
     */
    long secondsRemaining;
    boolean isLocked = false;
    Button confirmBtn;
    private LinearLayout processLayout;
    /**
     * The SMS-send resolver and the password-change resolver both post to this one handler.
     */
    private Handler handler = new PwdModiSecHandler(this);

    private void onConfirmPwd() {
        String code = codeEditText.getText().toString().trim();
        // The code is trimmed first, so input made only of spaces counts as empty and only shows
        // the toast.
        if (TextUtils.isEmpty(code)) {
            showToast("短信验证码为空，请重新输入！");
        } else {
            // Both values are encrypted here, so changePassword gets ciphertext for mobile and
            // smsCode but encrypts the two passwords itself; if the encrypted phone is empty,
            // nothing happens and no message appears.
            String phone = AppUtils.encryptString(MainApplication.getInstance().getUserPhone());
            code = AppUtils.encryptString(code);
            if (!TextUtils.isEmpty(phone)) {
                changePassword(phone, code);
            }
        }
    }

    /**
     * 发送校验码
     */
    private void sendSmsCode(String phone){
        // The phone is encrypted and fills @1; getTempMobil (@2) and busiNum (@3) are sent empty.
        ActionRequester.get(this,
                RequestUtils.formatArgs("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"sendSmsCode\",\"number\":\"@1\",\"getTempMobil\":\"@2\",\"busiNum\":\"@3\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]",
                        AppUtils.encryptString(phone), "", ""), new SmsCodeResolver(handler));
    }

    /**
     * 修改密码
     * @param mobile 手机号
     * @param smsCode 短信验证码
     */
    private void changePassword(String mobile,String smsCode) {
        Log.i("GFH", "加密前：" + mobile);
        // This check runs before the UI swap below, so with missing passwords the confirm button
        // stays visible and no request goes out.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            return;
        }
        // The confirm button is replaced by the progress layout while the request is in flight;
        // this class does not switch it back.
        confirmBtn.setVisibility(View.GONE);
        confirmingLayout.setVisibility(View.VISIBLE);
        // @1..@6 are filled from the arguments in order. busiNum is empty, checkOld is "1".
        ActionRequester.get(this, RequestUtils.formatArgs
                        ("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"changePwd\",\"mobile\":\"@1\",\"busiNum\":\"@2\",\"smsCode\":\"@3\",\"checkOld\":\"@4\",\"oldPwd\":\"@5\",\"newPwd\":\"@6\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]",
                mobile, "", smsCode, "1", AppUtils.encryptString(oldPassword), AppUtils.encryptString(newPassword)), new PasswordChangeResolver(handler));
    }

    private void onGetCodeClick() {
        clickCount++;
        Log.i("GFH", "点击次数=" + clickCount);
        String phone = MainApplication.getInstance().getUserPhone();
        // Taps 1 to 3 send a code when a phone number is stored; from tap 4 on, no request is sent
        // at all.
        if (clickCount <= 3) {
            if (!TextUtils.isEmpty(phone)) {
                sendSmsCode(phone);
                //30秒倒计时
                countDownTimer = new PwdModiSecCodeTimer(this, 30000, 1000);
                countDownTimer.start();
            }
        } else {

            // Re-enabled so that later taps still reach this branch and report the time left.
            getVerCodeBtn.setEnabled(true);
            if (!isLocked) {

                // 15 * 60 * 1000 = 900000 ms, ticking each second; this is started only while
                // isLocked is false.
                countDownTimer = new PwdModiSecLockTimer(this, 15 * 60 * 1000, 1000);

                countDownTimer.start();
            }
            // For example, secondsRemaining = 754 gives min = 12 and second = 34, so the toast
            // says 12 minutes 34 seconds.
            int min = (int) (secondsRemaining / 60);
            int second = (int) (secondsRemaining % 60);
            Log.i("GFH", "秒数=" + secondsRemaining);

            // A zero value, such as on the first locked tap, shows the full fixed wait of 15
            // minutes 0 seconds instead.
            if (secondsRemaining == 0) {
                Toast.makeText(getApplicationContext(), "由于您获取验证码次数太频繁，请15分钟0秒后再获取", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "由于您获取验证码次数太频繁，请" + min + "分钟" + second
                        + "秒后再获取", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void cancelTimer() {
        // The null check lets this run when no timer was ever started, and setting the field to
        // null makes a second call do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void doTitleBtnEvent(View v) {
        // Only the title's back button is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.title_btn_back:
                finish();
                break;
            default:
                break;
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.get_ver_btn:
            onGetCodeClick();
            break;
        case R.id.pwd_confirm_btn://确定
            onConfirmPwd();
            break;

        case R.id.ver_del_tv:
            // The delete icon clears the code field.
            codeEditText.setText("");
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pwd_modify_sec);
        if (getIntent()!=null){
            Intent intent=getIntent();
            oldPassword=intent.getStringExtra("oldPwd");
            newPassword=intent.getStringExtra("newPwd");

        }

        getVerCodeBtn = (Button) findViewById(R.id.get_ver_btn);
        getVerCodeTipBtn = (Button) findViewById(R.id.get_ver_btn_tip);
        confirmBtn = (Button) findViewById(R.id.pwd_confirm_btn);
        confirmingLayout = (RelativeLayout) findViewById(R.id.pwd_confirming_btn);
        titleWidget = (TitleWidget) findViewById(R.id.pwd_modi_title);
        codeEditText = (EditText) findViewById(R.id.msg_code_et);
        delImage = (ImageView) findViewById(R.id.ver_del_tv);
        processLayout=(LinearLayout)findViewById(R.id.process_layout);
        // The process layout starts hidden and is not shown anywhere in this class.
        processLayout.setVisibility(View.GONE);

        codeEditText.addTextChangedListener(new CodeTextWatcher(this));
        // 点击事件
        getVerCodeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        titleWidget.setTitleButtonEvents(this);
        delImage.setOnClickListener(this);
        // The focus listener drives the delete icon's visibility through onFocusChange.
        codeEditText.setOnFocusChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CountDownTimer.cancel stops any further ticks once the screen is destroyed.
        cancelTimer();
        getVerCodeBtn.setEnabled(true);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.msg_code_et:
                // Passes the focus state, the delete icon and the code field to BaseActivity's
                // bindVisibility.
                bindVisibility(hasFocus, delImage, codeEditText);
                break;
            default:
                break;
        }
    }

}
