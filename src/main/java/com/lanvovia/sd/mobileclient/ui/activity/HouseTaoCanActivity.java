/*
 * Shows the user's plan usage grouped by category. After creation while logged in, or after a
 * non-null login result, and with the network up, it opens a loading dialog and sends one
 * /comboFlow query through a PackageGroupResolver bound to the handler field. A FlowGroups result
 * reaches handleComboResult, and showComboData then rebuilds the container from groups 2, 4, 3, 5
 * and 6 in that order. Each group becomes a group view holding one item view for each package with
 * a positive total.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.FlowGroups;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.model.PackageGroup;
import com.lanvovia.sd.mobileclient.model.PackageItem;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.PackageGroupResolver;
import com.lanvovia.sd.mobileclient.ui.widget.TcGroupView;
import com.lanvovia.sd.mobileclient.ui.widget.TcItemView;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.ScreenUtils;

import java.util.List;

public class HouseTaoCanActivity extends BaseActivity {

    private PackageGroupResolver comboFlowRequest;

    /**
     * Reassigned on every loadComboData call while the network is up.
     */
    Dialog loadingDialog4;

    private LinearLayout tcGroupContainer;

    LinearLayout flowHintLayout;

    /**
     * 初始化控件和事件监听器
     */
    private void initViews() {
        setContentView(R.layout.house_tc_layout);
        TitleWidget titleWidget = (TitleWidget) findViewById(R.id.webview_title);
        setupTitle(titleWidget);

        tcGroupContainer = (LinearLayout) findViewById(R.id.tc_group_container);
        flowHintLayout = (LinearLayout) findViewById(R.id.flow_hint_layout);
        // The hint section starts hidden and is not shown anywhere else in this activity.
        flowHintLayout.setVisibility(View.GONE);

    }

    /**
     * Skips null groups and groups with no packages. A used or total value that does not parse
     * defaults to 0, and packages whose total is not positive are skipped. For example, used 250
     * of total 1000 gives 25 % and a remaining value of 750.
     */
    private void addTcGroup(PackageGroup group, int idx) {
        if (group != null) {
            List<PackageItem> items = group.getPackages();
            if (items != null && !items.isEmpty()) {
                TcGroupView groupView = new TcGroupView(HouseTaoCanActivity.this).setTitle(group.getTitle()).setSubtitle(group.getSubtitle());
                tcGroupContainer.addView(groupView);

                for (int i = 0; i < items.size(); i++) {
                    PackageItem item = items.get(i);
                    float usedFlow = 0F;
                    try {
                        usedFlow = Float.valueOf(item.getUsed());
                    } catch (NumberFormatException e1) {
                        e1.printStackTrace();
                    }
                    float totalFlow = 0F;
                    try {
                        totalFlow = Float.valueOf(item.getTotal());
                    } catch (NumberFormatException e1) {
                        e1.printStackTrace();
                    }

                    if (totalFlow > 0) {
                        int percent = Math.round((usedFlow * 100) / totalFlow);
                        TcItemView itemView = new TcItemView(HouseTaoCanActivity.this).setName(item.getCode()).setPercent
                                                                                                                                              (percent)
                                .setUsedText(item.getUsedDesc())
                                .setTotalText(String.valueOf(ScreenUtils.roundValue(Double.valueOf(item.getTotal()))))
                                .setRemainText(String.valueOf(ScreenUtils.roundValue(Double
                                                                                             .valueOf(item.getTotal()) - usedFlow)));
                        // The first item in each group hides its divider.
                        if (i == 0) {
                            itemView.setDividerVisible(false);
                        }
                        // Every item in group 5 is shown highlighted.
                        if (idx == 5) {
                            itemView.setHighlighted(true);
                        }

                        groupView.addItemView(itemView);
                    }
                }
            }
        }
    }

    /**
     * Clearing first makes a reload replace the old groups. The call order, 2, 4, 3, 5, 6, fixes
     * the order shown on screen.
     */
    private void showComboData(FlowGroups groups) {
        if (tcGroupContainer != null) {
            tcGroupContainer.removeAllViews();
            PackageGroup group2 = groups.getGroup(2);
            PackageGroup group4 = groups.getGroup(4);
            PackageGroup group3 = groups.getGroup(3);
            PackageGroup group5 = groups.getGroup(5);
            PackageGroup group6 = groups.getGroup(6);

            addTcGroup(group2, 2);
            addTcGroup(group4, 4);
            addTcGroup(group3, 3);
            addTcGroup(group5, 5);
            addTcGroup(group6, 6);
        }
    }

    /**
     * 设置标题栏样式
     */
    private void setupTitle(TitleWidget titleWidget) {
        String title = getString(R.string.tc_title);
        titleWidget.setTitle(title);

        titleWidget.setTitleButtonEvents(new HouseTaoCanTitleListener(this));
    }

    /**
     * Field initializer bound to this activity, so it exists before onCreate creates the resolver.
     */
    private Handler comboFlowHandler = new HouseTaoCanHandler(this);

    @Override
    protected void onLoginResult(LoginInfo info) {
        super.onLoginResult(info);
        if (info != null) {
            // loadComboData does its own network check, so a login result alone does not guarantee
            // a request.
            loadComboData();
        }
    }

    void handleComboResult(Object object) {
        if (object != null && object instanceof FlowGroups) {
            showComboData((FlowGroups) object);

        }
    }

    /**
     * With no network, no dialog is shown and no request is sent.
     */
    private void loadComboData() {
        if (RequestUtils.isNetworkConnected()) {
            loadingDialog4 = DialogUtils.showLoadingDialog(this);
            comboFlowRequest = new PackageGroupResolver(comboFlowHandler);
            requestComboFlow();
        }
    }

    private void requestComboFlow() {
        // The returned request handle is not kept.
        ActionRequester
                .get(MainApplication.getInstance(),
                        "jsonParam=[{\"dynamicURI\": \"/comboFlow\",\"dynamicParameter\": {\"method\": \"queryUserGprs\"},\"dynamicDataNodeName\": \"queryUserGprs_node\"}]",
                        comboFlowRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedLogin(true);
        super.onCreate(savedInstanceState);

        initViews();
        // When not logged in, loading waits for onLoginResult.
        if (MainApplication.getInstance().isLoggedIn()) {
            loadComboData();
        }
    }
}
