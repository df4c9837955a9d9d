/*
 * Lists the signed-in user's recharge history in a ListView whose loading, empty and error states
 * are shown by loadingLayout. The screen requires login: if the user is already logged in,
 * onCreate loads the records right away; otherwise onLoginResult loads them once a non-null login
 * result arrives. loadRecords sends a queryRechargeHistory request, and its response handler
 * reaches showRecords, which fills the shared records list and passes it to the adapter.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.RechargeRecordAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.RechargeHistoryHandler;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录页面的Activity
 */
public class RechargeRecordsActivity extends BaseActivity{
	
	private TitleWidget titleWidget;
	private ListView recordList;
	
	private RechargeRecordAdapter adapter;
	/**
	 * The activity keeps its own list and hands this same instance to the adapter; showRecords
	 * clears and refills it.
	 */
	private List records = new ArrayList();
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.recharge_records_title);
		titleWidget.setTitleButtonEvents(new RechargeRecordsTitleListener(this));
		
		recordList = (ListView) findViewById(R.id.recharge_record_list);
		adapter = new RechargeRecordAdapter(this);
		recordList.setAdapter(adapter);
		
		// loadingLayout is not declared in this class, so it comes from BaseActivity.
		loadingLayout = (LoadingLayout) findViewById(R.id.ll_main_charge_loading);
		loadingLayout.setOnRetryListener(new RechargeRecordsClickListener(this));
	    // This text is what the NO_RESULT state shows.
	    loadingLayout.setNoResultText(getResources().getString(R.string.recharge_record_fail));
	}

	final void loadRecords() {
		// LOADING is set before the network check, so with no connection the state goes straight
		// from LOADING to ERROR without a request.
		loadingLayout.setLoadingState(LoadState.LOADING);
		if (RequestUtils.isNetworkConnected()) {
			ActionRequester.get(this, 
					"jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryRechargeHistory\",\"busiNum\":\"CZLS\"},\"dynamicDataNodeName\":\"queryRechargeHistory_node\"}]", 
					new RechargeHistoryHandler(handler, this));
		} else {
			// 网络未连接
			loadingLayout.setLoadingState(LoadState.ERROR);
		}
	}
	
	@Override
	protected void onLoginResult(LoginInfo userInfo) {
		super.onLoginResult(userInfo);
		// A null login result leaves the screen without a load.
		if (userInfo != null) {
			loadRecords();
		}
	}
	
	/**
	 * Created when the activity is constructed, so it exists before onCreate or onLoginResult can
	 * trigger a request.
	 */
	private Handler handler = new RechargeRecordsHandler(this);



	@SuppressWarnings("unchecked")
	protected void showRecords(Object list) {
		// Null gives NO_RESULT. A non-null value that is not a List clears records but leaves the
		// loading state unchanged. An empty list gives NO_RESULT without calling the adapter. Only
		// a non-empty list gives FINISH and is copied into records.
		if (list != null) {
			records.clear();
			if (list instanceof List) {
				List items = (List) list;
				if (AppUtils.isListEmpty(items)) {
					loadingLayout.setLoadingState(LoadState.NO_RESULT);
				} else {
					loadingLayout.setLoadingState(LoadState.FINISH);
					records.addAll(items);
					adapter.setItems(records);
				}
			}
		} else {
			loadingLayout.setLoadingState(LoadState.NO_RESULT);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is already in place when BaseActivity's onCreate
		// runs.
		setNeedLogin(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_records);
		initViews();
		if (MainApplication.getInstance().isLoggedIn()) {
			loadRecords();
		}
	}
	
	
}
