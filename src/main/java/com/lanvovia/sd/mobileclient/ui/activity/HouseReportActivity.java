/*
 * Shows a user's mobile data usage as a gauge value, a per-day bar chart and a six-month line
 * chart. When the activity is created while logged in, or after a successful login, and the
 * network is up, loadAll opens a loading dialog. It then creates three resolvers bound to field
 * handlers, fills the date title and sends three /queryGprs requests. Parsed results reach
 * handleTotalResult, handleDayResult and handleMonthResult as plain Objects, which type-check them
 * before rendering. Both refresh icons re-send only their own query, and the share button passes
 * the last used-flow value on to ShareActivity.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestHandle;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.db.manager.FlowCountRepository;
import com.lanvovia.sd.mobileclient.model.ChartColumn;
import com.lanvovia.sd.mobileclient.model.ChartText;
import com.lanvovia.sd.mobileclient.model.DailyGprsFlow;
import com.lanvovia.sd.mobileclient.model.FlowUsage;
import com.lanvovia.sd.mobileclient.model.LineStyle;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.model.MonthUsage;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.DailyGprsResolver;
import com.lanvovia.sd.mobileclient.ui.resolver.GprsSummaryResolver;
import com.lanvovia.sd.mobileclient.ui.resolver.MonthlyFlowResolver;
import com.lanvovia.sd.mobileclient.ui.widget.BarChartView;
import com.lanvovia.sd.mobileclient.ui.widget.ChartItem;
import com.lanvovia.sd.mobileclient.ui.widget.ChartLabelView;
import com.lanvovia.sd.mobileclient.ui.widget.LineChartView;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.DateUtils;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class HouseReportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the handle returned by ActionRequester.get for the total-flow query; each request
     * overwrites it, as do the two handles below for their queries.
     */
    private RequestHandle totalFlowCall;

    private RequestHandle sixMonthFlowCall;

    private RequestHandle dayFlowCall;

    /**
     * Created in loadAll; requestDayFlow and requestSixMonthFlow also create one lazily, so a
     * refresh click works even if loadAll never ran.
     */
    private DailyGprsResolver dayFlowRequest;

    private MonthlyFlowResolver sixMonthFlowRequest;

    ImageView refreshRbView;

    ImageView refreshYbView;

    private Button shareButton;

    /**
     * Screen width in pixels, read in onCreate; it is the minimum width given to the day bar
     * chart.
     */
    private int screenWidth;

    private RelativeLayout monthContainer;

    private RelativeLayout monthLabelContainer;

    private LinearLayout dayContainer;

    /**
     * Created on the first month result and reused afterwards; later results only swap its data
     * source.
     */
    private LineChartView monthChartWidget;// 折线图

    private ChartLabelView monthLabelWidget;// 折线图中的点标签视图

    private BarChartView dayChartWidget;// 柱状图

    private GprsSummaryResolver totalFlowRequest;

    /**
     * Used-flow text set by showUsedFlow and forwarded by openShare; it stays null until a
     * total-flow result has been shown.
     */
    private String curMonthFlow;

    private Paint bottomLinePaint;

    private TextView dayTitleView;
    private TextView dayDescView;

    private float pivotX;// 指针旋转中点的X坐标

    private float pivotY;// 指针旋转中点的Y坐标

    /**
     * The last set started by startRefreshAnimation; stopRefreshAnimation returns early while this
     * is still null.
     */
    Animation refreshAnimation;

    /**
     * Created by loadAll only when null, so a second loadAll after login does not open another
     * dialog.
     */
    Dialog loadingDialog3;

    /**
     * Month is 1-based (1–12), and any value outside the 31- and 30-day lists takes the February
     * branch. Leap rule: 2024 gives 29 (divisible by 4, not by 100), 1900 gives 28, and 2000 gives
     * 29 (divisible by 400).
     */
    private int daysInMonth(int month, int year) {
        int days = 0;
        if (month == 1 || month == 3 || month == 5 || month == 7
                || month == 8 || month == 10 || month == 12) {
            days = 31;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            days = 30;
        } else {// 2月份
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                days = 29;
            } else {
                days = 28;
            }
        }
        return days;
    }

    /**
     * 初始化控件和事件监听器
     */
    private void initViews() {
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.house_report_layout);
        TitleWidget titleWidget = (TitleWidget) findViewById(R.id.webview_title);
        setupTitle(titleWidget);

        dayTitleView = (TextView) findViewById(R.id.report_day_title);
        dayDescView = (TextView) findViewById(R.id.report_day_desc);
        dayContainer = (LinearLayout) findViewById(R.id.day_contaner);
        monthContainer = (RelativeLayout) findViewById(R.id.month_container2);
        monthLabelContainer = (RelativeLayout) findViewById(R.id.month__label_container2);

        refreshRbView = (ImageView) findViewById(R.id.refresh_rb);
        refreshYbView = (ImageView) findViewById(R.id.refresh_yb);
        shareButton = (Button) findViewById(R.id.btn_share);

        // All three views share this activity as listener; onClick tells them apart by view id.
        refreshRbView.setOnClickListener(this);
        refreshYbView.setOnClickListener(this);
        shareButton.setOnClickListener(this);

    }

    /**
     * Rotates from -120° to toAngle around (pivotX, pivotY), at 8 ms per degree of travel. For
     * example, toAngle 0 is 120° of travel and lasts 960 ms. setFillAfter keeps the rotation at
     * its end angle once the animation finishes.
     */
    private void createGaugeAnimation(float toAngle) {
        RotateAnimation ra = new RotateAnimation(-120f, toAngle, pivotX, pivotY);
        long dur = calcAnimDuration(Math.round(Math.abs(toAngle - -120f)));
        ra.setDuration(dur);
        ra.setFillAfter(true);
    }

    private void startRefreshAnimation(ImageView imgView) {
        // The refresh_loading resource must have a set as its root, since the result is cast to
        // AnimationSet.
        AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(HouseReportActivity.this,
                R.anim.refresh_loading);
        imgView.setAnimation(set);
        // Kept so that stopRefreshAnimation can tell whether any refresh animation was ever
        // started.
        this.refreshAnimation = set;
        set.start();
        imgView.invalidate();
    }

    /**
     * Package-private so code outside this class, such as the result handlers, can stop the
     * spinner. postInvalidate is used because it may be called off the UI thread.
     */
    void stopRefreshAnimation(ImageView imgView) {
        if (refreshAnimation == null) {
            return;
        }
        imgView.clearAnimation();
        imgView.postInvalidate();
    }

    /**
     * 展现总的流量使用信息
     */
    private void showUsedFlow(FlowUsage usage) {
        if (usage != null) {
            // Used share of the total as a rounded whole percent, e.g. used 300 of total 1000
            // gives 30. A non-numeric string throws NumberFormatException, which handleTotalResult
            // catches.
            int percent = Math.round(Float.valueOf(usage.getUsedFlow()) / Float.valueOf(usage.getTotalFlow()) * 100);

            // Normalized through Float, so "512" is stored as "512.0".
            this.curMonthFlow = String.valueOf(Float.valueOf(usage.getUsedFlow()));
            // Maps 0–100 % onto a 240° sweep from -120°: 30 % gives -120 + 72 = -48°, and 100 %
            // gives +120°.
            float toAngle = -120f + (percent * 2.4f);
            createGaugeAnimation(toAngle);
        }
    }

    /**
     * 设置标题栏样式
     */
    private void setupTitle(TitleWidget titleWidget) {
        String title = getString(R.string.reprot_title);
        titleWidget.setTitle(title);

        titleWidget.setTitleButtonEvents(new HouseReportTitleListener(this));
    }

    /**
     * 执行获取使用总流量的回调
     */
    void handleTotalResult(Object object) {
        // A result that is not a FlowUsage is ignored, and parsing errors inside showUsedFlow are
        // caught so the gauge simply keeps its previous state.
        if (object != null && object instanceof FlowUsage) {
            try {
                FlowUsage usage = (FlowUsage) object;
                showUsedFlow(usage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 执行获取每天流量消耗情况的回调
     */
    void handleDayResult(Object object) {
        if (object != null && object instanceof List<?>) {
            // Unchecked cast: the list elements are assumed to be DailyGprsFlow, and a wrong
            // element type fails only when buildDayItems iterates them.
            List<DailyGprsFlow> stat = (List<DailyGprsFlow>) object;
            showDayChart(stat);
        }
    }

    /**
     * 显示每天流量消耗情况柱状图
     */
    private void showDayChart(List<DailyGprsFlow> usageStat) {
        // A null or empty result leaves the previously drawn bar chart in place.
        if (usageStat == null || usageStat.isEmpty()) {
            return;
        }

        int barWidth = 60;
        int constWidth = 36;
        // A fresh chart is built on every result, and it must exist before buildDayItems runs
        // because computeBarScale reads its drawable height.
        dayChartWidget = new BarChartView(this);
        List<ChartColumn> dayItems = buildDayItems(usageStat);
        dayChartWidget.setListDrawDatas(dayItems);
        dayChartWidget.setItemWidth(barWidth);
        dayChartWidget.setConstWidth(constWidth);
        dayChartWidget.setBottomLinePaint(getBottomLinePaint());
        dayChartWidget.setHasLine(true);

        int actualWidth = 0;
        int count = usageStat.size();
        int blank = 30;
        // Each day takes a 60 px bar plus 36 px of spacing, plus 30 px overall, so 10 days gives
        // 600 + 360 + 30 = 990 px. Narrower results are widened to the screen width.
        actualWidth = count * barWidth + count * constWidth + blank;
        if (actualWidth < screenWidth) {
            actualWidth = screenWidth;
        }
        dayChartWidget.setActualWidth(actualWidth);

        ViewGroup.LayoutParams layoutParams = dayContainer.getLayoutParams();
        layoutParams.width = actualWidth;
        layoutParams.height = dayChartWidget.getCurrentHeight();
        dayContainer.setLayoutParams(layoutParams);
        // Clearing the container first makes a refresh replace the old chart instead of adding a
        // second one.
        dayContainer.removeAllViews();
        dayContainer.addView(dayChartWidget, new LinearLayout.LayoutParams(layoutParams.width,
                layoutParams.height));
    }

    /**
     * 查询6个月流量消耗的结果回调
     */
    void handleMonthResult(Object object) {
        if (object != null && object instanceof List<?>) {
            List<MonthUsage> monthList = (List<MonthUsage>) object;
            showMonthChart(monthList);
        }
    }

    // 显示每月流量折线图
    private void showMonthChart(List<MonthUsage> monthList) {
        // A null list is ignored; an empty list still resizes and redraws the chart with no
        // points.
        if (monthList != null) {
            if (monthChartWidget == null) {
                monthChartWidget = new LineChartView(this);
                monthLabelWidget = new ChartLabelView(monthChartWidget, this);
            }

            List<ChartItem> datas = buildMonthItems(monthList);
            // The width is the chart's x coordinate for index datas.size(), one past the last
            // point; the height comes from the chart itself.
            int actualWidth = Math.round(monthChartWidget.getPointX(datas.size()));
            int actualHeight = Math.round(monthChartWidget.getViewHeight());

            monthChartWidget.setTxtSizesp(15);

            monthChartWidget.setDataSource(datas);

            ViewGroup.LayoutParams layoutParams = monthContainer.getLayoutParams();
            layoutParams.width = actualWidth;
            layoutParams.height = actualHeight;
            monthContainer.setLayoutParams(layoutParams);
            monthContainer.removeAllViews();
            monthContainer.addView(monthChartWidget, new LinearLayout.LayoutParams(layoutParams.width,
                    layoutParams.height));

            // The label layer is set to the chart's width but keeps the height given in the
            // layout.
            ViewGroup.LayoutParams two = monthLabelContainer.getLayoutParams();
            two.width = actualWidth;
            monthLabelContainer.setLayoutParams(two);
            // The reused label widget is detached here before being added again, since adding a
            // view that already has a parent would throw.
            monthLabelContainer.removeAllViews();
            monthLabelContainer.addView(monthLabelWidget, two.width, two.height);
        }
    }

    /**
     * Paint for a bar's value text. The 15 sp size is converted to pixels, which overrides the raw
     * 15 set just before. Values up to 50 get one color and larger values another.
     */
    private Paint createMonthPaint(float strokeLength) {
        Paint txtPaint = new Paint();
        // 锯齿
        txtPaint.setAntiAlias(true);
        // 填充
        txtPaint.setStyle(Paint.Style.FILL);
        txtPaint.setTextSize(15);
        txtPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources()
                .getDisplayMetrics()));
        if (strokeLength <= 50) {
            txtPaint.setColor(getResources().getColor(R.color.floor_title_color));
        } else {
            txtPaint.setColor(getResources().getColor(R.color.house_txt_color));
        }

        return txtPaint;
    }

    /**
     * Bar paint whose color depends on the same 50 threshold; the caller sets the stroke width
     * afterwards.
     */
    private Paint createLabelPaint(float strokeWidth) {

        Paint label = new Paint();
        // 锯齿
        label.setAntiAlias(true);
        // 填充
        label.setStyle(Paint.Style.FILL);
        label.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources()
                .getDisplayMetrics()));

        if (strokeWidth <= 50) {
            label.setColor(getResources().getColor(R.color.dialog_title_color));
        } else {
            label.setColor(getResources().getColor(R.color.flow_warn_color));
        }

        return label;
    }

    /**
     * Works in two passes: the first finds the largest daily usage to derive the bar scale, and
     * the second builds one column per day with day label, value label and bar style. All day
     * labels share one paint.
     */
    private List<ChartColumn> buildDayItems(List<DailyGprsFlow> usageStat) {

        List<ChartColumn> dayDatas = new ArrayList<ChartColumn>();
        Paint dayPaint = new Paint();
        dayPaint.setAntiAlias(true);
        dayPaint.setStyle(Paint.Style.FILL);
        dayPaint.setTextSize(15);
        dayPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources()
                .getDisplayMetrics()));
        dayPaint.setColor(getResources().getColor(R.color.item_grallery_txt_color));
        dayPaint.setAlpha(255);

        float maxTotal = 0;
        for (DailyGprsFlow dayFlow : usageStat) {
            float curTotal = Float.valueOf(dayFlow.getUsage());
            if (curTotal > maxTotal) {
                maxTotal = curTotal;
            }
        }

        float rate = computeBarScale(maxTotal);

        for (DailyGprsFlow dayFlow : usageStat) {
            ChartColumn column = new ChartColumn();

            ChartText monthText = new ChartText(dayPaint);
            monthText.setText(dayFlow.getDay() + "日");

            float stat = Float.valueOf(dayFlow.getUsage());

            LineStyle line = new LineStyle(createLabelPaint(stat));
            // Bar length in stroke units is usage × scale / 10. For example, with a drawable
            // height of 300 and a maximum of 60, the scale is 5, so a 60 day gives 30 and a 12 day
            // gives 6.
            line.setStrokeWidth(stat * rate / 10f);
            //取出当前日期，如果为当前日期，则颜色变色
            String date = DateUtils.formatNow("yyyy-MM-dd");
            String[] dateArr = date.split("-");
            String day = dateArr[2].trim();
            if (dayFlow.getDay() == Integer.parseInt(day)) {
                line.setLineType(Color.parseColor("#ff3000"));
            } else {
                line.setLineType(Color.parseColor("#8fc31f"));
            }
            ChartText statText = new ChartText(createMonthPaint(stat));
            // The value label is normalized through Float, so "12" is shown as "12.0".
            statText.setText(String.valueOf(Float.valueOf(dayFlow.getUsage())));

            column.setDayLabel(monthText);
            column.setValueLabel(statText);
            column.setLineStyle(line);

            dayDatas.add(column);
        }

        return dayDatas;
    }

    /**
     * Null months are skipped. Each point's name and value both come from the usage string, and
     * its label is the month.
     */
    private List<ChartItem> buildMonthItems(List<MonthUsage> monthList) {
        List<ChartItem> chartItems = new ArrayList<ChartItem>();
        for (MonthUsage monthUsage : monthList) {
            if (monthUsage != null) {
                ChartItem item = new ChartItem();
                item.setName(String.valueOf(Float.valueOf(monthUsage.getUsage())));
                item.setValue(Float.valueOf(monthUsage.getUsage()));
                item.setLabel(monthUsage.getMonth());
                chartItems.add(item);
            }
        }
        return chartItems;
    }

    /**
     * 柱状图实际高度与最大流量的比例
     */
    private float computeBarScale(float maxTotal) {
        // Pixels of bar height per unit of usage: the chart's drawable height divided by the
        // largest daily value. It relies on dayChartWidget having already been created in
        // showDayChart.
        return dayChartWidget.getAcutalRectHeight() / maxTotal;

    }

    /**
     * Linear timing: 8 ms for every degree the gauge turns.
     */
    private long calcAnimDuration(int degrees) {
        long each = 8L;
        return each * degrees;
    }

    /**
     * 调用接口去获取使用总流量的信息
     */
    private void requestTotalFlow() {
        // totalFlowRequest is only set in loadAll, which creates it before calling this method;
        // the parameter string selects the total-and-used query with flushFlag 0.
        totalFlowCall = ActionRequester
                .get(MainApplication.getInstance(),
                        "jsonParam=[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":{\"method\":\"queryTotalAndUsedGprsNew\",\"flushFlag\":\"0\"},\"dynamicDataNodeName\": \"queryGprs_node\",\"dynamicPriority\": 1}]",
                        totalFlowRequest);
    }

    /**
     * 调用接口去获取最近1个月的流量消耗情况
     */
    private void requestDayFlow() {
        // Also called from the refresh button. It uses the resolver created in loadAll, or creates
        // one if none exists yet.
        if (dayFlowRequest == null) {
            dayFlowRequest = new DailyGprsResolver(dayFlowHandler);
        }
        // Same /queryGprs endpoint as the total query, using the per-day method.
        dayFlowCall = ActionRequester
                .get(MainApplication.getInstance(),
                        "jsonParam=[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":{\"method\":\"queryDayGPRSForNets\"},\"dynamicDataNodeName\":\"queryGprs_Node\"}]",
                        dayFlowRequest);
    }

    /**
     * 调用接口去获取最近6个月的流量消耗情况
     */
    private void requestSixMonthFlow() {
        if (sixMonthFlowRequest == null) {
            sixMonthFlowRequest = new MonthlyFlowResolver(sixMonthHandler);
        }
        // Same endpoint again, using the six-month method; the handle is kept like the other two.
        sixMonthFlowCall = ActionRequester
                .get(MainApplication.getInstance(),
                        "jsonParam=[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":{\"method\":\"queryGprsWith6Months\"},\"dynamicDataNodeName\":\"queryGprs_node\"}]",
                        sixMonthFlowRequest);
    }

    /**
     * Built as field initializers bound to this activity, so they exist before onCreate and can be
     * passed to the resolvers in loadAll.
     */
    private Handler totalFlowHandler = new HouseReportStatusHandler(this);

    private Handler dayFlowHandler = new HouseReportHandler(
            this);

    private Handler sixMonthHandler = new HouseReportDataHandler(
            this);

    /**
     * Loads only for a non-null login result and when the network is connected; otherwise nothing
     * is requested.
     */
    @Override
    protected void onLoginResult(LoginInfo info) {
        super.onLoginResult(info);
        if (info != null) {
            if (RequestUtils.isNetworkConnected()) {
                loadAll();
            }
        }
    }

    /**
     * Resolvers are recreated on every call so each one is bound to its handler before the three
     * requests go out.
     */
    private void loadAll() {
        if (loadingDialog3 == null) {
            loadingDialog3 = DialogUtils.showLoadingDialog(this);
        }

        totalFlowRequest = new GprsSummaryResolver(totalFlowHandler);
        dayFlowRequest = new DailyGprsResolver(dayFlowHandler);
        sixMonthFlowRequest = new MonthlyFlowResolver(sixMonthHandler);

        // Must run after initViews, since it writes into the two day-title TextViews.
        showDateTitle();

        requestTotalFlow();
        requestDayFlow();
        requestSixMonthFlow();

        // Reads cached month totals from the local database after the network requests have been
        // sent.
        loadMonthHistory();// 根据数据库缓存加载
    }

    /**
     * 从本地数据库中查询最近6个月的流量使用情况
     */
    private void loadMonthHistory() {
        FlowCountRepository flowCountRepository = FlowCountRepository.getInstance(MainApplication.getInstance());
        // The first and last entries of the returned month list are used as the begin and end of
        // the query range.
        List<String> timesList = flowCountRepository.queryCountTimes(null);//放置月的日期集合

        if (timesList != null && !timesList.isEmpty()) {
            String beginTime = timesList.get(0);//起始日期
            String endTime = timesList.get(timesList.size() - 1);//终止日期
            List<MonthUsage> monthUsages = FlowCountRepository.getInstance(MainApplication.getInstance()).queryFlowCounts(
                    beginTime,
                    endTime
            );
            // Sorted by flow, largest first.
            Collections.sort(monthUsages, new HouseReportComparator(this));//排序
        }
    }

    /**
     * Created once on first use and shared by every day chart built afterwards.
     */
    private Paint getBottomLinePaint() {
        if (bottomLinePaint == null) {
            bottomLinePaint = new Paint();
            bottomLinePaint.setAntiAlias(true);
            // A stroke width of 0 makes Android draw a hairline one pixel wide.
            bottomLinePaint.setStrokeWidth(0);
            bottomLinePaint.setColor(getResources().getColor(R.color.flow_bottom_line_color));
        }
        return bottomLinePaint;
    }

    private void showDateTitle() {
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to match daysInMonth.
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDay = calendar.get(Calendar.DATE);
        // Days left after today. For example, on 10 February 2024 this gives 29 - 10 = 19.
        int daysLeft = daysInMonth(curMonth, curYear) - curDay;
        String aniTitle = getString(R.string.reprot_gaik_title, String.valueOf(curYear), String.valueOf(curMonth), String
                                                                                                                      .valueOf(curDay));
        String aniDesc = getString(R.string.reprot_gaik_desc, String.valueOf(daysLeft));

        // Every run of digits in the description, such as the days-left count, is highlighted in
        // the highlight color.
        Spannable recordsDescL = ScreenUtils.highlightMatches(aniDesc, "\\d+", R.color.high_yellow_color, -1.0F);

        dayTitleView.setText(aniTitle);
        dayDescView.setText(recordsDescL);

    }

    private void openShare(){
        Bundle bundle = new Bundle();
        // The key is left out while curMonthFlow is null or empty, so sharing before the total
        // result arrives sends an empty bundle.
        if (!TextUtils.isEmpty(curMonthFlow)) {
            bundle.putString("curMonthFlow", curMonthFlow);
        }

        navigateTo(this, ShareActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        setNeedLogin(true);
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        // Views must be bound before loadAll, which fills the date title.
        initViews();

        // When not logged in, loading is deferred to onLoginResult.
        if (MainApplication.getInstance().isLoggedIn()) {
            if (RequestUtils.isNetworkConnected()) {
                loadAll();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each refresh icon starts its spinner and re-sends only the query for its own chart.
        switch (v.getId()) {
            case R.id.refresh_rb:
                startRefreshAnimation(refreshRbView);
                requestDayFlow();
                break;

            case R.id.refresh_yb:
                startRefreshAnimation(refreshYbView);
                requestSixMonthFlow();
                break;

            case R.id.btn_share:
                openShare();
                break;
        }
    }
}
