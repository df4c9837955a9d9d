/*
 * Builds a tabbed business-handling screen: one ViewPager page for hot business, fetched from the
 * server, followed by one page per business type read from BisRepository. onCreateView inflates
 * the root layout, then onActivityCreated builds all pages, tab titles and the tab indicator, and
 * starts the hot-list request through loadBisList. The request's answer goes to the fragment's
 * handler through BisListResolver. showResult takes a parsed result and sets the shared
 * loadingLayout and dataItems to match. tabTitles, typeNames and pageViews are kept in the same
 * order, with the hot entry at index 0.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.db.manager.BisRepository;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.dao.model.BisType;
import com.lanvovia.sd.mobileclient.listener.UserBeanListener;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.adapter.BisListAdapter;
import com.lanvovia.sd.mobileclient.ui.adapter.ServiceViewAdapter;
import com.lanvovia.sd.mobileclient.ui.parse.BisListResolver;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.PullDownListView;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.ui.widget.transverse.IndicatorStyle;
import com.lanvovia.sd.mobileclient.ui.widget.transverse.SmartTabLayout;
import com.lanvovia.sd.mobileclient.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 此 Fragment，负责实现 “业务办理”功能
 *
 */
@Deprecated
public class ServiceFragment extends BaseFragment implements UserBeanListener {
    /**
     * 标题栏组件
     */
    private TitleWidget titleWidget;

    private ViewPager viewPager;
    private ServiceViewAdapter serviceAdapter;
    /**
     * Tab labels handed to the indicator; index k labels page k of pageViews.
     */
    private List<String> tabTitles = new ArrayList<String>();

    // 与业务办理后端进行数据交互所需要的辅助组件
    BisListAdapter bisAdapter = null;
    LoadingLayout loadingLayout;
    /**
     * True once a hot-list request has been sent; while it is set, loadBisList returns at once, so
     * repeated retries cannot start a second request.
     */
    boolean requesting = false;

    private List<String> typeNames = null;
    private List<List<BusinessEntity>> bisLists = null;
    private List<View> pageViews;
    /**
     * Backing list for the hot-business adapter; it is null until onActivityCreated runs, so
     * showResult must not be called before then.
     */
    private List<Object> dataItems = null;

    /**
     * Built with this fragment at field setup, and passed to each BisListResolver so that
     * responses come back through it.
     */
    private Handler handler = new BisListHandler(this);
    Context context;
    private View rootView;

    /**
     * Starts the hot-business list request after showing the loading state. Without a network the
     * state turns to ERROR at once and requesting stays false, so a later retry can try again.
     */
    final void loadBisList() {
        if (requesting) {
            return;
        }
        loadingLayout.setLoadingState(LoadState.LOADING);
        if (RequestUtils.isNetworkConnected()) {
            requesting = true;
            // 业务办理接口
            ActionRequester.get(getActivity(),
                    "jsonParam=[{\"dynamicURI\":\"/hotBusiness\",\"dynamicParameter\":{\"method\":\"queryBisList\"},\"dynamicDataNodeName\":\"hostBisNode\"}]",
                    new BisListResolver(handler));
        } else {
            loadingLayout.setLoadingState(LoadState.ERROR);
        }
    }

