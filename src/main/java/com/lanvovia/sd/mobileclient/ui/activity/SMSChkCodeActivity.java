/*
 * Verifies an SMS code for the current user's phone. Tapping "get code" starts a 30-second
 * countdown only when a phone is stored; the SMS request itself is sent only through the
 * package-level requestSmsCodeFor, not from onClick. Confirming a non-empty code shows a loading
 * dialog and sends an isSmsCode request, whose reply goes through SmsVerifyResolver to the shared
 * handler. Back press returns result code 10116, and onDestroy cancels the countdown.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.SmsCodeResolver;
import com.lanvovia.sd.mobileclient.ui.resolver.SmsVerifyResolver;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

public class SMSChkCodeActivity extends BaseActivity implements View.OnClickListener{

	private EditText codeEditText;
	/**
	 * This field and the others without an access modifier are package-visible.
	 */
	TextView getCodeTipBtn;
	ImageView delImage;
	private CountDownTimer resendTimer;
	private final Handler handler = new SMSChkCodeHandler(this);
	TextView getCodeBtn;
	private Button confirmBtn;
	/**
	 * Holds the dialog opened on confirm; this class does not dismiss it.
	 */
	Dialog loadingDialog5;

	private void initViews() {
		codeEditText = (EditText)findViewById(R.id.sms_chk_code_code_et);

		getCodeBtn = (TextView) findViewById(R.id.sms_check_get_ver_btn);
		getCodeTipBtn = (TextView) findViewById(R.id.sms_check_get_ver_btn_tip);
		confirmBtn = (Button) findViewById(R.id.sms_check_pwd_confirm_btn);
		delImage = (ImageView) findViewById(R.id.sms_check_ver_del_tv);
		getCodeBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		TitleWidget titleWidget = ((TitleWidget)findViewById(R.id.sms_chk_code_title));
		titleWidget.setTitleButtonEvents(new SMSChkCodeTitleListener(this));
		codeEditText.addTextChangedListener(new SmsCodeWatcher(this));
		delImage.setOnClickListener(this);
	}

	private void requestSmsCode(String mobile){
		// The mobile argument fills @1 unchanged; getTempMobil and busiNum are sent empty.
		ActionRequester.get(this,
						RequestUtils.formatArgs("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"sendSmsCode\",\"number\":\"@1\",\"getTempMobil\":\"@2\",\"busiNum\":\"@3\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]",mobile,"",""),new SmsCodeResolver(handler));
	}

	private void checkSmsCode(String mobile, String smsChkCode){
		// The phone and the code are both sent exactly as typed or stored, without encryption.
		ActionRequester.get(this,
				RequestUtils.formatArgs("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"isSmsCode\",\"mobile\":\"@1\",\"smsCode\":\"@2\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]",mobile,smsChkCode),new SmsVerifyResolver(handler));
	}

	// 供同包类请求短信验证码
	static void requestSmsCodeFor(SMSChkCodeActivity activity, String mobile){
		activity.requestSmsCode(mobile);
	}

	private void startCountdown(){
		// Without a stored phone number no timer starts and the tap gives no feedback.
		if (!TextUtils.isEmpty(MainApplication.getInstance().getUserPhone())) {
			//30秒倒计时
			resendTimer = new SMSChkCodeCountDownTimer(this, 30000, 1000);
			resendTimer.start();
		}
	}


	@Override
	public void onBackPressed() {
		// The result code is set before super.onBackPressed finishes the activity, so the caller
		// receives 10116.
		this.setResult(10116);
		super.onBackPressed();

	}


	@Override
	public void onClick(View view) {
		// Views are matched by identity against the fields assigned in initViews, not by id.
		if (view == getCodeBtn) {
			startCountdown();
		}else if (view == confirmBtn){
			// The raw text is checked without trimming, so a code made only of spaces is still
			// sent.
			if (TextUtils.isEmpty(codeEditText.getText())){
				MainApplication.getInstance().showToast("验证码不能为空！");
			} else {
				String phone = MainApplication.getInstance().getUserPhone();
				String chkCode = codeEditText.getText().toString();
				loadingDialog5 =DialogUtils.showLoadingDialog(this);
				checkSmsCode(phone,chkCode);
			}

		}else if (view == delImage){
			codeEditText.setText("");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_chk_sec);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further countdown callbacks after the screen is gone.
		if (resendTimer != null) {
			resendTimer.cancel();
			resendTimer = null;
		}
		super.onDestroy();

	}


}
