/*
 * Builds a static 4G landing screen with two small grids of hard-coded entries, one holding phone
 * and card links and one holding two package codes, plus a three-icon business grid. It then
 * fetches home data through a cached request whose response goes to a resolver that posts to this
 * activity's handler. onCreate must run initViews before initData, because initData writes into
 * the views found there and attaches adapters to them. Taps on the first two grids reach
 * onItemClick, which opens a web page for values starting with "http" and otherwise looks the
 * value up as a business id; the business grid has its own click listener.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.manager.BisRepository;
import com.lanvovia.sd.mobileclient.model.FloorItem;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.activity.business.BusinessNavigator;
import com.lanvovia.sd.mobileclient.ui.adapter.BusinessImageAdapter;
import com.lanvovia.sd.mobileclient.ui.adapter.FourGHomeAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.FourGHomeResolver;
import com.lanvovia.sd.mobileclient.ui.widget.MaxGridView;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.RefreshEvent;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;

import java.util.ArrayList;
import java.util.List;

public class FourGHomeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener {

    /**
     * Created in initData just before the first request and reused by every pull-to-refresh, so
     * requestHomeData must not run before initData.
     */
    FourGHomeResolver requestSender;

    FourGHomeAdapter userGridAdapter, packageGridAdapter;
    BusinessImageAdapter itemAdapter;

    /**
     * userItems and packageItems back the two small grids and are read by position in onItemClick;
     * allItems backs the business grid.
     */
    List<FloorItem> userItems, packageItems, allItems;

    private TitleWidget titleWidget;
    private LinearLayout userLayout, packageLayout;
    private MaxGridView userGrid, packageGrid, businessGrid;

    TextView userTitleView, userInfoView, packageTitleView, packageInfoView,
            businessTitleView, businessInfoView;

    private PullToRefreshScrollView scrollView;

    PullRefreshHelper refreshHelper;

    private Handler handler = new FourGHomeHandler(this);

    private void initViews() {

        titleWidget = (TitleWidget) findViewById(R.id.title_four_g_home);
        setupTitle(titleWidget);

        businessTitleView = (TextView) findViewById(R.id.tv_businsee_title_4g);
        businessInfoView = (TextView) findViewById(R.id.tv_businsee_info_4g);

        scrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        refreshHelper = new PullRefreshHelper(scrollView);
        scrollView.setOnRefreshListener(this);

        // Both root layouts contain views with the same ids, so each lookup is scoped to its own
        // root; searching the whole activity would return the same grid and text views for both
        // sections.
        userLayout = (LinearLayout) findViewById(R.id.layout_root_user);
        userGrid = (MaxGridView) userLayout.findViewById(R.id.gv_4g_user);
        userTitleView = (TextView) userLayout.findViewById(R.id.tv_user_title_4g);
        userInfoView = (TextView) userLayout.findViewById(R.id.tv_user_info_4g);

        packageLayout = (LinearLayout) findViewById(R.id.layout_root_tc);
        packageGrid = (MaxGridView) packageLayout.findViewById(R.id.gv_4g_user);
        packageTitleView = (TextView) packageLayout.findViewById(R.id.tv_user_title_4g);
        packageInfoView = (TextView) packageLayout.findViewById(R.id.tv_user_info_4g);

        businessGrid = (MaxGridView) findViewById(R.id.gv_business_4g);
    }

    private void setupTitle(TitleWidget titleWidget) {
        //init title
        titleWidget.setTitleButtonEvents(new FourGHomeTitleListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default: {
                break;
            }
        }
    }

    /**
     * pull is true for a pull-to-refresh and false for the first load, and only the first load
     * shows a blocking dialog. When offline, a pull posts message 99999 to the handler instead of
     * sending a request, while the first load does nothing.
     */
    private void requestHomeData(boolean pull) {

        if (RequestUtils.isNetworkConnected()) {
            if (!pull) {
                loadingDialog = DialogUtils.showLoadingDialog(this);
            }
            // The single argument "1" fills the @1 placeholder, so the request asks for method
            // is4GArea with type 1.
            String param = RequestUtils.formatArgs("jsonParam=[" +
                    "{\"dynamicURI\":\"/home\",\"dynamicParameter\":{\"method\":\"is4GArea\",\"type\":\"@1\"},\"dynamicDataNodeName\":\"home_node\"}" +
                    "]", "1");
            ActionRequester.getCached(this, param, 900000L, pull, requestSender, true);
        } else {
            if (pull) {
                handler.sendEmptyMessage(99999);
            }
        }
    }

    private void initData() {
        packageTitleView.setText("升级4G套餐");
        packageInfoView.setText("流量+套餐更省更快爽到底");

        userItems = new ArrayList();
        userItems.clear();

        packageItems = new ArrayList();
        packageItems.clear();

        allItems = new ArrayList();
        allItems.clear();

        // The adapter is given allItems while it is still empty; initItemList fills that same list
        // object right after.
        itemAdapter = new BusinessImageAdapter(this, (ArrayList) allItems);
        businessGrid.setOnItemClickListener(new FourGHomeItemClickListener(this));
        businessGrid.setAdapter(itemAdapter);
        initItemList();

        // Entries whose value starts with "http" open a web page on tap; the package entries carry
        // plain codes that onItemClick looks up as business ids.
        FloorItem item = new FloorItem();

        item.setTitle("4G手机");
        item.setDescription("聆韵4G，畅享快乐");
        item.setValue("http://203.0.113.12/main/default.aspx?value=mobile_market");
        item.setIconResId(R.drawable.ic_mobile_market);
        userItems.add(item);

        item = new FloorItem();
        item.setTitle("4G换卡");
        item.setDescription("更安全 大容量 防骚扰 更稳定");
        item.setValue("http://wap.portal.example/ewap/registerUsim/index");
        item.setIconResId(R.drawable.ic_mobile_card);
        userItems.add(item);

        userGridAdapter = new FourGHomeAdapter(this, userItems);
        userGrid.setAdapter(userGridAdapter);

        item = new FloorItem();
        item.setTitle("4G飞享套餐tc");
        item.setDescription("流量+语音，畅享4G网络");
        item.setIconResId(R.drawable.ic_mobile_fx);
        item.setValue("4GFX");
        packageItems.add(item);

        item = new FloorItem();
        item.setTitle("4G商旅套餐tc");
        item.setValue("4GSL");
        item.setDescription("自由畅聊，接听全免");
        item.setIconResId(R.drawable.ic_mobile_sl);
        packageItems.add(item);

        packageGridAdapter = new FourGHomeAdapter(this, packageItems);
        packageGrid.setAdapter(packageGridAdapter);

        // Both grids share this activity as their listener, and onItemClick tells them apart by
        // comparing parent with userGrid.
        userGrid.setOnItemClickListener(this);
        packageGrid.setOnItemClickListener(this);

        requestSender = new FourGHomeResolver(handler);
        requestHomeData(false);
    }

    /**
     * iconIds and itemCodes are parallel arrays: entry i of the business grid gets iconIds[i] and
     * itemCodes[i].
     */
    private int[] iconIds = new int[]{
            R.drawable.ic_4g_liuliang, R.drawable.ic_4g_jy, R.drawable.ic_4g_th
    };
    private String[] itemCodes = new String[]{"6","8","7"};
    private ArrayList dataList;

    /**
     * Rebuilds allItems in place, so the list object held by the business grid adapter stays the
     * same. The loop runs to iconIds.length and indexes itemCodes with the same i, so itemCodes
     * needs at least as many entries or an ArrayIndexOutOfBoundsException is thrown. With the
     * three icons shown, allItems ends up with three items whose values are "6", "8" and "7".
     */
    private void initItemList() {
        allItems.clear();

        dataList = new ArrayList<FloorItem>();

        for (int i = 0; i < iconIds.length; i++) {
            FloorItem item = new FloorItem();
            item.setIconResId(iconIds[i]);
            item.setValue(itemCodes[i].trim());
            dataList.add(item);
        }

        allItems.addAll(dataList);
    }

    @Override
    public void onRefresh(RefreshEvent event) {
        requestHomeData(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_g_home);
        initViews();
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        FloorItem item;
        if (parent == userGrid) {
            item = userItems.get(position);
        } else {
            item = packageItems.get(position);
        }

        if (item != null) {
            String value = item.getValue();
            String title = item.getTitle();
            if (!TextUtils.isEmpty(value)) {
                if (value.startsWith("http")) {
                    if (TextUtils.isEmpty(title)) {
                        WebViewLauncher.startWebView(this, getString(R.string.str_4g), value, true);
                    } else {
                        WebViewLauncher.startWebView(this, title, value, true);
                    }
                } else {
                    BusinessEntity businessEntity = BisRepository.getInstance().findBisBySid(value);
                    if (businessEntity != null) {
                        BusinessNavigator.getInstance(this).openBusiness(businessEntity);
                    }
                }
            }
        }
    }
}
