/*
 * Live per-app traffic monitor. A chart view at the top reports touched positions, and the list
 * below then shows the MenuItem entries stored for that position in dailyFlowLists. A
 * FlowMoniRunnable thread is started on creation. collectInternetApps reads TrafficStats counters
 * for apps that request INTERNET and turns increases since the previous reading into entries,
 * keeping the newest entry per package in appList. The title's refresh button opens
 * AppFlowSeqActivity.
 */
package com.lanvovia.sd.mobileclient.ui.activity.flow;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.MenuItem;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.AppFlowAdapter;
import com.lanvovia.sd.mobileclient.ui.adapter.FlowAppAdapter;
import com.lanvovia.sd.mobileclient.ui.widget.FlowChartView;
import com.lanvovia.sd.mobileclient.ui.widget.HorizontalListView;
import com.lanvovia.sd.mobileclient.ui.widget.OnTouchPositionChangeListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FlowMoniAcitvity extends BaseActivity implements TitleBtnListener,
		OnTouchPositionChangeListener {

	private RelativeLayout flowLineLayout;
	private ListView moniAppFlowListView;
	private HorizontalListView flowListView;
	FlowAppAdapter flowAdapter;
	AppFlowAdapter appAdapter;
	boolean isLoading;
	/**
	 * Last seen received and sent byte counters per package name, used as the baseline for the
	 * next increase; a package gets an entry only once both of its counters exceed 1024 bytes.
	 */
	private Map rxBytesByPackage = new HashMap();
	private Map txBytesByPackage = new HashMap();
	/**
	 * Replaced with a new list on each change rather than modified in place, and volatile, so a
	 * reader on another thread always sees a complete list.
	 */
	volatile List appList = new ArrayList();
	/**
	 * One list of MenuItem entries per chart position, indexed by the touch position in
	 * onTouchPositionChanged.
	 */
	List dailyFlowLists = new ArrayList();
	int maxDayIndex = 60;
	/**
	 * Volatile so that threads other than the UI thread see the value set in onDestroy.
	 */
	volatile boolean destroyed;

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flow_moni);
		initTitle();
		flowLineLayout = (RelativeLayout) findViewById(R.id.flow_line_layout);
		android.view.ViewGroup.LayoutParams lp = flowLineLayout
				.getLayoutParams();
		lp.width = ScreenUtils.getScreenWidth();
		// The chart is full screen width and 180 dp tall, converted to pixels with the density;
		// for example, density 2.0 gives 360 px.
		lp.height = Math.round(180.0F * ScreenUtils.getDensity());
		flowLineLayout.setLayoutParams(lp);
		FlowChartView chartView = new FlowChartView(this);
		chartView.setOnTouchPosChaListener(this);
		// The chart view replaces any children the layout was inflated with.
		flowLineLayout.removeAllViews();
		flowLineLayout.addView(chartView, new LinearLayout.LayoutParams(lp.width, lp.height));

		moniAppFlowListView = (ListView) findViewById(R.id.moni_app_flow_lv);
		flowListView = (HorizontalListView) findViewById(R.id.flow_lv);
		flowAdapter = new FlowAppAdapter(this);
		flowListView.setAdapter(flowAdapter);

		appAdapter = new AppFlowAdapter(this);
		moniAppFlowListView.setAdapter(appAdapter);
		Thread thread = new Thread(new FlowMoniRunnable(this));
		thread.start();
	}

	Handler handler = new FlowMoniHandler(this);

	/**
	 * Only packages requesting INTERNET whose received and sent totals both exceed 1024 bytes are
	 * sampled. Because a package's first reading only stores the baseline, entries appear from the
	 * second call onward.
	 */
	public List collectInternetApps() {
		List ret = new ArrayList();
		PackageManager pm = this.getPackageManager();
		ArrayList<PackageInfo> packages = (ArrayList<PackageInfo>) pm
				.getInstalledPackages(PackageManager.GET_PERMISSIONS);
		for (PackageInfo packageInfo : packages) {
			String[] permissions = packageInfo.requestedPermissions;
			if (permissions != null && permissions.length > 0) {
				for (String perm : permissions) {
					if (Manifest.permission.INTERNET.equals(perm)) {
						// The application need INTERNET permission
						final int appUid = packageInfo.applicationInfo.uid;
						long rxBytes = TrafficStats.getUidRxBytes(appUid);
						long txBytes = TrafficStats.getUidTxBytes(appUid);
						if (rxBytes > 1024 && txBytes > 1024) {
							addTrafficEntry(ret, packageInfo, rxBytes,
									rxBytesByPackage, true);
							addTrafficEntry(ret, packageInfo, txBytes,
									txBytesByPackage, false);
						}
					}
				}
			}
		}
		return ret;
	}

	/**
	 * When the counter grew since the stored baseline, builds an entry titled with the package
	 * name, with the app label as subtitle and the increase in whole units, e.g. 1536 bytes gives
	 * "1KB" and 3145728 gives "3MB"; selected is true for received and false for sent bytes.
	 */
	protected void addTrafficEntry(List ret, PackageInfo packageInfo,
			long newBytes, Map oldBytesByPackage, boolean isRx) {
		if (newBytes >= 1024) {
			Set<String> keys = oldBytesByPackage.keySet();
			for (String key : keys) {
				if (key.equals(packageInfo.packageName)) {
					long oldTx = (Long) oldBytesByPackage.get(key);
					long diff = newBytes - oldTx;
					if (diff > 0) {
						MenuItem menuItem = new MenuItem();
						menuItem.setTitle(packageInfo.packageName);
						menuItem.setIcon(packageInfo.applicationInfo
								.loadIcon(getPackageManager()));
						menuItem.setSubtitle(packageInfo.applicationInfo
								.loadLabel(getPackageManager()).toString());
						menuItem.setCount(1);
						if (diff < 1024) {
							menuItem.setDetail(String.valueOf(diff) + "Byte");
						} else if (diff >= 1024 && diff < 1024 * 1024) {
							menuItem.setDetail(String.valueOf(diff / 1024)
									+ "KB");
						} else if (diff >= 1024 * 1024) {
							menuItem.setDetail(String
									.valueOf(diff / 1024 / 1024) + "MB");
						}
						menuItem.setSelected(isRx);
						ret.add(menuItem);
						// A later entry for the same package replaces an earlier one, so when both
						// counters grew, the sent entry displaces the received one.
						appList = replaceAppEntry(appList, packageInfo,
								menuItem);
					}
				}
			}
			// The new counter becomes the baseline even when no entry was made.
			oldBytesByPackage.put(packageInfo.packageName, Long.valueOf(newBytes));
		}
	}

	/**
	 * Returns a copy of appList without entries titled with this package name and with the new
	 * entry at the front.
	 */
	private List replaceAppEntry(List appList, PackageInfo packageInfo,
			MenuItem menuItem) {
		appList = new ArrayList(appList);
		if (!appList.isEmpty()) {
			for (int i = 0; i < appList.size(); i++) {
				MenuItem item = (MenuItem) appList.get(i);

				if (item != null
						&& item.getTitle().equals(packageInfo.packageName)) {
					appList.remove(i);
				}
			}
		}
		appList.add(0, menuItem);
		return appList;
	}

	/**
	 * The refresh button gets its own drawable; doTitleBtnEvent makes it open AppFlowSeqActivity.
	 */
	protected void initTitle() {
		TitleWidget tw = (TitleWidget) findViewById(R.id.flow_moni_tw);
		tw.setTitle("软件流量监控");
		tw.setRefreshBtnDrawable(R.drawable.top_thr_selector);
		tw.setTitleButtonEvents(this);
	}

	@Override
	public void doTitleBtnEvent(View v) {
		switch (v.getId()) {
		case R.id.title_btn_back:
			this.finish();
			break;
		case R.id.title_btn_refresh:
			navigateTo(this, AppFlowSeqActivity.class, null);
			break;
		}
	}

	@Override
	public void onTouchPositionChanged(boolean isTouch, int position) {
		this.isLoading = isTouch;
		if (!isTouch) {
			appAdapter.setApps(new ArrayList());
		} else {
			if (position == -1) {
				appAdapter.setApps(new ArrayList());
			} else {
				if (dailyFlowLists != null && !dailyFlowLists.isEmpty()) {
					if (-1 != position && position <= 60
							&& position < dailyFlowLists.size()) {
						List menuItemList = (List) dailyFlowLists
								.get(position);
						if (menuItemList != null && !menuItemList.isEmpty()) {
							appAdapter.setApps(menuItemList);
						}
					} else {
						appAdapter.setApps(new ArrayList());
					}
				} else {
					appAdapter.setApps(new ArrayList());
				}
			}
		}

	}
}
