/*
 * Bill detail page that reads the query type, month and date range from the launching intent,
 * requests getFeelListDetail data and shows it in a list under a header row. onCreate builds the
 * views, then initRequest creates a FeelListDetailHandler on detailHandler and calls loadDetails.
 * showDetails takes the answer and sets the loading layout to ERROR, NO_RESULT or FINISH.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.BillDetailResult;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.ScrollableTableAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.FeelListDetailHandler;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

import java.util.List;

/**
 * <p>
 * Title: CommonDetailActivity.java
 * </p>
 * <p>
 * Description: 详单页面
 */
public class CommonDetailActivity extends BaseActivity
{
    private ListView detailList;
    private ScrollableTableAdapter detailAdapter;
    private FeelListDetailHandler detailCallback;
    /**
     * headView and headLayout both refer to the same head view; headLayout is also handed to the
     * adapter.
     */
    RelativeLayout headLayout;
    private View headView;
    private Handler detailHandler = new DetailHandler(this);

    private void initViews()
    {
        setContentView(R.layout.activity_common_detail);

        initTitle();

        headView = findViewById(R.id.head);
        headLayout = (RelativeLayout) findViewById(R.id.head);
        headLayout.setFocusable(true);
        headLayout.setClickable(true);
        headLayout.setBackgroundColor(Color.parseColor("#e7e7e7"));
        // The same DetailTouchListener type is set on the header here and on the list below.
        headLayout.setOnTouchListener(new DetailTouchListener(this));

        loadingLayout = (LoadingLayout) findViewById(R.id.ll_main_charge_loading);
        loadingLayout.setOnRetryListener(new DetailLoadingRetryListener(this));
        detailList = (ListView) findViewById(R.id.listView1);
        detailList.setOnTouchListener(new DetailTouchListener(this));
        detailAdapter = new ScrollableTableAdapter(this, R.layout.item_common_detail, headLayout);
        detailList.setAdapter(detailAdapter);
    }

    private void initRequest()
    {
        detailCallback = new FeelListDetailHandler(detailHandler);
        loadDetails();
    }

    /**
     * 加载详细信息
     */
    final void loadDetails()
    {
        // LOADING is set before the network check; when offline it switches to ERROR and no
        // request is made.
        loadingLayout.setLoadingState(LoadState.LOADING);

        if (RequestUtils.isNetworkConnected())
        {
            // The query string is built again from the intent extras on every load, so a retry
            // sends the same parameters.
            ActionRequester.get(CommonDetailActivity.this, buildQueryParams(), 15 * 60 * 1000L, false, detailCallback);
        }
        else
        {
            loadingLayout.setLoadingState(LoadState.ERROR);
        }
    }

    private String buildQueryParams()
    {
        Intent src = getIntent();
        String queryType = src.getStringExtra("queryType");
        String month = src.getStringExtra("month");
        String beginDate = src.getStringExtra("start_date");
        String endDate = src.getStringExtra("end_date");

        Log.i("GFH", "start_date=" + beginDate + ";end_date=" + endDate + ";month=" + month + ";queryType="
                + queryType);
        System.out.println("start_date=" + beginDate + ";end_date=" + endDate + ";month=" + month + ";queryType="
                + queryType);
        // Positional specifiers put the values in place: %1$s is queryType, %2$s month, %3$s
        // start_date, %4$s end_date. An absent extra is written as the text null by String.format.
        return String
                .format("jsonParam=[{\"dynamicURI\":\"/bill\",\"dynamicParameter\":{\"method\":\"getFeelListDetail\","
                        + "\"busiNum\":\"aaa\","
                        + "\"queryMonth\":\"%2$s\",\"queryType\":\"%1$s\",\"startDate\":\"%3$s\",\"endDate\":\"%4$s\","
                        + "},\"dynamicDataNodeName\":\"getFeelListDetail_node\"}]", queryType, month, beginDate,
                        endDate);
    }

    private void initTitle()
    {
        String title = getIntent().getStringExtra("title");

        // A missing or empty title extra falls back to the service_speech_sound_detail string.
        if (TextUtils.isEmpty(title))
        {
            title = getString(R.string.service_speech_sound_detail);
        }

        TitleWidget titleBar = (TitleWidget) findViewById(R.id.webview_title);

        titleBar.setTitle(title);
        titleBar.setTitleButtonEvents(new DetailTitleListener(this));
    }

    @SuppressWarnings("rawtypes")
    public void showDetails(Object obj)
    {
        // A null answer shows ERROR.
        if (obj == null)
        {
            loadingLayout.setLoadingState(LoadState.ERROR);
        }
        else
        {
            // Any non-null answer is cast to BillDetailResult.
            BillDetailResult result = (BillDetailResult) obj;

            List detailTypes = result.getItems();
            List details = result.getDetails();

            // Only the details list decides emptiness; when null or empty, the header is hidden
            // and the no-result text is shown. Otherwise both lists go to the adapter and the
            // state becomes FINISH.
            if ((details == null) || (details.size() == 0))
            {
                headView.setVisibility(View.GONE);
                loadingLayout.setLoadingState(LoadState.NO_RESULT);
                loadingLayout.setNoResultText("对不起，没有您要查询的数据！");
            }
            else
            {
                detailAdapter.setData(detailTypes, details);
                detailAdapter.notifyDataSetChanged();
                loadingLayout.setLoadingState(LoadState.FINISH);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initViews must come before initRequest, because loadDetails uses the loadingLayout set
        // there.
        initViews();
        initRequest();
    }

}
