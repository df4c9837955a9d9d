/*
 * Collects free-text feedback and a contact number, and sends them with device and screen details
 * as one addFeedbackNew request. onCreate binds the views, prefills the number from the
 * application's stored user phone, leaves the submit button disabled and attaches a text watcher
 * to the feedback field. A submit click first checks that the trimmed number is 11 characters
 * long. submitFeedback then builds the request, hands the reply to a FeedbackHandler wrapping this
 * activity's handler, and swaps the button for a submitting indicator.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.FeedbackHandler;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

/**
 * 反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, TitleBtnListener{

	Handler handler = new FeedBackHandler(this);
	
	Button submitButton;
	
	private EditText feedbackEdit, phoneEdit;
	private TitleWidget titleWidget;
	RelativeLayout submittingLayout;
	
	private void submitFeedback() {
		String content = feedbackEdit.getText().toString().trim();
		// Blank or whitespace-only feedback is dropped without any message, and the submit button
		// stays visible.
		if (!TextUtils.isEmpty(content)) {
			// Device id and subscriber id are read from the telephony service at each submit, not
			// cached.
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			// formatArgs fills @1 to @6 in order: the content, the device IMEI, the subscriber
			// IMSI, the device model, the screen resolution text and the number.
			String url = RequestUtils.formatArgs(
					"jsonParam=[{"
					+ "\"dynamicURI\":\"/pub\","
					+ "\"dynamicParameter\":{"
						+ "\"method\":\"addFeedbackNew\","
						+ "\"content\":\"@1\","
						+"\"imei\":\"@2\","
						+""+"\"imsi\":\"@3\"," 
						+""+"\"model\":\"@4\","
						+"\"system\":\"android\"," 
						+"\"density\":\"@5\","
						+"\"mobile\":\"@6\""
						+"},\"dynamicDataNodeName\":\"feedbackNew_node\"}]", content, tm.getDeviceId(), tm.getSubscriberId(), Build.MODEL, AppUtils.getResolutionText(this), phoneEdit.getText().toString().trim()); 
			ActionRequester.get(this, url, new FeedbackHandler(
					handler));
			
			// The button is hidden so it cannot be clicked again while the request is pending, and
			// the submitting layout takes its place.
			submitButton.setVisibility(View.GONE);
			submittingLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onLoginResult(LoginInfo loginInfo) {
		// Adds nothing beyond the base class behaviour.
		super.onLoginResult(loginInfo);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setNeedLogin(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back);
		feedbackEdit = (EditText) findViewById(R.id.feed_back_et);
		phoneEdit = (EditText) findViewById(R.id.phonenumber);
		titleWidget = (TitleWidget) findViewById(R.id.feed_back_tw);
		titleWidget.setTitleButtonEvents(this);
		submitButton = (Button) findViewById(R.id.submit_btn);
		submittingLayout = (RelativeLayout) findViewById(R.id.submiting_btn);
		submitButton.setOnClickListener(this);
		// The button starts disabled, and the FeedBackTextWatcher attached below is the hook added
		// here for changes to the feedback text.
		submitButton.setEnabled(false);
		
		// Prefilled with the application's stored user phone, and the user may still edit it
		// before submitting.
		phoneEdit.setText(MainApplication.getInstance().getUserPhone());
		
		feedbackEdit.addTextChangedListener(new FeedBackTextWatcher(this));
	}

	@Override
	public void doTitleBtnEvent(View v) {
		switch (v.getId()) {
			case R.id.title_btn_back:
				// Back in the title bar just closes the screen, and any typed feedback is
				// discarded.
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			// 校验手机号码为11位
			if (!"".equals(phoneEdit.getText().toString()) && phoneEdit.getText().toString().trim().length() == 11) {
				submitFeedback();
			} else {
				Toast.makeText(getApplicationContext(), "请输入11位手机号码", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		
	}
}
