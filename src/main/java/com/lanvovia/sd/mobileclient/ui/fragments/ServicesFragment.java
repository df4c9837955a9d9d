/*
 * Builds a tabbed screen of business categories: one list page for each category read from the
 * local repository, plus a leading page of popular items fetched over the network.
 * onActivityCreated first wires the title, the tab strip and the ViewPager; loadServices then
 * fills one page per type, initTabs prepends the popular page and creates a radio tab per title,
 * and refreshServices starts the network request. The reply reaches onHotBusinessLoaded through
 * ServicesHandler, which also clears isLoading, while ServicesPageListener moves the tab selection
 * and indicator when the page changes. Pages and tabs share index positions, and index 0 is always
 * the popular page.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.callback.ActivityResultCallback;
import com.lanvovia.sd.mobileclient.db.dao.model.BisType;
import com.lanvovia.sd.mobileclient.db.manager.BisRepository;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.adapter.PreferentialContentAdapter;
import com.lanvovia.sd.mobileclient.ui.adapter.ViewPagerAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.HostBusinessHandler;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.PullDownListView;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务办理
 */
public class ServicesFragment extends BaseFragment implements
        ActivityResultCallback {

    Context context;

    private View rootView;

    private TitleWidget titleWidget;

    /**
     * 备选导航栏项目
     */
    List tabTitles;

    // 每个选项卡的内容视图
    private List pageViews;

    /********************************************** 切换标签 *********************************/
    // selected tab title
    RadioGroup tabGroup;

    // indicator
    ImageView tabIndicator;

    // 选项卡的宽度
    private int tabWidth;

    // indicator offset
    int indicatorOffset = 0;

    // main tab horizontal scroll view
    SyncHorizontalScrollView tabScrollView;

    // main tab navigation layout
    private RelativeLayout tabNavLayout;

    /********************************************** 业务列表 *********************************/
    ViewPager viewPager;

    // 业务列表的适配器
    private ViewPagerAdapter pagerAdapter;

    /********************************************** 热门业务页面 *********************************/

    // 热门业务的列表适配器
    PreferentialContentAdapter hotBusinessAdapter = null;

    // 热点业务的数据
    private List hotBusinessList;
    /**
     * Holds one entry per repository group; loadServices reads the entry at the same index i as
     * the type list and casts it to a List of that page's items.
     */
    private List serviceGroups = null;

    /**
     * Prevents overlapping hot business requests: requestHotBusiness sets it only once a request
     * is actually sent, and ServicesHandler clears it on any message.
     */
    boolean isLoading = false;

    /**
     * Found inside the popular page during initTabs, so it is null until initTabs has run;
     * requestHotBusiness and onHotBusinessLoaded both use it.
     */
    LoadingLayout loadingLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_service_new,container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(LoginInfo loginInfo,int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initTitleAndPager creates pagerAdapter, which loadServices fills, and
        // loadServices runs initTabs (which sets loadingLayout) before refreshServices sends the
        // first request.
        initTitleAndPager();
        loadServices();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }




    /**
     * 初始化标题和分页视图
     */
     private void initTitleAndPager(){

        titleWidget = (TitleWidget) rootView.findViewById(R.id.fragment_services_title);
         /**
          * 隐藏返回键和菜单按钮
          */
         titleWidget.setBackIconVisable(View.GONE);
         titleWidget.setMenuIconVisable(View.GONE);


         tabGroup = (RadioGroup)rootView.findViewById(R.id.service_tab_group);
         tabIndicator = (ImageView)rootView.findViewById(R.id.service_tab_indicator);
         tabScrollView = (SyncHorizontalScrollView)rootView.findViewById(R.id.service_hv);
         tabNavLayout = (RelativeLayout) rootView.findViewById(R.id.service_tab_rl_nav);

         viewPager = (ViewPager) rootView.findViewById(R.id.service_view_page);
         // The adapter starts with no pages; they arrive later through setPages in loadServices
         // and the insert plus notifyDataSetChanged in initTabs.
         pagerAdapter = new ViewPagerAdapter();

         viewPager.setAdapter(pagerAdapter);

         // ServicesPageListener reads tabGroup and tabIndicator straight from this fragment, which
         // is why those fields are package-visible.
         viewPager.setOnPageChangeListener(new ServicesPageListener(this));

     }

    /******************************* 动态加载页面 *****************************************/
    /**
     * 加载标签
     */
    private void loadServices() {
        // Each call rebuilds the page and title lists from scratch; the hot list starts empty and
        // is filled later by onHotBusinessLoaded.
        hotBusinessList = new ArrayList();
        hotBusinessAdapter = new PreferentialContentAdapter(getActivity());
        View page;
        tabTitles = new ArrayList();
        serviceGroups = new ArrayList();
        serviceGroups.clear();
        // 获取各分组的业务列表
        serviceGroups.addAll(BisRepository.getInstance().findBisTypeGroups());

        // 获取全部业务类型
        List bisTypes = BisRepository.getInstance().findBisTypes();

        pageViews = new ArrayList();
        // When the repository returns null, no category pages are made and only the popular page
        // that initTabs adds remains.
        if(bisTypes != null) {
             for (int i = 0;i < bisTypes.size();i++)
            {
                /**
                 * 过滤掉集团业务
                 */
                if(!((BisType)bisTypes.get(i)).getName().equals("集团业务预约"))
                {
                    // Types named 集团业务预约 get neither a title nor a page, so the title and page
                    // lists grow together.
                    tabTitles.add(((BisType)bisTypes.get(i)).getName());
                    page = LayoutInflater.from(getActivity()).inflate(R.layout.service_viewpager, null);
                PullDownListView bisListView = (PullDownListView) page.findViewById(R.id.service_list);
                PreferentialContentAdapter adapter = new PreferentialContentAdapter(getActivity());
                bisListView.setAdapter(adapter);
                // 加载页面业务选项的数据
                List groups = (List) serviceGroups.get(i);
                adapter.setData(groups, 0);
                // 设置点击监听器
                bisListView.setOnItemClickListener(new ListItemClickListener(ServicesFragment.this, groups));
                // Each page's click listener receives that page's own groups list, so a tap
                // resolves against that category's items.
                pageViews.add(page);
                }
            }
        }
        // The pages are handed over before the popular page exists; initTabs later inserts it at
        // index 0 and notifies the adapter.
        pagerAdapter.setPages(pageViews);

        initTabs();
        refreshServices();
    }

    /**
     * 初始化标签
     */
    private void initTabs() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Each tab gets a quarter of the screen width. On a 1080-pixel-wide display, each tab and
        // the indicator are 270 px, so four tabs fit on screen and the rest scroll inside
        // tabScrollView.
        tabWidth = metrics.widthPixels / 4;
        tabIndicator.getLayoutParams().width = tabWidth;
        tabScrollView.init(tabNavLayout,getActivity());

        // 插入热门业务页面


            tabTitles.add(0, "热门业务");


        // The popular page is built from the same layout as the category pages; its list is bound
        // to hotBusinessAdapter over hotBusinessList, so refilling that list later updates this
        // page.
        View tempPage = LayoutInflater.from(getActivity()).inflate(R.layout.service_viewpager, null);
        PullDownListView listView = (PullDownListView) tempPage.findViewById(R.id.service_list);
        // 设置点击监听器
        listView.setOnItemClickListener(new AdapterItemClickListener(ServicesFragment.this));
        listView.setAdapter(hotBusinessAdapter);
        hotBusinessAdapter.setData(hotBusinessList, 2);

        // set loading layout
        loadingLayout = (LoadingLayout)tempPage.findViewById(R.id.ll_main_charge_loading);
        loadingLayout.setOnRetryListener(new ReloadClickListener(this));
        // Inserting at 0 matches the 热门业务 title inserted at 0 in tabTitles, so page index stays
        // equal to tab index.
        pageViews.add(0, tempPage);
        pagerAdapter.notifyDataSetChanged();


        //生成动态的选项卡
        for (int i = 0; i < tabTitles.size(); i++)
        {
            RadioButton tab = (RadioButton)LayoutInflater.from(getActivity()).inflate(R.layout.nav_radiogroup_item_blue, null);
            // Tab ids are their indices 0 to n-1, so a tab's id equals the position of its page.
            tab.setId(i);
            //设置文本
            tab.setText(tabTitles.get(i).toString());
            //设置每个选项卡的宽度
            tab.setLayoutParams(new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            // With the popular title at 0, a repository of five kept types gives six tabs, each
            // tabWidth wide.
            tabGroup.addView(tab);

        }

        //设置默认选中的文字颜色
        ((RadioButton) tabGroup.getChildAt(0)).setTextColor(Color.parseColor("#5AB0EB"));
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));


    }

    /******************************* 业务查询 *****************************************/
    final void refreshServices() {
        // Only the popular list is fetched from the network; the category pages come from the
        // local repository and are not refreshed here.
        requestHotBusiness();
    }

    private void requestHotBusiness() {
        // While a request is outstanding, further calls do nothing until ServicesHandler clears
        // the flag.
        if (!isLoading) {
            // LOADING is shown before the connectivity check, so without a network the page goes
            // straight from LOADING to ERROR while isLoading stays false, which leaves a retry
            // possible.
            loadingLayout.setLoadingState(LoadState.LOADING);
            if (RequestUtils.isNetworkConnected()) {
                isLoading = true;


                // HostBusinessHandler receives this fragment's handler, so the reply is processed
                // by ServicesHandler on that handler's Looper thread.
                ActionRequester.get(getActivity(),
                        "jsonParam=[{\"dynamicURI\":\"/hotBusiness\",\"dynamicParameter\":{\"method\":\"queryBisList\"},\"dynamicDataNodeName\":\"hostBisNode\"}]",
                        new HostBusinessHandler(handler));


            } else {
                loadingLayout.setLoadingState(LoadState.ERROR);
            }
        }
    }

    /**
     * Created during fragment construction without an explicit Looper, so it binds to the Looper
     * of the thread that constructs the fragment.
     */
    private Handler handler = new ServicesHandler(this);



    /**
     * Called from ServicesHandler. A null result shows ERROR, an empty List shows NO_RESULT, and a
     * non-empty List replaces the hot items, refreshes the adapter and shows FINISH.
     */
    protected void onHotBusinessLoaded(Object result) {
        if (result != null) {
            hotBusinessList.clear();

            // A non-null result that is not a List still clears the old items but leaves the
            // loading state unchanged.
            if (result instanceof List) {
                if (AppUtils.isListEmpty((List) result)) {
                    loadingLayout.setLoadingState(LoadState.NO_RESULT);
                } else {
                    loadingLayout.setLoadingState(LoadState.FINISH);
                    hotBusinessList.addAll((List) result);
                    hotBusinessAdapter.setData(hotBusinessList, 2);
                }
            }
        } else {
            loadingLayout.setLoadingState(LoadState.ERROR);
        }
    }



}
