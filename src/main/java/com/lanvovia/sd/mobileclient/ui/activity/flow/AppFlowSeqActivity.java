/*
 * Shows per-app network traffic ranked from largest to smallest over a date range, read from
 * FlowCountRepository. On creation it loads the current month's recorded days; the user can
 * instead pick start and end dates in two date-picker dialogs and search. Loading a range sorts
 * the rows with FlowItemComparator, stores the range total in AppFlowSeqAdapter.maxFlow, shows a
 * loading layout and starts LoadAppIconsThread. That thread sets each row's icon and messages
 * AppFlowSeqHandler, which hands flowList to the adapter and hides the loading layout. A headline
 * names the day or day span the data covers.
 */
package com.lanvovia.sd.mobileclient.ui.activity.flow;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.db.manager.FlowCountRepository;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.AppFlowSeqAdapter;
import com.lanvovia.sd.mobileclient.ui.widget.FlowDatePickerDialog;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class AppFlowSeqActivity extends BaseActivity implements OnClickListener,
		TitleBtnListener {

	static final String TAG = AppFlowSeqActivity.class.getSimpleName();
	private TextView startTimeText;
	private Button startTimeButton;
	private TextView endTimeText;
	private Button endTimeButton;
	private Button searchButton;
	private TextView instructionText;
	private ListView appFlowListView;
	AppFlowSeqAdapter adapter;
	/**
	 * Rows of the last loaded range, shared with LoadAppIconsThread, which sets their icons off
	 * the UI thread, and with AppFlowSeqHandler, which gives them to the adapter.
	 */
	List flowList;
	/**
	 * Never assigned in this class; the search button is ignored while either date is null.
	 */
	Date startDate;
	Date endDate;
	RelativeLayout loadingLayout4;
	private TitleWidget titleWidget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cur_month_flow_rank);
		initViews();
		initAdapter();
	}

	private void initViews() {
		startTimeText = (TextView) findViewById(R.id.start_time);
		startTimeButton = (Button) findViewById(R.id.start_time_choose);
		endTimeText = (TextView) findViewById(R.id.end_time);
		endTimeButton = (Button) findViewById(R.id.end_time_choose);
		searchButton = (Button) findViewById(R.id.search);
		startTimeButton.setOnClickListener(this);
		endTimeButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		instructionText = (TextView) findViewById(R.id.instruction);
		appFlowListView = (ListView) findViewById(R.id.app_flow_lv);
		loadingLayout4 = (RelativeLayout) findViewById(R.id.loading_layout);
		titleWidget = (TitleWidget) findViewById(R.id.app_flow_seq_tw);
		titleWidget.setTitleButtonEvents(this);
	}

	private void initAdapter() {
		adapter = new AppFlowSeqAdapter(this);
		appFlowListView.setAdapter(adapter);
		loadCurrentMonthFlow();
	}

	/**
	 * Builds a yyyyMM key with a zero-padded month (Calendar.MONTH 2 becomes 3, then "03" after
	 * the year), gets that month's recorded days, and uses the first and last entries as the range
	 * bounds.
	 */
	private void loadCurrentMonthFlow() {
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		int monthTmp = now.get(Calendar.MONTH) + 1;
		String month = monthTmp < 10 ? String.valueOf(year) + "0"
				+ String.valueOf(monthTmp) : String.valueOf(year)
				+ String.valueOf(monthTmp);

		List dateList = (ArrayList) FlowCountRepository
				.getInstance(this).queryCountTimes(month);
		showDateSummary(dateList);
		if (dateList != null && !dateList.isEmpty()) {
			int size = dateList.size();
			String startDate = (String) dateList.get(0);
			String endDate = (String) dateList.get(size - 1);
			loadFlowRange(startDate, endDate);
		}
	}

	/**
	 * The adapter does not receive the rows here on a non-empty result; it gets them later through
	 * the handler, after the icons are loaded.
	 */
	private void loadFlowRange(String startDate, String endDate) {
		flowList = FlowCountRepository.getInstance(this).queryFlowCounts(
				startDate, endDate);
		if (flowList != null && !flowList.isEmpty()) {
			Comparator comparator = new FlowItemComparator(this);
			Collections.sort(flowList, comparator);
			// maxFlow is static, so the total is shared by every AppFlowSeqAdapter instance.
			AppFlowSeqAdapter.maxFlow = FlowCountRepository.getInstance(
					this).sumFlow(
					startDate, endDate);
			// AppFlowSeqHandler hides this again once the icon thread reports back.
			loadingLayout4.setVisibility(View.VISIBLE);

			Thread loadAppIconsThread = new LoadAppIconsThread(this);
			loadAppIconsThread.start();
		} else {
			// With no rows, a newly built adapter replaces the previous one in the list view.
			adapter = new AppFlowSeqAdapter(this);
			appFlowListView.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		// Dialog ids 1 and 2 match the cases in onCreateDialog.
		switch (v.getId()) {
		case R.id.start_time_choose:
			showDialog(1);
			break;
		case R.id.end_time_choose:
			showDialog(2);
			break;
		case R.id.search:
			if (startDate != null && endDate != null) {
				// Equal start and end dates are accepted; only a start later than the end is
				// rejected.
				if (startDate.getTime() > endDate.getTime()) {
					showToastResource(R.string.flow_time_notice);
				} else {
					searchFlow(startDate, endDate);
				}
			}
			break;
		}
	}

	/**
	 * Created together with the activity on the main thread, so messages sent from
	 * LoadAppIconsThread are handled on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new AppFlowSeqHandler(this);

	/**
	 * Passing null as the month fetches all recorded days for the headline. The rows use the
	 * picked dates as given, while the headline clips them to the recorded days.
	 */
	private void searchFlow(Date startDate, Date endDate) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		String start = format.format(startDate.getTime());
		String end = format.format(endDate.getTime());
		List dateList = (ArrayList) FlowCountRepository
				.getInstance(this).queryCountTimes(null);
		showDateRangeSummary(dateList, startDate, endDate);
		loadFlowRange(start, end);
	}

	/**
	 * Clips the picked range to the recorded span from the first to the last entry of dateList:
	 * start2 is the later of the two starts and end2 is the earlier of the two ends.
	 */
	private void showDateRangeSummary(List dateList, Date startDate,
			Date endDate) {
		if (dateList != null && dateList.size() > 0) {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			String startDate1 = (String) dateList.get(0);
			String endDate1 = (String) dateList.get(dateList.size() - 1);
			try {
				Date start1 = format.parse(startDate1);
				Date end1 = format.parse(endDate1);
				Date start2 = startDate.getTime() >= start1.getTime() ? startDate
						: start1;
				Date end2 = endDate.getTime() <= end1.getTime() ? endDate
						: end1;
				// With one recorded day, the headline names it only if the picked range covers it;
				// otherwise a notice toast is shown.
				if (start1.getTime() == end1.getTime()) {
					if (startDate.getTime() <= start1.getTime()
							&& endDate.getTime() >= start1.getTime()) {
						// Date.getMonth is zero-based, hence the +1.
						int month = start1.getMonth() + 1;
						int date = start1.getDate();
						Spanned spanned = Html
								.fromHtml("<font color=\"#e40177\">"
										+ month
										+ "月"
										+ date
										+ "日</font><font color=\"#929ca5\">所有可联网软件共产生流量："
										+ "</font>");
						instructionText.setText(spanned);

					} else {
						showToastResource(R.string.flow_search_time_notice);
					}
				} else {
					// Example: with recorded days 5 to 20, a pick of 10 to 25 gives 10–20; 21 to
					// 25 gives start2 21 after end2 20, so a toast; 20 to 25 gives a single-day
					// headline.
					if (start2.getTime() > end2.getTime()) {
						showToastResource(R.string.flow_search_time_notice);
					} else if (start2.getTime() == end2.getTime()) {
						int month = start2.getMonth() + 1;
						int date = start2.getDate();
						Spanned spanned = Html
								.fromHtml("<font color=\"#e40177\">"
										+ month
										+ "月"
										+ date
										+ "日</font><font color=\"#929ca5\">所有可联网软件共产生流量："
										+ "</font>");
						instructionText.setText(spanned);

					} else {
						String startDateStr = String.valueOf(start2.getMonth() + 1)
								+ "月" + String.valueOf(start2.getDate()) + "日";
						String endDateStr = String.valueOf(end2.getMonth() + 1)
								+ "月" + String.valueOf(end2.getDate()) + "日";
						Spanned spanned = Html
								.fromHtml("<font color=\"#e40177\">"
										+ startDateStr
										+ "-"
										+ endDateStr
										+ "</font><font color=\"#929ca5\">所有可联网软件共产生流量："
										+ "</font>");
						instructionText.setText(spanned);
					}
				}

			} catch (ParseException e) {
				// A parse failure only logs and leaves the headline unchanged.
				LogUtils.log(TAG, e.toString());
			}

		}
	}

	/**
	 * Scans every installed package for the first whose application uid matches and returns its
	 * icon, or null when none matches or the list can't be read. Each call repeats the full
	 * package query, and LoadAppIconsThread calls it once per row.
	 */
	Drawable getAppIcon(int uid) {
		PackageManager manager = this.getPackageManager();
		if (manager != null) {
			List<PackageInfo> packageInfo = null;
			try {
				packageInfo = manager.getInstalledPackages(0);
			} catch (Exception e) {
				LogUtils.log("ceshi", "Exception is " + e.toString());
			}
			if (packageInfo == null || packageInfo.size() <= 0) {
				return null;
			}
			for (PackageInfo pi : packageInfo) {
				if (uid == pi.applicationInfo.uid) {
					Drawable appicon = pi.applicationInfo.loadIcon(getPackageManager());
					return appicon;
				}
			}
		}
		return null;
	}

	@SuppressLint("SimpleDateFormat")
	private void showDateSummary(List dateList) {
		if (dateList != null && dateList.size() > 0) {
			String startDateStr = (String) dateList.get(0);
			String endDateStr = (String) dateList.get(dateList.size() - 1);
			if (startDateStr.equals(endDateStr)) {
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
				try {
					Date date = format.parse(startDateStr);
					int month = date.getMonth() + 1;
					int day = date.getDate();
					Spanned spanned = Html.fromHtml("<font color=\"#e40177\">"
							+ month
							+ "月"
							+ day
							+ "日</font><font color=\"#929ca5\">所有可联网软件共产生流量："
							+ "</font>");
					instructionText.setText(spanned);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
				try {
					Date date1 = format.parse(startDateStr);
					Date date2 = format.parse(endDateStr);
					String date1Str = String.valueOf(date1.getMonth() + 1)
							+ "月" + String.valueOf(date1.getDate()) + "日";
					String date2Str = String.valueOf(date2.getMonth() + 1)
							+ "月" + String.valueOf(date2.getDate()) + "日";
					Spanned spanned = Html
							.fromHtml("<font color=\"#e40177\">" + date1Str
									+ "-" + date2Str
									+ "</font><font color=\"#929ca5\">所有可联网软件共产生流量："
									+ "</font>");
					instructionText.setText(spanned);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1: {
			Calendar c = Calendar.getInstance();
			int curYear = c.get(Calendar.YEAR);
			int curMonth = c.get(Calendar.MONTH);
			int curDay = c.get(Calendar.DAY_OF_MONTH);
			FlowDatePickerDialog dialog = new FlowDatePickerDialog(this,
					new DateSetListener(this, 1), startTimeText, curYear,
					curMonth, curDay);
			dialog.setInverseBackgroundForced(true);
			return dialog;
		}
		case 2: {
			Calendar c = Calendar.getInstance();
			int curYear = c.get(Calendar.YEAR);
			int curMonth = c.get(Calendar.MONTH);
			int curDay = c.get(Calendar.DAY_OF_MONTH);
			FlowDatePickerDialog dialog = new FlowDatePickerDialog(this,
					new DateSetListener(this, 2), endTimeText, curYear,
					curMonth, curDay);
			dialog.setInverseBackgroundForced(true);
			return dialog;
		}
		default: {
			return super.onCreateDialog(id);
		}
		}
	}

	@Override
	public void doTitleBtnEvent(View view) {
		switch (view.getId()) {
		case R.id.title_btn_back:
			AppFlowSeqActivity.this.finish();
			break;
		}
	}

}
