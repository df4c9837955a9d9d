/*
 * Displays a list of flow (data usage) details handed in through the launching intent. It falls
 * back to an offline layout when that list is missing or empty. onCreate inflates the layout and
 * calls initViews, which reads the onlineList extra and attaches the adapter only when the list
 * has entries. updateProgressStyle picks a progress drawable by usage ratio for whatever bar is
 * passed to it.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.FlowDetial;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

import java.util.List;

/**
 * 流量详情页面
 * 
 */
public class FlowDetialActivity extends BaseActivity implements TitleBtnListener {
	
	private ListView listView;
	private LinearLayout offlineLayout;
	TextView totalFlowView, usedFlowView, remainFlowView, dateView, percentView;
	ProgressBar progressBar;
	private TitleWidget titleWidget;
	List<FlowDetial> onlineList;

	/**
	 * Created at field initialisation with this activity, but only attached to the list view when
	 * onlineList is non-empty.
	 */
	BaseAdapter adapter = new FlowDetailAdapter(this);

	private void initViews() {
		listView = (ListView) findViewById(R.id.flow_listview_online);
		offlineLayout = (LinearLayout) findViewById(R.id.offlineLayout);
		titleWidget = (TitleWidget) findViewById(R.id.flow_back_tw);
		titleWidget.setTitleButtonEvents(this);
		// Unchecked cast of the serialized extra. A missing extra gives null, which leaves the
		// list without an adapter and the offline layout as the layout file sets it.
		onlineList = (List)getIntent()
				.getSerializableExtra("onlineList");
		if (onlineList != null && onlineList.size()>0) {
			listView.setAdapter(adapter);
			offlineLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据比例更新进度条的显示风格
	 */
	final void updateProgressStyle(ProgressBar bar, float rate) {
		// The default drawable is set first, so a rate of zero or below, or NaN, keeps it.
		// Otherwise 0 < rate <= 0.5 gives green, up to 0.8 gives blue and above 0.8 gives red; for
		// example, 0.5 is green, 0.65 is blue and 0.81 is red.
		bar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_default));
		if (rate > 0 && rate <= 0.5) {
			bar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_green));
		} else if (rate > 0.5 && rate <= 0.8) {
			bar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_blue));
		} else if (rate > 0.8) {
			bar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_red));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flow_more_detial);
		initViews();
		
	}

	@Override
	public void doTitleBtnEvent(View v) {
		switch (v.getId()) {
			case R.id.title_btn_back:
				finish();
				break;
			default:
				break;
		}
	}

}
