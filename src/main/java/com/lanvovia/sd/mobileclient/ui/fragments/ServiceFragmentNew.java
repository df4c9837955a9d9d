/*
 * Shows a business-handling screen with a type list and a business list, and loads the types from
 * the server when the view is created. onCreateView binds the views and click listeners, then
 * calls loadTypes. That method either sends the type request behind a loading dialog or, with no
 * network, replaces the content with a tappable retry view. The response goes to BisTypeHandler
 * through BisTypeResolver, and the handler and each listener are given this fragment.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.dao.model.IsSlector;
import com.lanvovia.sd.mobileclient.listener.UserBeanListener;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.adapter.BisListAdapter;
import com.lanvovia.sd.mobileclient.ui.adapter.BisTypeAdapter;
import com.lanvovia.sd.mobileclient.ui.parse.BisTypeResolver;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

import java.util.List;

/**
 * 此 Fragment，负责实现 “业务办理”功能
 *
 */
@Deprecated
public class ServiceFragmentNew extends BaseFragment implements UserBeanListener {
    /**
     * 标题栏组件
     */
    private TitleWidget titleWidget;

    // 与业务办理后端进行数据交互所需要的辅助组件
    BisListAdapter leftAdapter;
    BisTypeAdapter rightAdapter;

    ListView typeListView,bisListView;
    List<BusinessEntity> bisNewList;

    String selectedType;
    /**
     * Created with this fragment at field setup, so it exists before loadTypes hands it to the
     * resolver.
     */
    private Handler handler = new BisTypeHandler(this);
    LinearLayout contentLayout;
    TextView retryView;

    /**
     * The content is shown and the retry view hidden as soon as the request is sent, not when it
     * returns. The loading dialog is kept in the dialog field inherited from BaseFragment.
     */
    final void loadTypes() {
        if (RequestUtils.isNetworkConnected()) {
            //正在加载
            dialog  = DialogUtils.showLoadingDialogWithText(getActivity(), R.string.loading);
            getActivity();
            // 业务办理接口
            ActionRequester.get(getActivity(),
                    "jsonParam=[{ \"dynamicURI\":\"/BusinessTypeInfo\",\"dynamicParameter\":{\"method\":\"queryBisType\", \"mobile\":\"@1\"},\"dynamicDataNodeName\":\"queryBisType\"}]"
                    , new BisTypeResolver(handler));
            retryView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
            contentLayout.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
            // Each offline attempt attaches a new RetryClickListener that holds this fragment.
            setRetryListener();
        }
    }
    final void setRetryListener(){
        retryView.setOnClickListener(new RetryClickListener(this));
    }

    IsSlector selector;

    @Override
    public View onCreateView(final LayoutInflater inflater,final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bis_new, container, false);
        com.statistics.sdk.agent.StatisticsAgent.onCreate(getActivity());
        titleWidget = (TitleWidget) view.findViewById(R.id.service_title);
        titleWidget.setBackIconVisable(View.GONE);
        titleWidget.setMenuIconVisable(View.GONE);
        typeListView = (ListView) view.findViewById(R.id.service_bistype_list);
        bisListView = (ListView) view.findViewById(R.id.service_bislist);
        contentLayout = (LinearLayout) view.findViewById(R.id.service_content);
        retryView = (TextView) view.findViewById(R.id.service_retry);
        // Made clickable so the listener set in setRetryListener receives taps.
        retryView.setClickable(true);
        typeListView.setOnItemClickListener(new BisNewItemClickListener(this));
        bisListView.setOnItemClickListener(new BisNewSecondItemClickListener(this));
        // Runs last because loadTypes changes retryView and contentLayout, which are only looked
        // up above.
        loadTypes();
        return view;
    }

    /**
     * User updates are ignored here.
     */
    @Override
    public final void onUserUpdate(final LoginInfo user, final int count,
                                   final int editable) {
    }


}
