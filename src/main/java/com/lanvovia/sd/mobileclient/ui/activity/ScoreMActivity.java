/*
 * Shows the signed-in user's points in two places. The cached value from the application's user
 * bean goes into the row text at once, and a network query refreshes integralValue through
 * showIntegral after IntegralResolver reports to integralHandler. loadIntegral runs from onCreate
 * and again from onLoginResult after a successful login. Tapping the help text opens
 * ScoreHelpActivity.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.IntegralResolver;
import com.lanvovia.sd.mobileclient.ui.widget.TwoHorizontalText;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

public class ScoreMActivity extends BaseActivity implements View.OnClickListener {

	private TitleWidget titleWidget;
	private TwoHorizontalText rowText;
	private TextView rowValue;
	private TextView integralValue;
	private TextView tip;
	/**
	 * Starts empty and keeps its last value when no user bean exists, so the row can show ""
	 * before any user data arrives.
	 */
	private String userIntegral = "";

	/**
	 * Created at construction, so it exists before onCreate issues the first query that reports to
	 * it.
	 */
	private Handler integralHandler = new ScoreMHandler(this);

	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.score_m_title);
		titleWidget.setTitleButtonEvents(new ScoreMTitleListener(this));
		rowText = (TwoHorizontalText) findViewById(R.id.score_m_text00);
		rowValue = (TextView) rowText.findViewById(R.id.layout_second_tv);
		integralValue = (TextView) findViewById(R.id.score_m_tv_value);
		tip = (TextView) findViewById(R.id.score_m_tv_help);
		tip.setOnClickListener(this);
	}

	private void loadIntegral() {
		if (MainApplication.getInstance().getUserBean() != null) {
			userIntegral = MainApplication.getInstance().getUserBean()
					.getIntegral();
		}
		rowValue.setText(userIntegral);

		// When offline, neither the loading dialog nor the query happens, and integralValue keeps
		// its current text.
		if (RequestUtils.isNetworkConnected()) {
			loadingDialog = DialogUtils.showLoadingDialog(this);
			queryIntegral();
		}
	}

	@Override
	protected void onLoginResult(LoginInfo result) {
		super.onLoginResult(result);
		if (result != null)
			loadIntegral();
	}

	protected void showIntegral(Object result) {
		// Null and non-Bundle results are ignored; a Bundle whose "integral" string is missing or
		// empty shows "无".
		if (result != null && result instanceof Bundle) {
			Bundle bundle=(Bundle)result;
			String strIntegral = bundle.getString("integral");
			if (TextUtils.isEmpty(strIntegral)) {
				integralValue.setText("无");
			} else {
				integralValue.setText(strIntegral);
			}
		}
	}

	private void queryIntegral() {
		// A one-element jsonParam array naming the service URI, the method, the business number
		// and the data node that the resolver reads.
		String url = "jsonParam=["
						+ "{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryUserIntegral\",\"busiNum\":\"JFM\",},\"dynamicDataNodeName\":\"queryUserIntegral_node\"}"
						+ "]";
		ActionRequester
				.get(this, url, new IntegralResolver(integralHandler, this));
	}

	@Override
	public void onClick(View v) {
		if (v == tip) {
			Intent intent = new Intent(this, ScoreHelpActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is already in place while BaseActivity.onCreate
		// runs.
		this.setNeedLogin(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_m);
		initViews();
		loadIntegral();
	}
}
