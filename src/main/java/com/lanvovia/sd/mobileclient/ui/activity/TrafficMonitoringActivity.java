/*
 * Builds a list of every installed package that has neither FLAG_SYSTEM nor
 * FLAG_UPDATED_SYSTEM_APP set, showing how much data its UID has received and sent. All the work
 * happens once in onCreate. For each package, the TrafficStats byte counters are turned into whole
 * megabytes. They go into one map per row, with the app's icon and label, under the keys
 * "appsimage", "appsname", "rxdata", "txdata" and "alldata". TrafficAppAdapter then reads these
 * maps.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.TrafficAppAdapter;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrafficMonitoringActivity extends BaseActivity {
	private ListView trafficList;
	private TitleWidget titleWidget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_traffic_monitoring);

		trafficList = (ListView) findViewById(R.id.traffic_listview);
		PackageManager pm = getPackageManager();
		List<PackageInfo> packinfos = pm.getInstalledPackages(0);

		ArrayList<HashMap<String, Object>> itemLists = new ArrayList<HashMap<String, Object>>();
		for (final PackageInfo packinfo : packinfos) {
			// 获得该项APP分别占用下行和上行的流量
			if (((packinfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
					&& ((packinfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)) {
				// Counters are kept per UID, so apps that share one UID show the same totals.
				int uid = packinfo.applicationInfo.uid;
				// Integer division truncates to whole megabytes: 5,767,168 bytes / 1024 / 1024
				// gives 5, and anything under 1 MB gives 0.
				long receivedData = TrafficStats.getUidRxBytes(uid) / 1024 / 1024;
				long sendData = TrafficStats.getUidTxBytes(uid);
				TrafficStats.getUidUdpTxBytes(1000);
				long send = sendData / 1024 / 1024;
				Log.i("GFH","rxdata=="+receivedData+";txdata="+send);

				HashMap<String, Object> map = new HashMap<String, Object>();
				Log.i("TAG",packinfo.applicationInfo.loadIcon(this.getPackageManager())+"");
				map.put("appsimage", packinfo.applicationInfo
						.loadIcon(getPackageManager()));
				map.put("appsname", packinfo.applicationInfo.loadLabel(
						this.getPackageManager()).toString());
				map.put("rxdata", String.valueOf(receivedData));
				map.put("txdata", String.valueOf(send));

				// The total adds the already truncated figures, so 5 MB received and 2 MB sent
				// shows 7, even if the exact byte sum is a little higher.
				map.put("alldata",
						String.valueOf(receivedData + send));

				itemLists.add(map);

			}
		}
		TrafficAppAdapter appstrafficadapter = new TrafficAppAdapter(this,
				itemLists);
		trafficList.setAdapter(appstrafficadapter);
		titleWidget = (TitleWidget) findViewById(R.id.title_container);
		titleWidget.setVisibility(View.VISIBLE);

	}

}
