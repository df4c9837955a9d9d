/*
 * Lists the current user's activities. loadRecords sends a queryUserActivity request, and its
 * response goes to an ActivityListResolver bound to this activity's handler. showRecords then
 * turns the result into either a filled list or the no-result state. Loading, error and empty
 * states appear through loadingLayout, whose empty text comes from has_bussiness_tv01. The first
 * load runs in onCreate right after the views exist, and onLoginResult issues another load
 * whenever non-null login info arrives.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.HasBusinessAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.ActivityListResolver;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class HasBusinessActivity extends BaseActivity {

    private TitleWidget titleWidget;
    private ListView listView;
    private View line;
    private LinearLayout recordLayout;

    private HasBusinessAdapter adapter;
    /**
     * Replaced as a whole by showRecords, which only stores non-null lists, so this field is never
     * null.
     */
    private List records = new ArrayList();

    private Handler handler = new HasBusinessHandler(this);

    private void initViews() {
        titleWidget = (TitleWidget) findViewById(R.id.recharge_records_title);
        titleWidget.setTitle(getResources().getString(R.string.title_has_bussiness));
        titleWidget.setTitleButtonEvents(new HasBusinessTitleListener(this));

        // The divider and recordLayout are hidden from the start and nothing in this activity
        // shows them again.
        line = findViewById(R.id.recharge_records_line00);
        line.setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.recharge_record_list);
        adapter = new HasBusinessAdapter(this);
        listView.setAdapter(adapter);

        loadingLayout = (LoadingLayout) findViewById(R.id.ll_main_charge_loading);
        loadingLayout.setOnRetryListener(new HasBusinessRetryClickListener(this));
        loadingLayout.setNoResultText(getResources().getString(R.string.has_bussiness_tv01));

        recordLayout = (LinearLayout) findViewById(R.id.recharge_record_layout);
        recordLayout.setVisibility(View.GONE);
    }

    /**
     * Sets LOADING first; when offline, no request is sent and the state becomes ERROR.
     */
    final void loadRecords() {
        loadingLayout.setLoadingState(LoadState.LOADING);
        if (RequestUtils.isNetworkConnected()) {
            String param = "jsonParam=[" +
                    "{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryUserActivity\",\"busiNum\":\"YCCHD\",}" +
                    ",\"dynamicDataNodeName\":\"queryUserActivity_node\"}" +
                    "]";
            ActionRequester.get(HasBusinessActivity.this, param, new ActivityListResolver(handler, HasBusinessActivity.this));
        } else {
            loadingLayout.setLoadingState(LoadState.ERROR);
        }
    }

    /**
     * A null result returns without changing the loading state. A non-list result or an empty list
     * gives NO_RESULT, and a non-empty list sets FINISH and hands the list to the adapter.
     * Example: an empty ArrayList shows the no-result text, while a list of two records sets
     * FINISH and passes both records to the adapter.
     */
    protected void showRecords(Object o) {
        if (o == null) {
            return;
        }
        if (o instanceof List) {
            records = (List) o;
            if (AppUtils.isListEmpty(records)) {
                loadingLayout.setLoadingState(LoadState.NO_RESULT);
            } else {
                loadingLayout.setLoadingState(LoadState.FINISH);
                adapter.setItems(records);
            }
        } else {
            loadingLayout.setLoadingState(LoadState.NO_RESULT);
        }
    }

    @Override
    protected void onLoginResult(LoginInfo info) {
        super.onLoginResult(info);
        if (info != null) {
            loadRecords();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedLogin(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_records);
        initViews();
        loadRecords();
    }

}
