/*
 * Requests the queryShareDeposit data with busiNum FTYC and shows it in a list. onCreate binds the
 * title, list and loading view and attaches a PartStallAdapter. It then sends the query right away
 * when already logged in; otherwise onLoginResult sends it after login. Replies go to a
 * ShareDepositHandler that gets the activity's handler and this activity.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.annotation.SuppressLint;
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
import com.lanvovia.sd.mobileclient.ui.adapter.PartStallAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.ShareDepositHandler;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

public class PartStallActivity extends BaseActivity implements TitleBtnListener {
    private ListView stallListView;
    private TitleWidget titleWidget;
    @SuppressLint({"HandlerLeak"})
    private Handler handler = new PartStallHandler(this);
    PartStallAdapter stallAdapter;

    /**
     * Sets LOADING, then sends the request if online; offline it switches straight to ERROR
     * without a request.
     */
    final void loadShareDeposit() {
        this.loadingLayout.setLoadingState(LoadState.LOADING);
        if (RequestUtils.isNetworkConnected()) {
            ActionRequester.get(this, "jsonParam=[{\"dynamicURI\":\"/consumeCondition\",\"dynamicParameter\":{\"method\":\"queryShareDeposit\",\"busiNum\":\"FTYC\"},\"dynamicDataNodeName\":\"queryShareDeposit_node\"}]", new ShareDepositHandler(this.handler, this));
        } else {
            this.loadingLayout.setLoadingState(LoadState.ERROR);
        }
    }

    @Override // com.lanvovia.sd.mobileclient.ui.BaseActivity
    protected void onLoginResult(LoginInfo loginInfo) {
        super.onLoginResult(loginInfo);
        if (loginInfo != null) {
            loadShareDeposit();
        }
    }

    @Override // com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener
    public void doTitleBtnEvent(View view) {
        // Only the back button does anything: it finishes the activity.
        switch (view.getId()) {
            case R.id.title_btn_back:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedLogin(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_fund);
        this.titleWidget = (TitleWidget) findViewById(R.id.title_widget);
        this.titleWidget.setTitle("分摊预存");
        this.titleWidget.setTitleButtonEvents(this);
        this.stallListView = (ListView) findViewById(R.id.special_fund_lv);
        // The loading view must be bound before loadShareDeposit, which sets its state.
        this.loadingLayout = (LoadingLayout) findViewById(R.id.ll_main_charge_loading);
        this.loadingLayout.setOnRetryListener(new PartStallClickListener(this));
        // The adapter is attached to the list before any query is sent.
        this.stallAdapter = new PartStallAdapter(this);
        this.stallListView.setAdapter(this.stallAdapter);
        if (MainApplication.getInstance().isLoggedIn()) {
            loadShareDeposit();
        }
    }
}
