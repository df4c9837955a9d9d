/*
 * Shows the remaining amounts of the user's package in an expandable list. onCreate wires the
 * views and binds PkgBalanceAdapter to two parallel lists, then requests the usage data at once if
 * already logged in, or later from onLoginResult once a non-null user arrives. The request goes
 * out through ActionRequester with a PackageUsageHandler built on this.handler. showPkgUsage takes
 * an ItemGroup, drops items whose tag list is empty, hands the remaining parallel lists to the
 * adapter and expands every group. Retry, group clicks and the footer button use separate listener
 * classes that each receive this activity.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.ItemGroup;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.model.SingleValue;
import com.lanvovia.sd.mobileclient.eventbus.EventBus;
import com.lanvovia.sd.mobileclient.model.selection.Option;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.PkgBalanceAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.PackageUsageHandler;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.LinkNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐剩余量查询
 */
public class PkgRemainActivity extends BaseActivity implements TitleBtnListener {
    private ExpandableListView pkgListView;
    private PkgBalanceAdapter adapter;
    private View footerView;
    private TextView balanceNotifyText;
    private Button changeBillButton;
    /**
     * Group rows; entry i pairs with entry i of childItemGroups, which holds that group's child
     * rows.
     */
    private List pkgItems = new ArrayList<>();
    private List childItemGroups = new ArrayList<>();
    private final Handler handler = new PkgRemainHandler(this);

    /**
     * 申请查询套餐使用情况数据
     */
    final void loadPkgUsedInfo() {
        // The loading state is shown first; without a network connection no request is sent and
        // the layout switches straight to ERROR.
        this.loadingLayout.setLoadingState(LoadState.LOADING);
        if (RequestUtils.isNetworkConnected()) {
            // The jsonParam body asks the /comboFlow endpoint for method queryPkgUsedInfo; the
            // reply is parsed by PackageUsageHandler, which is given this.handler to report back
            // on.
            ActionRequester.get(this,
                    "jsonParam=[{\"dynamicURI\":\"/comboFlow\",\"dynamicParameter\":{\"method\":\"queryPkgUsedInfo\"}, \"dynamicDataNodeName\":\"queryPkgUsedInfo_node\"}]",
                    new PackageUsageHandler(this.handler));
        } else {
            this.loadingLayout.setLoadingState(LoadState.ERROR);
        }
    }

    /**
     * 显示套餐使用情况数据
     */
    void showPkgUsage(Object data) {
        // Any result that is not an ItemGroup, including null, is shown as NO_RESULT.
        if (data instanceof ItemGroup) {
            ItemGroup itemGroup = (ItemGroup) data;
            // 清空list数据
            if (!AppUtils.isListEmpty(this.childItemGroups)) {
                this.childItemGroups.clear();
            }
            if (!AppUtils.isListEmpty(this.pkgItems)) {
                this.pkgItems.clear();
            }
            this.childItemGroups.clear();
            this.pkgItems.clear();
            // The header is filled from the service_bill_jifei format string with the group title,
            // even when the item list turns out empty.
            final String notify = String.format(this.getResources().getString(R.string
                    .service_bill_jifei), itemGroup.getTitle());
            this.balanceNotifyText.setText(notify);
            if (AppUtils.isListEmpty(itemGroup.getItems())) {
                this.loadingLayout.setLoadingState(LoadState.NO_RESULT);
            } else {
                this.loadingLayout.setLoadingState(LoadState.FINISH);
                // 数据分组
                this.pkgItems.addAll(itemGroup.getItems());
                this.childItemGroups.addAll(itemGroup.getTags());
                // 根据tag groups的个数，对数据进行分组
                if (null != this.pkgItems && null != this.childItemGroups) {
                    // 保存删除数据
                    List<SingleValue> delList = new ArrayList<>();
                    // 保存有子栏目的组
                    List<List<SingleValue>> newTags = new ArrayList<>();
                    // 遍历分组的子栏目数据
                    for (int i = 0; i < this.childItemGroups.size(); i++) {
                        if (null == this.childItemGroups.get(i)
                                || ((List) this.childItemGroups.get(i)).size() == 0) {
                            delList.add((SingleValue) this.pkgItems.get(i));
                        } else {
                            newTags.add((List<SingleValue>) this.childItemGroups.get(i));
                        }
                    }
                    // 删除栏目名下没有子栏目条目
                    if (delList.size() > 0) {
                        // Removal goes through List.remove(Object), taking out the first element
                        // equal to each collected entry.
                        for (SingleValue items : delList) {
                            this.pkgItems.remove(items);
                        }
                    }
                    // 重新设置带有子栏目的数据
                    this.childItemGroups.clear();
                    this.childItemGroups = null;
                    // The field now points at a new list, not the one given to the adapter's
                    // constructor, so setData below must receive it for the adapter to see the
                    // filtered tags.
                    this.childItemGroups = newTags;
                }
                // 显示数据
                this.adapter.setData(this.pkgItems, this.childItemGroups);
                // 展开所有的组
                if (!AppUtils.isListEmpty(this.childItemGroups)) {
                    // Groups are expanded only when at least one tag list remains; the count comes
                    // from the adapter after setData.
                    int lv_getGroupCount = this.adapter.getGroupCount();
                    for (int i = 0; i < lv_getGroupCount; i++) {
                        this.pkgListView.expandGroup(i);
                    }
                }
            }
        } else {
            this.loadingLayout.setLoadingState(LoadState.NO_RESULT);
        }
    }

