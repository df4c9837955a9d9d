/*
 * Runs a three-step recovery of the service password. Step 1 sends the phone and certificate
 * numbers for checking, step 2 verifies an SMS code, and step 3 sets a new six-character password
 * entered twice. One pair of edit fields serves all three steps, and whenever the step changes,
 * the step field and the switch methods reset hints, length filters, key listeners and progress
 * markers. Every request goes to the /smsPwdLogin endpoint through ActionRequester, each with its
 * own resolver on the shared handler. The encrypted phone number stored by checkUserInfo is what
 * the later send-code, verify and reset requests carry, so step 1 must have run first.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.IdCheckResolver;
import com.lanvovia.sd.mobileclient.ui.resolver.SmsCodeResolver;
import com.lanvovia.sd.mobileclient.ui.resolver.SmsLoginResolver;
import com.lanvovia.sd.mobileclient.ui.resolver.SmsVerifyResolver;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

/**
 * 通过短信验证码找回服务密码
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener, TitleBtnListener {

	private static final String TAG = ForgetPwdActivity.class.getSimpleName();
	
	/** 忘记密码标题栏*/
	private TitleWidget titleWidget;

	/** 提交按钮 */
	Button confirmButton;

	/** 重新发送验证码按钮 */
	TextView regetCodeView;
	
	/** 验证码步骤提示文本 */
	private TextView codePre;
	
	/** 设置新密码的提示文本 */
	private TextView newPwdPreTextView;

	/** 重新设置密码提示 */
	TextView afreshPwdTitleView;

	/** 第二个输入框布局 */
	private RelativeLayout secLayout;

	/** 确认按钮布局 */
	RelativeLayout confirmLayout;
	/** 手机号码编辑框 */
	private EditText firstEdit;

	/** 身份证编辑框 */
	EditText secondEdit;
	
	/** 获取短信验证码倒计时 */
	private CountDownTimer countDownTimer;

	/** 清空手机号码输入框的按钮 */
	ImageView firClearIcon;
	
	/** 清空身份证输入框的按钮 */
	ImageView secClearIcon;
	
	/** 保存加密后的手机号码 */
	String phoneNumber;
	
	/** 流程提示容器 */
	private RelativeLayout progressLayout;
	
	/** 流程提示图片 */
	private ImageView secondNumImage, thirdNumImage;
	
	/** 验证短信码界面 */
	private LinearLayout codeLayout;
	
	/** 锁定时间 */
	long remainingSeconds;

	/** 当前所处的步骤：1、2、3*/
	private int step = 1;
	
	/** 记录输入的身份证号码 */
	String idCard = "";
	
	/** 记录发送短信验证码的次数 */
	int sendCount = 0;
	
	/** true=锁定倒计时已开始 */
	boolean lockedOut = false;
	
	/**
	 * Every resolver created in this activity receives this same handler, so all replies arrive on
	 * one handler.
	 */
	private Handler handler = new ForgetPwdHandler(this);
	
	/** 向已绑定过的手机号码发送验证码 */
	private void onSendCodeClicked() {
		// Counted on every press, refused ones included: presses 1 to 3 may send a code, and press
		// 4 and later take the lock branch.
		sendCount ++;
		// 大于三次提示15分钟不让获取短信验证码
		if (sendCount <= 3) {
			// No code is sent while phoneNumber is empty, that is before checkUserInfo has stored
			// it. The 30-second countdown with one-second ticks starts only when a code is
			// actually sent.
			if (!TextUtils.isEmpty(phoneNumber)) {
				sendSmsCode(phoneNumber);
				countDownTimer = new ForgetPwdCodeCountDownTimer(this, 30000l, 1000l).start();
			}
		} else {
			// Past the limit the link is enabled again, so further presses still reach this branch
			// and report the remaining wait.
			regetCodeView.setEnabled(true);
			// While lockedOut is false, a new 15-minute timer with one-second ticks replaces
			// countDownTimer. When lockedOut is true, the running timer is left alone.
			if (!lockedOut) {
				countDownTimer = new ForgetPwdStateCountDownTimer(this, 15 * 60 * 1000l, 1000l).start();
			} 
			// remainingSeconds is split into minutes and seconds: 125 gives 2 and 5, for a message
			// reading 2分钟5秒. A value of 0 shows the fixed 15分钟0秒 text instead.
			int m = (int) (remainingSeconds / 60);
			int s = (int) (remainingSeconds % 60);
			if (remainingSeconds == 0) {
				Toast.makeText(getApplicationContext(), "由于您获取验证码次数太频繁，请15分钟0秒后再获取", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "由于您获取验证码次数太频繁，请" + m + "分钟" + s + "秒后再获取", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 发送验证码
	 */
	private void sendSmsCode(String number) {
		// The only caller in this class passes phoneNumber, so the number arrives already
		// encrypted. getTempMobil and busiNum are sent as empty strings.
		String args = "{\"method\":\"sendSmsCode\",\"number\":\"@1\",\"getTempMobil\":\"@2\",\"busiNum\":\"@3\"}";
		String url = "/smsPwdLogin";
		ActionRequester.get(this, RequestUtils.formatArgs("jsonParam=[{\"dynamicURI\":\"" + url + "\",\"dynamicParameter\":" + args
				+ ",\"dynamicDataNodeName\":\"smsPwdLogin\"}]", number, "", ""), new SmsCodeResolver(handler));
	}

	/**
	 * 验证用户信息
	 */
	private void checkUserInfo(String number, String card) {
		
		// The phone number is encrypted once here and reused: it is sent as mobile and kept in
		// phoneNumber for the later send-code, verify and reset requests.
		String encrypted = AppUtils.encryptString(number);
		
		String args = "{\"method\":\"checkUserInfo\",\"mobile\":\"@1\",\"cardType\":\"@2\",\"cardNum\":\"@3\"}";
		String url = "/smsPwdLogin";
		// cardType is fixed at 1, and the card number is encrypted the same way as the phone
		// number.
		ActionRequester.get(this, RequestUtils.formatArgs("jsonParam=[{\"dynamicURI\":\"" + url + "\",\"dynamicParameter\":" + args
				+ ",\"dynamicDataNodeName\":\"smsPwdLogin\"}]", encrypted, "1",  AppUtils.encryptString(card)),
				new IdCheckResolver(handler));
		// phoneNumber is set right after the request is issued, whatever the reply turns out to
		// be.
		this.phoneNumber = encrypted;
	}

	/** 重置密码 */
	private void resetPwd(String firEtStr) {
		LogUtils.d(TAG, "resetPwd");
		// 加密
		String newPwd = AppUtils.encryptString(firEtStr);

		// busiNum is sent empty. The stored encrypted phone, the encrypted new password and the
		// encrypted idCard field fill mobile, newPwd and IdCard.
		String args = "{\"method\":\"resetPwd\",\"mobile\":\"@1\",\"busiNum\":\"@2\",\"newPwd\":\"@3\",\"IdCard\":\"@4\"}";
		String url = "/smsPwdLogin";
		ActionRequester.get(this, RequestUtils.formatArgs("jsonParam=[{\"dynamicURI\":\"" + url + "\",\"dynamicParameter\":" + args
				+ ",\"dynamicDataNodeName\":\"smsPwdLogin\"}]", phoneNumber, "", newPwd, AppUtils.encryptString(idCard)), new SmsLoginResolver(handler));
	}

	/**
	 * 处理提交按钮逻辑
	 */
	private void onConfirmClicked() {
		
		// Each step validates its own inputs and shows a toast on the first failure. Only valid
		// input hides the confirm button behind confirmLayout and issues that step's request.
		// Nothing in this method shows the button again.
		if (step == 1) { // 输入手机号码和身份证
			// 获取输入的手机号码
			String firEtStr = firstEdit.getText().toString().trim();
			// Fewer than 11 characters is refused. Longer input is blocked only by the
			// 11-character filter that switchToPhoneStep sets, and the content is not checked to
			// be digits.
			if (TextUtils.isEmpty(firEtStr)) {
				showToast("手机号码为空，请重新输入！");
			} else if (firEtStr.length() < 11) {
				showToast("您输入的手机号码不足11位，请重新输入！");
			} else {
				// 获取输入的身份证号
				String secEtStr = secondEdit.getText().toString().trim();
				// 判断身份证号输入
				if (TextUtils.isEmpty(secEtStr)) {
					showToast("证件号码为空，请重新输入！");
				} else {
					
					checkUserInfo(firEtStr, secEtStr);
					confirmButton.setVisibility(View.GONE);
					confirmLayout.setVisibility(View.VISIBLE);
				}
			}
		} else if (step == 2) { // 判断验证码
			String firEtStr = firstEdit.getText().toString().trim();
			
			// Any non-empty code goes on to checkSmsCode, with its length bounded only by the
			// six-character filter.
			if (TextUtils.isEmpty(firEtStr)) {
				showToast("短信验证码为空，请重新输入！");
			} else {
				confirmButton.setVisibility(View.GONE);
				confirmLayout.setVisibility(View.VISIBLE);
				checkSmsCode(firEtStr);

			}
		} else if (step == 3) { // 设置新密码
			String firEtStr = firstEdit.getText().toString().trim();
			
			// Both entries must have at least 6 characters, and the six-character filters cap
			// them, so exactly 6 matching characters are accepted. "123456" twice passes, while
			// "123456" and "123465" fail the equality check.
			if (TextUtils.isEmpty(firEtStr)) {
				showToast("新的服务密码为空，请重新输入！");
			} else if (firEtStr.length() < 6) {
				showToast("您输入的新的服务密码不足6位，请重新输入！");
			} else {
				String secEtStr = secondEdit.getText().toString().trim();
				
				if (TextUtils.isEmpty(secEtStr)) {
					showToast("再次输入的新的服务密码为空，请重新输入！");
				} else if (secEtStr.length() < 6) {
					showToast("您再次输入的新的服务密码不足6位，请重新输入！");
				} else if (!firEtStr.equals(secEtStr)) {
					showToast("两次输入的密码不一致，请重新输入！");
				} else {
					resetPwd(firEtStr);
					confirmButton.setVisibility(View.GONE);
					confirmLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * 根据当前步骤，进行回退操作
	 */
	private void goBack() {
		// Back walks one step. From step 1 it closes the screen, from step 2 it returns to phone
		// entry and cancels any timer, and from step 3 it returns to code entry without resending.
		if (step == 1) { // 输入手机号码和身份证
			finish();
		} else if (step == 2) { // 输入短信验证码
			switchToPhoneStep();
		} else if (step == 3) { // 设置新密码
			switchToCodeStepBack();
		}
	}
	
	/**
	 * 校验短信验证码
	 */
	private void checkSmsCode(String code) {

		// The code is encrypted before sending. If phoneNumber is still empty, no request is made
		// and no message is shown.
		String secCodeStr = AppUtils.encryptString(code);
		// 验证短信验证码
		if (!TextUtils.isEmpty(phoneNumber)) {
			String args = "{\"method\":\"isSmsCode\",\"mobile\":\"@1\",\"smsCode\":\"@2\"}";
			String url = "/smsPwdLogin";
			ActionRequester.get(this, RequestUtils.formatArgs("jsonParam=[{\"dynamicURI\":\"" + url + "\",\"dynamicParameter\":" + args
					+ ",\"dynamicDataNodeName\":\"smsPwdLogin\"}]", phoneNumber, secCodeStr), new SmsVerifyResolver(
					handler));
		}
	}
	
	/**
	 * 切换到验证短信码界面
	 */
	final void switchToCodeStep() {

		// 更新提示样式
		progressLayout.setVisibility(View.GONE);
		// Both fields are cleared and capped at 6 characters, but secLayout is hidden, so only the
		// first field takes the code. The selected second marker and the recoloured codePre mark
		// step 2.
		codeLayout.setVisibility(View.VISIBLE);

		// 更新状态机
		step = 2;

		// 刷新输入界面
		secondEdit.setText("");
		firstEdit.setText("");
		firstEdit.setHint("请输入短信验证码");
		firstEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		secondEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		secondEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		regetCodeView.setVisibility(View.VISIBLE);
		secLayout.setVisibility(View.GONE);
		secondNumImage.setSelected(true);
		codePre.setTextColor(getResources().getColor(R.color.set_pwd_pre_color));
	}

	/**
	 * 切换到再次确认服务密码界面
	 */
	final void switchToResetStep() {

		// Step 3 shows the second field again for the confirmation entry and hides the resend
		// link. Any running timer keeps going, because nothing here cancels it.
		step = 3;
		thirdNumImage.setSelected(true);
		secLayout.setVisibility(View.VISIBLE);
		// 刷新输入界面
		regetCodeView.setVisibility(View.GONE);
		// 新密码为6位
		firstEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		secondEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		secondEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		secondEdit.setText("");
		firstEdit.setText("");
		// Of the two hints set on the first field, the later one is what the field shows.
		firstEdit.setHint("请输入短信验证码");
		firstEdit.setHint("请输入新的6位服务密码");
		secondEdit.setHint("请再次输入新的6位服务密码");
		newPwdPreTextView.setTextColor(getResources().getColor(R.color.set_pwd_pre_color));
	}

	/** 切换到第一步，输入手机号码、证件号码 */
	private void switchToPhoneStep() {
		// Restores the step-1 setup: an 11-character phone field, a 20-character card field with
		// its own key listener, and an unselected step-2 marker. It also cancels whichever timer
		// is in countDownTimer, the SMS countdown or the lock.
		progressLayout.setVisibility(View.VISIBLE);
		codeLayout.setVisibility(View.GONE);
		step = 1;
		// 刷新输入界面
		secondEdit.setText("");
		firstEdit.setText("");
		firstEdit.setHint("请输入手机号码");
		secondEdit.setHint("请输入证件号码");
		firstEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		secondEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		secondEdit.setKeyListener(new ForgetPwdIdCardKeyListener(this));
		regetCodeView.setVisibility(View.GONE);
		secLayout.setVisibility(View.VISIBLE);
		codePre.setTextColor(getResources().getColor(R.color.set_pwd_color));
		secondNumImage.setSelected(false);
		cancelCountDown();
	}

	/** 从再次输入服务密码界面切换到验证码界面 */
	private void switchToCodeStepBack() {

		// Undoes switchToResetStep: the step-3 marker and colour are reset, the second field is
		// hidden again with a number key listener, the resend link returns and both fields are
		// cleared.
		step = 2;

		// 恢复提示颜色
		newPwdPreTextView.setTextColor(getResources().getColor(R.color.set_pwd_color));

		// 新密码为6位
		firstEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		secondEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		secondEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		secondEdit.setKeyListener(new ForgetPwdNumberKeyListener(this));
		thirdNumImage.setSelected(false);
		secLayout.setVisibility(View.GONE);

		regetCodeView.setVisibility(View.VISIBLE);
		// 刷新输入界面
		secondEdit.setText("");
		firstEdit.setText("");
		firstEdit.setHint("请输入短信验证码");
	}
	
	/** 取消倒计时 */
	final void cancelCountDown() {
		// Only a live timer is cancelled, and only then is the resend link enabled again. The
		// afresh tip is hidden in every case, so repeated calls do no harm.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
			regetCodeView.setEnabled(true);
		}
		afreshPwdTitleView.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 内容布局文件
		setContentView(R.layout.pwd_anew_setting);
		// title
		titleWidget = (TitleWidget) findViewById(R.id.pwd_anew_title);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		regetCodeView = (TextView) findViewById(R.id.afresh_ver_num);
		afreshPwdTitleView = (TextView) findViewById(R.id.afresh_pwd_tip);
		firstEdit = (EditText) findViewById(R.id.edit_fir);
		secondEdit = (EditText) findViewById(R.id.edit_sec);
		// Only the second field gets a filter here, 20 characters for the card number. The first
		// field gets its filter from the switch methods.
		secondEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		secondNumImage = (ImageView) findViewById(R.id.num_sec);
		thirdNumImage = (ImageView) findViewById(R.id.num_thr);
		codePre = (TextView) findViewById(R.id.ver_code_tv);
		newPwdPreTextView = (TextView) findViewById(R.id.set_pwd_tv);
		secLayout = (RelativeLayout) findViewById(R.id.sec_layout);
		confirmLayout = (RelativeLayout) findViewById(R.id.confing_btn);
		firClearIcon = ((ImageView) findViewById(R.id.fir_clear_iv));
		secClearIcon = ((ImageView) findViewById(R.id.sec_clear_iv));
		progressLayout = (RelativeLayout) findViewById(R.id.pro_layout);
		codeLayout = (LinearLayout) findViewById(R.id.code_rela);

		firClearIcon.setOnClickListener(this);
		secClearIcon.setOnClickListener(this);
		titleWidget.setTitleButtonEvents(this);
		confirmButton.setOnClickListener(this);
		regetCodeView.setOnClickListener(this);

		firstEdit.addTextChangedListener(new ForgetPwdFirstTextWatcher(this));
		secondEdit.addTextChangedListener(new ForgetPwdSecondTextWatcher(this));
		firstEdit.setOnFocusChangeListener(this);

		secondEdit.setOnFocusChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A CountDownTimer keeps firing after its activity is destroyed unless it is cancelled, so
		// any pending timer is stopped here.
		cancelCountDown();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The back key is always consumed by returning true and routed to goBack, so the default
		// back handling never runs. At step 1 goBack itself finishes the activity.
		boolean flag = true;
		
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				goBack();
				break;
			default:
				flag = super.onKeyDown(keyCode, event);
				break;
		}
		return flag;
	}

	@Override
	public void doTitleBtnEvent(View v) {
		switch (v.getId()) {
			case R.id.title_btn_back:
				goBack();
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			
			// 提交按钮
			case R.id.confirm_btn:
				onConfirmClicked();
				break;
	
			case R.id.fir_clear_iv:
				firstEdit.setText("");
				break;
	
			case R.id.sec_clear_iv:
				secondEdit.setText("");
				break;
	
			case R.id.afresh_ver_num:
				// The resend link goes through the send limit in onSendCodeClicked rather than
				// sending a code directly.
				onSendCodeClicked();
				break;
			default:
				break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		switch (v.getId()) {
		case R.id.edit_fir:
			// Each field's clear icon is passed to bindVisibility together with the field and its
			// focus state.
			bindVisibility(hasFocus, firClearIcon, firstEdit);
			break;
		case R.id.edit_sec:
			bindVisibility(hasFocus, secClearIcon, secondEdit);
			break;
		default:
			break;
		}
	}

}
