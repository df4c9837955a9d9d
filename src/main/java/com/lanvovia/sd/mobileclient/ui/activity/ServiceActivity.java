/*
 * Shows business handling as two lists: a left list of types and a middle list of businesses, each
 * with its own item-click listener. onCreate calls requestBusinessTypes. While connected, it asks
 * for business types through BisTypeResolver, whose reply goes to handler. While offline, it shows
 * a toast and the empty view, and attaches a ServiceRetryClickListener to that view. onResume and
 * onPause report page start and end to the statistics service.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.dao.model.IsSlector;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.BisListAdapter;
import com.lanvovia.sd.mobileclient.ui.adapter.BisTypeAdapter;
import com.lanvovia.sd.mobileclient.ui.parse.BisTypeResolver;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

import java.util.List;

/*
* 业务办理界面
*/
public class ServiceActivity extends BaseActivity {
	Context context;
    ListView firstList;
    ListView secondList;
    LinearLayout loadingLayout;
    TextView emptyView;
    List<BusinessEntity> bisList;
    IsSlector selector;
    String selectedType ;
	String title;
	BisTypeAdapter serviceAdapter;
	BisListAdapter businessAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);
        com.statistics.sdk.agent.StatisticsAgent.onCreate(this);
		context = this;
		TitleWidget titleWidget = (TitleWidget) findViewById(R.id.service_title_widget);
		titleWidget.setTitleButtonEvents(new ServiceTitleListener(this));
		titleWidget.setBackIconVisable(View.VISIBLE);
		//左侧Tab列表
		firstList = (ListView) findViewById(R.id.leftTabListView);
        secondList = (ListView) findViewById(R.id.middleActListView);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        emptyView = (TextView) findViewById(R.id.empty_layout);
        // The empty view is made clickable so the listener attached while offline receives taps.
        emptyView.setClickable(true);
        firstList.setOnItemClickListener(new ServiceFirstItemClickListener(this));
        secondList.setOnItemClickListener(new ServiceSecondItemClickListener(this));
		requestBusinessTypes();
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(ServiceActivity.this, "业务办理");
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(ServiceActivity.this, "业务办理");
	}

    /**
     * Field initialisers run before onCreate, so handler already exists when requestBusinessTypes
     * passes it to the resolver.
     */
    private Handler handler = new ServiceUpdateHandler(this);

	/**
	 * 下载业务类型
	 */
	final void requestBusinessTypes() {
		// Online, the loading layout shows and the empty view hides. Offline, the reverse happens
		// and the retry click is bound.
		if (RequestUtils.isNetworkConnected()) {
			progressDialog = DialogUtils.showLoadingDialogWithText(this,
					R.string.loading_business_type);
			ActionRequester.get(
					this,
					"jsonParam=[{ \"dynamicURI\":\"/BusinessTypeInfo\",\"dynamicParameter\":{\"method\":\"queryBisType\", \"mobile\":\"@1\"},\"dynamicDataNodeName\":\"queryBisType\"}]",
					new BisTypeResolver(handler));
            emptyView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
			loadingLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            bindRetryClick();
		}
	}

	// Pads a number below ten with a leading zero
	static String padZero(int value) {
		// Any value below 10, including negatives, gets the "0" prefix: 7 gives "07", while 12
		// gives "12".
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	final void bindRetryClick() {
		emptyView.setOnClickListener( new ServiceRetryClickListener(this));
	}
}
