/*
 * Lists the user's opened value-added services and lets a row be cancelled after confirmation.
 * loadServices sends a queryOpenService request whose response reaches this activity's handler
 * through an OpenServiceResolver. transactService sends a transactBusiness request with operate
 * code "2", and its result goes through a SimpleResultHandler to the same handler.
 * showUnsubscribeResult shows the outcome and, on success, removes the row at selectedIndex from
 * services, so that index must match the row being cancelled. The first load runs in onCreate and
 * again whenever onLoginResult gets non-null login info.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.OpenServiceItem;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.HasOpenedBusinessAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.OpenServiceResolver;
import com.lanvovia.sd.mobileclient.ui.resolver.SimpleResultHandler;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.DialogConfig;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

import java.util.List;

/**
 * 已开通增值业务
 */
@SuppressLint("HandlerLeak")
public class HasOpenedAddedValueActivity extends BaseActivity
        implements AdapterView.OnItemClickListener {
    private TitleWidget titleWidget;
    private ListView listView;

    /**
     * Holds the loaded rows as OpenServiceItem objects, read by position in onItemClick and shrunk
     * by showUnsubscribeResult; it is null until assigned.
     */
    List services;
    HasOpenedBusinessAdapter adapter;

    /**
     * -1 means no row is chosen. showUnsubscribeResult removes services at this index, so it must hold a
     * valid position before a success message reaches it; remove(-1) throws
     * IndexOutOfBoundsException.
     */
    int selectedIndex = -1;
    boolean loading = false;

    private Handler handler = new HasOpenedAddedValueHandler(this);

    private void initViews() {
        titleWidget = (TitleWidget) findViewById(R.id.has_opened_busi_title);
        titleWidget.setTitle(getResources().getString(R.string.service_add_value_query));
        titleWidget.setTitleButtonEvents(new HasOpenedAddedValueTitleListener(this));

        loadingLayout = (LoadingLayout) findViewById(R.id.ll_main_charge_loading);
        listView = (ListView) findViewById(R.id.has_opened_busi_list);
        adapter = new HasOpenedBusinessAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        loadingLayout.setOnRetryListener(new HasOpenedAddedValueRetryClickListener(this));
    }

    /**
     * The dialog appears for every message. Any text other than the exact failure message 退订失败!
     * counts as success: the row at selectedIndex is then removed and the shorter list goes to the
     * adapter. If services is null or empty, nothing is removed.
     */
    void showUnsubscribeResult(String msg) {
        DialogConfig dialogConfig = new DialogConfig(msg);
        dialogConfig.setConfirmListener(new HasOpenedAddedValueDismissListener(this, dialogConfig));
        DialogUtils.showOneButtonDialog(this, dialogConfig);
        if ((!msg.equals("退订失败!")) && !(services == null || services.isEmpty())) {
            services.remove(selectedIndex);
            adapter.setItems(services);
        }
    }

    final void loadServices() {
        // Sets LOADING first; loading becomes true only when a request is actually sent, and when
        // offline the state switches to ERROR.
        loadingLayout.setLoadingState(LoadState.LOADING);
        if (RequestUtils.isNetworkConnected()) {
            loading = true;
            String param = "jsonParam=[" +
                    "{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryOpenService\",\"busiNum\":\"ZZMW\",}" +
                    "," + "\"dynamicDataNodeName\":\"queryOpenService_node\"}" + "]";
            ActionRequester.get(HasOpenedAddedValueActivity.this, param, new OpenServiceResolver(handler, HasOpenedAddedValueActivity.this));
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

    protected void transactService(String sId) {
        // When offline, the call returns silently with no request and no dialog.
        if (RequestUtils.isNetworkConnected()) {
            // This local handler wraps the activity's Handler field, which is reached as
            // this.handler because the local name shadows it.
            SimpleResultHandler handler = new SimpleResultHandler(this.handler, this);
            handler.setDialogTheme(R.string.bus_operate_txt);
            // The arguments follow the template: sId, the operate code "2", then empty takeType,
            // additionProperty and mobile.
            String param = RequestUtils.formatArgs(
                    "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operate\":\"@2\",\"takeType\":\"@3\",\"additionProperty\":\"@4\",\"mobile\":\"@5\",\"channel\":\"android\"}" +
                            ",\"dynamicDataNodeName\":\"transactBusiness_node\"}" +
                            "]",
                    sId,
                    "2", "", "", "");
            ActionRequester.get(this, param, handler);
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

    @Override
    public void onItemClick(final AdapterView parent, View view, int position, long id) {
        if (!AppUtils.isListEmpty(services)) {
            final OpenServiceItem item = (OpenServiceItem) services.get(position);
            if (item != null) {
                String value = item.getValue();
                String title = item.getTitle();

                if (value != null && !TextUtils.isEmpty(title)) {
                    //手机上网加油包不弹出退订确认
                    if (title.contains("手机上网加油包")) return;

                    // The strings are the question, then the cancel label, then the ok label, in
                    // the order DialogConfig receives them.
                    String[] strs = {"您确定要退订吗?", getResources().getString(R.string.cancel), getResources().getString(R.string.ok)};
                    DialogConfig dialogConfig = new DialogConfig(strs);
                    dialogConfig.setConfirmListener(new HasOpenedAddedValueCancelClickListener(this, dialogConfig, position, item));
                    dialogConfig.setCancelListener(new HasOpenedAddedValueDismissClickListener(this, dialogConfig));

                    DialogUtils.showTwoButtonDialog(parent.getContext(), dialogConfig);
                }
            }
        }
    }
}
