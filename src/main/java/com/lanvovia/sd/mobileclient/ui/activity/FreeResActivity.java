/*
 * Shows a list of free resources for the logged-in user. requestFreeResources sends a
 * queryFreeResources request, and its response goes to a FreeResourcesHandler bound to this
 * activity's handler, while the loading layout shows progress or failure. The first request runs
 * in onCreate only if a user is already logged in; otherwise onLoginResult starts it once non-null
 * login info arrives.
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
import com.lanvovia.sd.mobileclient.ui.adapter.FreeResAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.FreeResourcesHandler;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

public class FreeResActivity extends BaseActivity
        implements TitleBtnListener {

    private TitleWidget titleWidget;

    private ListView listView;
    FreeResAdapter adapter;

    private Handler handler = new FreeResHandler(this);

    /**
     * Sets LOADING first; when offline, no request is sent and the state becomes ERROR.
     */
    final void requestFreeResources() {
        loadingLayout.setLoadingState(LoadState.LOADING);

        if (RequestUtils.isNetworkConnected()) {
            String param = "jsonParam=[" +
                    "{\"dynamicURI\":\"/consumeCondition\",\"dynamicParameter\":{\"method\":\"queryFreeResources\",\"busiNum\":\"MFZY\"},\"dynamicDataNodeName\":\"queryFreeResources_node\"}" +
                    "]";
            ActionRequester.get(this, param, new FreeResourcesHandler(handler, this));
        } else {
            loadingLayout.setLoadingState(LoadState.ERROR);
        }
    }

    @Override
    protected void onLoginResult(LoginInfo info) {
        super.onLoginResult(info);
        if (info != null) {
            requestFreeResources();
        }
    }

    @Override
    public void doTitleBtnEvent(View view) {
        switch (view.getId()) {
            case R.id.title_btn_back:
                this.finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedLogin(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_fund);

        titleWidget = (TitleWidget) findViewById(R.id.title_widget);
        titleWidget.setTitle("免费资源");
        titleWidget.setTitleButtonEvents(this);

        // loadingLayout must be found before requestFreeResources runs below, because that method
        // sets its state first.
        loadingLayout = (LoadingLayout) findViewById(R.id.ll_main_charge_loading);
        loadingLayout.setOnRetryListener(new FreeResRetryClickListener(this));

        listView = (ListView) findViewById(R.id.special_fund_lv);
        adapter = new FreeResAdapter(this);
        listView.setAdapter(adapter);

        if (MainApplication.getInstance().isLoggedIn()) {
            requestFreeResources();
        }
    }

}
