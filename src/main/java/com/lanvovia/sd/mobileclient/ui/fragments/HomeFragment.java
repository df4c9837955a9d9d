/*
 * Builds and drives the app's home screen: it inflates the layout, binds the views, and fills four
 * top blocks, three broadband/TV tiles and three mall tiles with built-in defaults. Those defaults
 * are later replaced by the payloads that reach onHomeDataMap, onBannerData, onStartupData and
 * onPopupData. onCreate seeds the default lists before onCreateView runs, and onCreateView must
 * call initViews before adjustBannerSize and initAdapters, because both of those use the views
 * that initViews finds. Clicks go through onClick to loadTopBlock, loadPreferential or loadMarket.
 * These open a web view or a business page, or, when the user is logged out, store
 * pendingUrl/pendingTitle and start login with request code 4; onActivityResult then opens the
 * stored page. Two broadcast receivers are registered while the adapters are set up and
 * unregistered in onDestroy.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.selection.Option;
import com.lanvovia.sd.mobileclient.callback.ActivityResultCallback;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.dao.model.ChildrenMenu;
import com.lanvovia.sd.mobileclient.db.manager.BisRepository;
import com.lanvovia.sd.mobileclient.db.manager.ChildrenMenuManager;
import com.lanvovia.sd.mobileclient.eventbus.EventBus;
import com.lanvovia.sd.mobileclient.model.BannerItem;
import com.lanvovia.sd.mobileclient.model.FloorItem;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.model.PopInfo;
import com.lanvovia.sd.mobileclient.qrcode.ui.CaptureActivity;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.ui.activity.FourGHomeActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HomeSearchActivity;
import com.lanvovia.sd.mobileclient.ui.activity.LoginActivity;
import com.lanvovia.sd.mobileclient.ui.activity.business.BusinessNavigator;
import com.lanvovia.sd.mobileclient.ui.adapter.BannerPagerAdapter;
import com.lanvovia.sd.mobileclient.ui.adapter.BannerSelectionListener;
import com.lanvovia.sd.mobileclient.ui.adapter.CategoryGridAdapter;
import com.lanvovia.sd.mobileclient.ui.adapter.ImageListAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.HomeResolver;
import com.lanvovia.sd.mobileclient.ui.widget.AdViewPager;
import com.lanvovia.sd.mobileclient.ui.widget.ViewClickBinder;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.RefreshEvent;
import com.lanvovia.sd.mobileclient.utils.DialogConfig;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.LinkNavigator;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.MessageDbUtils;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements View.OnClickListener,
		ActivityResultCallback, BannerSelectionListener, OnRefreshListener {

	private static final String TAG = HomeFragment.class.getSimpleName();
	// The banner adapter's flow ball and its percent.
	public static com.lanvovia.sd.mobileclient.utils.wave.WaveView waveView;
	public static int screenWidthFlag;

	/**
	 * Inflated in onCreateView. Every findViewById call in this class goes through it, so any
	 * method that touches views needs onCreateView to have run first.
	 */
	private View rootView;
	private PullToRefreshScrollView refreshScrollView;

	private AdViewPager bannerPager;
	private GridView bisGridView;

	// 首页业务板块
	private ImageView topBlockImg1;
	private ImageView topBlockImg2;

	private ImageView bottomLeftImg;
	private ImageView bottomRightImg;
	
	private TextView topBlockBigTitle1;
	private TextView topBlockSmallTitle1;
	private TextView topBlockBigTitle2;
	private TextView topBlockSmallTitle2;
	
		
	private TextView bottomLeftBigTitle;
	private TextView bottomLeftSmallTitle;
	private TextView bottomRightBigTitle;
	private TextView bottomRightSmallTitle;
	
	private LinearLayout topBlockLayout1;
	private LinearLayout topBlockLayout2;
	private LinearLayout topBlockLayout3;
	private LinearLayout topBlockLayout4;

	private RelativeLayout preferentialLayout1;
	private RelativeLayout preferentialLayout2;
	private RelativeLayout preferentialLayout3;

	/* 手机商城3个选取框 */
	private ImageView marketImg1;
	private ImageView marketImg2;
	private ImageView marketImg3;

	/* 宽带/电视3个选取框 */
	private ImageView preferentialImg1;
	private ImageView preferentialImg2;
	private ImageView preferentialImg3;
		
	private ImageView scanImage;
	private ImageView searchImage;
	private ImageView titleLogo;
	private ImageView loginPic;

	private ImageView marketArrow;
	private ImageView broadbandArrow;

	
	// 顶部搜索栏
	private TextView searchEdit;

	/**
	 * Created in initAdapters around dataHandler and passed to ActionRequester.getCached, so it
	 * must exist before requestHomeData runs.
	 */
	HomeResolver homeDataHandler;
	CategoryGridAdapter bisAdapter;
	BannerPagerAdapter bannerAdapter;
	

	Context appContext;

	PullRefreshHelper pullRefreshHelper;

	private ImageListAdapter preferentialAdapter;
	private GridView preferentialGrid;

	private ViewClickBinder marketPopupHelper;
	/**
	 * showPopup sets this to false after it opens a dialog, so any later popup data returns early
	 * until something sets it back to true.
	 */
	private boolean canShowPopup = true;

    /**
     * Given to the ViewClickBinder for the market root view, so that view's clicks do not go
     * through onClick.
     */
    public View.OnClickListener clickListener = new MarketClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    /**
     * Stored targets that onActivityResult opens after login: pendingPopup for request code 3 and
     * pendingActivity for code 5. Each is set to null once handled.
     */
    ChildrenMenu pendingPopup;
    BannerItem pendingActivity;
    /**
     * Set by the load* methods just before startLoginForResult(4). On request code 4,
     * onActivityResult opens this URL and then resets both fields to "", so it is opened only
     * once.
     */
    private String pendingUrl;
    private String pendingTitle;

    /**
     * Raw lists of FloorItem. initTopBlockData seeds them, the update* methods replace them
     * wholesale with server lists, and the load* methods index into them by the clicked position.
     */
    List topBlockItems = new ArrayList();
	List preferentialItems = new ArrayList();
	List marketItems = new ArrayList();
	
	/**
	 * Seeds the default click targets, so taps work before any server data arrives. Top-block
	 * paths are either web URLs or numeric business ids ("2", "6"), which loadTopBlock resolves
	 * through BisRepository. Because onCreate calls this once per instance, the lists start with
	 * 4, 3 and 3 entries.
	 */
	private void initTopBlockData() {
		FloorItem item1 = new FloorItem();
		item1.setTitle("4G手机");
		item1.setPath("http://203.0.113.10/main/default.aspx?value=mobile_market");
		
		FloorItem item2 = new FloorItem();
		item2.setTitle("4G换卡");
		item2.setPath("http://wap.portal.example/ewap/registerUsim/index");
		
		FloorItem item3 = new FloorItem();
		item3.setTitle("4G飞享套餐");
		// The path is not http, so loadTopBlock parses "2" as an int and opens the business found
		// by findBisByBid(2).
		item3.setPath("2");
		
		FloorItem item4 = new FloorItem();
		item4.setTitle("流量叠加包");
		item4.setPath("6");
		
		topBlockItems.add(item1);
		topBlockItems.add(item2);
		topBlockItems.add(item3);
		topBlockItems.add(item4);
		
		FloorItem yitem = new FloorItem();
		yitem.setPath("");
		
		FloorItem yitem1 = new FloorItem();
		yitem1.setPath("http://203.0.113.20/sd_mobile_service/HFCZ.thtml?value=charge");
		
		FloorItem yitem2 = new FloorItem();
		yitem2.setPath("http://203.0.113.20/sdActivity/ysyd/goCheckAppType.jsp?value=activity");
		
		preferentialItems.add(yitem);
		preferentialItems.add(yitem1);
		preferentialItems.add(yitem2);
		
		FloorItem shangchengItem1 = new FloorItem();
		shangchengItem1.setPath("http://203.0.113.10/OrderForm/ProductDisplay.aspx?GuidID=192d2e9e-5124-4eed-9368-08e75e5ada94?value=mobile_market");
		
		FloorItem shangchengItem2 = new FloorItem();
		shangchengItem2.setPath("http://203.0.113.10/OrderForm/ProductDisplay.aspx?GuidID=7f231d7c-f664-4c7c-a557-09b839805c69?value=mobile_market");
		
		FloorItem shangchengItem3 = new FloorItem();
		shangchengItem3.setPath("http://203.0.113.10/Orderform/Activitygallery.aspx?value=mobile_market");
		
		marketItems.add(shangchengItem1);
		marketItems.add(shangchengItem2);
		marketItems.add(shangchengItem3);
		
	}

	/**
	 * The default banner that initBannerItem hands to the adapter before the pager gets the
	 * adapter.
	 */
	private BannerItem bannerItem;

	/**
	 * Finds every view under rootView. Most tappable views get this fragment as their listener,
	 * and onClick then tells them apart by view id.
	 */
	private void initViews() {
		refreshScrollView = (PullToRefreshScrollView) rootView
				.findViewById(R.id.pull_refresh_scrollview);
		pullRefreshHelper = new PullRefreshHelper(refreshScrollView);
		
		
		topBlockImg1 = (ImageView)rootView.findViewById(R.id.g_left);
		topBlockImg2 = (ImageView)rootView.findViewById(R.id.g_top_img);
		
		bottomLeftImg = (ImageView)rootView.findViewById(R.id.g_bottom_left_img);
		bottomRightImg = (ImageView)rootView.findViewById(R.id.g_bottom_right_img);
		
		topBlockBigTitle1 = (TextView)rootView.findViewById(R.id.g_big_title);
		topBlockSmallTitle1 = (TextView)rootView.findViewById(R.id.g_small_title);
		
		topBlockBigTitle2 = (TextView)rootView.findViewById(R.id.g_top_big_title);
		topBlockSmallTitle2 = (TextView)rootView.findViewById(R.id.g_top_small_title);
		
		bottomLeftBigTitle = (TextView)rootView.findViewById(R.id.g_bottom_left_big_title);
		bottomLeftSmallTitle = (TextView)rootView.findViewById(R.id.g_bottom_left_small_title);
		
		bottomRightBigTitle = (TextView)rootView.findViewById(R.id.g_bottom_right_big_title);
		bottomRightSmallTitle = (TextView)rootView.findViewById(R.id.g_bottom_right_small_title);
		
	
		
		preferentialImg1 = (ImageView)rootView.findViewById(R.id.preferential_img1);
		preferentialImg2 = (ImageView)rootView.findViewById(R.id.preferential_img2);
		preferentialImg3 = (ImageView)rootView.findViewById(R.id.preferential_img3);
		
		broadbandArrow = (ImageView) rootView
				.findViewById(R.id.image_arrow_broadband);
		marketArrow = (ImageView) rootView.findViewById(R.id.image_arrow_market);
		
		broadbandArrow.setOnClickListener(this);
		marketArrow.setOnClickListener(this);
		
		topBlockLayout1 = (LinearLayout)rootView.findViewById(R.id.g_l1);
		topBlockLayout2 = (LinearLayout)rootView.findViewById(R.id.g_l2);
		topBlockLayout3 = (LinearLayout)rootView.findViewById(R.id.g_l3);
		topBlockLayout4 = (LinearLayout)rootView.findViewById(R.id.g_l4);
		
		preferentialLayout1 = (RelativeLayout)rootView.findViewById(R.id.pre_r1);
		preferentialLayout2 = (RelativeLayout)rootView.findViewById(R.id.pre_r2);
		preferentialLayout3 = (RelativeLayout)rootView.findViewById(R.id.pre_r3);
		
		topBlockLayout1.setOnClickListener(this);
		topBlockLayout2.setOnClickListener(this);
		topBlockLayout3.setOnClickListener(this);
		topBlockLayout4.setOnClickListener(this);
		
		preferentialLayout1.setOnClickListener(this);
		preferentialLayout2.setOnClickListener(this);
		preferentialLayout3.setOnClickListener(this);
		
		marketImg1 = (ImageView)rootView.findViewById(R.id.market_img1);
		marketImg2 = (ImageView)rootView.findViewById(R.id.market_img2);
		marketImg3 = (ImageView)rootView.findViewById(R.id.market_img3);
		
		marketImg1.setOnClickListener(this);
		marketImg2.setOnClickListener(this);
		marketImg3.setOnClickListener(this);

		bisGridView = (GridView) rootView.findViewById(R.id.bis_gridview);
		preferentialGrid = (GridView) rootView.findViewById(R.id.yh_gridview);
		bannerPager = (AdViewPager) rootView.findViewById(R.id.banner_pager);
		

		searchImage = (ImageView) rootView.findViewById(R.id.search);
		scanImage = (ImageView) rootView.findViewById(R.id.sm_scanimg);
		titleLogo = (ImageView) rootView.findViewById(R.id.title_logo);
		loginPic = (ImageView) rootView.findViewById(R.id.login_pic);
		searchEdit = (TextView) rootView.findViewById(R.id.id_home_search_edit);

		marketPopupHelper = new ViewClickBinder(rootView.findViewById(R.id.root_market), clickListener);
		refreshScrollView.setOnRefreshListener(this);

		

		// 绑定事件处理程序
		scanImage.setOnClickListener(this);
		rootView.findViewById(R.id.image_more_tv).setOnClickListener(this);
		rootView.findViewById(R.id.search_view).setOnClickListener(this);
		searchEdit.setOnClickListener(this);
		loginPic.setOnClickListener(this);
		searchImage.setOnClickListener(this);
		titleLogo.setOnClickListener(this);
	}

	/**
	 * Sizes the banner at a 720:360 ratio to the screen width. For example, width 1080 gives
	 * round(1080 / 720 * 360) = 540 px high. The cast requires root_banner to sit inside a
	 * LinearLayout.
	 */
	private void adjustBannerSize() {
		RelativeLayout bannerLayout = (RelativeLayout) rootView
				.findViewById(R.id.root_banner);
		int width = getResources().getDisplayMetrics().widthPixels;
		// 按720*360的比例计算banner高度
		int newHeight = Math.round(width * 1.0f / 720 * 360);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerLayout
				.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = newHeight;
		bannerLayout.setLayoutParams(layoutParams);
	}

	/**
	 * The order matters here. The default banner is set before setAdapter, and homeDataHandler is
	 * created before requestHomeData uses it. updateBannerPointer(0) comes after bannerAdapter is
	 * assigned, because that method does nothing while the adapter is null.
	 */
	private void initAdapters() {
		bisAdapter = new CategoryGridAdapter(bisGridView);
		bisGridView.setOnItemClickListener(itemClickListener);
		bisGridView.setAdapter(bisAdapter);

		preferentialAdapter = new ImageListAdapter();
		preferentialGrid.setOnItemClickListener(itemClickListener);
		preferentialGrid.setAdapter(preferentialAdapter);

		bannerAdapter = new BannerPagerAdapter(bannerPager, this, bannerHandler);
		// 添加默认banner图
		initBannerItem();
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setCurrentItem(1, false);

		// 首页数据解析调度器
		homeDataHandler = new HomeResolver(dataHandler);
		// 注册SQL脚本执行结果监听器
		registerSqlReceiver();
		// 首页业务菜单
		refreshBannerData();
		// 首页各业务板块数据
		requestHomeData(false);
		registerMsgReceiver();
		// 刷新消息数目
		refreshMsgCount();

		updateBannerPointer(0);
		bannerPager.setOnTouchListener(new TouchListener(this));
		bannerPager.setOnSingleClickListener(new ItemSelectListener(this));
	}

	BroadcastReceiver msgReceiver = new SyncReceiver(this);

	/**
	 * Registers only when MainApplication reports a logged-in user. onDestroy unregisters without
	 * checking this, and its try/catch swallows the exception Android throws for a receiver that
	 * was never registered.
	 */
	private void registerMsgReceiver() {
		// 判断是否登陆
		if (MainApplication.getInstance().isLoggedIn()) {
			IntentFilter filter = new IntentFilter("com.sdcmcc.message_refresh");
			try {
				getActivity().registerReceiver(msgReceiver, filter);
			} catch (Exception e) {
				LogUtils.d(TAG, "registerMsgReceiver e:" + e.toString());
			}
		}
	}

	/**
	 * Passes VISIBLE when at least one unread message is counted, otherwise GONE. When nobody is
	 * logged in, showTips is not called at all.
	 */
	private void refreshMsgCount() {
		// 判断是否登陆
		if (MainApplication.getInstance().isLoggedIn()) {
			if (MessageDbUtils.countUnreadMessages(null) > 0) {
				showTips(View.VISIBLE);
			} else {
				showTips(View.GONE);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		rootView = layoutInflater.inflate(R.layout.fragment_home, viewGroup,
				false);
		initViews();
		adjustBannerSize();
		initAdapters();
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getActivity();
		initTopBlockData();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bannerAdapter != null) {
			bannerAdapter.startAutoScroll();
		}
		if (bisAdapter != null) {
			bisAdapter.notifyDataSetChanged();
		}

		handleSchemePath();
	}

	@Override
	public void onStop() {
		// Stops the banner auto-scroll that onResume() starts.
		super.onStop();
		if (bannerAdapter != null) {
			bannerAdapter.stopAutoScroll();
		}
	}

	/**
	 * 仅查找提示视图，暂不改变其显示状态
	 * 
	 * @param index
	 */
	public void showTips(int index) {
		rootView.findViewById(R.id.tips);

	}

	@Override
	public void onDestroy() {
		// The receivers are unregistered before super.onDestroy() runs.
		unregisterSqlReceiver();
		try {
			getActivity().unregisterReceiver(msgReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	/**
	 * Reads the list under "Schme_Path" and acts only on element 0; the later elements are
	 * forwarded through buildPathArgs. For example, ["G5","A"] calls handleFirstStepPath("G5",
	 * list) once.
	 */
	private void handleSchemePath() {
		if (getArguments() != null && !getArguments().isEmpty()) {
			ArrayList<String> schemePath = getArguments()
					.getStringArrayList("Schme_Path");
			if (schemePath == null) {
				return;
			}

			int size = schemePath.size();
			for (int i = 0; i < size; i++) {
				if (i == 0) {// 处理第一步schemePath
					handleFirstStepPath(schemePath.get(i), schemePath);
				}
			}
		}
		// The arguments are cleared even when no path was found. Because handleSchemePath runs on
		// every call of onResume(), this stops the same path from navigating again later.
		getArguments().clear();
	}

	/**
	 * A step containing "G" uses only its last character as the menu id, so "G5" looks up "5" and
	 * "G12" looks up "2". Menu type 0 opens a native page with the remaining path, and type 1
	 * opens the menu's URL in a web view. A missing menu or any other type does nothing. "V0"
	 * opens the scanner and "V2" opens search; "V3" and any other value are ignored.
	 */
	private void handleFirstStepPath(String firstStepPath,
			ArrayList<String> schemePath) {
		LogUtils.print(TAG, "=====The firstStepPath is :" + firstStepPath);
		if (firstStepPath.contains("G")) {
			String sId = firstStepPath.substring(firstStepPath.length() - 1,
					firstStepPath.length());
			ChildrenMenu menu = ChildrenMenuManager.getInstance().findById(sId);
			if (menu != null && menu.getType() == 0) {
				String pageName = menu.getTarget();
				Bundle bundle = buildPathArgs(firstStepPath, schemePath);
				LinkNavigator.openPage(getActivity(), pageName, bundle, menu.getOpenMode());
			} else if (menu != null && menu.getType() == 1) {
				WebViewLauncher.startWebView(appContext, menu.getFullName(),
						menu.getTarget(), true);
			}
		} else if (firstStepPath.equals("V0")) {
			startActivity(new Intent(getActivity(), CaptureActivity.class));
		} else if (firstStepPath.equals("V2")) {
			startActivity(new Intent(getActivity(), HomeSearchActivity.class));
		} else if (firstStepPath.equals("V3")) {
			// 暂无对应页面
		}
	}

	/**
	 * Copies the path list and removes the first step before passing the rest on. For example,
	 * ["G5","A","B"] becomes ["A","B"] under the key "scheme_path". ArrayList.remove(Object) drops
	 * only the first matching element, so a repeated first step stays in later positions.
	 */
	private Bundle buildPathArgs(String firstStepPath,
			ArrayList<String> schemePath) {
		Bundle args = new Bundle();
		ArrayList<String> fullSchemePath = (ArrayList<String>) schemePath
				.clone();
		fullSchemePath.remove(firstStepPath);

		args.putStringArrayList("scheme_path", fullSchemePath);
		return args;
	}

	/**
	 * Makes the number of pointer dots match bannerAdapter.getRealCount(), then selects the dot at
	 * index. For example, 3 dots with 5 real banners inflates 2 more; 3 dots with 1 real banner
	 * removes 2 from the front. When the activity is null no dots are added, but selection still
	 * runs. An index outside the range leaves every dot unselected.
	 */
	private void updateBannerPointer(int index) {
		if (bannerAdapter != null) {
			View parentLayout = rootView
					.findViewById(R.id.root_banner);
			LinearLayout pointerGroup = (LinearLayout) parentLayout
					.findViewById(R.id.banner_pointer_group);
			// 调整banner指示项数目
			int count = pointerGroup.getChildCount();
			int delta = bannerAdapter.getRealCount() - count;
			if (delta > 0) {
				android.support.v4.app.FragmentActivity activity = getActivity();
				if (activity != null) {
					for (int i = 0; i < delta; i++) {
						LayoutInflater layoutInflater = LayoutInflater
								.from(activity);
						ImageView pointer = (ImageView) layoutInflater.inflate(
								R.layout.point, pointerGroup, false);
						pointerGroup.addView(pointer);
					}
				}
			} else if (delta < 0) {
				for (int i = 0; i < Math.abs(delta); i++) {
					pointerGroup.removeViewAt(0);
				}
			}
			for (int i = 0; i < pointerGroup.getChildCount(); i++) {
				View child = pointerGroup.getChildAt(i);
				if (i == index)
					child.setSelected(true);
				else
					child.setSelected(false);
			}
		}
	}

	/**
	 * Gives the adapter one default banner with empty share and page URLs, so the pager has
	 * content before banner data arrives.
	 */
	private void initBannerItem() {
		bannerItem = new BannerItem();
		bannerItem
				.setUrl("http://203.0.113.20/sd_mobile_service/HFCZ.thtml?value=charge");
		bannerItem.setShareUrl("");
		bannerItem.setPageUrl("");
		bannerAdapter.setBanner(bannerItem);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.search_view:
			// 首页顶部搜索按钮
			Intent intent = new Intent(getActivity(),
					HomeSearchActivity.class);
			startActivity(intent);
			break;
		case R.id.search:
			// 首页搜索按钮
			Intent searchIntent = new Intent(getActivity(), HomeSearchActivity.class);
			startActivity(searchIntent);
			break;
		case R.id.image_more_tv:
			// 首页4G体验馆更多
			Intent fourGHomeIntent = new Intent(getActivity(), FourGHomeActivity.class);
			startActivity(fourGHomeIntent);
			break;
		case R.id.id_home_search_edit:
			// 首页搜索栏
			Intent id_home_search_editIntent = new Intent(getActivity(), HomeSearchActivity.class);
			startActivity(id_home_search_editIntent);
			break;
		
		case R.id.title_logo:
			// 首页标题logo
			gotoTab("TAB_MY");
			break;
		case R.id.sm_scanimg:
			// 首页扫一扫二维码
			Intent scanQRCodeeIntent = new Intent(getActivity(), CaptureActivity.class);
			startActivity(scanQRCodeeIntent);
			break;
		case R.id.login_pic:
			// This reads the field below, which only onActivityResult with request code 0 changes;
			// it is separate from MainApplication.isLoggedIn().
			if (!isLoggedIn) {
				gotoLogin();

			}
			// 注销登录
			else {
				
				showLogoutDialog();
			}
			break;
		case R.id.image_arrow_broadband:
			loadPreferential(3, true);
			break;
		case R.id.image_arrow_market:
			loadMarket(3, true);
			break;
			
		case R.id.g_l1:
			loadTopBlock(0,"");
			
			break;
		case R.id.g_l2:
			loadTopBlock(1,"");
			break;
		case R.id.g_l3:
			loadTopBlock(2,"");
			break;
		case R.id.g_l4:
			loadTopBlock(3,"");
			break;
		case R.id.pre_r1:
			loadPreferential(0, false);
			break;
		case R.id.pre_r2:
			loadPreferential(1, false);
			break;
		case R.id.pre_r3:
			loadPreferential(2, false);
			break;
		case R.id.market_img1:
			loadMarket(0, false);
			break;
		case R.id.market_img2:
			loadMarket(1, false);
			break;
		case R.id.market_img3:
			loadMarket(2, false);
			break;
		default:
			break;

		}
	}

	private boolean isLoggedIn = false;

	/**
	 * FLAG_ACTIVITY_NEW_TASK is added, so the login screen starts in its own task rather than
	 * returning a result here.
	 */
	private void gotoLogin() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Receives home-data results through homeDataHandler. requestHomeData also sends it an empty
	 * message with what 99999 when a forced refresh has no network.
	 */
	private Handler dataHandler = new FragmentMessageHandler(this);

	/**
	 * Passed to BannerPagerAdapter in initAdapters.
	 */
	private Handler bannerHandler = new ResultHandler(this);

	public synchronized void showLogoutDialog() {
		DialogConfig config = new DialogConfig(new String[] { "您确定要注销登录吗?",
				getResources().getString(R.string.cancel),
				getResources().getString(R.string.ok) });
		config.setConfirmListener(new HomeLogoutClickListener(this, config));
		config.setCancelListener(new ClearClickListener(this, config));
		DialogUtils.showTwoButtonDialog(appContext, config);
	}

	@Override
	public void onItemSelected(int offset) {
		updateBannerPointer(offset);
	}

	@Override
	public void onActivityResult(LoginInfo loginInfo, int requestCode, int resultCode, Intent data) {
		if (requestCode == 3) {
			if (pendingPopup != null) {
				WebViewLauncher.startWebView(appContext, pendingPopup.getFullName(),
						pendingPopup.getTarget(), true);
				pendingPopup = null;
			}
		} else if (requestCode == 4) {
			if (!AppUtils.isNullOrEmpty(pendingUrl)) {
				// An empty stored title falls back to a fixed app title, so a web view is never
				// opened without a title.
				if (AppUtils.isNullOrEmpty(pendingTitle))
					pendingTitle = "山东掌厅";

				WebViewLauncher.startWebView(appContext, pendingTitle, pendingUrl, true);

				pendingTitle = "";
				pendingUrl = "";
			}
		} else if (requestCode == 5) {
			// 优惠活动，登陆成功回调
			if (pendingActivity != null) {
				boolean isShare = true;
				// Sharing is offered only when the share URL, after trimming, starts with "http".
				// An empty or null share URL means a plain web view.
				if (AppUtils.isNullOrEmpty(pendingActivity.getShareUrl())
						|| !pendingActivity.getShareUrl().trim().startsWith("http"))
					isShare = false;
				if (pendingActivity.getPageUrl().contains("http://")
						|| pendingActivity.getPageUrl().contains("https://")) {
					String title = pendingActivity.getTitle();
					if (AppUtils.isNullOrEmpty(title) || "null".equals(title)) {
						title = "优惠活动";
					}
					if (isShare) {
						WebViewLauncher
								.startWebViewWithShare(getActivity(), title,
										pendingActivity.getPageUrl(),
										pendingActivity.getShareUrl(),
										pendingActivity.getShareTitle(),
										pendingActivity.getUrl());
					} else {
						WebViewLauncher.startWebView(getActivity(), title,
								pendingActivity.getPageUrl(), true);
					}
				}
				pendingActivity = null;
			}
		} else if (requestCode == 0) {
			if (loginInfo != null) {
				isLoggedIn = true;
				loginPic.setImageResource(R.drawable.loginout_pic);

			} else {
				isLoggedIn = false;
				loginPic.setImageResource(R.drawable.login_pic);

			}
		}
	}

	/**
	 * 更新顶部4个板块
	 * 
	 * @param list
	 */
	private void updateTopBlock(List list) {
		if (list != null) {
			this.topBlockItems = list;
			for (int i = 0; i < list.size(); i++) {
				String imgUrl = ((FloorItem) list.get(i)).getImageUrl();
				if (i == 0) {
					if (!AppUtils.isNullOrEmpty(imgUrl) && !"null".equals(imgUrl.trim())) {
						ImageLoader.getInstance().displayImage(
								imgUrl,
								topBlockImg1,
								MainApplication.getInstance()
										.getDefaultOptions());
					}
					
					if(!AppUtils.isNullOrEmpty(((FloorItem) list.get(i)).getTitle()))
					{
						topBlockBigTitle1.setText(((FloorItem) list.get(i)).getTitle());
					}
					
					if(!AppUtils.isNullOrEmpty(((FloorItem) list.get(i)).getSubTitle()))
					{
						topBlockSmallTitle1.setText(((FloorItem) list.get(i)).getSubTitle());
					}

				} else if (i == 1) {
					if (!AppUtils.isNullOrEmpty(imgUrl) && !"null".equals(imgUrl.trim())) {
						ImageLoader.getInstance().displayImage(
								imgUrl,
								topBlockImg2,
								MainApplication.getInstance()
										.getDefaultOptions());
					}
					
					if(!AppUtils.isNullOrEmpty(((FloorItem) list.get(i)).getTitle()))
					{
						topBlockBigTitle2.setText(((FloorItem) list.get(i)).getTitle());
					}
					
					if(!AppUtils.isNullOrEmpty(((FloorItem) list.get(i)).getSubTitle()))
					{
						topBlockSmallTitle2.setText(((FloorItem) list.get(i)).getSubTitle());
					}
				} else if (i == 2) {
					if (!AppUtils.isNullOrEmpty(imgUrl) && !"null".equals(imgUrl.trim())) {
						ImageLoader.getInstance().displayImage(
								imgUrl,
								bottomLeftImg,
								MainApplication.getInstance()
										.getDefaultOptions());
					}
					
					if(!AppUtils.isNullOrEmpty(((FloorItem) list.get(i)).getTitle()))
					{
						bottomLeftBigTitle.setText(((FloorItem) list.get(i)).getTitle());
					}
					
					if(!AppUtils.isNullOrEmpty(((FloorItem) list.get(i)).getSubTitle()))
					{
						bottomLeftSmallTitle.setText(((FloorItem) list.get(i)).getSubTitle());
					}
				} else if (i == 3) {
					if (!AppUtils.isNullOrEmpty(imgUrl) && !"null".equals(imgUrl.trim())) {
						ImageLoader.getInstance().displayImage(
								imgUrl,
								bottomRightImg,
								MainApplication.getInstance()
										.getDefaultOptions());
					}
					
					if(!AppUtils.isNullOrEmpty(((FloorItem) list.get(i)).getTitle()))
					{
						bottomRightBigTitle.setText(((FloorItem) list.get(i)).getTitle());
					}
					
					if(!AppUtils.isNullOrEmpty(((FloorItem) list.get(i)).getSubTitle()))
					{
						bottomRightSmallTitle.setText(((FloorItem) list.get(i)).getSubTitle());
					}
				}
			}
		}
	}

	/**
	 * 加载顶部4个板块功能模块
	 * 
	 * @param clickIndex
	 * @param title
	 */
	private void loadTopBlock(int clickIndex, String title) {
		if (topBlockItems != null && topBlockItems.size() > 0) {
			if (clickIndex < topBlockItems.size()) {
				FloorItem item = (FloorItem) topBlockItems
						.get(clickIndex);
				if (item != null) {
					String path = item.getPath();
					String topTitle = item.getTitle();

					if (AppUtils.isNullOrEmpty(path)) {
						showToast("该板块尚在建设中，敬请期待");
					} else {
						if (path.startsWith("http")) {
							if (AppUtils.isNullOrEmpty(topTitle)) {
								WebViewLauncher.startWebView(appContext,
										getString(R.string.str_4g), path, true);
							} else {
								if (TextUtils.equals(topTitle, "4G手机")) {
									boolean isLogin = MainApplication
											.getInstance().isLoggedIn();
									// The caller passes "" from onClick, so the block's own title
									// is used for the pending or opened page.
									if ("".equals(title))
										title = topTitle;
									if (!isLogin) {
										// 未登录，登录后再打开
										pendingUrl = path;
										pendingTitle = title;
										startLoginForResult(4);
									} else {
										WebViewLauncher.startWebView(
												appContext, title, path, true);
									}
								} else {
									WebViewLauncher.startWebView(appContext,
											topTitle, path, true);
								}
							}
						} else {
							// The catch covers the lookup and openBusiness as well as parseInt, so
							// a failure after a successful parse also falls through to the sid
							// lookup.
							int type = 0;
							try {
								type = Integer.parseInt(path);
								BusinessEntity entity = BisRepository
										.getInstance().findBisByBid(type);
								if (entity != null)
									BusinessNavigator.getInstance(getActivity())
											.openBusiness(entity);
							} catch (Exception e) {
								BusinessEntity entity = BisRepository
										.getInstance().findBisBySid(path);
								if (entity != null)
									BusinessNavigator.getInstance(getActivity())
											.openBusiness(entity);
							}
						}
					}
				}
			}
		} else {
			showToast("活动尚未开始，敬请期待");
		}
	}

	/**
	 * Like updateTopBlock, but only images are drawn, into the three mall slots; entries past
	 * index 2 are kept in marketItems but never shown.
	 */
	private void updateMarket(List list) {

		if (list != null) {
			this.marketItems = list;
			for (int i = 0; i < list.size(); i++) {
				String imgUrl = ((FloorItem) list.get(i)).getImageUrl();
				if (i == 0) {
					if (!AppUtils.isNullOrEmpty(imgUrl) && !"null".equals(imgUrl.trim())) {
						ImageLoader.getInstance().displayImage(
								imgUrl,
								marketImg1,
								MainApplication.getInstance()
										.getDefaultOptions());
					}

				} else if (i == 1) {
					if (!AppUtils.isNullOrEmpty(imgUrl) && !"null".equals(imgUrl.trim())) {
						ImageLoader.getInstance().displayImage(
								imgUrl,
								marketImg2,
								MainApplication.getInstance()
										.getDefaultOptions());
					}
				} else if (i == 2) {
					if (!AppUtils.isNullOrEmpty(imgUrl) && !"null".equals(imgUrl.trim())) {
						ImageLoader.getInstance().displayImage(
								imgUrl,
								marketImg3,
								MainApplication.getInstance()
										.getDefaultOptions());
					}
				}
			}
		}
	}

	/**
	 * Every mall entry opens with the same string-resource title, whatever the item's own title.
	 * isMore only chooses which toast text is shown; a non-http path shows it.
	 */
	private void loadMarket(int clickIndex, boolean isMore) {
		String noOpenTip = isMore ? "该板块尚在建设中，敬请期待" : "活动尚未开始，敬请期待";
		if (marketItems != null && marketItems.size() > 0) {
			if (clickIndex < marketItems.size()) {
				String url = ((FloorItem) marketItems
						.get(clickIndex)).getPath();
				if (url.startsWith("http")) {
					boolean isLogin = MainApplication.getInstance()
							.isLoggedIn();
					if (!isLogin) {
						// 未登录，登录后再打开
						pendingUrl = ((FloorItem) marketItems
								.get(clickIndex)).getPath();
						pendingTitle = getString(R.string.str_mobile_market);
						startLoginForResult(4);
					} else {
						WebViewLauncher.startWebView(appContext,
								getString(R.string.str_mobile_market),
								((FloorItem) marketItems
										.get(clickIndex)).getPath(), true);
					}
				} else {
					showToast(noOpenTip);
				}
			}
		} else {
			showToast(noOpenTip);
		}
	}

	/**
	 * updatePreferential 更新宽带/电视展示
	 * 
	 * @param list
	 */

	private void updatePreferential(List list) {
		if (list != null) {
			this.preferentialItems = list;
			for (int i = 0; i < list.size(); i++) {
				String imgUrl = ((FloorItem) list.get(i)).getImageUrl();
				if (i == 0) {
					Log.i("HomeImage", "imgUrl=" + imgUrl);
					if (!AppUtils.isNullOrEmpty(imgUrl) && !"null".equals(imgUrl.trim())) {
						ImageLoader.getInstance().displayImage(
								imgUrl,preferentialImg1,
								MainApplication.getInstance()
										.getDefaultOptions());
					}

				} else if (i == 1) {
					if (!AppUtils.isNullOrEmpty(imgUrl) && !"null".equals(imgUrl.trim())) {
						ImageLoader.getInstance().displayImage(
								imgUrl,
								preferentialImg2,
								MainApplication.getInstance()
										.getDefaultOptions());
					}
				} else if (i == 2) {
					if (!AppUtils.isNullOrEmpty(imgUrl) && !"null".equals(imgUrl.trim())) {
						ImageLoader.getInstance().displayImage(
								((FloorItem) list.get(i)).getImageUrl(),
								preferentialImg3,
								MainApplication.getInstance()
										.getDefaultOptions());
					}
				}

			}
		}
	}

	/**
	 * loadPreferential 加载宽带/电视模块功能
	 * 
	 * @param clickIndex
	 * @param isMore
	 */
	private void loadPreferential(int clickIndex, boolean isMore) {
		String noOpenTip = isMore ? "暂无更多活动" : "活动尚未开始，敬请期待";
		if (preferentialItems != null && preferentialItems.size() > 0) {
			if (clickIndex < preferentialItems.size()) {
				String path = ((FloorItem) preferentialItems
						.get(clickIndex)).getPath();
				if (path.contains("http://") || path.contains("https://")) {
					boolean isLogin = MainApplication.getInstance()
							.isLoggedIn();
					String title = ((FloorItem) preferentialItems
							.get(clickIndex)).getTitle().trim();
					if (AppUtils.isNullOrEmpty(title)) {
						title = getString(R.string.title_preferential);
					}
					if (!isLogin) {
						// 未登录，登录后再打开
						pendingUrl = ((FloorItem) preferentialItems
								.get(clickIndex)).getPath();
						pendingTitle = title;
						startLoginForResult(4);
					} else {
						if (AppUtils.isNullOrEmpty(((FloorItem) preferentialItems
								.get(clickIndex)).getShareUrl())
								|| !((FloorItem) preferentialItems
										.get(clickIndex)).getShareUrl().trim()
										.startsWith("http")) {
							WebViewLauncher.startWebView(appContext, title,
									((FloorItem) preferentialItems
											.get(clickIndex)).getPath(), true);
						} else {
							WebViewLauncher
									.startWebViewWithShare(
											appContext,
											title,
											((FloorItem) preferentialItems
													.get(clickIndex)).getPath(),
											((FloorItem) preferentialItems
													.get(clickIndex)).getShareUrl(),
											((FloorItem) preferentialItems
													.get(clickIndex)).getShareTitle(),
											((FloorItem) preferentialItems
													.get(clickIndex)).getShareContent());
						}
					}
				} else {
					showToast(noOpenTip);
				}
			}
		} else {
			showToast(noOpenTip);
		}
	}

	/**
	 * onBannerData 更新Banner
	 * 
	 * @param data
	 */
	void onBannerData(Object data) {

		if (data != null && data instanceof List) {
			// The cast is unchecked, so the list is assumed to hold BannerItem entries.
			List<BannerItem> items = (List<BannerItem>) data;

			bannerAdapter.setBanners(items);
		}
	}

	/**
	 * onStartupData 下载启动页图片
	 */
	void onStartupData(Object data) {
		if (data != null && data instanceof List) {
			List<String> list = (List<String>) data;
			if (list.size() >= 2) {
				String wel_url = list.get(0).toString();
				String wel_id = list.get(1).toString();
				startDownloadWelcome(wel_url, wel_id);
			}
		}

	}

	/**
	 * setPackage limits the service intent to this app's own package. The URL and id travel as
	 * "wel_url_key" and "wel_id_key".
	 */
	private void startDownloadWelcome(String wel_url, String wel_id) {
		Intent intent = new Intent(
				"com.lanvovia.sd.mobileclient.downwelcome.action").setPackage(getActivity()
				.getPackageName());
		intent.putExtra("wel_url_key", wel_url);
		intent.putExtra("wel_id_key", wel_id);
		getActivity().startService(intent);
	}

	/***
	 * onPopupData 显示弹窗
	 */
	void onPopupData(Object data) {
		if (data != null && data instanceof PopInfo) {
			PopInfo info = (PopInfo) data;
			// 判断该通知是否已展示
			if (!MessageDbUtils.messageExists(null, String.valueOf(info.getCode()))) {
				showPopup(info);
			}
		}
	}


	/**
	 * The content goes first and the title fourth in the DialogConfig array, with the two middle
	 * entries null. The dismiss listener receives the popup info.
	 */
	private void showPopup(PopInfo bisMError) {
		if (!canShowPopup)
			return;
		
		DialogConfig config = new DialogConfig(new String[]{bisMError.
				getContent(), null, null, bisMError.getTitle()});
		config.setConfirmListener(new ResetClickListener(this, config));
		
		DialogUtils.showOneButtonDialogAlt(getActivity(), config)
				.setOnDismissListener(new DismissLogListener(this, bisMError));
		canShowPopup = false;
	}

	/**
	 * Opens HomeActivity first and then posts an Option that names the tab and is marked checked,
	 * for EventBus subscribers to act on.
	 */
	private void gotoTab(String tabName) {
		Option option = new Option();
		option.setText(tabName);
		option.setChecked(true);
		LinkNavigator.openPage(getActivity(),
				"com.lanvovia.sd.mobileclient.ui.activity.HomeActivity", null, 0);
		EventBus.getInstance().post(option);
	}

	private BroadcastReceiver sqlResultReceiver = new ReloadReceiver(this);

	/**
	 * 注册SQL脚本执行结果监听器
	 */
	private void registerSqlReceiver() {
		IntentFilter filter = new IntentFilter(
				"execute_sql_script_result_action");
		try {
			getActivity().registerReceiver(sqlResultReceiver, filter);
		} catch (Exception e) {
		}
	}

	private void unregisterSqlReceiver() {
		try {
			getActivity().unregisterReceiver(sqlResultReceiver);
		} catch (Exception e) {
		}
	}

	/**
	 * Fills the business grid, not the banner, with ChildrenMenuManager.getMenus(0). It does
	 * nothing before initAdapters creates bisAdapter.
	 */
	final void refreshBannerData() {
		if (bisAdapter != null) {
			bisAdapter.setItems(ChildrenMenuManager.getInstance().getMenus(0));
		}
	}

	/**
	 * A loading dialog is shown only on the first load; pull-to-refresh passes true and relies on
	 * the refresh view instead. When offline, a first load does nothing, and a forced refresh
	 * posts 99999 to dataHandler.
	 */
	private void requestHomeData(boolean forceRefresh) {
		if (RequestUtils.isNetworkConnected()) {
			String requestBodyStr = RequestUtils.formatArgs("jsonParam=[{\"dynamicURI\":\"/home\",\"dynamicParameter\":{\"method\":\"home\",\"type\":\"@1\"},\"dynamicDataNodeName\":\"home_node\"}]", "1");

			if (!forceRefresh) {
				progressDialog = DialogUtils.showLoadingDialog(getActivity());
			}
			ActionRequester.getCached(getActivity(), requestBodyStr, 900000L,
					forceRefresh, homeDataHandler, true);
		} else {
			if (forceRefresh) {
				dataHandler.sendEmptyMessage(99999);
			}
		}
	}
	
	
    /**
     * Keys 1, 2 and 3 feed the broadband/TV tiles, the top blocks and the mall tiles. A missing
     * key yields null, which each update method ignores, so that section keeps its current
     * content.
     */
    void onHomeDataMap(Object data) {
        if (data != null && data instanceof Map) {
            Map returnedMap = (Map)data;
            updatePreferential((List)returnedMap.get(Integer.valueOf(1)));
            updateTopBlock((List)returnedMap.get(Integer.valueOf(2)));
            updateMarket((List)returnedMap.get(Integer.valueOf(3)));
        }
    }
	

	@Override
	public void onRefresh(RefreshEvent refreshEvent) {
		requestHomeData(true);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (bisAdapter != null && !hidden)
			bisAdapter.notifyDataSetChanged();
	}
}
