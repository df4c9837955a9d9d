/*
 * Shows the user's opened basic services in a read-only list. loadServices sends a
 * queryOpenService request for busiNum JBFW, and a BaseServiceResolver passes the response to this
 * activity's handler. The list has no item click listener, so rows cannot be acted on here. The
 * first load runs in onCreate after the views exist, and again when onLoginResult receives
 * non-null login info.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.HasOpenedBusinessAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.BaseServiceResolver;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

import java.util.List;

/**
 * 已开通基础业务
 */
@SuppressLint("HandlerLeak")
public class HasOpenedBaseServiceActivity extends BaseActivity {
    private TitleWidget titleWidget;
    private ListView listView;
    List services;
    HasOpenedBusinessAdapter adapter;

    private Handler handler = new HasOpenedBaseServiceHandler(this);

    private void initViews() {
        titleWidget = (TitleWidget) findViewById(R.id.has_opened_busi_title);
        titleWidget.setTitle(getResources().getString(R.string.service_base_service_query));
        titleWidget.setTitleButtonEvents(new HasOpenedBaseServiceTitleListener(this));

        // loadingLayout must be found here before loadServices runs, because loadServices sets its
        // state first.
        loadingLayout = (LoadingLayout) findViewById(R.id.ll_main_charge_loading);
        listView = (ListView) findViewById(R.id.has_opened_busi_list);
        adapter = new HasOpenedBusinessAdapter(this);
        listView.setAdapter(adapter);

        loadingLayout.setOnRetryListener(new HasOpenedBaseServiceClickListener(this));
    }

    final void loadServices() {
        // Sets LOADING first; when offline, no request is sent and the state switches to ERROR.
        loadingLayout.setLoadingState(LoadState.LOADING);
        if (RequestUtils.isNetworkConnected()) {
            String param = "jsonParam=[" +
                    "{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryOpenService\",\"busiNum\":\"JBFW\",}" +
                    "," + "\"dynamicDataNodeName\":\"queryOpenService_node\"}" + "]";
            ActionRequester.get(HasOpenedBaseServiceActivity.this, param, new BaseServiceResolver(handler, HasOpenedBaseServiceActivity.this));
        } else {
            loadingLayout.setLoadingState(LoadState.ERROR);
        }
    }

    @Override
    protected void onLoginResult(LoginInfo info) {
        super.onLoginResult(info);
        if (info != null) {
            loadServices();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedLogin(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_has_opened_business);
        initViews();
        loadServices();
    }

}
