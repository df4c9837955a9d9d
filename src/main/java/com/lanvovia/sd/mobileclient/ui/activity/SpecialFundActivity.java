/*
 * Lists special deposit records for a signed-in user, with the same structure as
 * SpeMonRentActivity. onCreate binds a SpecialFundAdapter and the inherited loadingLayout, and
 * loadDepositList sends the querySpecialDeposited request, whose SpecialDepositedResolver reports
 * to dataHandler. Loading starts in onCreate when the user is already logged in, and otherwise
 * after a successful login through onLoginResult.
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
import com.lanvovia.sd.mobileclient.ui.adapter.SpecialFundAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.SpecialDepositedResolver;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

public class SpecialFundActivity extends BaseActivity implements
		TitleBtnListener {

	private TitleWidget titleWidget;

	private ListView listView;
	SpecialFundAdapter adapter;

	private Handler dataHandler = new SpecialFundHandler(this);

	final void loadDepositList() {
		// LOADING comes first so that, without a network, it is replaced by ERROR immediately and
		// no request is made.
		loadingLayout.setLoadingState(LoadState.LOADING);
		if (RequestUtils.isNetworkConnected()) {
			String url = "jsonParam=["
							+ "{\"dynamicURI\":\"/consumeCondition\",\"dynamicParameter\":{\"method\":\"querySpecialDeposited\",\"busiNum\":\"ZKYC\"},"
							+ "\"dynamicDataNodeName\":\"querySpecialDeposited_node\"}]";
			ActionRequester.get(this, url, new SpecialDepositedResolver(
					dataHandler, this));
		} else {
			loadingLayout.setLoadingState(LoadState.ERROR);
		}
	}

	@Override
	protected void onLoginResult(LoginInfo result) {
		super.onLoginResult(result);
		// A null login result leaves the list unloaded.
		if (result != null) {
			loadDepositList();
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
		// Shares the special_fund layout and ids with SpeMonRentActivity; the title text set below
		// tells the two screens apart.
		setContentView(R.layout.special_fund);
		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setTitle("专款预存");
		titleWidget.setTitleButtonEvents(this);
		listView = (ListView) findViewById(R.id.special_fund_lv);
		// Must be set before loadDepositList is first called at the end of onCreate, because that
		// method updates its state immediately.
		loadingLayout = (LoadingLayout) findViewById(R.id.ll_main_charge_loading);
		loadingLayout.setOnRetryListener(new SpecialFundClickListener(this));
		adapter = new SpecialFundAdapter(this);
		listView.setAdapter(adapter);

		if (MainApplication.getInstance().isLoggedIn()) {
			loadDepositList();
		}
	}
}
