/*
 * Lists package usage items for the logged-in user. onCreate binds the list, loading view and
 * title, then sends the queryPkgUsedInfo request only when already logged in. A
 * PackageUsageHandler wraps the activity's handler for the reply, and onQueryFinished flattens the
 * result into rows and refreshes the adapter.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.CustomerInfo;
import com.lanvovia.sd.mobileclient.model.ItemGroup;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.PackageUsageHandler;
import com.lanvovia.sd.mobileclient.ui.resolver.ResultCallback;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.List;

public class MyKeyBackActivity extends BaseActivity {
    private ListView keyBackListView;
    private TitleWidget titleWidget;
    private Handler handler = new MyKeyBackHandler(this);
    BaseAdapter adapter = new MyKeyBackAdapter(this);
    TextView firstInfoText;
    TextView secondInfoText;
    TextView thirdInfoText;
    TextView fourthInfoText;
    private ResultCallback queryCallback;
    List<CustomerInfo> rows = new ArrayList<CustomerInfo>();

    /**
     * Shows the loading state, then sends the query if the network is up; offline, it shows ERROR
     * and sends nothing.
     */
    final void loadPkgUsedInfo() {
        this.loadingLayout2.setLoadingState(LoadState.LOADING);
        if (RequestUtils.isNetworkConnected()) {
            ActionRequester.get(this, "jsonParam=[{\"dynamicURI\":\"/comboFlow\",\"dynamicParameter\":{\"method\":\"queryPkgUsedInfo\"}, \"dynamicDataNodeName\":\"queryPkgUsedInfo_node\"}]", new PackageUsageHandler(this.handler));
            return;
        }
        this.loadingLayout2.setLoadingState(LoadState.ERROR);
    }

    /**
     * Ends the loading state and lists the items of every group of the result.
     */
    void onQueryFinished(Object result) {
        this.loadingLayout2.setLoadingState(LoadState.FINISH);
        // Clearing first keeps a repeated query from piling up rows. Groups are appended in order,
        // so groups [a, b] and [c] give rows a, b, c. The result must be an ItemGroup or the cast
        // fails.
        rows.clear();
        for (List<CustomerInfo> group : ((ItemGroup) result).getTags()) rows.addAll(group);
        adapter.notifyDataSetChanged();
    }

    private void bindViews() {
        this.keyBackListView = (ListView) findViewById(R.id.listkeyback);
        this.titleWidget = (TitleWidget) findViewById(R.id.set_title);
        this.loadingLayout2 = (LoadingLayout) findViewById(R.id.my_keyback_loading);
        this.loadingLayout2.setOnRetryListener(new MyKeyBackClickListener(this));
        this.titleWidget.setTitleButtonEvents(new MyKeyBackCloseListener(this));
        // A zero divider height removes the gaps between rows.
        this.keyBackListView.setDividerHeight(0);
        this.keyBackListView.setAdapter(this.adapter);
        this.queryCallback = new ResultCallback(this.handler);
    }

    /**
     * Set in bindViews; loadPkgUsedInfo and onQueryFinished both need it bound first.
     */
    LoadingLayout loadingLayout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedLogin(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mykeyback);
        // bindViews must run before loadPkgUsedInfo, which uses loadingLayout2.
        bindViews();
        if (MainApplication.getInstance().isLoggedIn()) {
            loadPkgUsedInfo();
        }
    }
}
