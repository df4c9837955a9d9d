/*
 * Tracks each app's traffic per day in FlowCountRepository records keyed by a date string plus
 * package name, with wifi and mobile totals kept apart. onStartCommand starts a Timer that runs
 * FlowCountTask every five minutes, and that task calls saveAllTraffic. NetworkChangeReceiver,
 * registered in onCreate, calls saveTrafficOnSwitch when the active network type changes, so
 * traffic since the last reading goes to the network it was used on. Each record keeps the last
 * cumulative KB reading, and each save adds the difference to one network's totals and passes on
 * the new reading. networkType is shared by both paths and the receiver, and the two save methods
 * lock on the service.
 */
package com.lanvovia.sd.mobileclient.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.lanvovia.sd.mobileclient.db.dao.model.FlowCountBean;
import com.lanvovia.sd.mobileclient.db.manager.FlowCountRepository;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 流量统计服务
 */
public class SdcmccFlowCountService extends Service {
	static final String TAG = SdcmccFlowCountService.class.getSimpleName();

	/**
	 * 网络变化广播接收器
	 */
	private NetworkChangeReceiver receiver;

	/**
	 * 流量统计间隔时间
	 */
	private final long updateIntervalMs = 5 * 60 * 1000;

	/**
	 * 当前网络类型，默认类型为-1，-1表示第一次保存流量
	 */
	int networkType = -1;
	/**
	 * Holds the Timer and its current FlowCountTask. startTimer reuses the Timer, but stopTimer
	 * drops it, because a cancelled Timer cannot schedule again.
	 */
	private Timer timer = null;
	private TimerTask task = null;

