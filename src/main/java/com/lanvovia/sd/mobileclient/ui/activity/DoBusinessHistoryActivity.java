/*
 * Business history page that requests the queryBisHistory list and shows it through
 * HasOpenedAdapter. onCreate sets the layout, builds the views and calls loadHistory at once, and
 * loadHistory runs again after each non-null login result. The answer goes to a
 * BisHistoryListResolver built on handler and this activity, and showHistory sets the loading
 * layout to FINISH or NO_RESULT.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.HasOpenedAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.BisHistoryListResolver;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.List;

/**
 * <p>
 * Title: DoBusinessHistoryActivity.java
 * </p>
 * <p>
 * Description: 业务办理历史记录页面
 * </p>
 * 
 */
public class DoBusinessHistoryActivity extends BaseActivity
{
    private TitleWidget titleBar;// 顶部导航栏
    private ListView recordList;// 业务办理历史记录列表
    private HasOpenedAdapter recordAdapter;// 业务办理历史记录列表适配器
    /**
     * Holds the last List passed to showHistory, empty or not.
     */
    private List records;// 业务办理历史记录集合
    private TextView tipsText;
    private Handler handler = new DoBusinessHistoryHandler(this);

    private void initViews()
    {
        titleBar = (TitleWidget) findViewById(R.id.recharge_records_title);
        titleBar.setTitle(this.getResources().getString(R.string.title_business_history));
        titleBar.setTitleButtonEvents(new DoBusinessTitleListener(this));

        recordList = (ListView) findViewById(R.id.recharge_record_list);
        recordList.setClickable(false);
        recordAdapter = new HasOpenedAdapter(this);// 业务办理历史记录列表适配器
        recordList.setAdapter(recordAdapter);
        tipsText = (TextView) findViewById(R.id.recharge_record_tips);
        tipsText.setText(R.string.business_history_tv01);
        loadingLayout = (LoadingLayout) findViewById(R.id.ll_main_charge_loading);
        loadingLayout.setOnRetryListener(new DoBusinessButtonListener(this));
        // The no-result text is set once here and shows whenever showHistory sets NO_RESULT.
        loadingLayout.setNoResultText(this.getResources().getString(R.string.business_history_tv00));
    }

    final void loadHistory()
    {
        // LOADING is set before the network check; when offline it goes to ERROR and nothing is
        // sent.
        loadingLayout.setLoadingState(LoadState.LOADING);

        if (RequestUtils.isNetworkConnected())
        {
            ActionRequester
                    .get(DoBusinessHistoryActivity.this,
                            "jsonParam=[{\"dynamicURI\":\"/Business\",\"dynamicParameter\":"
                                    + "{\"method\":\"queryBisHistory\"},\"dynamicDataNodeName\":\"bis_his_node\"}]",
                            new BisHistoryListResolver(handler, DoBusinessHistoryActivity.this));
        }
        else
        {
            loadingLayout.setLoadingState(LoadState.ERROR);
        }
    }

    @Override
    protected void onLoginResult(LoginInfo info)
    {
        super.onLoginResult(info);
        if (info != null)
        {
            loadHistory();
        }
    }

    protected void showHistory(Object obj)
    {
        // A null answer changes nothing, so the layout keeps its state, LOADING after loadHistory.
        // A non-List object or an empty list shows NO_RESULT; a non-empty list sets FINISH and
        // then goes to the adapter.
        if (obj != null)
        {
            if ((obj != null) && (obj instanceof List))
            {
                records = (List) obj;

                if (!AppUtils.isListEmpty(records))
                {
                    loadingLayout.setLoadingState(LoadState.FINISH);
                    recordAdapter.setItems(records);
                    // 业务办理历史记录中不为空的时候就不显示空结果
                }
                else
                {
                    loadingLayout.setLoadingState(LoadState.NO_RESULT);
                }
            }
            else
            {
                loadingLayout.setLoadingState(LoadState.NO_RESULT);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setNeedLogin(true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recharge_records);
        initViews();
        // Loads at once whether or not a login has happened; onLoginResult loads again after a
        // non-null login.
        loadHistory();
    }

}