    /**
     * Applies a parsed hot-list result. Null gives ERROR, an empty list gives NO_RESULT, and a
     * non-empty list gives FINISH with its items copied into dataItems and pushed to the adapter
     * in mode 2. A non-null value that is not a List only empties dataItems and leaves the loading
     * state unchanged.
     */
    protected final void showResult(Object result) {
        if (result != null) {
            dataItems.clear();
            if (result instanceof List) {
                final List resultList = (List) result;

                if (CommonUtils.isEmptyList(resultList)) {
                    this.loadingLayout.setLoadingState(LoadState.NO_RESULT);
                } else {
                    this.loadingLayout.setLoadingState(LoadState.FINISH);
                    dataItems.addAll((List) result);
                    bisAdapter.setData(dataItems, 2);
                }
            }
        } else {
            this.loadingLayout.setLoadingState(LoadState.ERROR);
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView is assigned in onCreateView, which runs before this method, so child views can
        // be looked up here.
        titleWidget = (TitleWidget) rootView.findViewById(R.id.service_title);
        titleWidget.setBackIconVisable(View.GONE);
        titleWidget.setMenuIconVisable(View.GONE);
        rootView.findViewById(R.id.view_pager_items);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        serviceAdapter = new ServiceViewAdapter();
        viewPager.setAdapter(serviceAdapter);
        final List<BisType> bisTypes;
        dataItems = new ArrayList<Object>();
        bisAdapter = new BisListAdapter(getActivity());

        typeNames = new ArrayList<String>();
        bisLists = new ArrayList<List<BusinessEntity>>();
        bisLists.clear();
        // bisLists is read with the same index as bisTypes below, so the repository must return
        // its groups in the same order as its types.
        bisLists.addAll(BisRepository.getInstance().findBisTypeGroups());
        bisTypes = BisRepository.getInstance().findBisTypes();

        pageViews = new ArrayList<View>();

        // The hot tab comes first; its page is built separately below and inserted at index 0.
        tabTitles.add("热门业务");
        if (null != bisTypes) {
            for (int i = 0; i < bisTypes.size(); i++) {// 0个默认是热门业务，单独做，不能在动态列表生成

                // Types named 集团业务预约 get no tab or page but still use up an index. With three
                // types where the second is skipped, the tabs become 热门业务, type0, type2, and the
                // page for type2 shows bisLists.get(2).
                if (!bisTypes.get(i).getYName().equals("集团业务预约")) {
                    typeNames.add(bisTypes.get(i).getYName());

                    tabTitles.add(bisTypes.get(i).getYName());
                    final View pager = LayoutInflater.from(getActivity())
                            .inflate(R.layout.fragment_bis_item, null);
                    final PullDownListView listView = (PullDownListView) pager
                            .findViewById(R.id.bis_item_pulldownlistview);
                    final BisListAdapter adapter = new BisListAdapter(
                            getActivity());
                    listView.setAdapter(adapter);
                    // Category lists use mode 0, while the hot list uses mode 2.
                    adapter.setData(bisLists.get(i), 0);
                    listView.setOnItemClickListener(new BisItemClickListener(
                            this, bisLists.get(i)));

                    pageViews.add(pager);
                }
            }
        }
        serviceAdapter.setPages(pageViews);

        final DisplayMetrics dm2 = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm2);
        final int endX = dm2.widthPixels;

        // Keeps typeNames aligned with tabTitles and pageViews, which also hold the hot entry at
        // index 0.
        typeNames.add(0, "热门业务");

        // 为pageViews第0个，添加加载列表功能
        final View hotItem = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_bis_item, null);
        PullDownListView listView = (PullDownListView) hotItem
                .findViewById(R.id.bis_item_pulldownlistview);
        // The hot list uses ServiceItemClickListener, while each category list uses a
        // BisItemClickListener bound to its own group.
        listView.setOnItemClickListener(new ServiceItemClickListener(this, (byte) 0));
        listView.setAdapter(bisAdapter);
        // Binds the still-empty dataItems so the list has a data source before the request
        // returns; showResult later refills this same list.
        bisAdapter.setData(dataItems, 2);
        loadingLayout = (LoadingLayout) hotItem
                .findViewById(R.id.fragment_bis_item_loading_layout);
        loadingLayout.setOnRetryListener(new LoadingRetryListener(this));
        pageViews.add(0, hotItem);

        // The hot page was put at index 0 after setPages, so the adapter is notified to pick up
        // the new page count.
        serviceAdapter.notifyDataSetChanged();

        // Must run after loadingLayout is assigned, because loadBisList sets its state straight
        // away.
        loadBisList();
        // 滑动选项卡
        IndicatorStyle indiStyle = IndicatorStyle.INDICATOR_TRICK1;
        ViewGroup viewContainer2 = (ViewGroup) this.rootView
                .findViewById(R.id.indicator_container);
        final View seletcorLayout = LayoutInflater.from(getActivity()).inflate(
                R.layout.selector_style3, viewContainer2, false);
        viewContainer2.addView(seletcorLayout);
        final SmartTabLayout indicator = (SmartTabLayout) this.rootView
                .findViewById(R.id.indicator);
        // Titles are set before the pager is attached, so each tab label lines up with the page at
        // the same index.
        indicator.setTabTitles(tabTitles);
        indiStyle.apply(indicator);
        this.viewPager.setAdapter(serviceAdapter);
        indicator.setViewPager(viewPager);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Reports the screen to the statistics agent before the base class runs its own onCreate.
        com.statistics.sdk.agent.StatisticsAgent.onCreate(getActivity());
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        // Kept in a field because onActivityCreated finds all of its child views through it.
        rootView = inflater.inflate(R.layout.fragment_bis_handler, container,
                false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * User updates are ignored by this screen.
     */
    @Override
    public final void onUserUpdate(final LoginInfo user, final int count,
                                   final int editable) {
    }
}
