/*
 * Runs a phone-number login screen with two password modes: a numeric service password, or an SMS
 * code requested from the server. Taps go through onClick, and attemptLogin validates the fields
 * before sendLogin encrypts the number and password and sends a request. Each request callback
 * reports to the shared handler; a successful login can register the user with the push service,
 * and resetLoginStatus returns result code 100 and closes the screen. Previously used numbers are
 * stored as a Base64-encoded serialized list in the activity's preferences and feed the
 * autocomplete field. The remember-password and auto-login switches are linked so that auto-login
 * implies remember-password.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.service.pushservice.PushServiceHelper;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.LoginCallback;
import com.lanvovia.sd.mobileclient.ui.resolver.SmsCodeResolver;
import com.lanvovia.sd.mobileclient.ui.resolver.SmsLoginResolver2;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.CipherEngine;
import com.lanvovia.sd.mobileclient.utils.CipherHelper;
import com.lanvovia.sd.mobileclient.utils.DeviceInfo;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;
import org.apache.commons.codec.binary.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity registers itself as click listener, so onClick dispatches by view id; registered
 * views with no case there, such as the user and password rows, get no action.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private static final String TAG = LoginActivity.class.getSimpleName();
    private TitleWidget titleWidget;
    private RadioGroup tabGroup;
    private RadioButton firstTabButton, secondTabButton;

    ImageView mobileDelImage;
    ImageView pwdDelImage;
    AutoCompleteTextView userEdit;
    EditText pwdEdit;
    private RelativeLayout pwdDealLayout;

    private TextView forgetPwdView;
    private LinearLayout remPwdLayout, autoLoginLayout,userLayout,pwdLayout;
    private ImageView autoLoginImage, remPwdImage;
    private TextView changeLoginTypeView;
    TextView afreshPwdView;
    TextView afreshPwdTipView;

    /**
     * Set by sendLogin just before a request goes out, so the result callbacks can read which
     * number (and, in password mode, which password) was sent.
     */
    String lastPhone;
    String lastPwd;
    String extraText;

    private Button loginButton;

    /**
     * Both start true to match the selected state initViews gives their images; smsMode starts
     * false to match the service-password input type set there.
     */
    boolean autoLogin = true;
    boolean remPwd = true;
    boolean smsMode = false;


    /**
     * Comes from getPreferences, so the phone history lives in a file scoped to this activity; the
     * editor is reused by savePhone.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Newest-first list of up to five phone numbers; loadPhoneHistory may replace this object with
     * the deserialized one.
     */
    private List phoneHistory = new ArrayList();


    private CountDownTimer countDownTimer;

    private PushServiceHelper pushManager;

    /**
     * Each holds the field text of the mode being left, so toggleLoginType can restore it when the
     * user switches back.
     */
    String servicePwd;
    private String smsPwd;

    // 0: SMS password login, 1: service password login
    int loginMode = 0;

    /**
     * Decodes the Base64 text to bytes and wraps them in an object stream. If the stream header
     * cannot be read, the error is logged and null is returned, so a caller that goes on to call
     * readObject gets a NullPointerException.
     */
    public static ObjectInputStream toObjectStream(String encoded)
    {
        byte[] bytes = Base64.decodeBase64(encoded.getBytes());
        ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = null;
        try
        {
            ois = new ObjectInputStream(byteStream);
            return ois;
        }
        catch (Exception e)
        {
            LogUtils.log("LoginActivity", e.toString());
        }
        return ois;
    }

    /**
     * Builds the push helper from the screen size, the stored user phone (empty string when none)
     * and device values, then binds it; onDestroy unbinds it.
     */
    private void initPush() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        String phone = MainApplication.getInstance().getUserPhone();

        this.pushManager = new PushServiceHelper(this, screenWidth, screenHeight, TextUtils.isEmpty(phone) ? "" : phone,
                DeviceInfo.getAppKey(), DeviceInfo.getChannel(), DeviceInfo.getStatusCode(), DeviceInfo.getRemoteViews());

        SharedPreferences sp = getSharedPreferences("push_xml", Context.MODE_PRIVATE);
        if (sp != null) {
            // A missing push_state entry counts as true, so sending on connect is on by default.
            boolean pushState = sp.getBoolean("push_state", true);
            this.pushManager.setSendOnConnect(pushState);
        }

        this.pushManager.bind();
    }


    /**
     * The number is always encrypted with the ECB cipher engine and encoded; the password mode
     * decides the server method and the callback. A failed encryption only prints its stack trace,
     * and the request still goes out with whatever value the variable held at that point.
     */
    private void sendLogin(boolean smsMode, String number, String pwd) {


        String phone = number;
        String pwdTran = pwd;

        CipherEngine emg = null;
        try {
            emg = new CipherEngine("ECB", null);
            phone = CipherHelper.encode(emg.encrypt(phone));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!smsMode) {
            String encryptedPwd = null;
            try {
                encryptedPwd = CipherHelper.encode(emg.encrypt(pwdTran));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The @1, @2 and @3 placeholders in the JSON template are filled from the array in
            // order, so deviceCode is sent empty.
            ActionRequester.get(this, RequestUtils.formatArgs("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"pwdLogin\",\"m\":\"@1\",\"p\":\"@2\",\"deviceCode\":\"@3\"},\"dynamicDataNodeName\":\"pwdLogin_node\"}]", new String[]{phone, encryptedPwd, ""}), new LoginCallback(handler));
            // Only password mode records the password; SMS mode records the number alone.
            this.lastPwd = pwd;
            this.lastPhone = number;
        } else {
            try {
                pwdTran = CipherHelper.encode(emg.encrypt(pwdTran));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // SMS mode calls smsLogin and hands the result to SmsLoginResolver2 instead of
            // LoginCallback.
            ActionRequester.get(this, RequestUtils.formatArgs("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"smsLogin\",\"m\":\"@1\",\"p\":\"@2\",\"deviceCode\":\"@3\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]", new String[]{phone, pwdTran, ""}), new SmsLoginResolver2(handler));
            this.lastPhone = number;
        }
    }


    /**
     * Registers the logged-in user id for push messages unless push_state was stored as false;
     * with no stored value, registration goes ahead.
     */
    void handleLoginSuccess(LoginInfo loginInfo) {
        SharedPreferences sp = getSharedPreferences("push_xml", Context.MODE_PRIVATE);
        if (sp != null) {
            if (!sp.getBoolean("push_state", true)) {
                return;
            }
            this.pushManager.pushRegister(loginInfo.getUserId());
        }
    }

    /**
     * Hides the keyboard, then finishes with result code 100 in both branches; only a non-null
     * login adds the loginUserBean extra for the caller. The back key passes null.
     */
    void resetLoginStatus(LoginInfo loginUserInfo) {
        hideKeyboard();
        if (loginUserInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("loginUserBean", loginUserInfo);
            setResult(100, intent);
        } else {
            setResult(100);
        }
        finish();
    }

    /**
     * One handler is shared by the login, SMS-login and SMS-code callbacks, and it exists from
     * field initialization, before onCreate runs.
     */
    private Handler handler = new LoginResultHandler(this);

    /**
     * The number is encrypted with AppUtils rather than the cipher engine used for login, and the
     * other two template parameters are sent empty.
     */
    private void sendSmsCode(String sb) {
        String encryptPhone = AppUtils.encryptString(sb);
        ActionRequester.get(this, RequestUtils.formatArgs("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"sendSSOSmsCode\",\"number\":\"@1\",\"getTempMobil\":\"@2\",\"busiNum\":\"@3\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]", new String[]{encryptPhone, "", ""}), new SmsCodeResolver(handler));
    }

    @SuppressLint("InlinedApi")
    private void initViews() {
        titleWidget = ((TitleWidget) findViewById(R.id.login_tw));
        tabGroup = ((RadioGroup) findViewById(R.id.login_tab_group));
        tabGroup.setOnCheckedChangeListener(new LoginTypeChangeListener(this));
        firstTabButton = ((RadioButton) findViewById(R.id.login_rb00));
        secondTabButton = ((RadioButton) findViewById(R.id.login_rb01));
        firstTabButton.setText(R.string.login_radioBtn00);
        secondTabButton.setText(R.string.login_radioBtn01);
        // This runs after the tab change listener is attached, so if the button was not already
        // checked the change can reach LoginTypeChangeListener.
        firstTabButton.setChecked(true);
        forgetPwdView = ((TextView) findViewById(R.id.forget_pwd_tv));
        remPwdLayout = ((LinearLayout) findViewById(R.id.reme_pd_layout));
        autoLoginLayout = ((LinearLayout) findViewById(R.id.auto_login_layout));

        userLayout = (LinearLayout)findViewById(R.id.user_layout);
        pwdLayout = (LinearLayout)findViewById(R.id.pwd_layout);

        remPwdImage = ((ImageView) findViewById(R.id.rem_pd_iv));
        autoLoginImage = ((ImageView) findViewById(R.id.auto_login_iv));
        changeLoginTypeView = ((TextView) findViewById(R.id.change_login_type));
        afreshPwdView = ((TextView) findViewById(R.id.afresh_pwd));
        this.afreshPwdTipView = ((TextView) findViewById(R.id.afresh_pwd_tip));
        //----相应控件设置监听
        mobileDelImage = ((ImageView) findViewById(R.id.mobile_del_tv));
        pwdDelImage = ((ImageView) findViewById(R.id.pwd_del_tv));
        mobileDelImage.setOnClickListener(this);
        pwdDelImage.setOnClickListener(this);
        this.pwdEdit = ((EditText) findViewById(R.id.pwd_et));
        this.userEdit = ((AutoCompleteTextView) findViewById(R.id.user_et));
        this.pwdDealLayout = ((RelativeLayout) findViewById(R.id.pwd_deal_layout));


        this.loginButton = ((Button) findViewById(R.id.login_btn));
        // Numeric password input suits the default service-password mode that smsMode=false
        // describes.
        pwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        remPwdImage.setSelected(true);
        autoLoginImage.setSelected(true);
        // Preferences must be set before loadPhoneHistory reads them and before savePhone uses the
        // editor.
        prefs = getPreferences(MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Must run before the adapter is built, because it can replace the list object rather than
        // fill it; the adapter then holds the list that savePhone later edits.
        loadPhoneHistory();
        ArrayAdapter adapter = new ArrayAdapter(LoginActivity.this, R.layout.dropdownitem, phoneHistory);
        userEdit.setAdapter(adapter);
        this.pwdEdit.addTextChangedListener(new PwdTextWatcher(this));
        this.pwdEdit.setOnKeyListener(new LoginEnterKeyListener(this));
        this.userEdit.addTextChangedListener(new LoginPasswordWatcher(this));

    }

    private void loadPhoneHistory() {
        // "-1" is the default that marks "nothing saved yet"; unreadable saved data is logged and
        // the list stays as it was.
        String phone = prefs.getString("phone", "-1");
        if (!"-1".equals(phone))
            try {
                phoneHistory = ((ArrayList) toObjectStream(phone).readObject());
            } catch (Exception e) {
                LogUtils.log(TAG, e.toString());
            }
    }

    /**
     * Keeps the history most recent first and at most five long. Example: [A,B,C,D,E] plus new F
     * drops E and gives [F,A,B,C,D]; [A,B,C] plus existing C removes C and reinserts it, giving
     * [C,A,B].
     */
    final void savePhone(String inputPhone) {
        if (phoneHistory.size() >= 5 && !phoneHistory.contains(inputPhone)) {
            phoneHistory.remove(-1 + phoneHistory.size());
        }
        if (phoneHistory.contains(inputPhone)) {
            for (int i = 0; i < phoneHistory.size(); i++)
                if (inputPhone.equals(phoneHistory.get(i)))
                    phoneHistory.remove(i);
            phoneHistory.add(0, inputPhone);
        } else {
            phoneHistory.add(0, inputPhone);
        }
        prefsEditor.putString("phone", objectToString(phoneHistory).toString());
        // commit writes synchronously, so the list is on disk before the method returns.
        prefsEditor.commit();
    }

    private void setListeners() {
        titleWidget.setTitleButtonEvents(new LoginTitleBackListener(this));
        forgetPwdView.setOnClickListener(this);
        remPwdLayout.setOnClickListener(this);
        autoLoginLayout.setOnClickListener(this);
        changeLoginTypeView.setOnClickListener(this);
        afreshPwdView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        this.pwdEdit.setOnFocusChangeListener(this);
        userLayout.setOnClickListener(this);
        pwdLayout.setOnClickListener(this);
    }

    private void clearMobile() {
        userEdit.setText("");
        // Closes any open suggestion dropdown so it is not left over the emptied field.
        if (userEdit.isPopupShowing())
            userEdit.dismissDropDown();
    }

    /**
     * Checks run in order: empty number, number under 11 characters, empty password, password
     * under 6 characters; the first failure shows a toast and stops. Only minimum lengths are
     * checked, so a 12-character number passes. Example: a 10-digit number gets the "fewer than 11
     * digits" toast.
     */
    final void attemptLogin() {
        String phone = userEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone))
            showToast("手机号码为空，请重新输入！");
        else if (phone.length() < 11) {
            showToast("您输入的手机号码不足11位，请重新输入！");
        } else {
            String pwd = this.pwdEdit.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                if (smsMode)
                    showToast("短信密码为空，请重新输入！");
                else
                    showToast("服务密码为空，请重新输入！");
            } else if (pwd.length() < 6) {
                if (smsMode)
                    showToast("您输入的短信密码不足6位，请重新输入！");
                else
                    showToast("您输入的服务密码不足6位，请重新输入！");
            } else {
                // The loading dialog is stored in the inherited loadingDialog field before the
                // request is sent.
                this.loadingDialog = DialogUtils.showLoadingDialogWithText(this, R.string.login_loading);
                sendLogin(smsMode, phone, pwd);
            }
        }
    }

    /**
     * Counts valid resend taps; the first three send a code, and later ones only report the wait.
     * remainSeconds and timerLocked are read by requestCodeAgain to decide whether to start the
     * lock timer and to build the wait message.
     */
    int clickCount = 0;
    // seconds left before another SMS code may be requested
    long remainSeconds;
    boolean timerLocked = false;

    /**
     * Each of the first three valid taps sends a code and starts a 30-second timer ticking each
     * second. From the fourth tap, a 15-minute (900000 ms) lock timer starts unless timerLocked is
     * set, and a toast gives the wait. Example: remainSeconds 125 gives m=2, n=5, so "2 minutes 5
     * seconds".
     */
    private void requestCodeAgain() {
        String phone = userEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone))
            showToast("手机号码为空，请重新输入！");
        else if (phone.length() < 11) {
            showToast("您输入的手机号码不足11位，请重新输入！");
        } else  {
            clickCount++;
            Log.i("GFH","点击次数=" + clickCount);
            if (clickCount <= 3){
                sendSmsCode(phone);
                this.countDownTimer = new LoginSmsCountDownTimer(this, 30000L, 1000L).start();
            }else{
                // Keeps the resend link tappable so further taps reach this branch and show the
                // remaining wait.
                afreshPwdView.setEnabled(true);
                if (!timerLocked) {
                    this.countDownTimer = new LoginLockCountDownTimer(this, 900000L, 1000L).start();
                }

                int m = (int) (remainSeconds / 60);
                int n = (int) (remainSeconds % 60);
                    Log.i("GFH","秒数=" + remainSeconds);
                    // A zero count shows 15 minutes 0 seconds, the length of the lock timer just
                    // started.
                    if (remainSeconds == 0){
                        Toast.makeText(getApplicationContext(),"由于您获取验证码次数太频繁，请15分钟0秒后再获取",1000).show();
                    }else{
                        Toast.makeText(getApplicationContext(),"由于您获取验证码次数太频繁，请" + m + "分钟" + n + "秒后再获取",1000).show();

                    }

            }
        }
    }

    /**
     * Swaps the password field between modes. The current text is saved into the slot of the mode
     * being left and the other mode's saved text is restored, or the field is cleared. Example:
     * typing 123456 in service mode and switching stores servicePwd="123456"; switching back
     * refills it with the cursor at the end. The resend link shows only in SMS mode, and
     * pwdDealLayout only in service mode.
     */
    @SuppressLint("InlinedApi")
    final void toggleLoginType() {
        if (!smsMode) {
            this.pwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            smsMode = true;
            changeLoginTypeView.setText("使用服务密码登录");
            afreshPwdView.setVisibility(View.VISIBLE);
            this.pwdDealLayout.setVisibility(View.GONE);
            servicePwd = pwdEdit.getText().toString();
            if(!TextUtils.isEmpty(smsPwd)){
                pwdEdit.setHint("请输入短信密码");
                pwdEdit.setText(smsPwd);
                pwdEdit.setSelection(smsPwd.length());
            }
            else
                {pwdEdit.setText("");pwdEdit.setHint("请输入短信密码");}
            loginMode = 0;
        } else {
            afreshPwdTipView.setVisibility(View.GONE);
            loginMode = 1;
            this.pwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            smsMode = false;
            changeLoginTypeView.setText("使用短信密码登录");
            afreshPwdView.setVisibility(View.GONE);
            this.pwdDealLayout.setVisibility(View.VISIBLE);
            smsPwd = pwdEdit.getText().toString();
            if(!TextUtils.isEmpty(servicePwd)){
                pwdEdit.setHint("请输入6位数字服务密码");
                pwdEdit.setText(servicePwd);
                pwdEdit.setSelection(servicePwd.length());
            }else{
                pwdEdit.setText("");
                pwdEdit.setHint("请输入6位数字服务密码");
            }

        }
    }

    /**
     * Turning auto-login on also turns remember-password on; turning it off leaves
     * remember-password alone, so autoLogin true implies remPwd true.
     */
    private void toggleAutoLogin() {
        if (!autoLogin) {
            autoLogin = true;

            if (!remPwd) {
                remPwd = true;
                remPwdImage.setSelected(remPwd);
            }

        } else {

            autoLogin = false;

        }
        autoLoginImage.setSelected(autoLogin);
    }

    /**
     * The mirror of toggleAutoLogin: turning remember-password off also clears auto-login, keeping
     * the same invariant.
     */
    private void toggleRemPwd() {
        if (!remPwd)
            remPwd = true;
        else {
            remPwd = false;

            if (autoLogin) {

                autoLogin = false;
                autoLoginImage.setSelected(autoLogin);
            }
        }
        remPwdImage.setSelected(remPwd);
    }

    private void openForgetPwd() {
        Intent intent = new Intent();
        intent.setClass(this, ForgetPwdActivity.class);
        startActivity(intent);
    }

    /**
     * Empties mstate and clears isMsgView in the "state" preferences; the back key calls it before
     * leaving.
     */
    final void clearState() {
        SharedPreferences.Editor editor = getSharedPreferences("state", Context.MODE_PRIVATE).edit();
        editor.putString("mstate", "");
        editor.putBoolean("isMsgView", false);
        editor.commit();
    }

    private void hideKeyboard() {
        // peekDecorView returns null if the window has no decor yet, and in that case there is no
        // keyboard token to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Java-serializes the object and Base64-encodes the bytes, the reverse of toObjectStream. On
     * an IOException it encodes whatever bytes were written; 1024 is only the buffer's starting
     * capacity.
     */
    public String objectToString(Object object) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(1024);
        try {
            new ObjectOutputStream(byteStream).writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(Base64.encodeBase64(byteStream.toByteArray()));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reme_pd_layout:
                toggleRemPwd();
                break;
            case R.id.auto_login_layout:
                toggleAutoLogin();
                break;
            case R.id.forget_pwd_tv:
                openForgetPwd();
                break;
            case R.id.change_login_type:
                toggleLoginType();
                break;
            case R.id.afresh_pwd:
                requestCodeAgain();
                break;
            case R.id.login_btn:
                attemptLogin();
                break;
            case R.id.mobile_del_tv:
                clearMobile();
                break;
            case R.id.pwd_del_tv:
                // The password delete icon clears only the password; the number has its own
                // handler so its dropdown is also closed.
                this.pwdEdit.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // initViews must come before setListeners, which attaches listeners to the views it finds.
        initViews();

        setListeners();

        initPush();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown so its ticks stop once the activity is gone; unbind pairs
        // with the bind in initPush.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        this.pushManager.unbind();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The focused field's delete icon gets hasFocus and the other field's icon gets its
        // negation, so the two icons are driven in opposite directions.
        switch (v.getId()) {
            case R.id.user_et: {
                bindVisibility(hasFocus, this.mobileDelImage, this.userEdit);
                bindVisibility(!hasFocus, this.pwdDelImage, this.pwdEdit);
                break;
            }
            case R.id.pwd_et: {
                bindVisibility(hasFocus, this.pwdDelImage, this.pwdEdit);
                bindVisibility(!hasFocus, this.mobileDelImage, this.userEdit);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, the state preferences are cleared and the screen finishes with result 100 and
        // no login data; super still receives the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearState();
            resetLoginStatus((LoginInfo) null);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.i("GFH",",,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,");
        // Runs on every resume, so a stored remLoginMobile replaces whatever is in the number
        // field each time the screen returns, with the cursor placed at the end.
        this.userEdit.requestFocus();

        String mobile = PreferenceHelper.getInstance(this).getString("remLoginMobile");

        if(!TextUtils.isEmpty(mobile)){
            this.userEdit.setText(mobile);
            this.userEdit.setSelection(mobile.length());
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }


}
