/*
 * Lists special monthly-rent items for a signed-in user. onCreate binds the list to a
 * MonthRentAdapter and sets up the inherited loadingLayout with a retry listener built on this
 * activity. loadRentList sends the querySpecialRent request, whose SpecialRentResolver reports to
 * dataHandler. Loading starts in onCreate when the user is already logged in, and otherwise from
 * onLoginResult after a successful login.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.MonthRentAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.SpecialRentResolver;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

public class SpeMonRentActivity extends BaseActivity implements
		TitleBtnListener {
	private TitleWidget titleWidget;
	private ListView listView;
	MonthRentAdapter adapter;

	private Handler dataHandler = new SpeMonRentHandler(this);

	final void loadRentList() {
		// LOADING is set first so the offline branch can replace it with ERROR at once; no request
		// is sent in that case.
		loadingLayout.setLoadingState(LoadState.LOADING);
		if (RequestUtils.isNetworkConnected()) {
			String url = "jsonParam=["
							+ "{\"dynamicURI\":\"/consumeCondition\",\"dynamicParameter\":{\"method\":\"querySpecialRent\",\"busiNum\":\"ZXYZ\"},"
							+ "\"dynamicDataNodeName\":\"querySpecialRent_node\"}]";
			ActionRequester.get(this, url, new SpecialRentResolver(dataHandler,
					this));
		} else {
			loadingLayout.setLoadingState(LoadState.ERROR);
		}
	}

	@Override
	protected void onLoginResult(LoginInfo result) {
		super.onLoginResult(result);
		// A null result skips loading and leaves the list as it was.
		if (result != null) {
			loadRentList();
		}
	}

	@Override
	public void doTitleBtnEvent(View view) {
		switch (view.getId()) {
		case R.id.title_btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setNeedLogin(true);
		super.onCreate(savedInstanceState);
		// Uses the same special_fund layout and view ids as SpecialFundActivity; only the title,
		// adapter and resolver differ.
		setContentView(R.layout.special_fund);
		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setTitle("专项月租");
		titleWidget.setTitleButtonEvents(this);
		listView = (ListView) findViewById(R.id.special_fund_lv);
		// This must be assigned before loadRentList runs below, since that method sets its state
		// as its first step.
		loadingLayout = (LoadingLayout) findViewById(R.id.ll_main_charge_loading);
		loadingLayout.setOnRetryListener(new SpeMonRentClickListener(this));
		adapter = new MonthRentAdapter(this);
		listView.setAdapter(adapter);

		if (MainApplication.getInstance().isLoggedIn()) {
			loadRentList();
		}
	}
}