	/**
	 * 先调用setScale，再调用float来保留两位小数
	 */
	private float roundTwoDecimals(float f) {
		// Rounds half up to two decimals. Every value passed in here comes from long division by
		// 1024, which has already dropped the fraction: 5000 bytes gives 4 KB, not 4.88.
		BigDecimal bd = new BigDecimal(f);
		return bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * listFlowCounts是否存在strPacakgeDateName
	 * 
	 * @return 如果返回-1则不存在
	 */
	private int findPackageIndex(List<FlowCountBean> listFlowCounts,
			String strPacakgeDateName, int packageCount) {
		// Linear search by the date-plus-package key. A null or empty list gives -1, which callers
		// treat as no record for today.
		if (listFlowCounts == null) {
			return -1;
		}
		if (listFlowCounts.isEmpty()) {
			return -1;
		}
		for (int j = 0; j < listFlowCounts.size(); j++) {
			if (strPacakgeDateName.equals(listFlowCounts.get(j)
					.getPackageDateName())) {
				return j;
			}
		}
		return -1;
	}

	/**
	 * 网络切换时把当前的流量保存在本地
	 */
	synchronized void saveTrafficOnSwitch(int mTact) {
		PackageInfo info;
		int uid;
		final List<PackageInfo> listInternetPackages = NetworkTrafficHelper
				.getInstance(this).getInternetPackages();
		List<FlowCountBean> listFlowCounts = FlowCountRepository
				.getInstance(this).queryByPackageName(
						currentDateString());
		int packageIndex;
		// With no records for today there is nothing to split, so it returns without touching any
		// record.
		if (listFlowCounts == null) {
			return;
		}
		for (int i = 0; i < listInternetPackages.size(); i++) {
			FlowCountBean flowCount;
			info = listInternetPackages.get(i);
			uid = info.applicationInfo.uid;
			packageIndex = findPackageIndex(listFlowCounts, currentDateString()
					+ info.packageName, i);
			// 0:移动网络 1:wifi网络
			// 如果关闭wifi，则变成移动流量
			if (-1 == packageIndex) {
				continue;
			} else {
				flowCount = listFlowCounts.get(packageIndex);
			}
			// Leaving wifi, so the delta since the last reading goes to the wifi totals. For
			// example, a last upload of 100 KB and a current 150 KB adds 50 KB. A current 80 KB,
			// which is below the stored value as after counters reset at boot, adds nothing.
			if (networkType == 1 && mTact == 0) {
				// 变成移动流量,如果关闭wifi，则变成移动流量
				// 流量变化的值
				float uploadBytes = roundTwoDecimals(NetworkTrafficHelper
						.getInstance(this).getUploadBytes(uid) / 1024);
				float downloadBytes = roundTwoDecimals(NetworkTrafficHelper
						.getInstance(this).getDownloadBytes(uid) / 1024);
				float lastUploadWifi = flowCount.getLastUpload();
				float lastDownloadWifi = flowCount.getLastDownload();
				float uploadTotalWifi = flowCount.getWifiUploadTotal();
				float downloadTotalWifi = flowCount.getWifiDownloadTotal();

				uploadTotalWifi += uploadBytes >= 0
						&& uploadBytes < lastUploadWifi ? 0
						: uploadBytes - lastUploadWifi;
				downloadTotalWifi += downloadBytes >= 0
						&& downloadBytes < lastDownloadWifi ? 0 : downloadBytes
						- lastDownloadWifi;

				FlowCountRepository.getInstance(this)
						.saveAppFlow(
								flowCount.getPackageDateName(), uploadBytes,
								uploadTotalWifi, downloadBytes,
								downloadTotalWifi);
			} else if (networkType == 0 && mTact == 1) {
				// 变成WIFI，流量变化的值
				float uploadBytes = roundTwoDecimals(NetworkTrafficHelper
						.getInstance(this).getUploadBytes(uid) / 1024);
				float downloadBytes = roundTwoDecimals(NetworkTrafficHelper
						.getInstance(this).getDownloadBytes(uid) / 1024);
				// Leaving mobile: the same delta rule applies, but the result is added to the
				// mobile totals and saved through saveFlowSnapshot instead of saveAppFlow.
				float lastUploadBytesMb = flowCount.getMobileUploadTotal();
				float lastDownloadBytesMb = flowCount.getMobileDownloadTotal();
				float lastUploadBytes = flowCount.getLastUpload();
				float lastDownloadBytes = flowCount.getLastDownload();

				lastUploadBytesMb += uploadBytes >= 0
						&& uploadBytes < lastUploadBytes ? 0 : uploadBytes
						- lastUploadBytes;
				lastDownloadBytesMb += downloadBytes >= 0
						&& downloadBytes < lastDownloadBytes ? 0 : downloadBytes
						- lastDownloadBytes;
				FlowCountRepository.getInstance(this)
						.saveFlowSnapshot(
								flowCount.getPackageDateName(), uploadBytes,
								lastUploadBytesMb, downloadBytes,
								lastDownloadBytesMb);
			} else {
				continue;
			}
		}
	}

	/**
	 * Listens for connectivity changes for as long as the service lives; onDestroy unregisters it.
	 */
	private void registerNetworkReceiver() {
		receiver = new NetworkChangeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(receiver, filter);
	}

	final void startTimer() {
		// An existing Timer is reused after its old task is cancelled, so only one FlowCountTask
		// is scheduled. The first run comes after 1 ms and then every 300000 ms (5 minutes). Each
		// call, as each onStartCommand makes, restarts that cycle.
		if (timer != null) {
			if (task != null) {
				task.cancel();
			}
		} else {
			timer = new Timer();
		}
		task = new FlowCountTask(this);
		timer.schedule(task, 1, updateIntervalMs);
	}

	final void stopTimer() {
		if (timer != null) {
			// A cancelled Timer throws on any later schedule, so it is set to null and startTimer
			// builds a fresh one.
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	/**
	 * 在网络类型正常的情况下，保存所有流量。
	 */
	final synchronized void saveAllTraffic() {
		// Timer path: for each app that requests INTERNET, it either creates today's record or
		// adds the traffic since the last reading to the current network's totals. It shares the
		// service lock with saveTrafficOnSwitch, so a switch and a tick cannot interleave.
		PackageInfo info;
		int uid;
		List<PackageInfo> listInternetPackages = NetworkTrafficHelper
				.getInstance(this).getInternetPackages();
		List<FlowCountBean> listFlowCounts = FlowCountRepository
				.getInstance(this).queryByPackageName(
						currentDateString());
		// A null package list from the helper means there is no work on this tick.
		if (listInternetPackages != null) {
			for (int i = 0; i < listInternetPackages.size(); i++) {
				FlowCountBean flowCount;

				info = listInternetPackages.get(i);
				uid = info.applicationInfo.uid;
				int packageIndex = findPackageIndex(listFlowCounts,
						currentDateString() + info.packageName, i);
				// 0:移动网络 1:wifi网络
				if (-1 == packageIndex) {
					// 没有记录时按当前网络新建记录，WIFI和mobile都已断开则什么都不做
					if (NetworkTrafficHelper.getInstance(this)
							.isWifiConnected()) {
						// WIFI状态，将上次的0设置为当前值
						networkType = 1;
						// A new record stores the current counters as its last reading, with all
						// totals at zero. The first tick for an app therefore only sets a baseline
						// and counts no earlier traffic, and it also fixes networkType to the
						// current network.
						FlowCountBean flow = new FlowCountBean();
						flow.setUid(uid);
						flow.setDate(currentDateString());
						flow.setPackageName(info.packageName);
						flow.setAppName(info.applicationInfo.loadLabel(
								getPackageManager()).toString());
						flow.setPackageDateName(currentDateString()
								+ info.packageName);
						flow.setLastUpload(roundTwoDecimals(NetworkTrafficHelper
								.getInstance(this).getUploadBytes(uid) / 1024));
						flow.setLastDownload(roundTwoDecimals(NetworkTrafficHelper
								.getInstance(this).getDownloadBytes(uid) / 1024));
						flow.setMobileUploadTotal(0F);
						flow.setMobileDownloadTotal(0F);
						flow.setWifiUploadTotal(0F);
						flow.setWifiDownloadTotal(0F);
						FlowCountRepository
								.getInstance(this).insertFlowCount(flow);
					} else if (NetworkTrafficHelper
							.getInstance(this).isMobileConnected()) {
						networkType = 0;
						// MOBILE数据打开中
						FlowCountBean flow = new FlowCountBean();
						flow.setUid(uid);
						flow.setDate(currentDateString());
						flow.setPackageName(info.packageName);
						flow.setAppName(info.applicationInfo.loadLabel(
								getPackageManager()).toString());
						flow.setPackageDateName(currentDateString()
								+ info.packageName);
						flow.setLastUpload(roundTwoDecimals(NetworkTrafficHelper
								.getInstance(this).getUploadBytes(uid) / 1024));
						flow.setLastDownload(roundTwoDecimals(NetworkTrafficHelper
								.getInstance(this).getDownloadBytes(uid) / 1024));
						flow.setMobileUploadTotal(0F);
						flow.setMobileDownloadTotal(0F);
						flow.setWifiUploadTotal(0F);
						flow.setWifiDownloadTotal(0F);
						FlowCountRepository
								.getInstance(this).insertFlowCount(flow);
					}
					// With neither network up, no record is made and the app is tried again on the
					// next tick.
					continue;
				} else {
					flowCount = listFlowCounts.get(packageIndex);
				}
				// Wifi wins when both tests could pass. networkType == 1 keeps traffic going to
				// the wifi totals even when no network is reported, until the receiver or a new
				// mobile record sets it to 0.
				if (NetworkTrafficHelper.getInstance(this).isWifiConnected()
						|| networkType == 1) {
					// WIFI状态
					networkType = 1;
					// 流量变化的值
					float uploadBytes = roundTwoDecimals(NetworkTrafficHelper
							.getInstance(this).getUploadBytes(uid) / 1024);
					float downloadBytes = roundTwoDecimals(NetworkTrafficHelper
							.getInstance(this).getDownloadBytes(uid) / 1024);
					float lastUploadBytes = flowCount.getLastUpload();
					float lastDownloadBytes = flowCount.getLastDownload();
					float uploadTotalWifi = flowCount.getWifiUploadTotal();
					float downloadTotalWifi = flowCount.getWifiDownloadTotal();

					uploadTotalWifi += uploadBytes >= 0
							&& uploadBytes < lastUploadBytes ? 0
							: uploadBytes - lastUploadBytes;
					downloadTotalWifi += downloadBytes >= 0
							&& downloadBytes < lastDownloadBytes ? 0
							: downloadBytes - lastDownloadBytes;

					FlowCountRepository.getInstance(this)
							.saveAppFlow(
									flowCount.getPackageDateName(),
									uploadBytes,
									uploadTotalWifi, downloadBytes,
									downloadTotalWifi);
				} else if (NetworkTrafficHelper.getInstance(this)
						.isMobileConnected() || networkType == 0) {
					// Mobile path: the same delta rule applies, and the result is saved through
					// saveFlowSnapshot into the mobile totals.
					networkType = 0;
					// MOBILE数据打开中,流量变化的值
					float uploadBytes = roundTwoDecimals(NetworkTrafficHelper
							.getInstance(this).getUploadBytes(uid) / 1024);
					float downloadBytes = roundTwoDecimals(NetworkTrafficHelper
							.getInstance(this).getDownloadBytes(uid) / 1024);
					float lastUploadBytes = flowCount.getLastUpload();
					float lastDownloadBytes = flowCount.getLastDownload();
					float uploadTotalBytes = flowCount.getMobileUploadTotal();
					float downloadTotalBytes = flowCount.getMobileDownloadTotal();

					uploadTotalBytes += uploadBytes >= 0
							&& uploadBytes < lastUploadBytes ? 0
							: uploadBytes - lastUploadBytes;
					downloadTotalBytes += downloadBytes >= 0
							&& downloadBytes < lastDownloadBytes ? 0
							: downloadBytes - lastDownloadBytes;

					FlowCountRepository.getInstance(this)
							.saveFlowSnapshot(
									flowCount.getPackageDateName(),
									uploadBytes,
									uploadTotalBytes, downloadBytes,
									downloadTotalBytes);
				}
			}
		}
	}

	/**
	 * Called from onDestroy, so stopping the service leads straight to a new start request for it.
	 */
	private void restartService() {
		Intent i = new Intent();
		i.setClass(this, SdcmccFlowCountService.class);
		startService(i);
	}

	/**
	 * Builds the year, then the month and day each padded to two digits; for example, month 3 and
	 * day 14 give the year followed by 0314. This string prefixes every record key, so each
	 * calendar day gets its own records.
	 */
	private String currentDateString() {
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH) + 1;
		int currentDay = calendar.get(Calendar.DATE);
		if (currentMonth <= 9 && currentDay <= 9) {
			return new StringBuilder(String.valueOf(currentYear)).append("0")
					.append(currentMonth).append("0").append(currentDay)
					.toString();
		} else if (currentMonth <= 9 && currentDay > 9) {
			return new StringBuilder(String.valueOf(currentYear)).append("0")
					.append(currentMonth).append(currentDay).toString();
		} else if (currentMonth > 9 && currentDay <= 9) {
			return new StringBuilder(String.valueOf(currentYear))
					.append(currentMonth).append("0").append(currentDay)
					.toString();
		} else {
			return new StringBuilder(String.valueOf(currentYear))
					.append(currentMonth).append(currentDay).toString();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerNetworkReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver is unregistered and the timer stopped before restartService, so this
		// instance leaves no listener or timer thread behind.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		stopTimer();
		restartService();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start command restarts the timer through startTimer, so repeated starts do not
		// stack tasks.
		startTimer();
		return super.onStartCommand(intent, START_STICKY, startId);
	}
}