    /**
     * 控件初始化
     */
    private void initViews() {
        // Inflated without a parent; the footer holds the change-bill button and is added to the
        // list last, as a selectable footer.
        this.footerView = LayoutInflater.from(this).inflate(R.layout.footer_expandlv_btn, null);
        this.changeBillButton = (Button) this.footerView.findViewById(R.id.id_reman_change_bill_btn);
        this.pkgListView = (ExpandableListView) this.findViewById(R.id.id_plant_balance_listview);
        this.pkgListView.setOnGroupClickListener(new PkgRemainGroupClickListener(this));
        this.balanceNotifyText = (TextView) this.findViewById(R.id.id_pkg_balance_notify_txt);
        TitleWidget titleLayout = (TitleWidget) this.findViewById(R.id.id_plant_balance_title);
        titleLayout.setTitleButtonEvents(this);
        this.loadingLayout = (LoadingLayout) this.findViewById(R.id.ll_main_charge_loading);
        this.loadingLayout.setOnRetryListener(new PkgRemainRetryListener(this));
        this.changeBillButton.setOnClickListener(new PkgRemainSearchListener(this));
        this.pkgListView.addFooterView(this.footerView, null, true);
    }

    /**
     * 打开HomeActivity并显示搜索标签页
     */
    final void openHomeSearchTab() {
        // The option carrying TAB_SEARCH is posted on the EventBus only after HomeActivity has
        // been opened.
        Option option = new Option();
        option.setText("TAB_SEARCH");
        LinkNavigator.openPage(this, "com.lanvovia.sd.mobileclient.ui.activity.HomeActivity", null,
                0);
        EventBus.getInstance().post(option);
    }

    @Override
    protected void onLoginResult(LoginInfo user) {
        super.onLoginResult(user);
        // A null user means no login result, so nothing is loaded.
        if (user != null) {
            this.loadPkgUsedInfo();
        }
    }

    @Override
    public void doTitleBtnEvent(View v) {
        // Every title button event closes the page; the clicked view is not checked.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class runs its
        // own onCreate.
        this.setNeedLogin(true);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plant_balance);
        this.initViews();
        this.pkgItems.clear();
        this.childItemGroups.clear();
        // The adapter is built on the two emptied lists, so the first display has no rows.
        this.adapter = new PkgBalanceAdapter(this, this.pkgItems, this.childItemGroups);
        this.pkgListView.setAdapter(this.adapter);
        // When not yet logged in, loading waits for onLoginResult.
        if (MainApplication.getInstance().isLoggedIn()) {
            this.loadPkgUsedInfo();
        }
    }
}
