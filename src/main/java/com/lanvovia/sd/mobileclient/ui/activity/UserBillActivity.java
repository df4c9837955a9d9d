/*
 * Shows a user's monthly bill: six month buttons, a bill summary, an expandable list of
 * consumption items with a pie chart, and a bar chart of history amounts as the other view.
 * onCreate builds the views, then initData binds the adapter and calls loadBills. loadBills clears
 * the screen unless it is refreshing, then sends either an account-bill query or a history-bill
 * query depending on showingCircle. Both results come back through BillHandler, which ends the
 * pull refresh and sends a List to the bar chart and an AccountBill to handleBillData. The first
 * AccountBill fills the month labels, switches the active loading layout and selects the sixth
 * button, which requests that month if it differs from the current one.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.AccountBill;
import com.lanvovia.sd.mobileclient.model.BillConsumeItem;
import com.lanvovia.sd.mobileclient.model.ChartColumn;
import com.lanvovia.sd.mobileclient.model.ChartText;
import com.lanvovia.sd.mobileclient.model.LineStyle;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.model.PieSlice;
import com.lanvovia.sd.mobileclient.model.ShortCode;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.BillConsumeExpandableAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.AccountBillResolver;
import com.lanvovia.sd.mobileclient.ui.resolver.HistoryBillResolver;
import com.lanvovia.sd.mobileclient.ui.widget.BarChartView;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.PieChartView;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.RefreshEvent;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * 我的账单主界面
 */
