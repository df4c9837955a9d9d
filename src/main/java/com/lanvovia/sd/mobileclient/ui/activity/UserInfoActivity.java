/*
 * Shows the signed-in user's account details. onCreate marks the screen as needing login, builds
 * the views and calls loadUserInfo. That method puts the loading layout into LOADING and sends a
 * queryClientInfo request whose UserInfoResolver replies through refreshHandler. On code 2 the
 * handler passes the result to bindUserInfo, which fills the text rows, shortens the network-join
 * time and picks a star bar from the credit level. Any other code leaves the layout in its error
 * state, from which a retry reloads; a successful login also reloads.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.model.UserQueryInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.UserInfoResolver;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.TwoHorizontalText;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

public class UserInfoActivity extends BaseActivity implements OnClickListener {

	private TitleWidget titleWidget;
	private TwoHorizontalText infoRow0;
	private TextView infoValue0;
	private TwoHorizontalText infoRow1;
	private TextView infoValue1;
	private TwoHorizontalText infoRow2;
	private TextView infoValue2;
	private TwoHorizontalText infoRow3;
	private TextView infoValue3;
	private TwoHorizontalText infoRow8;
	private TextView infoValue8;
	private TextView ratingLabel;
	private TextView ratingClassText;
	private TwoHorizontalText secondRow;

	private TwoHorizontalText infoRow6;
	private TextView infoValue6;
	private TwoHorizontalText infoRow7;
	private TextView infoValue7;
	private Button openButton;
	private RatingBar yellowRating, redRating, blueRating;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setNeedLogin(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		initViews();
		loadUserInfo();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.user_info_title);
		titleWidget.setTitleButtonEvents(new TitleBtnListener() {
			@Override
			public void doTitleBtnEvent(View v) {
				switch (v.getId()) {
				case R.id.title_btn_back:
					finish();
					break;
				}
			}
		});
		infoRow0 = (TwoHorizontalText) findViewById(R.id.user_info_00);
		// Every row uses the same child id layout_second_tv, so each value TextView must be looked
		// up inside its own row rather than from the activity.
		infoValue0 = (TextView) infoRow0.findViewById(R.id.layout_second_tv);
		infoRow1 = (TwoHorizontalText) findViewById(R.id.user_info_01);
		infoValue1 = (TextView) infoRow1.findViewById(R.id.layout_second_tv);
		infoRow2 = (TwoHorizontalText) findViewById(R.id.user_info_02);
		infoValue2 = (TextView) infoRow2.findViewById(R.id.layout_second_tv);
		infoRow3 = (TwoHorizontalText) findViewById(R.id.user_info_03);
		infoValue3 = (TextView) infoRow3.findViewById(R.id.layout_second_tv);
		infoRow8 = (TwoHorizontalText) findViewById(R.id.user_info_08);
		infoValue8 = (TextView) infoRow8.findViewById(R.id.layout_second_tv);
		// Only the row itself is kept; its value is set through setSecondText when a non-empty
		// credit line arrives.
		secondRow = (TwoHorizontalText) findViewById(R.id.user_info_04);
		ratingLabel = (TextView) findViewById(R.id.user_info_ratingbar);
		ratingLabel.setOnClickListener(this);
		infoRow6 = (TwoHorizontalText) findViewById(R.id.user_info_06);
		infoValue6 = (TextView) infoRow6.findViewById(R.id.layout_second_tv);
		infoRow7 = (TwoHorizontalText) findViewById(R.id.user_info_07);
		infoValue7 = (TextView) infoRow7.findViewById(R.id.layout_second_tv);
		openButton = (Button) findViewById(R.id.user_info_btn_open);
		openButton.setOnClickListener(this);
		yellowRating = (RatingBar) findViewById(R.id.rating_yellow);
		redRating = (RatingBar) findViewById(R.id.rating_red);
		blueRating = (RatingBar) findViewById(R.id.rating_blue);
		ratingClassText = (TextView) findViewById(R.id.rating_class);
		loadingLayout = (LoadingLayout) findViewById(R.id.ll_main_charge_loading);
		// A retry from the error state repeats the whole request, including the network check.
		loadingLayout.setOnRetryListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadUserInfo();
			}
		});
	}

	/**
	 * 加载用户信息
	 */
	final void loadUserInfo() {
		// LOADING is set first so that, when offline, the layout goes straight to ERROR, where its
		// retry listener can call this method again.
		loadingLayout.setLoadingState(LoadState.LOADING);
		if (!RequestUtils.isNetworkConnected()) {
			loadingLayout.setLoadingState(LoadState.ERROR);
			return;
		}
		// The form field jsonParam carries a one-element JSON array naming the service path, the
		// method queryClientInfo, the business code and the data node name.
		String param = "jsonParam=[{\"dynamicURI\":\"/PersInfoService\","
				+ "\"dynamicParameter\":{\"method\":\"queryClientInfo\",\"busiNum\":\"KHXX\","
				+ "},\"dynamicDataNodeName\":\"queryClientInfo _node\"}]";
		// The resolver is given refreshHandler, so the reply is delivered to
		// refreshHandler.handleMessage.
		ActionRequester.get(this, param, new UserInfoResolver(refreshHandler,
				this));
	}

	@Override
	protected void onLoginResult(LoginInfo result) {
		super.onLoginResult(result);
		if (result != null) {
			loadUserInfo();
		}
	}

	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// FINISH is set for every message, so a failure code moves the layout to FINISH and
			// then straight to ERROR.
			loadingLayout.setLoadingState(LoadState.FINISH);
			switch (msg.what) {
			case 2:
				// Code 2 is treated as success, and its obj must be a UserQueryInfo because
				// bindUserInfo casts it.
				bindUserInfo(msg.obj);
				break;
			default:
				loadingLayout.setLoadingState(LoadState.ERROR);
				break;
			}
		}
	};

	/**
	 * 绑定用户信息
	 * 
	 * @param dataResult
	 */
	protected void bindUserInfo(Object dataResult) {
		// Any other object type throws ClassCastException here, and a null obj throws
		// NullPointerException at getNetTime.
		UserQueryInfo info = (UserQueryInfo) dataResult;
		String netTime = info.getNetTime();
		// Only a 14-character time is reformatted, and only its first eight characters are kept as
		// yyyy-MM-dd; for example "12345678901234" becomes "1234-56-78".
		if (!AppUtils.isNullOrEmpty(netTime) && netTime.length() == 14) {
			String dateString = netTime.substring(0, 8);
			StringBuilder sb = new StringBuilder();
			sb.append(dateString.substring(0, 4)).append("-")
					.append(dateString.substring(4, 6)).append("-")
					.append(dateString.substring(6));
			netTime = sb.toString();
		}
		infoValue0.setText(info.getName());
		infoValue1.setText(info.getMobile());
		infoValue2.setText(info.getCity());
		// Any other value longer than 10 characters is cut to its first 10; shorter values and
		// null are shown as they are.
		infoValue3.setText(netTime != null && netTime.length() > 10 ? netTime
				.substring(0, 10) : netTime);
		infoValue6.setText(info.getBrand());
		infoValue7.setText(info.getCombo());
		infoValue8.setText(info.getMonthDay());
		String creditLevel = info.getCreditLevel();
		// Without a credit level, every star bar and the rating label are hidden and only the
		// no-information text is shown.
		if (TextUtils.isEmpty(creditLevel)) {// 信用等级为空，则显示提示
			ratingClassText.setText("星级：没有相关信息");
			ratingLabel.setVisibility(View.GONE);
			redRating.setVisibility(View.GONE);
			blueRating.setVisibility(View.GONE);
			yellowRating.setVisibility(View.GONE);
		} else {
			redRating.setVisibility(View.VISIBLE);
			// Integer.parseInt throws NumberFormatException for a non-numeric level. By default
			// the red bar shows the level as its star count, so "3" gives three red stars and
			// leaves the class text unchanged.
			redRating.setRating(Integer.parseInt(creditLevel));
			ratingLabel.setVisibility(View.GONE);
			// Levels 6 and 7 replace the red bar with a full five-star yellow or blue bar. Levels
			// 0 and -1 keep the red bar visible and only change the class text.
			if (Integer.parseInt(creditLevel) == 6) {
				yellowRating.setVisibility(View.VISIBLE);
				yellowRating.setRating(5);
				redRating.setVisibility(View.GONE);
				blueRating.setVisibility(View.GONE);
			} else if (Integer.parseInt(creditLevel) == 7) {
				blueRating.setVisibility(View.VISIBLE);
				blueRating.setRating(5);
				redRating.setVisibility(View.GONE);
				yellowRating.setVisibility(View.GONE);
			} else if (Integer.parseInt(creditLevel) == 0) {// 准星级
				ratingClassText.setText("星级: 准星级");
			} else if (Integer.parseInt(creditLevel) == -1) {// 未评定星级
				ratingClassText.setText("星级: 未评定星级");
			}
		}

		String creditLine = info.getCreditLine();
		// An empty credit line leaves the row's second text as it was.
		if (!TextUtils.isEmpty(creditLine)) {
			secondRow.setSecondText(creditLine);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == openButton) {
		} else if (v == ratingLabel) {
		}
	}
}
