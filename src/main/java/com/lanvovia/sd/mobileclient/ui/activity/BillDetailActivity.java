/*
 * Shows a monthly itemised bill as six month tabs over a six-page ViewPager. onCreate and a
 * successful login call loadCurrentMonth, which goes through queryMonth to requestBills, and
 * onDataReceived passes a BillListResponse to onDetailLoaded. onDetailLoaded builds the pages and
 * fills the tab labels from the returned month list; on the first load it also highlights the
 * sixth tab. Tapping a tab calls selectTab to switch the page, colors and selected month. Tapping
 * a row saves the query fields and opens SMSChkCodeActivity, and a 10113 result from it opens
 * CommonDetailActivity with those fields.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.BillDetailItem;
import com.lanvovia.sd.mobileclient.model.BillListResponse;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.BillDetailAdapter;
import com.lanvovia.sd.mobileclient.ui.adapter.ViewListPagerAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.MonthDetailBillResolver;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.PullToRefreshListView;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.RefreshEvent;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BillDetailActivity extends BaseActivity implements
		View.OnClickListener, OnRefreshListener, TitleBtnListener {
	/**
	 * Six clickable tab containers. Left to right they match ViewPager pages 0 to 5 and monthList
	 * indexes 0 to 5, and each sends its clicks to onClick.
	 */
	private LinearLayout tabBtn1;

	private LinearLayout tabBtn2;

	private LinearLayout tabBtn3;

	private LinearLayout tabBtn4;

	private LinearLayout tabBtn5;

	private LinearLayout tabBtn6;
	
	/**
	 * Labels inside the six tabs; setMonthLabels writes a month number into them and selectTab
	 * recolors them.
	 */
	private TextView tabText1;

	private TextView tabText2;

	private TextView tabText3;

	private TextView tabText4;

	private TextView tabText5;

	private TextView tabText6;

	/** viewpage */
	private ViewPager viewPager;

	/** 月份列表 */
	private List monthList = new ArrayList();

	/** 详单列表中显示的月份 */
	private String selectedMonth = "";

	/** 详单列表 */
	private List detailList = new ArrayList();

	/** 是否需要初始选中tab */
	private boolean selectTabFirst = false;

	/** 当前月份 */
	String currentMonth = "";

	/** 查询标题 */
	private String queryTitle = "";

	/** 查询月份 */
	private String queryMonth = "";

	/** 查询开始日期 */
	private String startDate = "";

	/** 查询结束日期 */
	private String endDate = "";

	/** 查询的类型 */
	private String queryType = "";

	/** 用来区分是用户主动点击刷新还是后台自动刷新 */
	boolean silentLoad = false;

	/**
	 * Replaced by a new adapter on each non-empty response in onDetailLoaded, and null until the
	 * first one.
	 */
	private ViewListPagerAdapter pagerAdapter;

	/** 初始化位置，viewpage位置与tab对应 */
	int initPosition = 5;
	
	/**
	 * Reassigned for each of the six lists built in onDetailLoaded, so it ends up wrapping only
	 * the last page's list.
	 */
	PullRefreshHelper refreshHelper;

	/**
	 * Created on the first requestBills call and reused afterwards, bound to this activity's
	 * handler.
	 */
	MonthDetailBillResolver responseCallback;

	/**
	 * Returns the final two characters; for example, a yyyyMM value ending in "07" gives "07". A
	 * string shorter than two characters throws StringIndexOutOfBoundsException.
	 */
	private String takeLastTwo(String str) {
		return str.substring(str.length() - 2, str.length());
	}

	/**
	 * Resets the selection to the present month from DateUtils.formatYearMonth and clears the old
	 * rows, then starts a non-silent request so the loading state is shown.
	 */
	void loadCurrentMonth() {
		currentMonth = DateUtils.formatYearMonth(System.currentTimeMillis());
		selectedMonth = currentMonth;
		detailList.clear();
		queryMonth(currentMonth, false);
	}

	/**
	 * 详单查询成功处理
	 * 
	 * @param bl
	 */
	private void onDetailLoaded(BillListResponse bl) {
		// Only a non-empty detail list rebuilds the pages. An empty one leaves any existing pages
		// as they are and, unless the load was silent, shows the empty-result state.
		if (bl.getDetailList().size() != 0) {
			/** 更新加载提示框状态 */
			loadingLayout.setLoadingState(LoadState.FINISH);
			// The list is refilled in place rather than reassigned because every page adapter
			// built below holds this same list object.
			detailList.clear();
			detailList.addAll(bl.getDetailList());

			List pages = new ArrayList();
			// 加载内容区域
			LayoutInflater inflater = getLayoutInflater();
			PullToRefreshListView listView;
			View pageView;
			// Builds six identical pages, one per month tab. All six adapters read the same
			// detailList, so every page shows the same rows, and pull-to-refresh is turned off on
			// each list.
			for (int i = 0; i < 6; i++) {
				pageView = inflater.inflate(R.layout.detail_list, null);
				listView = (PullToRefreshListView) pageView
						.findViewById(R.id.id_detail_list_view);

				refreshHelper = new PullRefreshHelper(listView);

				listView.setOnRefreshListener(this);

				listView.setPullToRefreshEnabled(false);
				listView.setAdapter(new BillDetailAdapter(this,
						android.R.layout.simple_list_item_1, detailList));
				listView.setOnItemClickListener(itemClickListener);
				pages.add(pageView);
			}
			pagerAdapter = new ViewListPagerAdapter(pages);
			/** 指定当前显示的view索引为5 */
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(new PageChangeListener(this));
			// initPosition is 5, so the pager opens on the last page, which matches the sixth tab.
			viewPager.setCurrentItem(initPosition);
			/** 显示月份信息 */
			showMonthList(bl.getMonthList());
			// selectTabFirst is set only in onCreate, so only the first successful response
			// highlights the sixth tab. Later reloads still move the pager to page 5 but leave the
			// tab colors alone.
			if (selectTabFirst) {
				selectTab(R.id.id_radio_bill_detail_btn_06);
				selectTabFirst = false;
			}
		} else {
			if (!silentLoad)
				/** 显示详单为空 */
				loadingLayout.setLoadingState(LoadState.NO_RESULT);
		}
	}

	void onDataReceived(Object data) {
		if (data instanceof BillListResponse) {
			onDetailLoaded((BillListResponse) data);
		}

	}

	/**
	 * Synchronized on the activity, so two callers cannot interleave the silentLoad assignment and
	 * the request start in requestBills.
	 */
	private synchronized void queryMonth(String time, boolean silent) {
		requestBills(silent);
	}

	/**
	 * Keeps a copy of the returned months for selectTab, then labels the tabs.
	 */
	private void showMonthList(List newMonthList) {
		monthList.clear();
		monthList.addAll(newMonthList);
		showMonthsFor(newMonthList, ListType.DETAIL);
	}

	private void setMonthLabels(List monthList, TextView first,
			TextView second, TextView third, TextView four, TextView five,
			TextView six) {

		// Only indexes 0 to 5 write a label, so extra months are ignored. With fewer than six
		// entries the remaining tabs keep their old text and selectedMonth is not changed here.
		// Each label is the service_setym_unit format string filled with the month's last two
		// characters.
		int len = monthList.size();
		for (int i = 0; i < len; i++) {
			if (i == 0) {
				first.setText(String.format(getResources().getString(
						R.string.service_setym_unit),
						takeLastTwo((String) monthList.get(i))));
			}

			if (i == 1) {
				second.setText(String.format(getResources().getString(
						R.string.service_setym_unit),
						takeLastTwo((String) monthList.get(i))));
			}

			if (i == 2) {
				third.setText(String.format(getResources().getString(
						R.string.service_setym_unit),
						takeLastTwo((String) monthList.get(i))));
			}
			if (i == 3) {
				four.setText(String.format(getResources().getString(
						R.string.service_setym_unit),
						takeLastTwo((String) monthList.get(i))));
			}

			if (i == 4) {
				five.setText(String.format(getResources().getString(
						R.string.service_setym_unit),
						takeLastTwo((String) monthList.get(i))));
			}
			if (i == 5) {
				six.setText(String.format(getResources().getString(
						R.string.service_setym_unit),
						takeLastTwo((String) monthList.get(i))));
				// The sixth entry also becomes selectedMonth (yyyyMM).
				selectedMonth = (String) monthList.get(i);
			}
		}
	}

	private void showMonthsFor(List monthList, ListType type) {
		setMonthLabels(monthList, tabText1, tabText2, tabText3, tabText4,
				tabText5, tabText6);
	}

	/**
	 * 获取用户账单信息
	 * 
	 * @param silent
	 */
	private void requestBills(boolean silent) {
		// silentLoad is recorded before the request so that onDetailLoaded can later decide
		// whether an empty result is shown.
		this.silentLoad = silent;
		if (responseCallback == null) {
			responseCallback = new MonthDetailBillResolver(handler, this);
		}
		if (!silent) {
			loadingLayout.setLoadingState(LoadState.LOADING);
		}
		// With no network, a visible load shows the error state. A silent load leaves the layout
		// untouched and posts message 88888 to the handler instead.
		if (RequestUtils.isNetworkConnected()) {
			// The request is a fixed jsonParam string that names the /bill URI and the
			// getMonthDetailBillList method.
			String format = "jsonParam=[{\"dynamicURI\":\"/bill\",\"dynamicParameter\":{\"method\":\"getMonthDetailBillList\",},\"dynamicDataNodeName\":\"getMonthDetailBillList_node\"}]";
			ActionRequester.get(this, format, 15 * 60 * 1000L, silent,
					responseCallback);
		} else {
			if (!silent) {
				loadingLayout.setLoadingState(LoadState.ERROR);
			} else {
				handler.sendEmptyMessage(88888);
			}
		}
	}

	/**
	 * 初始化详单列表
	 */
	private void initViews() {
		// Looks up every view the other methods use, so it must run after setContentView and
		// before loadCurrentMonth, which sets the state of the loadingLayout assigned here.
		tabBtn1 = (LinearLayout) findViewById(R.id.id_radio_bill_detail_btn_01);
		tabBtn2 = (LinearLayout) findViewById(R.id.id_radio_bill_detail_btn_02);
		tabBtn3 = (LinearLayout) findViewById(R.id.id_radio_bill_detail_btn_03);
		tabBtn4 = (LinearLayout) findViewById(R.id.id_radio_bill_detail_btn_04);
		tabBtn5 = (LinearLayout) findViewById(R.id.id_radio_bill_detail_btn_05);
		tabBtn6 = (LinearLayout) findViewById(R.id.id_radio_bill_detail_btn_06);

		tabBtn1.setOnClickListener(this);
		tabBtn2.setOnClickListener(this);
		tabBtn3.setOnClickListener(this);
		tabBtn4.setOnClickListener(this);
		tabBtn5.setOnClickListener(this);
		tabBtn6.setOnClickListener(this);

		tabText1 = (TextView) findViewById(R.id.id_radio_bill_detail_text_01);
		tabText2 = (TextView) findViewById(R.id.id_radio_bill_detail_text_02);
		tabText3 = (TextView) findViewById(R.id.id_radio_bill_detail_text_03);
		tabText4 = (TextView) findViewById(R.id.id_radio_bill_detail_text_04);
		tabText5 = (TextView) findViewById(R.id.id_radio_bill_detail_text_05);
		tabText6 = (TextView) findViewById(R.id.id_radio_bill_detail_text_06);
		viewPager = (ViewPager) findViewById(R.id.id_service_bill_detail_view_page);
		// loadingLayout is not declared in this class; it is the inherited field that requestBills
		// and onDetailLoaded drive.
		loadingLayout = (LoadingLayout) findViewById(R.id.ll_main_charge_loading);

		TitleWidget titleWidget = (TitleWidget) findViewById(R.id.id_service_bill_detail_title);
		titleWidget.setTitleButtonEvents(this);
		loadingLayout.setOnRetryListener(new RetryListener(this));
	}

	void selectTab(int tabID) {
		// The month changes only when exactly six months are loaded; otherwise currentMonth keeps
		// its earlier value. In both cases selectedMonth is then copied from currentMonth, and an
		// unknown ID maps to the sixth month.
		if (!AppUtils.isListEmpty(monthList) && monthList.size() == 6) {
			switch (tabID) {
			case R.id.id_radio_bill_detail_btn_01:
				currentMonth = (String) monthList.get(0);
				break;
			case R.id.id_radio_bill_detail_btn_02:
				currentMonth = (String) monthList.get(1);
				break;
			case R.id.id_radio_bill_detail_btn_03:
				currentMonth = (String) monthList.get(2);
				break;
			case R.id.id_radio_bill_detail_btn_04:
				currentMonth = (String) monthList.get(3);
				break;
			case R.id.id_radio_bill_detail_btn_05:
				currentMonth = (String) monthList.get(4);
				break;
			case R.id.id_radio_bill_detail_btn_06:
				currentMonth = (String) monthList.get(5);
				break;
			default:
				currentMonth = (String) monthList.get(5);
				break;
			}
		}
		selectedMonth = currentMonth;
		/** 此处主要是设置tab颜色 */
		switch (tabID) {
		// Each case moves the pager to the tab's page (tab n goes to index n-1). The chosen label
		// gets white text on the mouth_xuanze drawable, and the other five get the normal color on
		// a transparent background. An unknown ID changes neither the page nor the colors.
		case R.id.id_radio_bill_detail_btn_01:
			viewPager.setCurrentItem(0);
			tabText1.setTextColor(getResources().getColor(R.color.white));
			tabText1.setBackgroundResource(R.drawable.mouth_xuanze);
			
			tabText2.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText2.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText3.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText3.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText4.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText4.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText5.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText5.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText6.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText6.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			break;
		case R.id.id_radio_bill_detail_btn_02:
			viewPager.setCurrentItem(1);
			tabText2.setTextColor(getResources().getColor(R.color.white));
			tabText2.setBackgroundResource(R.drawable.mouth_xuanze);
			
			tabText1.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText1.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText3.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText3.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText4.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText4.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText5.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText5.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText6.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText6.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			break;
		case R.id.id_radio_bill_detail_btn_03:
			viewPager.setCurrentItem(2);
			tabText3.setTextColor(getResources().getColor(R.color.white));
			tabText3.setBackgroundResource(R.drawable.mouth_xuanze);
			
			tabText2.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText2.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText1.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText1.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText4.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText4.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText5.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText5.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText6.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText6.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			break;
		case R.id.id_radio_bill_detail_btn_04:
			viewPager.setCurrentItem(3);
			tabText4.setTextColor(getResources().getColor(R.color.white));
			tabText4.setBackgroundResource(R.drawable.mouth_xuanze);
			
			tabText2.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText2.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText3.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText3.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText1.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText1.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText5.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText5.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText6.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText6.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			break;
		case R.id.id_radio_bill_detail_btn_05:
			viewPager.setCurrentItem(4);
			tabText5.setTextColor(getResources().getColor(R.color.white));
			tabText5.setBackgroundResource(R.drawable.mouth_xuanze);
			
			tabText2.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText2.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText3.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText3.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText4.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText4.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText1.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText1.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText6.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText6.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			break;
		case R.id.id_radio_bill_detail_btn_06:
			viewPager.setCurrentItem(5);
			tabText6.setTextColor(getResources().getColor(R.color.white));
			tabText6.setBackgroundResource(R.drawable.mouth_xuanze);
			
			tabText2.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText2.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText3.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText3.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText4.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText4.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText5.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText5.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			
			tabText1.setTextColor(getResources().getColor(
					R.color.bill_detail_radio_btn_normal_new));
			tabText1.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			break;
		}
	}

	/**
	 * Saves every field that onActivityResult later passes to CommonDetailActivity, then asks
	 * SMSChkCodeActivity for a code, so these fields are set before any result arrives. position
	 * indexes detailList directly, and nothing happens while selectedMonth is empty.
	 */
	final void onDetailItemClick(int position) {
		// 如果选中的月份有效的话
		if (!TextUtils.isEmpty(selectedMonth)) {
			BillDetailItem item = (BillDetailItem) detailList.get(position);
			String qMonth = selectedMonth;
			String qType = item.getQueryType();

			// selectedMonth is read as yyyyMM: characters 0 to 3 give the year and the last two
			// give the month. For example, a value ending in "07" gives month 7 and Calendar.MONTH
			// 6. All other calendar fields keep today's values.
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR,
					Integer.valueOf(qMonth.substring(0, 4)).intValue());
			int monthOfYear = Integer.parseInt(qMonth.substring(
					qMonth.length() - 2, qMonth.length()));
			/** Calendar的月份从0开始 */
			calendar.set(Calendar.MONTH, monthOfYear - 1);

			String sDate = DateUtils.getFirstDay(calendar);
			// The month is set again so that getLastDay works on the chosen month whatever
			// getFirstDay did to the shared Calendar.
			calendar.set(Calendar.MONTH, monthOfYear - 1);
			String eDate = DateUtils.getLastDay(calendar);

			queryTitle = item.getTitle();
			queryMonth = qMonth;
			// A one-character day string is padded, so "1" becomes "01"; longer strings pass
			// through unchanged.
			startDate = sDate.length() == 1 ? "0" + sDate : sDate;
			endDate = eDate.length() == 1 ? "0" + eDate : eDate;
			queryType = qType;

			Intent intent = new Intent(BillDetailActivity.this,
					SMSChkCodeActivity.class);
			startActivityForResult(intent, 0);
		}
	}

	private final AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(
			this);

	/**
	 * Created with the activity and handed to MonthDetailBillResolver in requestBills; it is also
	 * where message 88888 is sent.
	 */
	private final Handler handler = new BillDetailHandler(this);

	@Override
	protected void onLoginResult(LoginInfo loginInfo) {
		// Only a non-null login result starts a fresh non-silent load of the current month.
		super.onLoginResult(loginInfo);
		if (loginInfo != null) {
			loadCurrentMonth();
		}

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh(RefreshEvent event) {
		// Pull refresh reloads silently, so the loading overlay is not shown and an empty result
		// leaves the existing pages in place.
		queryMonth(selectedMonth, true);
	}

	@Override
	public void doTitleBtnEvent(View view) {
		// Any title button press closes the screen.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 10113 opens CommonDetailActivity, with extras taken from the fields
		// saved in onDetailItemClick; any other result goes to BaseActivity.
		if (resultCode == 10113) {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(BillDetailActivity.this, CommonDetailActivity.class);
			intent.putExtra("title", queryTitle);
			intent.putExtra("month", new String(queryMonth));
			intent.putExtra("start_date", startDate);
			intent.putExtra("end_date", endDate);
			intent.putExtra("queryType", queryType);
			startActivity(intent);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_bill_notify_close:
			// Hides the whole tip container, which is the close view's parent, not just the close
			// button.
			View tip = (View) findViewById(R.id.id_bill_notify_close)
					.getParent();
			tip.setVisibility(View.GONE);
			break;
		case R.id.id_radio_bill_detail_btn_01:
		case R.id.id_radio_bill_detail_btn_02:
		case R.id.id_radio_bill_detail_btn_03:
		case R.id.id_radio_bill_detail_btn_04:
		case R.id.id_radio_bill_detail_btn_05:
		case R.id.id_radio_bill_detail_btn_06:
			// All six tab IDs share one path, in which selectTab maps the ID to its page and
			// month.
			selectTab(v.getId());
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is already in place while BaseActivity's onCreate
		// runs.
		setNeedLogin(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_bill_detail);
		DisplayMetrics dm = new DisplayMetrics();
		// 获取屏幕信息
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Marks the first successful load as the one that highlights the sixth tab. initViews must
		// run before loadCurrentMonth because the load sets the state of loadingLayout.
		selectTabFirst = true;

		initViews();

		loadCurrentMonth();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