public class UserBillActivity extends BaseActivity
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        OnRefreshListener, TitleBtnListener {

    // ======================Fields

    private ExpandableListView consumeList;
    /**
     * Built in initData over consumeItems and consumeSummaries, so those two lists are updated in
     * place rather than replaced.
     */
    private BillConsumeExpandableAdapter consumeAdapter;

    /**
     * Holds the pie chart drawn from the consume items.
     */
    private RelativeLayout chartLayout;
    /**
     * Holds the bar chart of history amounts and is resized to fit each new chart.
     */
    private LinearLayout rectLayout;
    /**
     * Display size in pixels, read once in onCreate and used to size both charts.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * BillHandler ends the refresh through it on every message, whether or not a refresh was
     * running.
     */
    PullRefreshHelper pullRefreshHelper;
    private PullToRefreshScrollView pullRefreshView;
    /**
     * Created on the first account-bill query and reused for later ones.
     */
    AccountBillResolver dataLoader;
    TextView feeTimeView;
    TextView totalFeeView;

    /**
     * The bill layout serves until the first bill response; after that the inherited loadingLayout
     * points to the charge layout.
     */
    private LoadingLayout billLoadingLayout;
    private LoadingLayout chargeLoadingLayout;
    private View detailLayout;

    private TextView balanceText;
    private TextView monthConsumeText;
    private TextView feeTimeText;

    LinearLayout billInfoLayout;

    private View circleListLayout;
    private View consumeListLayout;
    private RadioGroup listRadioGroup;
    private RadioButton circleRadio;
    private RadioButton listRadio;
    private LinearLayout monthButton1;
    private LinearLayout monthButton2;
    private LinearLayout monthButton3;
    private LinearLayout monthButton4;
    private LinearLayout monthButton5;
    private LinearLayout monthButton6;

    private TextView monthText1;
    private TextView monthText2;
    private TextView monthText3;
    private TextView monthText4;
    private TextView monthText5;
    private TextView monthText6;

    /** 饼图/列表 标识 */
    private boolean showingCircle = false;
    /** 消费记录项 */
    private List consumeItems = new ArrayList();
    /** 消费记录 ->小计 */
    private List consumeSummaries = new ArrayList();

    /**
     * Months from the latest bill response; selectMonth and labelMonth map the six buttons to
     * these entries.
     */
    private List billMonths = new ArrayList();
    /**
     * Month that pull refresh reloads and that the bar chart highlights by its last two
     * characters.
     */
    private String selectedMonth = "";
    /**
     * Month last chosen through selectMonth; its value before and after a selection decides
     * whether a reload is sent.
     */
    String queryMonth = "";

    /**
     * Extras handed to CommonDetailActivity in onActivityResult; all start as empty strings.
     */
    private String detailTitle = "";
    private String detailMonth = "";
    private String detailStartDate = "";
    private String detailEndDate = "";
    private String detailQueryType = "";

    /**
     * Set by loadBills and read by both request methods; true skips clearing and the loading-state
     * changes.
     */
    boolean isRefreshing = false;

    /**
     * 页面加载时设为true,首次账单数据返回并选中最后一个月份后设为false.
     */
    private boolean initialLoad = false;

    /**
     * 接收请求结果并交给界面处理
     */
    private static final class BillHandler extends Handler {

        /**
         * Held for the handler's whole life, so each message can update the activity's views and
         * fields directly.
         */
        private final UserBillActivity activity;

        BillHandler(UserBillActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message ends the pull refresh first, passing 1 when the message carries an
            // object and 2 when obj is null, together with the current time.
            activity.pullRefreshHelper.finishRefresh(msg.obj != null ? 1 : 2, System.currentTimeMillis());
            // 99999 is sent by the two request methods themselves when a pull refresh finds no
            // network; it only resets isRefreshing, so the views keep their earlier content.
            if (msg.what == 99999) {
                // 下拉刷新时无网络
                activity.isRefreshing = false;
            } else if (msg.obj instanceof List) {
                // A List goes to the bar chart path; anything else, null included, goes to
                // handleResult.
                activity.showConsumeResult(msg.obj);
            } else {
                activity.handleResult(msg.obj);
            }
        }
    }

    /**
     * Passed to both resolvers; one instance per activity.
     */
    private final Handler handler = new BillHandler(this);

    /**
     * Pixels per unit of amount: the actual bar area height divided by the largest amount. A
     * 300-pixel area with a maximum of 150 gives 2 pixels per unit. A max of 0 makes the float
     * division return infinity or NaN instead of throwing.
     */
    private float getChartScale(BarChartView barChart, float max) {
        return barChart.getAcutalRectHeight() / max;
    }

    /**
     * Returns the last two characters, e.g. a month string ending in "07" gives "07"; a string
     * shorter than two characters throws StringIndexOutOfBoundsException.
     */
    private String getMonthStr(String str) {
        return str.substring(str.length() - 2, str.length());
    }

    /**
     * Resets the summary texts to their resource formats with an empty value and removes both
     * charts; the consume lists are cleared separately by clearData.
     */
    private void clearViewsState() {
        feeTimeText.setText(String.format(getResources().getString(
                R.string.service_bill_jifei), ""));
        balanceText
                .setText(String.format(
                        getResources()
                                .getString(R.string.service_detail_list_balance),
                        ""));
        monthConsumeText.setText("");
        chartLayout.removeAllViews();
        rectLayout.removeAllViews();
    }

    /**
     * An empty month list shows no result. Otherwise the months replace billMonths and the labels.
     * The consume part is shown only when both lists are non-empty and the total fee parses to
     * zero or more. A total that is not a number makes Float.valueOf throw NumberFormatException.
     */
    private void handleBillData(AccountBill response) {
        if (AppUtils.isListEmpty(response.getMonths())) {
            loadingLayout.setLoadingState(LoadState.NO_RESULT);
        } else {
            billMonths.clear();
            billMonths.addAll(response.getMonths());
            updateMonthLabels(response.getMonths(), BillType.BILL);

            // Only the first response does this. The bill loading layout is finished, and
            // loadingLayout moves to the charge layout before selectMonth runs, so any request
            // selectMonth starts reports on the charge layout. selectMonth can also clear the
            // lists through loadBills, yet this response's consume data is still written below.
            if (initialLoad) {
                this.loadingLayout.setLoadingState(LoadState.FINISH);
                this.loadingLayout = chargeLoadingLayout;
                selectMonth(R.id.id_radio_bill_btn_06);
                // Cleared only after selectMonth, so that later radio changes in onCheckedChanged
                // start loads.
                initialLoad = false;
            }

            if (AppUtils.isListEmpty(response.getConsumeItems())
                    || AppUtils.isListEmpty(response.getConsumeSummaries())
                    || TextUtils.isEmpty(response.getTotalFee())
                    || (Float.valueOf(response.getTotalFee().trim()) < 0)) {
                // With no consume data the fee period is still shown, and the total is set to 0.00
                // rather than to the response's value.
                loadingLayout.setLoadingState(LoadState.NO_RESULT);
                feeTimeView.setText("计费周期：" + response.getFeePeriod());
                totalFeeView.setText("0.00");
            } else {
                loadingLayout.setLoadingState(LoadState.FINISH);
                showBillSummary(response);

                // The lists are cleared and refilled in place because the adapter was built over
                // these same list objects; the notify call makes the list redraw.
                consumeItems.clear();
                consumeSummaries.clear();
                consumeItems.addAll(response.getConsumeItems());
                consumeSummaries.addAll(response.getConsumeSummaries());
                consumeAdapter.notifyDataSetChanged();

                drawPieChart(consumeItems);

                // Runs after notifyDataSetChanged so that getGroupCount reflects the new
                // summaries.
                expandAllGroups();
            }
        }
    }

    /**
     * A null result shows the error state; objects other than AccountBill are dropped.
     */
    private void handleResult(Object obj) {
        if (obj == null) {
            loadingLayout.setLoadingState(LoadState.ERROR);
        } else if (obj instanceof AccountBill) {
            AccountBill response = (AccountBill) obj;
            handleBillData(response);
        }
    }

    /**
     * Central entry for every load. A non-refresh load empties the views and lists first; a
     * refresh keeps them. The isRefreshing field is set before the request methods run because
     * they read the field, not a parameter. showingCircle picks the request: false queries the
     * account bill for month with "aaa" as badge, while true requests the history bill and does
     * not use month.
     */
    synchronized void loadBills(String month, boolean isRefreshing) {
        if (!isRefreshing) {
            clearViewsState();
            clearData();
        }

        this.isRefreshing = isRefreshing;
        if (!showingCircle) {
            queryAccountBill("aaa", month);
        } else {
            requestHistoryBill();
        }
    }

    private void changeBill() {
        // 详单查询（短信验证后显示详单）
        startActivity(new Intent(this, BillDetailActivity.class));
    }

    @Override
    protected void onLoginResult(LoginInfo loginInfo) {
        // Each non-null login reruns initData, which rebuilds the adapter and reloads with an
        // empty month.
        super.onLoginResult(loginInfo);

        if (loginInfo != null) {
            initData();
        }
    }

    @Override
    public void onRefresh(RefreshEvent event) {
        // Pull refresh reloads the highlighted month with the refresh flag, so the current content
        // stays until the result arrives.
        loadBills(this.selectedMonth, true);
    }

    @Override
    public void doTitleBtnEvent(View view) {
        // Any title-bar button closes the screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Result code 10113 opens CommonDetailActivity in a new task with the stored detail title,
        // month, date range and query type; any other code goes to the base class.
        if (resultCode == 10113) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(this, CommonDetailActivity.class);
            intent.putExtra("title", this.detailTitle);
            intent.putExtra("month", new String(this.detailMonth));
            intent.putExtra("start_date", this.detailStartDate);
            intent.putExtra("end_date", this.detailEndDate);
            intent.putExtra("queryType", this.detailQueryType);
            startActivity(intent);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Fills the summary views from the bill. The formatted balance text is colored black from
     * index 3 up to but not including its last character. For a ten-character text, indices 3 to 8
     * turn black, while the first three characters and the last keep their color. A text shorter
     * than four characters makes setSpan throw, because the start would pass the end.
     */
    private void showBillSummary(AccountBill billInfo) {
        feeTimeText.setText(String.format(getResources().getString(
                R.string.service_bill_jifei), billInfo.getFeePeriod()));
        String str = billInfo.getFeePeriod();
        feeTimeView.setText("计费周期：" + str.trim());
        totalFeeView.setText(billInfo.getTotalFee());

        balanceText.setText(String.format(
                getResources()
                        .getString(R.string.service_detail_list_balance),
                billInfo.getBalance()));
        SpannableStringBuilder ssb = new SpannableStringBuilder(
                balanceText.getText().toString());
        ssb.setSpan(
                new ForegroundColorSpan(getResources().getColor(
                        R.color.black)), 3,
                balanceText.getText().length() - 1, 33);
        balanceText.setText(ssb);

        // The formatted month-consume text is replaced right away by the bare total fee, so the
        // total is what stays on screen.
        monthConsumeText.setText(String.format(getResources().getString(
                R.string.service_current_month_consume),
                billInfo.getTotalFee()));
        monthConsumeText.setText(billInfo.getTotalFee());
        ssb = new SpannableStringBuilder(monthConsumeText.getText()
                .toString());
        monthConsumeText.setText(ssb);
    }

    private void showConsumeResult(Object obj) {
        // Ignores anything that is not a List.
        if (obj instanceof List) {
            List billList = (List) obj;

            showConsumeList(billList);
        }
    }

    private void showConsumeList(List billList) {
        // An empty history shows the no-result state and draws nothing; otherwise the bar chart is
        // drawn.
        if (billList.size() == 0) {
            this.loadingLayout.setLoadingState(LoadState.NO_RESULT);
        } else {
            this.loadingLayout.setLoadingState(LoadState.FINISH);
            drawChart(billList);
        }
    }

    /**
     * Builds a bar chart from ShortCode items whose name is parsed as the amount. The largest
     * amount sets the scale so the tallest bar fills the chart area; e.g. amounts 40, 80 and 20
     * give max 80. A name that is not a number throws NumberFormatException. The container takes
     * the screen width and the chart's height plus 30 pixels before the view replaces any earlier
     * chart.
     */
    private void drawChart(List drawCountList) {
        BarChartView chartView = new BarChartView(this);
        float max = 0;
        for (Iterator iterator = drawCountList.iterator(); iterator.hasNext();) {
            ShortCode item = (ShortCode) iterator.next();
            float tmp = Float.valueOf((item.getName()));
            if (tmp > max) {
                max = tmp;
            }
        }

        chartView.setScale(getChartScale(chartView, max));
        chartView.setListDrawDatas(buildChartItems(drawCountList));
        ViewGroup.LayoutParams params = rectLayout.getLayoutParams();
        params.width = screenWidth;
        params.height = chartView.getCurrentHeight() + 30;
        rectLayout.setLayoutParams(params);
        rectLayout.removeAllViews();

        // The chart gets the same size as the resized container.
        LinearLayout.LayoutParams reParams = new LinearLayout.LayoutParams(params.width, params.height);
        rectLayout.addView(chartView, reParams);

        chartView.requestLayout();
        chartView.invalidate();
    }

    /**
     * Shows the loading state and the bill info area unless refreshing. Offline, a normal load
     * shows the error state; a refresh posts 99999 instead, so the handler ends the refresh
     * indicator.
     */
    private void queryAccountBill(String badge, String queryMonth) {
        if (!isRefreshing) {
            this.loadingLayout.setLoadingState(LoadState.LOADING);
            billInfoLayout.setVisibility(View.VISIBLE);
        }
        if (dataLoader == null) {
            dataLoader = new AccountBillResolver(this.handler, this);
        }
        if (RequestUtils.isNetworkConnected()) {
            // @1 and @2 are replaced with badge and month. Badge aaa with an empty month gives
            // busiNum "aaa " (the template's space is kept) and an empty queryMonth.
            String param = "jsonParam=[{\"dynamicURI\":\"/Bill\",\"dynamicParameter\":{\"method\":\"getAccountBill\",\"busiNum\":\"@1 \",\"queryMonth\":\"@2\",},\"dynamicDataNodeName\":\"getAccountBill_node\"}]";
            ActionRequester.get(this,
                    param.replace("@1", badge).replace("@2", queryMonth),
                    900000L, isRefreshing, dataLoader);
        } else {
            if (!isRefreshing) {
                this.loadingLayout.setLoadingState(LoadState.ERROR);
            } else {
                handler.sendEmptyMessage(99999);
            }
        }
    }

    private void toggleView(boolean isCircle) {
        // Both layouts follow isCircle: true shows both and false hides both. onCheckedChanged
        // calls this with false and then shows the one layout it needs.
        circleListLayout.setVisibility(isCircle ? View.VISIBLE : View.GONE);
        consumeListLayout.setVisibility(!isCircle ? View.GONE : View.VISIBLE);
    }

    private void clearData() {
        // Empties both lists in place and notifies the adapter, so the expandable list shows
        // nothing.
        consumeItems.clear();
        consumeSummaries.clear();
        consumeAdapter.notifyDataSetChanged();
    }

    private void updateMonthLabels(List billMonths, BillType type) {
        // Always writes to the six month labels in order; the type argument does not change the
        // result.
        setMonthLabels(billMonths, new TextView[] { monthText1, monthText2,
                monthText3, monthText4, monthText5, monthText6 });
    }

    private void setMonthLabels(List billMonths, TextView[] monthLabels) {
        // Label i gets the last two characters of month i, formatted by the month-unit resource
        // string. With fewer than six months the remaining labels keep their text; a seventh month
        // would index past the array and throw.
        int size = billMonths.size();
        for (int i = 0; i < size; i++) {
            monthLabels[i].setText(String.format(getResources().getString(
                    R.string.service_setym_unit),
                    getMonthStr((String) billMonths.get(i))));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only changes in the list radio group switch views. The chart option sets showingCircle
        // and shows the chart layout; any other id shows the consume list. After the first load it
        // then reloads queryMonth, passing showingCircle as the refresh flag. Choosing the chart
        // therefore keeps views and lists and skips the loading state, while choosing the list
        // clears them.
        if (group == listRadioGroup) {
            toggleView(false);
            if (checkedId == circleRadio.getId()) {
                this.showingCircle = true;
                circleListLayout.setVisibility(View.VISIBLE);
            } else {
                this.showingCircle = false;
                consumeListLayout.setVisibility(View.VISIBLE);
            }
        }

        if (!initialLoad) {
            this.loadBills(queryMonth, this.showingCircle);
        }
    }

    private void expandAllGroups() {
        // Expands every group so all items show without taps.
        int count = consumeAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            consumeList.expandGroup(i);
        }
    }

    /**
     * A null or empty amount counts as zero; every other amount must be a parseable number.
     */
    private float getTotal(List consumeItems) {
        float total = 0;
        for (Iterator iterator = consumeItems.iterator(); iterator.hasNext();) {
            BillConsumeItem item = (BillConsumeItem) iterator.next();
            if (!TextUtils.isEmpty(item.getAmount())) {
                // Trimmed before parsing, so " 12.5 " adds 12.5; amounts 10, empty and 2.5 sum to
                // 12.5.
                total += Float.valueOf((item.getAmount().trim()));
            }
        }
        return total;
    }

    private void drawPieChart(List consumeItems) {
        // Nothing is drawn for an empty list or a zero total, which also keeps the division below
        // away from zero.
        if (consumeItems == null || consumeItems.size() == 0) {
            return;
        }
        float total = getTotal(consumeItems);
        if (total == 0)
            return;
        List data = new ArrayList();
        data.clear();
        for (Iterator iterator = consumeItems.iterator(); iterator.hasNext();) {
            BillConsumeItem item = (BillConsumeItem) iterator.next();
            PieSlice slice = new PieSlice();
            float p = TextUtils.isEmpty(item.getAmount()) ? 0 : Float.valueOf(item.getAmount());

            float percent = p / total;
            // Rounds the share to two decimals: 1 of 3 is 0.3333, times 100 is 33.33, rounded to
            // 33, then 0.33. Math.round returns an int here, and the cast keeps the division in
            // float.
            float percentR = (float) Math.round(percent * 100) / 100;
            slice.setPercent(percentR);
            // Colors cycle through the first five entries of PieSlice.COLORS by position. indexOf
            // returns the first equal element, so an item equal to an earlier one takes that
            // item's color.
            int index = consumeItems.indexOf(item) % 5;
            slice.setLabel(item.getName());
            slice.setColor(PieSlice.COLORS[index]);
            data.add(slice);
        }
        chartLayout.removeAllViews();
        PieChartView pieChart = new PieChartView(this, screenWidth, screenHeight);
        pieChart.setListDrawUnitDatas(data);
        // The pie chart is as wide as the screen and half as high, plus a scaled 10 units.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 2
                + MainApplication.getInstance().scaleHeight(10));
        chartLayout.addView(pieChart, params);
        pieChart.requestLayout();
        pieChart.invalidate();
    }

    @Override
    public void onClick(View v) {
        // Month buttons pass their own id to selectMonth; the notify close button hides its parent
        // view, which removes the whole notice.
        switch (v.getId()) {
            case R.id.id_radio_bill_btn_01:
            case R.id.id_radio_bill_btn_02:
            case R.id.id_radio_bill_btn_03:
            case R.id.id_radio_bill_btn_04:
            case R.id.id_radio_bill_btn_05:
            case R.id.id_radio_bill_btn_06:
                selectMonth(v.getId());
                break;
            case R.id.id_change_bill_btn:
                changeBill();
                break;

            case R.id.id_bill_notify_close:
                View parent = (View) findViewById(R.id.id_bill_notify_close).getParent();
                parent.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void selectMonth(int radioBtnId) {
        // The previous month is kept so a request is sent at the end only when the selection
        // changed.
        String tmp = this.queryMonth;
        Calendar calendar = Calendar.getInstance();
        // The current year is used only when a button's month has to be rebuilt from its label.
        int year = calendar.get(Calendar.YEAR);
        // With exactly six bill months, button n takes entry n-1 of billMonths. Otherwise a
        // button with a bill month still takes that entry, and any other button is rebuilt as the
        // current year followed by the button label without "月", e.g. a label "05月" gives the
        // year and then "05".
        if (billMonths != null && billMonths.size() == 6) {
            switch (radioBtnId) {
                case R.id.id_radio_bill_btn_01:
                    queryMonth = (String) billMonths.get(0);
                    break;
                case R.id.id_radio_bill_btn_02:
                    queryMonth = (String) billMonths.get(1);
                    break;
                case R.id.id_radio_bill_btn_03:
                    queryMonth = (String) billMonths.get(2);
                    break;
                case R.id.id_radio_bill_btn_04:
                    queryMonth = (String) billMonths.get(3);
                    break;
                case R.id.id_radio_bill_btn_05:
                    queryMonth = (String) billMonths.get(4);
                    break;
                case R.id.id_radio_bill_btn_06:
                    queryMonth = (String) billMonths.get(5);
                    break;
            }
        } else {
            switch (radioBtnId) {
                case R.id.id_radio_bill_btn_01:
                    queryMonth = labelMonth(0, monthText1, year);
                    break;
                case R.id.id_radio_bill_btn_02:
                    queryMonth = labelMonth(1, monthText2, year);
                    break;
                case R.id.id_radio_bill_btn_03:
                    queryMonth = labelMonth(2, monthText3, year);
                    break;
                case R.id.id_radio_bill_btn_04:
                    queryMonth = labelMonth(3, monthText4, year);
                    break;
                case R.id.id_radio_bill_btn_05:
                    queryMonth = labelMonth(4, monthText5, year);
                    break;
                case R.id.id_radio_bill_btn_06:
                    queryMonth = labelMonth(5, monthText6, year);
                    break;
            }
        }
        // selectedMonth follows the selection, so pull refresh and the bar chart highlight use it.
        this.selectedMonth = this.queryMonth;
        // The chosen label turns white on the selected background, and every other label returns
        // to the normal color on a transparent background. An id outside the six buttons changes
        // nothing here.
        switch (radioBtnId) {
            case R.id.id_radio_bill_btn_01:
                monthText1.setTextColor(getResources().getColor(
                        R.color.white));
                monthText1
                        .setBackgroundResource(R.drawable.mouth_xuanze);
                monthText2.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText2.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText3.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText3.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText4.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText4.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText5.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText5.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText6.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText6.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                break;
            case R.id.id_radio_bill_btn_02:
                monthText2.setTextColor(getResources().getColor(
                        R.color.white));
                monthText2
                        .setBackgroundResource(R.drawable.mouth_xuanze);
                monthText1.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText1.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText3.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText3.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText4.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText4.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText5.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText5.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText6.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText6.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                break;
            case R.id.id_radio_bill_btn_03:
                monthText3.setTextColor(getResources().getColor(
                        R.color.white));
                monthText3
                        .setBackgroundResource(R.drawable.mouth_xuanze);
                monthText2.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText2.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText1.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText1.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText4.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText4.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText5.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText5.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText6.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText6.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                break;
            case R.id.id_radio_bill_btn_04:

                monthText4.setTextColor(getResources().getColor(
                        R.color.white));
                monthText4
                        .setBackgroundResource(R.drawable.mouth_xuanze);

                monthText2.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText2.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText3.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText3.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText1.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText1.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText5.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText5.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText6.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText6.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                break;
            case R.id.id_radio_bill_btn_05:
                monthText5.setTextColor(getResources().getColor(
                        R.color.white));
                monthText5
                        .setBackgroundResource(R.drawable.mouth_xuanze);
                monthText2.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText2.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText3.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText3.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText4.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText4.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText1.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText1.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText6.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText6.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                break;
            case R.id.id_radio_bill_btn_06:
                monthText6.setTextColor(getResources().getColor(
                        R.color.white));
                monthText6
                        .setBackgroundResource(R.drawable.mouth_xuanze);
                monthText2.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText2.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText3.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText3.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText4.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText4.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText5.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText5.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                monthText1.setTextColor(getResources().getColor(
                        R.color.bill_detail_radio_btn_normal_new));
                monthText1.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                break;
        }
        // An unchanged month sends no request. If the sixth bill month equals the month set by
        // initData, the first response's selection sends nothing more.
        if (!tmp.equals(queryMonth)) {
            loadBills(queryMonth, false);
        }
    }

    private String labelMonth(int index, TextView label, int year) {
        // The label text is whatever setMonthLabels last wrote from the unit resource, so the
        // rebuilt value depends on that format.
        if (billMonths != null && index < billMonths.size()) {
            return (String) billMonths.get(index);
        }
        return year + label.getText().toString().replace("月", "");
    }

    private void requestHistoryBill() {
        // Requests the history bill with a fixed template and a new HistoryBillResolver each time.
        // The refresh argument given to ActionRequester is the literal false, even during a pull
        // refresh. Offline handling matches queryAccountBill.
        if (!isRefreshing) {
            this.loadingLayout.setLoadingState(LoadState.LOADING);
        }
        if (RequestUtils.isNetworkConnected()) {
            String param = "jsonParam=[{\"dynamicURI\":\"/bill\",\"dynamicParameter\":{\"method\":\"getHistoryAccountBill\",\"busiNum\":\"aaa\",},\"dynamicDataNodeName\":\"getHistoryAccountBill_node\"}]";
            ActionRequester.get(this, param, 900000L, false,
                    new HistoryBillResolver(this.handler, this));
        } else {
            if (!isRefreshing) {
                this.loadingLayout.setLoadingState(LoadState.ERROR);
            } else {
                handler.sendEmptyMessage(99999);
            }
        }
    }

    private List buildChartItems(List drawCountList) {
        // Turns each ShortCode into a chart column. Its code plus 月 becomes one label, and its
        // name serves as the amount, both for the line stroke width and for a label in 元. The
        // three paints share a scaled text size of 15 and differ only in color.
        List data = new ArrayList();
        data.clear();
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(MainApplication.getInstance().scaleWidth(15));
        mPaint.setColor(getResources().getColor(R.color.fill_rect_color));
        Paint mPaint1 = new Paint();
        mPaint1.setAntiAlias(true);
        mPaint1.setStyle(Paint.Style.FILL);
        mPaint1.setTextSize(MainApplication.getInstance().scaleWidth(15));
        mPaint1.setColor(getResources().getColor(R.color.tips_default_title));
        Paint mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);
        mPaint2.setStyle(Paint.Style.FILL);
        mPaint2.setTextSize(MainApplication.getInstance().scaleWidth(15));
        mPaint2.setColor(getResources().getColor(
                R.color.bill_detail_radio_btn_normal));

        for (Iterator iterator = drawCountList.iterator(); iterator.hasNext();) {
            ShortCode item = (ShortCode) iterator.next();
            ChartColumn listD = new ChartColumn();

            ChartText topName = new ChartText(mPaint2);

            // This month text goes into the column's bottom slot below, and the amount text goes
            // into the top slot.
            topName.setText((item.getCode()) + "月");

            LineStyle lineStyle = new LineStyle(mPaint);
            float x = Float.valueOf((item.getName()));
            lineStyle.setStrokeWidth(x);
            lineStyle.setDashed(true);
            ChartText bottomName = new ChartText(mPaint1);

            // The column whose code equals the last two characters of selectedMonth gets the
            // highlight colors; while selectedMonth is empty, every column is grey.
            if (!TextUtils.isEmpty(selectedMonth)) {
                if (selectedMonth.length() >= 2
                        && item.getCode()
                        .equals(selectedMonth.subSequence(selectedMonth.length() - 2, selectedMonth.length()))) {
                    lineStyle.setLineType(Color.parseColor("#0085D0"));
                    bottomName.setTextColor(getResources().getColor(R.color.tips_cur_title));
                } else {
                    lineStyle.setLineType(Color.parseColor("#ACACAC"));
                    bottomName.setTextColor(getResources().getColor(R.color.tips_default_title));
                }
            } else {
                lineStyle.setLineType(Color.parseColor("#ACACAC"));
                bottomName.setTextColor(getResources().getColor(R.color.tips_default_title));
            }

            // Only the integer part is shown: "123.45" becomes "123元" and "80" becomes "80元".
            if (item.getName().contains(".")) {
                bottomName.setText(item.getName().split("\\.")[0].trim() + "元");
            } else {
                bottomName.setText(item.getName().trim() + "元");
            }
            listD.setBottomText(topName);
            listD.setTopText(bottomName);
            listD.setLineStyle(lineStyle);
            data.add(listD);
        }
        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screen size is read once here for chart sizing. initialLoad is set before initData sends
        // the first request, so handleBillData treats that response as the first. initViews must
        // run before initData, which clears those views and binds the adapter.
        setNeedLogin(true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bill_detail);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        this.initialLoad = true;

        initViews();
        initData();
        // If this changes the check state, onCheckedChanged shows the list layout; while
        // initialLoad is still true, it starts no load.
        listRadio.setChecked(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initData() {
        // Sets queryMonth and selectedMonth to the current month from the clock, binds a new
        // adapter over the shared lists, then loads with an empty month. The adapter must exist
        // before loadBills, because clearData notifies it.
        queryMonth = DateUtils.formatYearMonth(System.currentTimeMillis());

        selectedMonth = this.queryMonth;

        consumeAdapter = new BillConsumeExpandableAdapter(consumeItems,
                consumeSummaries);

        consumeList.setAdapter(consumeAdapter);

        loadBills("", false);
    }

    private void initViews() {
        // Several views are looked up inside detailLayout or circleListLayout rather than the
        // whole window, so those containers are found first. loadingLayout starts as the bill
        // loading layout until the first bill response switches it.
        detailLayout = findViewById(R.id.id_service_detail_layout);
        balanceText = (TextView) detailLayout
                .findViewById(R.id.id_service_bill_detail_balance_txt);
        monthConsumeText = (TextView) detailLayout
                .findViewById(R.id.id_service_bill_detail_month_consume_txt);

        this.feeTimeText = (TextView) detailLayout.findViewById(R.id.id_service_bill_fee_time);

        monthButton1 = (LinearLayout) findViewById(R.id.id_radio_bill_btn_01);

        monthButton2 = (LinearLayout) findViewById(R.id.id_radio_bill_btn_02);

        monthButton3 = (LinearLayout) findViewById(R.id.id_radio_bill_btn_03);
        monthButton4 = (LinearLayout) findViewById(R.id.id_radio_bill_btn_04);

        monthButton5 = (LinearLayout) findViewById(R.id.id_radio_bill_btn_05);

        monthButton6 = (LinearLayout) findViewById(R.id.id_radio_bill_btn_06);

        monthButton1.setOnClickListener(this);
        monthButton2.setOnClickListener(this);
        monthButton3.setOnClickListener(this);
        monthButton4.setOnClickListener(this);
        monthButton5.setOnClickListener(this);
        monthButton6.setOnClickListener(this);

        monthText1 = (TextView) findViewById(R.id.id_radio_bill_text_01);
        monthText2 = (TextView) findViewById(R.id.id_radio_bill_text_02);
        monthText3 = (TextView) findViewById(R.id.id_radio_bill_text_03);
        monthText4 = (TextView) findViewById(R.id.id_radio_bill_text_04);
        monthText5 = (TextView) findViewById(R.id.id_radio_bill_text_05);
        monthText6 = (TextView) findViewById(R.id.id_radio_bill_text_06);

        billInfoLayout = (LinearLayout) findViewById(R.id.ll_bill_info);
        billInfoLayout.setVisibility(View.VISIBLE);

        // 本月消费
        feeTimeView = (TextView) findViewById(R.id.feeTime);
        totalFeeView = (TextView) findViewById(R.id.totalFee);

        circleRadio = (RadioButton) detailLayout
                .findViewById(R.id.id_service_bill_detail_cricle_radio_btn);
        listRadio = (RadioButton) detailLayout
                .findViewById(R.id.id_service_bill_detail_list_radio_btn);

        circleListLayout = findViewById(R.id.id_consume_cricle_list_layout);
        consumeListLayout = findViewById(R.id.id_service_bill_consume_list_layout);

        chartLayout = (RelativeLayout) circleListLayout
                .findViewById(R.id.id_chart_layout);
        rectLayout = (LinearLayout) circleListLayout
                .findViewById(R.id.id_bill_rect_layout);

        pullRefreshView = (PullToRefreshScrollView) findViewById(R.id.pull_bill_refresh);
        pullRefreshHelper = new PullRefreshHelper(pullRefreshView);
        pullRefreshView.setOnRefreshListener(this);

        chargeLoadingLayout = (LoadingLayout) findViewById(R.id.ll_main_charge_loading);
        chargeLoadingLayout.setOnRetryListener(new ChargeRetryListener(
                this));
        billLoadingLayout = (LoadingLayout) findViewById(R.id.ll_main_bill_loading);
        billLoadingLayout.setOnRetryListener(new BillRetryListener(this));

        chargeLoadingLayout.setNoResultText("抱歉，您没有在该月有消费记录");
        billLoadingLayout.setNoResultText("抱歉，您没有在该月有消费记录");

        this.loadingLayout = billLoadingLayout;

        detailLayout.findViewById(R.id.id_change_bill_btn).setOnClickListener(
                this);

        consumeList = (ExpandableListView) findViewById(R.id.list_consume_expandableListView);
        consumeList.setOnGroupClickListener(new GroupClickListener(this));

        listRadioGroup = (RadioGroup) findViewById(R.id.id_bill_list_radio_group);
        listRadioGroup.setOnCheckedChangeListener(this);

        TitleWidget titleWidget = (TitleWidget) findViewById(R.id.id_service_bill_detail_title);
        titleWidget.setTitleButtonEvents(this);

    }
}
