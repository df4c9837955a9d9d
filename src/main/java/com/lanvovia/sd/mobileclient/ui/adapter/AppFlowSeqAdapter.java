/*
 * Binds per-app traffic records to list rows, showing mobile and WiFi upload and download, the
 * total, and a progress bar scaled against a shared maximum. The list is given through setItems,
 * and getView reuses row views through an AppFlowHolder stored in each view's tag. Each value
 * passes through FlowFormatUtils.formatFlow before display. The static maxFlow must be set by
 * other code before the bars show anything, and all instances share it.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.AppFlowInfo;
import com.lanvovia.sd.mobileclient.utils.FlowFormatUtils;

import java.util.List;

public class AppFlowSeqAdapter extends BaseAdapter {
	private List flowItems;
	private Context context;
	/**
	 * Static and shared by every adapter instance; while it stays 0 the progress bars are never
	 * updated.
	 */
	public static float maxFlow = 0F;

	public AppFlowSeqAdapter(Context context) {
		this.context = context;

	}

	/**
	 * A null list is ignored, so the previous items stay in place.
	 */
	public void setItems(List items) {
		if (items != null) {
			this.flowItems = items;
			notifyDataSetChanged();
		}
	}

	public int getCount() {
		return (this.flowItems == null ? 0 : this.flowItems.size());
	}

	public Object getItem(int position) {
		// Returns an empty string instead of a record when no list has been set.
		return (this.flowItems == null ? "" : this.flowItems.get(position));
	}

	public long getItemId(int position) {
		return (this.flowItems == null ? 0L : position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		AppFlowHolder holder;
		// The child views are looked up only when a row is inflated; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			holder = new AppFlowHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.app_flow_info, parent, false);
			holder.icon = ((ImageView) convertView
					.findViewById(R.id.appIcon));
			holder.appName = ((TextView) convertView
					.findViewById(R.id.appName));
			holder.totalFlow = ((TextView) convertView
					.findViewById(R.id.totalFlow));
			holder.progress = ((ProgressBar) convertView
					.findViewById(R.id.flowProgressBar));
			holder.upload4g = ((TextView) convertView
					.findViewById(R.id.uploadFlow_234GFlow));
			holder.uploadWifi = ((TextView) convertView
					.findViewById(R.id.uploadFlow_WiFiFlow));
			holder.download4g = ((TextView) convertView
					.findViewById(R.id.downloadFlow_234GFlow));
			holder.downloadWifi = ((TextView) convertView
					.findViewById(R.id.downloadFlow_WiFiFlow));
			convertView.setTag(holder);
		} else {
			holder = (AppFlowHolder) convertView.getTag();
		}

		// An empty or unset list leaves the row with whatever a recycled view held before.
		if ((this.flowItems != null) && (this.flowItems.size() > 0)) {
			AppFlowInfo item = (AppFlowInfo) this.flowItems.get(position);
			Drawable icon = item.getIcon();
			String appName;
			// A null icon clears the view's image; an empty name leaves the view's current value.
			if (icon != null) {
				holder.icon.setImageDrawable(icon);
			} else {
				holder.icon.setImageDrawable(null);
			}
			appName = item.getAppName();
			if (!(TextUtils.isEmpty(appName))) {
				holder.appName.setText(appName);
			}
			float uploadFlow4G = item.getUploadFlow4G();
			holder.upload4g.setText(FlowFormatUtils.formatFlow(uploadFlow4G));
			float downloadFlow4G = item.getDownloadFlow4G();
			holder.download4g.setText(FlowFormatUtils.formatFlow(downloadFlow4G));
			float uploadFlowWiFi = item.getUploadFlowWiFi();
			holder.uploadWifi.setText(FlowFormatUtils.formatFlow(uploadFlowWiFi));
			float downloadFlowWiFi = item.getDownloadFlowWiFi();
			holder.downloadWifi.setText(FlowFormatUtils.formatFlow(downloadFlowWiFi));
			float total = item.getTotalFlow();
			holder.totalFlow.setText(FlowFormatUtils.formatFlow(total));
			// The percent is truncated toward zero, e.g. total 30 and maxFlow 120 give 30 / 120 *
			// 100 = 25. When maxFlow is 0 the bar keeps its previous value, which avoids a
			// division by zero.
			if (maxFlow > 0F) {
				int percent = (int) (total / maxFlow * 100);
				holder.progress.setProgress(percent);
			}
		}
		return convertView;
	}
}
