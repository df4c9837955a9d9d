/*
 * Shows the user's data-flow quota as a wave gauge and up to two detail cards, and routes deep
 * links to related pages. When the user is logged in, onCreate (or onLoginResult after a login)
 * shows a loading dialog and sends the home query. The response goes to a FlowResolver that was
 * built with this activity's handler and the activity itself. onFlowInfoLoaded stores the parsed
 * FlowGroups and redraws the quota figures for currentType, and showFlowList fills the detail
 * cards from a list of FlowDetial. Pull-to-refresh sends the same query again through the same
 * resolver.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.manager.BisRepository;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.model.FlowDetial;
import com.lanvovia.sd.mobileclient.model.FlowGroups;
import com.lanvovia.sd.mobileclient.model.FlowQuota;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.activity.business.BusinessNavigator;
import com.lanvovia.sd.mobileclient.ui.activity.flow.FlowMoniAcitvity;
import com.lanvovia.sd.mobileclient.ui.resolver.FlowResolver;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.RefreshEvent;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;
import com.lanvovia.sd.mobileclient.utils.wave.WaveView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HousekeeperActivity extends BaseActivity implements OnRefreshListener {

    /**
     * Quota type that refreshQuota passes to showQuotaDetail. The value 4 is also the type whose
     * total decides whether the "定向流量" navigation entry is kept.
     */
    private int currentType = 4;

    private FlowResolver dataLoader;
    private WaveView waveView;
    private TextView countTipText, firstValueText, secondValueText, thirdValueText;
    private PullToRefreshScrollView refreshScrollView;
    private ListView flowListView;
    private ImageView arrowImage;
    private LinearLayout marketLayout1, marketLayout2, marketLayout3;
    /**
     * One listener instance serves all three market layouts, so it must tell them apart by the
     * clicked view.
     */
    private View.OnClickListener marketClickListener = new HousekeeperClickListener(this);

    TextView detailName;
    TextView detailPercent;
    TextView detailUsed;
    TextView detailRemain;
    TextView detailDate;
    ProgressBar flowProgressBar;
    private LinearLayout detailLayout;
    private LinearLayout flowLayout1;

    private TextView detailName2;
    private TextView detailPercent2;
    private TextView detailUsed2;
    private TextView detailRemain2;
    private TextView detailDate2;
    private ProgressBar flowProgressBar2;
    private LinearLayout flowLayout2;
    View lineBottom;

    PullRefreshHelper refreshHelper;

    /**
     * Passed to FlowResolver when requestFlowData first creates it.
     */
    private Handler handler = new HousekeeperHandler(this);

    private FlowGroups flowInfo;
    BaseAdapter listAdapter = new HousekeeperFlowAdapter(this);
    /**
     * Holds the last list accepted by showFlowList; the first two entries fill the detail cards.
     */
    List<FlowDetial> flowItems;

    /**
     * 功能描述：根据提供的类型过滤流量项目
     */
    private void filterByFlowType(int type, List navigationList) {
        // Nothing happens until flowInfo has been loaded. The quota's total string counts as 0
        // when it is empty, and a non-numeric total makes parseFloat throw NumberFormatException.
        // Types 1 to 5 each map to one navigation label, and any other type is ignored.
        if (flowInfo != null) {
            String targetValue = flowInfo.getQuota(type).getTotal();
            Float floatTarget = Float.parseFloat(TextUtils.isEmpty(targetValue) ? "0"
                    : targetValue);

            switch (type) {
                case 1:
                    removeMatchingItems(navigationList, floatTarget, "当前流量");
                    break;
                case 2:
                    removeMatchingItems(navigationList, floatTarget, "国内流量");
                    break;
                case 3:
                    removeMatchingItems(navigationList, floatTarget, "省内流量");
                    break;
                case 4:
                    removeMatchingItems(navigationList, floatTarget, "定向流量");
                    break;
                case 5:
                    removeMatchingItems(navigationList, floatTarget, "闲时流量");
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The default drawable is applied first, so a percent of 0 or less keeps the default look.
     * Above that, a ratio up to 0.5 is green, up to 0.8 is blue and above 0.8 is red. For example,
     * 0.65 turns the bar blue.
     */
    void setProgressWithColor(ProgressBar progressBar, float percent, int progress) {
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_default));

        if (percent > 0.0 && percent <= 0.5) {
            Drawable d = getResources().getDrawable(R.drawable.progress_bar_green);
            // Copying the current drawable's bounds makes the swapped drawable draw at the same
            // size; without it the new drawable has no bounds set.
            d.setBounds(progressBar.getProgressDrawable().getBounds());
            progressBar.setProgressDrawable(d);

        } else if (percent > 0.5 && percent <= 0.8) {
            Drawable d = getResources().getDrawable(R.drawable.progress_bar_blue);
            d.setBounds(progressBar.getProgressDrawable().getBounds());
            progressBar.setProgressDrawable(d);

        } else if (percent > 0.8) {
            Drawable d = getResources().getDrawable(R.drawable.progress_bar_red);
            d.setBounds(progressBar.getProgressDrawable().getBounds());
            progressBar.setProgressDrawable(d);
        }

        // The numeric progress is set separately from the colour, so callers pass both the ratio
        // and the 0 to 100 value.
        progressBar.setProgress(progress);
    }

    private void initTitle(TitleWidget title) {
        title.setTitle(getString(R.string.keeper_title));
        title.setTitleButtonEvents(new HousekeeperTitleBackListener(this));
    }

    void showFlowList(Object result) {
        if (result != null) {
            // The raw List is cast without checking its elements; showFlowDetail casts each entry
            // it uses to FlowDetial.
            flowItems = ((List) result);

            if (flowItems != null && flowItems.size() > 0) {
                showFlowDetail(flowItems);

                // Only two cards exist, so the arrow appears only when there are more items than
                // the cards can show. This code never hides the arrow again.
                if (flowItems != null && flowItems.size() > 2) {
                    arrowImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void handleIntent() {
        if (getIntent() != null) {
            // Only the first entry of the "scheme_path" extra is acted on; any later entries are
            // skipped by the i == 0 check.
            List schemeList = getIntent().getStringArrayListExtra("scheme_path");
            if (schemeList != null && schemeList.size() > 0) {
                for (int i = 0; i < schemeList.size(); i++) {
                    if (i == 0) {
                        String scheme_path = (String) schemeList.get(i);
                        handleSchemePath(scheme_path);
                    }
                }
            }
        }
    }

    private void handleSchemePath(String path) {
        // Codes V0 to V4 must match exactly. Any other path that contains "B" anywhere is treated
        // as a business link.
        if (path.equals("V0")) {
            openHouseReport();
        } else if (path.equals("V1")) {
            openHouseTaoCan();
        } else if (path.equals("V2")) {
            openFlowMonitor();
        } else if (path.equals("V3")) {
            openTrafficTips();
        } else if (path.equals("V4")) {
            openHelpAssistant();
        } else if (path.contains("B")) {// 跳转指定业务
            // Only the last character is taken as the business id, so only ids 0 to 9 can be
            // reached this way. For example "B7" opens business 7 and "B12" opens business 2. The
            // id is ignored unless AppUtils.isDigits accepts it.
            String path_business_id = path.substring(path.length() - 1, path.length());
            if (AppUtils.isDigits(path_business_id)) {
                openBusinessById(Integer.valueOf(path_business_id.trim()).intValue());
            }
        }
    }

    /**
     * Callers must pass at least one item. The first card is always filled, and the second card is
     * filled only when a second item exists.
     */
    private void showFlowDetail(List flowDetailList) {
        flowLayout1.setVisibility(View.VISIBLE);
        detailName.setText(((FlowDetial) flowDetailList.get(0)).getName());
        // The unit has every lowercase "m" turned into "M", so "mb" is shown as "Mb" after the
        // used amount.
        detailUsed.setText("已用:"
                + ((FlowDetial) flowDetailList.get(0)).getUsed()
                + ((FlowDetial) flowDetailList.get(0)).getUnit()
                        .replace("m", "M"));
        detailRemain.setText("剩余:"
                + ((FlowDetial) flowDetailList.get(0)).getRemain()
                + ((FlowDetial) flowDetailList.get(0)).getUnit().replace(
                        "m", "M"));

        // The date range "start--end" is shown only when both dates are non-null; otherwise the
        // field is cleared.
        if (((FlowDetial) flowDetailList.get(0)).getStartDate() == null || ((FlowDetial) flowDetailList.get(0)).getEndDate() == null) {
            detailDate.setText("");
        } else {
            detailDate.setText(((FlowDetial) flowDetailList.get(0)).getStartDate() + "--"
                    + ((FlowDetial) flowDetailList.get(0)).getEndDate());
        }

        // The percentage text uses Math.round while the bar below uses an int cast that truncates.
        // For example, a ratio of 0.667 shows "67%" but sets the progress to 66.
        detailPercent.setText(Math.round((float) (((FlowDetial) flowDetailList.get(0)).getUsed()
                / ((FlowDetial) flowDetailList.get(0)).getTotal()) * 100.0F)
                + "%");
        setProgressWithColor(
                flowProgressBar,
                (float) (((FlowDetial) flowDetailList.get(0)).getUsed() / ((FlowDetial) flowDetailList
                        .get(0)).getTotal()),
                (int) (((FlowDetial) flowDetailList.get(0)).getUsed() / ((FlowDetial) flowDetailList
                        .get(0)).getTotal() * 100));

        // The second card follows the same rules as the first, using item index 1 and the *2
        // views.
        if (flowDetailList.size() > 1) {
            flowLayout2.setVisibility(View.VISIBLE);
            detailName2.setText(((FlowDetial) flowDetailList.get(1)).getName());
            detailUsed2.setText("已用:"
                    + ((FlowDetial) flowDetailList.get(1)).getUsed()
                    + ((FlowDetial) flowDetailList.get(1)).getUnit().replace(
                            "m", "M"));
            detailRemain2.setText("剩余:"
                    + ((FlowDetial) flowDetailList.get(1)).getRemain()
                    + ((FlowDetial) flowDetailList.get(1)).getUnit().replace(
                            "m", "M"));

            if (((FlowDetial) flowDetailList.get(1)).getStartDate() == null || ((FlowDetial) flowDetailList.get(1)).getEndDate() == null) {
                detailDate2.setText("");
            } else {
                detailDate2.setText(((FlowDetial) flowDetailList.get(1)).getStartDate() + "--"
                        + ((FlowDetial) flowDetailList.get(1)).getEndDate());
            }

            detailPercent2.setText(Math.round((float) (((FlowDetial) flowDetailList.get(1)).getUsed() / ((FlowDetial) flowDetailList
                    .get(1)).getTotal()) * 100.0F)
                    + "%");
            setProgressWithColor(
                    flowProgressBar2,
                    (float) (((FlowDetial) flowDetailList.get(1)).getUsed() / ((FlowDetial) flowDetailList
                            .get(1)).getTotal()),
                    (int) (((FlowDetial) flowDetailList.get(1)).getUsed() / ((FlowDetial) flowDetailList
                            .get(1)).getTotal() * 100));
        } else {
            // With only one item, the divider under the first card is hidden.
            lineBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 功能描述：数值不大于0时删除匹配项目
     */
    private void removeMatchingItems(List list, Float ratio, String target) {
        // Entries are removed only when the quota value is zero or less. Every list entry equal to
        // target is compared, and empty entries are passed over.
        if (ratio <= 0.0f && list != null && !list.isEmpty()) {

            for (int i = 0; i < list.size(); i++) {
                String item = (String) list.get(i);

                if (!TextUtils.isEmpty(item) && item.equals(target)) {
                    list.remove(i);
                }
            }
        }
    }

    /*
     * 开始时获取首页信息的回调
     */
    void onFlowInfoLoaded(Object result) {

        // The instanceof test also rejects null. flowInfo must be set before the following calls,
        // because each of them does nothing while flowInfo is null.
        if (result != null && result instanceof FlowGroups) {
            flowInfo = (FlowGroups) result;

            buildNavigationList();

            checkFlowAvailable(4);

            refreshQuota();
        }
    }

    /*
     * 根据业务标识打开业务
     */
    void openBusinessItem(String businessId) {
        // The business is looked up by its string id. If there is no match, nothing opens.
        BusinessEntity businessEntity = BisRepository.getInstance().findBisBySid(businessId);
        if (businessEntity != null) {
            BusinessNavigator.getInstance(this).openBusiness(businessEntity);
        }
    }

    /**
     * 功能描述：读取指定类型的已用流量，目前不做处理
     */
    private void checkFlowAvailable(int defaultType) {
        if (flowInfo != null) {
            String flow = flowInfo.getQuota(defaultType).getUsed();
            if (!TextUtils.isEmpty(flow)) {
            }
        }
    }

    private void initViews() {
        // The layout must be set before any findViewById call. adjustWaveSize runs only after
        // waveView has been found because it reads waveView's layout params.
        setContentView(R.layout.activity_housekeeper);
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        refreshScrollView.setOnRefreshListener(this);
        // The helper wraps the scroll view registered just above, whose refresh callback is
        // onRefresh.
        refreshHelper = new PullRefreshHelper(refreshScrollView);

        arrowImage = (ImageView) findViewById(R.id.image_arrow_flow);
        waveView = (WaveView) findViewById(R.id.wave_view);
        adjustWaveSize();
        countTipText = (TextView) findViewById(R.id.count_tip_txt);
        firstValueText = (TextView) findViewById(R.id.llsyqk_1);
        secondValueText = (TextView) findViewById(R.id.llsyqk_2);
        thirdValueText = (TextView) findViewById(R.id.llsyqk_3);
        flowListView = (ListView) findViewById(R.id.flow_listview);

        lineBottom = findViewById(R.id.line_bottom);
        detailName = (TextView) findViewById(R.id.flow_detial_name);
        detailPercent = (TextView) findViewById(R.id.flow_detial_percent);
        detailUsed = (TextView) findViewById(R.id.flow_detial_used);
        detailRemain = (TextView) findViewById(R.id.flow_detial_remain);
        detailDate = (TextView) findViewById(R.id.flow_detial_date);
        flowProgressBar = (ProgressBar) findViewById(R.id.flow_detial_progressBar);

        detailName2 = (TextView) findViewById(R.id.flow_detial_name_1);
        detailPercent2 = (TextView) findViewById(R.id.flow_detial_percent_1);
        detailUsed2 = (TextView) findViewById(R.id.flow_detial_used_1);
        detailRemain2 = (TextView) findViewById(R.id.flow_detial_remain_1);
        detailDate2 = (TextView) findViewById(R.id.flow_detial_date_1);
        flowProgressBar2 = (ProgressBar) findViewById(R.id.flow_detial_progressBar_1);

        flowLayout1 = (LinearLayout) findViewById(R.id.flow_linearlayout);
        flowLayout2 = (LinearLayout) findViewById(R.id.flow_linearlayout1);

        detailLayout = (LinearLayout) findViewById(R.id.detial_linearlayout);
        // The same flow-detail target is also reachable from the arrow image through its own
        // listener at the end of this method.
        detailLayout.setOnClickListener(new HousekeeperFlowDetailClickListener(this));

        initTitle((TitleWidget) findViewById(R.id.webview_title));

        marketLayout1 = (LinearLayout) findViewById(R.id.market_layout1);
        marketLayout2 = (LinearLayout) findViewById(R.id.market_layout2);
        marketLayout3 = (LinearLayout) findViewById(R.id.market_layout3);
        marketLayout1.setOnClickListener(marketClickListener);
        marketLayout2.setOnClickListener(marketClickListener);
        marketLayout3.setOnClickListener(marketClickListener);

        arrowImage.setOnClickListener(new HousekeeperFlowDetailButtonListener(this));
    }

    private void openBusinessById(int bid) {
        BusinessEntity businessEntity = BisRepository.getInstance().findBisByBid(bid);
        if (businessEntity != null) {
            BusinessNavigator.getInstance(this).openBusiness(businessEntity);
        }
    }

    private void requestFlowData() {
        // The loading dialog is shown only when the network is connected, but the query below is
        // sent either way.
        if (RequestUtils.isNetworkConnected()) {
            loadingDialog = DialogUtils.showLoadingDialog(this);
        }

        // The resolver is created once and then reused, so later refreshes deliver results to the
        // same handler.
        if (dataLoader == null) {
            dataLoader = new FlowResolver(handler, this);
        }

        queryHomeData();
    }

    private void queryHomeData() {
        // The request is skipped when the user is not logged in. The parameter is a JSON array
        // naming the dynamic URI /queryGprs, the method querySWGJHome and the node
        // querySWGJHome_node, and dataLoader is handed the response.
        if (MainApplication.getInstance().isLoggedIn()) {
            String url = "jsonParam=[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":{\"method\":\"querySWGJHome\"},\"dynamicDataNodeName\":\"querySWGJHome_node\"}]";
            ActionRequester.get(MainApplication.getInstance(), url, dataLoader);
        }
    }

    private void buildNavigationList() {
        // The string array is copied into a mutable ArrayList because filterByFlowType may remove
        // entries from it.
        List navigationList = new ArrayList();

        String[] navs = getResources().getStringArray(R.array.keeper_navigation);
        for (int i = 0; i < navs.length; i++) {
            navigationList.add(navs[i]);
        }

        // 已暂时没有流量套餐的时候过滤 定向流量 这一项
        filterByFlowType(4, navigationList);
    }

    /**
     * 功能描述：重新刷新各项剩余流量数据
     */
    private void refreshQuota() {
        // Redraws the quota for currentType, and does nothing until flowInfo is loaded.
        if (flowInfo != null) {
            showQuotaDetail(currentType);
        }
    }

    /**
     * 功能描述：显示当前流量详细数据
     */
    private void showQuotaDetail(int flowType) {
        // The pattern always prints two decimals and at least one integer digit. For example,
        // 1234.5 becomes "1234.50" and 0.456 becomes "0.46".
        DecimalFormat df = new DecimalFormat("######0.00");
        if (flowInfo != null) {
            FlowQuota flowQuota = flowInfo.getQuota(flowType);

            // Double.valueOf throws when used, total or remain is null or not a number, so all
            // three strings must be numeric.
            firstValueText.setText(String.valueOf(df.format(Double.valueOf(flowQuota.getUsed()))) + "M");
            secondValueText.setText(String.valueOf(df.format(Double.valueOf(flowQuota.getTotal()))) + "M");
            thirdValueText.setText(String.valueOf(df.format(Double.valueOf(flowQuota.getRemain()))) + "M");

            // Both values are unboxed to float, so this is floating division. For example, used
            // "300" and total "400" give 0.75 × 100, so 75%. With a total of "0" and used "0" the
            // result is NaN, which Math.round turns into 0.
            int percent = Math.round(Float.valueOf(flowQuota.getUsed())
                    / Float.valueOf(flowQuota.getTotal()) * 100);
            countTipText.setText(String.valueOf(percent) + "%");

            waveView.setProgress(percent);
        }
    }

    private void adjustWaveSize() {
        // The resolution text is matched by its width prefix and sets fixed pixel sizes, so a
        // 720-wide screen gets 367 × 365 px. For any other width the method returns early and
        // keeps the layout's own size.
        String screenPix = AppUtils.getResolutionText(this);
        ViewGroup.LayoutParams params = waveView.getLayoutParams();
        if (screenPix.contains("1080×")) {
            params.height = 548;
            params.width = 548;
        } else if (screenPix.contains("480×")) {
            params.height = 245;
            params.width = 300;
        } else if (screenPix.contains("720×")) {
            params.height = 365;
            params.width = 367;
        } else if (screenPix.contains("540×")) {
            params.height = 275;
            params.width = 277;
        } else {
            return;
        }
        waveView.setLayoutParams(params);
    }

    /**
     * 打开报告页面
     */
    private void openHouseReport() {
        Intent intent = new Intent(this, HouseReportActivity.class);
        startActivity(intent);
    }

    /**
     * 功能描述：打开套餐页面
     */
    final void openHouseTaoCan() {
        Intent intent = new Intent(this, HouseTaoCanActivity.class);
        startActivity(intent);
    }

    /**
     * 功能描述：打开流量监控
     */
    private void openFlowMonitor() {
        navigateTo(this, FlowMoniAcitvity.class, null);
    }

    /**
     * 功能描述：打开流量提示页面
     */
    private void openTrafficTips() {
        Intent intent = new Intent(this, TrafficTipsActivity.class);
        startActivity(intent);
    }

    /**
     * 功能描述：打开帮助助手页面
     */
    protected void openHelpAssistant() {
        // Opens the help page in a web view, titled with the help_assistant string.
        String title = getString(R.string.help_assistant);
        WebViewLauncher.startWebView(this, title,
                "http://203.0.113.41:32812/clientWap/llsm.html", true);
    }

    @Override
    protected void onLoginResult(LoginInfo result) {
        // A non-null login result starts the data load. This covers users who were not yet logged
        // in when onCreate ran.
        super.onLoginResult(result);
        if (result != null) {
            requestFlowData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The login requirement is set before super.onCreate, so the flag is already in place
        // while BaseActivity's onCreate runs.
        setNeedLogin(true);
        super.onCreate(savedInstanceState);

        initViews();

        // Loads at once when the user is already logged in; otherwise the load waits for
        // onLoginResult.
        if (MainApplication.getInstance().isLoggedIn()) {
            requestFlowData();
        }

        // Deep links are handled only after the views exist, so the page behind them opens from a
        // fully built activity.
        handleIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh(RefreshEvent event) {
        // A refresh sends the query again without a loading dialog, reusing the dataLoader created
        // by requestFlowData.
        queryHomeData();
    }
}
