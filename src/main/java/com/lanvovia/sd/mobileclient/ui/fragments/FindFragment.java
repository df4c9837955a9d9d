/*
 * Builds the discovery screen: a banner pager with page dots, two rows of entry icons, a timed
 * image flipper and five floor rows whose image slots are picked by how many floors each row
 * holds. requestFindData sends one request through ActionRequester with findparser, which is built
 * on uiHandler. The static setters take the parsed data as a plain Object and write it into the
 * fragment's lists and views. Clicks open WebViewLauncher when the user is logged in; otherwise
 * they keep the target in pendingTitle or pendingUrl and ask for login. One scheduled executor
 * drives the flipper every five seconds. When the device is offline at start-up, the screen falls
 * back to JSON stored under findCache.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.listener.UserBeanListener;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.BannerItem;
import com.lanvovia.sd.mobileclient.model.DataListItem;
import com.lanvovia.sd.mobileclient.model.DiscoverFindFloorBean;
import com.lanvovia.sd.mobileclient.model.FloorItem;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.adapter.AdatperBanner;
import com.lanvovia.sd.mobileclient.ui.adapter.BannerClickListener;
import com.lanvovia.sd.mobileclient.ui.parse.FindDataParser;
import com.lanvovia.sd.mobileclient.ui.widget.AdViewPager;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.RefreshEvent;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.sd.mobileclient.utils.CommonUtils;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the click listener for its own image views, as the user-update and banner callback, and
 * as the pull-to-refresh listener of the scroll view.
 */
public class FindFragment extends BaseFragment implements View.OnClickListener,
        UserBeanListener, BannerClickListener,
        OnRefreshListener {

    private AdViewPager bannerPager;
    private PullToRefreshScrollView pulLScrollView;
    AdatperBanner bannerAdapter;
    /**
     * Banner kept while a login is pending; onUserUpdate opens it once and then clears it.
     */
    BannerItem pendingBanner;
    /**
     * Placeholder handed to the banner adapter before any data arrives, with empty sharing link
     * and content.
     */
    private BannerItem defaultBanner;
    private View view;

    FindDataParser findparser;
    android.app.Dialog dialog;
    PullRefreshHelper pullHelper;
    Context mContext;

    FrameLayout floorContainer;

    ImageView topIcon1;
    ImageView topIcon2;
    ImageView topIcon3;
    ImageView topIcon4;

    ImageView secondIcon1;
    ImageView secondIcon2;

    ImageView rowIcon2;
    ImageView rowIcon3;
    ImageView rowIcon4;
    ImageView rowIcon5;
    ImageView rowIcon6;


    TextView rowTitle2,rowTitle3,rowTitle4,rowTitle5,rowTitle6;

    private ImageView triFloorImage1;
    private ImageView triFloorImage2;
    private ImageView triFloorImage3;

    private ImageView gridFloorImage1;
    private ImageView gridFloorImage2;
    private ImageView gridFloorImage3;
    private ImageView gridFloorImage4;
    private ImageView gridFloorImage5;
    private ImageView gridFloorImage6;

    private ImageView quadFloorImage1;
    private ImageView quadFloorImage2;
    private ImageView quadFloorImage3;
    private ImageView quadFloorImage4;

    private ImageView pairFloorImage1;
    private ImageView pairFloorImage2;

    private ImageView hexFloorImage1;
    private ImageView hexFloorImage2;
    private ImageView hexFloorImage3;
    private ImageView hexFloorImage4;
    private ImageView hexFloorImage5;
    private ImageView hexFloorImage6;



    RelativeLayout flipperLayout;
    ViewFlipper flipper;
    /**
     * Index into floorEntities of the floor the flipper shows last; showNextFlipperFloor advances
     * it and wraps it.
     */
    int flipperIndex;

    /**
     * Backing data for the four top icons; setTopEntries replaces the list object rather than
     * filling it.
     */
    List<DiscoverFindFloorBean.Data> topEntries = new ArrayList<>();
    List<DiscoverFindFloorBean.Data> secondEntries = new ArrayList<>();

    /**
     * Title kept across a login request; onEntryClicked and openFlipperFloor fill it, and it is
     * passed to the static call made before a web view opens.
     */
    String pendingTitle = "";
    /**
     * Rows from the last floor data; bindRow reads indices 2 to 6, so those indices must exist
     * once setFloorData runs.
     */
    List<DataListItem> dataItems = null;

	/**
	 * Scratch field that the binding loops overwrite with each floor they read; after binding it
	 * holds the last floor visited.
	 */
	private FloorItem currentFloor = null;
    /**
     * URL of the flipper floor the user tapped while logged out, set just before the login
     * request.
     */
    String pendingUrl = "";

	/**
	 * Created at most once, by the first setFloorData call; onDestroy shuts it down and nulls it,
	 * so a later call creates a new one.
	 */
	ScheduledExecutorService refreshExecutor = null;

    /**
     * Floors of data item 0, which feed the flipper.
     */
    List<FloorItem> floorEntities = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached so that later clicks can open web views without calling getActivity again.
        mContext = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find, container, false);
        com.statistics.sdk.agent.StatisticsAgent.onCreate(getActivity());
        pulLScrollView = (PullToRefreshScrollView) view.findViewById(R.id.scrollview);
        bannerPager = (AdViewPager) view.findViewById(R.id.discover_adpagers);
        // Wraps the scroll view so that refresh completion can be driven from outside it.
        pullHelper = new PullRefreshHelper(pulLScrollView);
        pulLScrollView.setOnRefreshListener(this);

        topIcon1 = (ImageView) view.findViewById(R.id.image_top_icon_1);
        topIcon1.setOnClickListener(this);
        topIcon2 = (ImageView) view.findViewById(R.id.image_top_icon_2);
        topIcon2.setOnClickListener(this);
        topIcon3 = (ImageView) view.findViewById(R.id.image_top_icon_3);
        topIcon3.setOnClickListener(this);
        topIcon4 = (ImageView) view.findViewById(R.id.image_top_icon_4);
        topIcon4.setOnClickListener(this);
        secondIcon1 = (ImageView) view.findViewById(R.id.image_second_icon_1);
        secondIcon1.setOnClickListener(this);
        secondIcon2 = (ImageView) view.findViewById(R.id.image_second_icon_2);
        secondIcon2.setOnClickListener(this);

        // Container into which setFloorData inserts a freshly inflated flipper layout on each data
        // load.
        floorContainer = (FrameLayout) view.findViewById(R.id.discover_frm_viewpager);
        // The row views are grouped by slot count: pair, tri, quad, hex and grid slots exist
        // independently of the row title they sit under. Each image also gets this fragment as its
        // listener, but onClick ignores these ids; the real listener is set later by
        // setFloorClickListener.
        rowIcon2 = (ImageView) view.findViewById(R.id.find_row_icon_2);
        rowTitle2 = (TextView) view.findViewById(R.id.find_row_title_2);
        triFloorImage1 = (ImageView) view.findViewById(R.id.find_row_image_2_1);
        triFloorImage1.setOnClickListener(this);
        triFloorImage2 = (ImageView) view.findViewById(R.id.find_row_image_2_2);
        triFloorImage2.setOnClickListener(this);
        triFloorImage3 = (ImageView) view.findViewById(R.id.find_row_image_2_3);
        triFloorImage3.setOnClickListener(this);

        rowIcon5 = (ImageView) view.findViewById(R.id.find_row_icon_5);
        rowTitle5 = (TextView) view.findViewById(R.id.find_row_title_5);
        pairFloorImage1 = (ImageView) view.findViewById(R.id.find_row_image_5_1);
        pairFloorImage1.setOnClickListener(this);
        pairFloorImage2 = (ImageView) view.findViewById(R.id.find_row_image_5_2);
        pairFloorImage2.setOnClickListener(this);

        rowIcon6 = (ImageView) view.findViewById(R.id.find_row_icon_6);
        rowTitle6 = (TextView) view.findViewById(R.id.find_row_title_6);
        hexFloorImage1 = (ImageView) view.findViewById(R.id.find_row_image_6_1);
        hexFloorImage1.setOnClickListener(this);
        hexFloorImage2 = (ImageView) view.findViewById(R.id.find_row_image_6_2);
        hexFloorImage2.setOnClickListener(this);
        hexFloorImage3 = (ImageView) view.findViewById(R.id.find_row_image_6_3);
        hexFloorImage3.setOnClickListener(this);
        hexFloorImage4 = (ImageView) view.findViewById(R.id.find_row_image_6_4);
        hexFloorImage4.setOnClickListener(this);
        hexFloorImage5 = (ImageView) view.findViewById(R.id.find_row_image_6_5);
        hexFloorImage5.setOnClickListener(this);
        hexFloorImage6 = (ImageView) view.findViewById(R.id.find_row_image_6_6);
        hexFloorImage6.setOnClickListener(this);

        rowIcon3 = (ImageView) view.findViewById(R.id.find_row_icon_3);
        rowTitle3 = (TextView) view.findViewById(R.id.find_row_title_3);
        gridFloorImage1 = (ImageView) view.findViewById(R.id.find_row_image_3_1);
        gridFloorImage1.setOnClickListener(this);
        gridFloorImage2 = (ImageView) view.findViewById(R.id.find_row_image_3_2);
        gridFloorImage2.setOnClickListener(this);
        gridFloorImage3 = (ImageView) view.findViewById(R.id.find_row_image_3_3);
        gridFloorImage3.setOnClickListener(this);
        gridFloorImage4 = (ImageView) view.findViewById(R.id.find_row_image_3_4);
        gridFloorImage4.setOnClickListener(this);
        gridFloorImage5 = (ImageView) view.findViewById(R.id.find_row_image_3_5);
        gridFloorImage5.setOnClickListener(this);
        gridFloorImage6 = (ImageView) view.findViewById(R.id.find_row_image_3_6);
        gridFloorImage6.setOnClickListener(this);

        rowIcon4 = (ImageView) view.findViewById(R.id.find_row_icon_4);
        rowTitle4 = (TextView) view.findViewById(R.id.find_row_title_4);
        quadFloorImage1 = (ImageView) view.findViewById(R.id.find_row_image_4_1);
        quadFloorImage1.setOnClickListener(this);
        quadFloorImage2 = (ImageView) view.findViewById(R.id.find_row_image_4_2);
        quadFloorImage2.setOnClickListener(this);
        quadFloorImage3 = (ImageView) view.findViewById(R.id.find_row_image_4_3);
        quadFloorImage3.setOnClickListener(this);
        quadFloorImage4 = (ImageView) view.findViewById(R.id.find_row_image_4_4);
        quadFloorImage4.setOnClickListener(this);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Gives the banner a 2:1 aspect ratio based on screen width; for example, a width of 1080
        // gives round(1080 / 720 * 360) = 540.
        int screenHeight = Math.round(screenWidth / 720f * 360);

        RelativeLayout frameLayout = (RelativeLayout) view.findViewById(
                R.id.discover_banner_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout
                .getLayoutParams();
        layoutParams.width = screenWidth;
        // The banner is made 30 pixels shorter than that ratio, so 540 becomes 510.
        layoutParams.height = screenHeight - 30;
        frameLayout.setLayoutParams(layoutParams);

        // The adapter receives bannerHandler and this fragment as its click callback, so both must
        // be ready here; the field initializers create the handlers when the fragment is
        // constructed.
        bannerAdapter = new AdatperBanner(bannerPager, FindFragment.this, bannerHandler, mContext, "FindFragment");
        defaultBanner = new BannerItem();
        // Empty sharing fields let onUserUpdate's share check fail cleanly for the placeholder.
        defaultBanner.setSharingLink("");
        defaultBanner.setSharingContent("");
        bannerAdapter.setBanner(defaultBanner);
        // The parser must exist before requestFindData, because that call hands findparser to
        // ActionRequester.
        findparser = new FindDataParser(uiHandler);
        bannerPager.setAdapter(bannerAdapter);
        // Starts on page 1 without animation, not on page 0.
        bannerPager.setCurrentItem(1, false);
        // A non-quiet load: a loading dialog is shown when online, and the cache is used when
        // offline.
        requestFindData(false);
        // Creates or trims the dots for the placeholder banner and selects the first.
        updateIndicator(0);
        bannerPager.setOnTouchListener(new FindBannerTouchListener(this));
	    bannerPager.addOnPageChangeListener(new FindBannerPageListener(this));
        return view;
    }

    /**
     * Constructing the parser with the cached JSON and uiHandler is the whole effect; the instance
     * is not kept. Nothing happens when the cache is missing or empty, and a NullPointerException
     * during lookup or parsing is only logged.
     */
    final void loadCachedFind() {
        try {
            String json = PreferenceHelper.get(MainApplication.getInstance()).getAsString("findCache");
            if (json != null && !"".equals(json)) {
                new FindDataParser(json, uiHandler);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops banner scrolling and kills the flipper timer with shutdownNow, which interrupts a
     * running tick. Nulling the field lets the next setFloorData start a fresh timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAdapter != null)
            bannerAdapter.stopAutoScroll();
        if (refreshExecutor != null) {
            refreshExecutor.shutdownNow();
            refreshExecutor = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
		// Ends the statistics page that onStart began, using the same page name.
		StatService.onPageEnd(getActivity(), "发现");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs only between onResume and onStop; onDestroy stops it again in case
        // onStop was skipped.
        if (bannerAdapter != null)
            bannerAdapter.startAutoScroll();
    }

    @Override
    public void onStart() {
        super.onStart();
		StatService.onPageStart(getActivity(), "发现");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerAdapter != null)
            bannerAdapter.stopAutoScroll();
    }

    /**
     * Only the six fixed entry icons are handled here. Floor images get their own listeners, so
     * their ids fall through to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_top_icon_1:
                // Top icons go through the bounds-checked path and append "?value=activity" to the
                // URL.
                onEntryClicked(0, topEntries);
                break;
            case R.id.image_top_icon_2:
                onEntryClicked(1, topEntries);
                break;
            case R.id.image_top_icon_3:
                onEntryClicked(2, topEntries);
                break;
            case R.id.image_top_icon_4:
                onEntryClicked(3, topEntries);
                break;
            case R.id.image_second_icon_1:
                // Second-row icons use the path that appends "&value=activity" and does not check
                // that the position lies within the list.
                onEntryClickedPlain(0, secondEntries);
                break;
            case R.id.image_second_icon_2:
                onEntryClickedPlain(1, secondEntries);
                break;
            default:
                break;
        }
    }


    /**
     * Fills one floor row. The title and header icon come from dataItems at position, and its
     * floors go to the slot group that matches their count: 2 to pair, 3 to tri, 4 to quad, 6 to
     * hex (or to grid when the row name equals "综艺剧集") and 8 to grid. Any other count leaves the
     * slots untouched. Because slots are chosen by count and not by position, two rows with the
     * same count write into the same slots, and the later call wins.
     */
    private void bindRow(int position,TextView title,  ImageView icon) {
        DataListItem dataItem = dataItems.get(position);
        String rowNameStr = dataItem.getName();
        String rowIconUrl = dataItem.getTitleImgUrl();

        title.setText(rowNameStr);
	    Glide.with(getActivity()).load(rowIconUrl).into(icon);

        // The number of floors alone decides the layout. For example, a row with 3 floors loads
        // images into triFloorImage1 to 3, whatever its position.
        int childSize = dataItem.getFloorEntities().size();
        if(childSize == 2){
            for (int j = 0; j < childSize; j++) {
                currentFloor = dataItem.getFloorEntities().get(j);
                String targetUrl = currentFloor.getUrl();
                String contentStr = currentFloor.getContents();
                String imageUrl = currentFloor.getImage();
                String name = currentFloor.getName();
                String imageId = String.valueOf(currentFloor.getImageId());

                if (j == 0) {
                    loadImage(imageUrl, pairFloorImage1);
                    setFloorClickListener(pairFloorImage1, name, targetUrl);
                } else if (j == 1) {
                    loadImage(imageUrl, pairFloorImage2);
                    setFloorClickListener(pairFloorImage2, name, targetUrl);
                }
            }


        }else if(childSize == 3){
            for (int j = 0; j < childSize; j++) {
                currentFloor = dataItem.getFloorEntities().get(j);
                String targetUrl = currentFloor.getUrl();
                String contentStr = currentFloor.getContents();
                String imageUrl = currentFloor.getImage();
                String name = currentFloor.getName();
                String imageId = String.valueOf(currentFloor.getImageId());

                if (j == 0) {
                    loadImage(imageUrl, triFloorImage1);
                    setFloorClickListener(triFloorImage1, name, targetUrl);
                } else if (j == 1) {
                    loadImage(imageUrl, triFloorImage2);
                    setFloorClickListener(triFloorImage2, name, targetUrl);
                } else if (j == 2) {
                    loadImage(imageUrl, triFloorImage3);
                    setFloorClickListener(triFloorImage3, name, targetUrl);
                }
            }

        }else if(childSize == 4){
            for (int j = 0; j < childSize; j++) {
                currentFloor = dataItem.getFloorEntities().get(j);
                String targetUrl = currentFloor.getUrl();
                String contentStr = currentFloor.getContents();
                String imageUrl = currentFloor.getImage();
                String name = currentFloor.getName();
                String imageId = String.valueOf(currentFloor.getImageId());

                if (j == 0) {
                    loadImage(imageUrl, quadFloorImage1);
                    setFloorClickListener(quadFloorImage1, name, targetUrl);
                } else if (j == 1) {
                    loadImage(imageUrl, quadFloorImage2);
                    setFloorClickListener(quadFloorImage2, name, targetUrl);
                } else if (j == 2) {
                    loadImage(imageUrl, quadFloorImage3);
                    setFloorClickListener(quadFloorImage3, name, targetUrl);
                } else if (j == 3) {
                    loadImage(imageUrl, quadFloorImage4);
                    setFloorClickListener(quadFloorImage4, name, targetUrl);
                }
            }

        }else if(childSize == 6){
            // An exact string match on the row name sends a six-floor row to the grid slots
            // instead of the hex slots.
            if(rowNameStr.equals("综艺剧集")){
                bindGridFloors(childSize,dataItem);
            }else{
                for (int j = 0; j < childSize; j++) {
                    currentFloor = dataItem.getFloorEntities().get(j);
                    String targetUrl = currentFloor.getUrl();
                    String contentStr = currentFloor.getContents();
                    String imageUrl = currentFloor.getImage();
                    String name = currentFloor.getName();
                    String imageId = String.valueOf(currentFloor.getImageId());

                    if (j == 0) {
                        loadImage(imageUrl, hexFloorImage1);
                        setFloorClickListener(hexFloorImage1, name, targetUrl);
                    } else if (j == 1) {
                        loadImage(imageUrl, hexFloorImage2);
                        setFloorClickListener(hexFloorImage2, name, targetUrl);
                    } else if (j == 2) {
                        loadImage(imageUrl, hexFloorImage3);
                        setFloorClickListener(hexFloorImage3, name, targetUrl);
                    } else if (j == 3) {
                        loadImage(imageUrl, hexFloorImage4);
                        setFloorClickListener(hexFloorImage4, name, targetUrl);
                    } else if (j == 4) {
                        loadImage(imageUrl, hexFloorImage5);
                        setFloorClickListener(hexFloorImage5, name, targetUrl);
                    } else if (j == 5) {
                        loadImage(imageUrl, hexFloorImage6);
                        setFloorClickListener(hexFloorImage6, name, targetUrl);
                    }
                }
            }

        }else if(childSize == 8){
            // The grid has only six slots, so with eight floors only the first six are bound; the
            // loop still reads all eight.
            bindGridFloors(childSize,dataItem);
        }
    }

    /**
     * Binds floors by index into gridFloorImage1 to 6. Index 6 and above are read but not shown.
     */
    private void bindGridFloors(int childSize,DataListItem dataItem ){
        for (int j = 0; j < childSize; j++) {
            currentFloor = dataItem.getFloorEntities().get(j);
            String targetUrl = currentFloor.getUrl();
            String contentStr = currentFloor.getContents();
            String imageUrl = currentFloor.getImage();
            String name = currentFloor.getName();
            String imageId = String.valueOf(currentFloor.getImageId());

            if (j == 0) {
                loadImage(imageUrl, gridFloorImage1);
                setFloorClickListener(gridFloorImage1, name, targetUrl);
            } else if (j == 1) {
                loadImage(imageUrl, gridFloorImage2);
                setFloorClickListener(gridFloorImage2, name, targetUrl);
            } else if (j == 2) {
                loadImage(imageUrl, gridFloorImage3);
                setFloorClickListener(gridFloorImage3, name, targetUrl);
            } else if (j == 3) {
                loadImage(imageUrl, gridFloorImage4);
                setFloorClickListener(gridFloorImage4, name, targetUrl);
            } else if (j == 4) {
                loadImage(imageUrl, gridFloorImage5);
                setFloorClickListener(gridFloorImage5, name, targetUrl);
            } else if (j == 5) {
                loadImage(imageUrl, gridFloorImage6);
                setFloorClickListener(gridFloorImage6, name, targetUrl);
            }
        }
    }

    /**
     * Checks network first, then requires position < data.size() and a URL starting with "http".
     * Any other case shows the "not yet open" toast. When logged out it keeps the entry's name in
     * pendingTitle and calls requestLogin instead of opening anything.
     */
    private void onEntryClicked(int position,List<DiscoverFindFloorBean.Data> data) {
        if (!RequestUtils.isNetworkConnected()) {
            showToast("请检查网络或者网络异常");

        } else if(position < data.size() && data.get(position).getUrl().startsWith("http")) {
            if ((MainApplication.getInstance().isLoggedIn())) {
                // Uses pendingTitle as it stands, which may be empty or left over from an earlier
                // login request.
                android.support.a.a.g.a(
                        pendingTitle,
                        pendingTitle,
                        "20",
                        pendingTitle,
                        "");
                WebViewLauncher.startWebView(
                        mContext,
                        data.get(position)
                                .getName(),
                        data.get(position)
                                .getUrl().trim()
                                + "?value=activity", true);
            } else {
                data.get(position).getUrl();
                pendingTitle = data.get(position).getName();
                requestLogin();
            }
        }else{
            showToast("暂未开放");
        }
    }
    /**
     * Same flow as onEntryClicked, with three differences: a fixed label goes to the static call,
     * "&value=activity" is appended, and a logged-out click requests login without storing a
     * title.
     */
    private void onEntryClickedPlain(int position,List<DiscoverFindFloorBean.Data> data) {
        if (!RequestUtils.isNetworkConnected()) {
            showToast("请检查网络或者网络异常");

        } else if(data.get(position).getUrl().startsWith("http")) {
            if ((MainApplication.getInstance().isLoggedIn())) {
                android.support.a.a.g.a(
                        "咪咕",
                        "咪咕",
                        "20",
                        "咪咕",
                        "");
                WebViewLauncher.startWebView(
                        mContext,
                        data.get(position)
                                .getName(),
                        data.get(position)
                                .getUrl().trim()
                                + "&value=activity", true);
            } else {
                requestLogin();
            }
        }else{
            showToast("暂未开放");
        }
    }

    @Override
    public final void onUserUpdate(LoginInfo ret, final int pos, final int size) {
        if (pos != 0 || pendingBanner == null)
            return;

        boolean hasShare = false;
        if (!CommonUtils.isEmpty(pendingBanner.getSharingLink())
                && pendingBanner.getSharingLink().trim().startsWith("http"))
            hasShare = true;
        if (pendingBanner.getUrl().contains("http://")
                || pendingBanner.getUrl().contains("https://")) {
            String aTitle = pendingBanner.getActivityTitle();
            if (CommonUtils.isEmpty(aTitle) || "null".equals(aTitle))
                aTitle = "优惠活动";

            if (hasShare) {
                WebViewLauncher.startWebViewWithShare(getActivity(), aTitle,
                        pendingBanner.getUrl(), pendingBanner.getSharingLink(),
                        pendingBanner.getSharingContent(), pendingBanner.getShareImg());
            } else {
                WebViewLauncher.startWebView(getActivity(), aTitle,
                        pendingBanner.getUrl(), true);
            }
        }
        // Cleared even when the URL did not qualify, so a later user update never reopens the same
        // banner.
        pendingBanner = null;
    }

    private void setFloorClickListener(final ImageView target, final String floorTitle,
                                           final String floorUrl) {
        // Replaces any earlier listener on the view, so rebinding after a refresh points the slot
        // at its new floor.
        target.setOnClickListener(new FindFloorClickListener(this, floorUrl, floorTitle));
    }

    @Override
    public final void onRefresh(RefreshEvent event) {
        // Pull-to-refresh reloads quietly: no loading dialog, and when offline it shows a toast
        // and posts message 99999 instead of reading the cache.
        requestFindData(true);
    }

    @Override
    public final void onPageChanged(int position) {
        // Keeps the page dots in step with the banner page the adapter reports.
        updateIndicator(position);
    }

    /**
     * Skips empty URLs and the text "null" (after trimming), leaving whatever image the view
     * already holds. Loading goes through the application context, so the request is not tied to
     * this fragment's lifecycle. It decodes as a bitmap into a FindFloorImageTarget for the view.
     */
    private static void loadImage(String imageUrl, ImageView view) {
        if (!CommonUtils.isEmpty(imageUrl) && !"null".equals(imageUrl.trim())) {
            FindFloorImageTarget challengeBuilder = new FindFloorImageTarget(view);
            Glide.with(MainApplication.getInstance())
	            .load(imageUrl)
	            .asBitmap()
	            .into(challengeBuilder);
        }
    }

    // Opens the floor shown in the flipper, asking for login first when needed.
    static void openFlipperFloor(FindFragment fragment, int index, List<FloorItem> floors) {
        // Null or empty floors, and URLs without an http or https scheme, all end in the "activity
        // not started" toast. An out-of-range index returns with no message.
        if (floors != null && floors.size() > 0) {
            if (index >= floors.size()) {
                return;
            }
            if (floors.get(index).getUrl().contains("http://")
                    || floors.get(index).getUrl().contains("https://")) {
                boolean loggedIn = MainApplication.getInstance().isLoggedIn();
                // The name is trimmed, and a blank name falls back to the find_default_title
                // string.
                String title = floors.get(index).getName().trim();
                if (CommonUtils.isEmpty(title)) {
                    title = fragment.getString(R.string.find_default_title);
                }
                if (!loggedIn) {
                    // Keeps the URL and title so that the result of login request code 4 can
                    // reopen this floor.
                    fragment.pendingUrl = floors.get(index).getUrl();
                    fragment.pendingTitle = title;
                    fragment.startLoginForResult(4);
                    return;
                }
                // A share-enabled view is used only when the trimmed sharing link starts with
                // "http"; otherwise the plain web view opens.
                if (!CommonUtils.isEmpty(floors.get(index).getSharingLink())
                        && floors.get(index).getSharingLink().trim().startsWith("http")) {
                    // Passes the stored pendingTitle and pendingUrl, not the floor being opened.
                    android.support.a.a.g.a(fragment.pendingTitle, fragment.pendingTitle, "20", fragment.pendingUrl, "");
                    WebViewLauncher.startWebViewWithShare(fragment.mContext, title, floors.get(index).getUrl(),
                            floors.get(index).getSharingLink(),
                            floors.get(index).getSharingContent(),
                            floors.get(index).getImageIndex());
                    return;
                }
                android.support.a.a.g.a(fragment.pendingTitle, fragment.pendingTitle, "20", fragment.pendingUrl, "");
                WebViewLauncher.startWebView(fragment.mContext, title, floors.get(index).getUrl(), true);
                return;
            }
        }
        fragment.showToast("活动尚未开始，敬请期待");
    }

    static void setBannerData(FindFragment fragment, Object data) {
        // Non-list data is ignored, so the adapter keeps its current banners.
        if (data != null && data instanceof List) {
            List banners = (List) data;
            fragment.bannerAdapter.setBanners(banners);
        }
    }

    // Replaces the flipper page with the next floor, wrapping around at the end.
    static void showNextFlipperFloor(FindFragment fragment, List<FloorItem> floors) {
        // Moves to the next floor and wraps past the end. For example, with three floors and
        // flipperIndex 2, next is 3 > 2, so it becomes 0. The flipper holds at most two pages: the
        // oldest is removed before the new one is appended and shown.
        int current = fragment.flipperIndex;
        int next = fragment.flipperIndex + 1;
        // Inflated without a parent, so the flipper applies its own layout parameters when the
        // view is added.
        View floorView = LayoutInflater.from(MainApplication.getInstance()).inflate(R.layout.find_floor_item, null);
        ImageView floorImage = (ImageView) floorView.findViewById(R.id.find_floor_image);
        if (current < next && next > floors.size() - 1) {
            next = 0;
        } else if (current > next && next < 0) {
            next = floors.size() - 1;
        }
        Glide.with(MainApplication.getInstance()).load(floors.get(next).getImage()).into(floorImage);
        floorImage.setOnClickListener(new FindFlipperClickListener(fragment, floors));
        // Keeps the child count at two after the add, so the flipper never grows across timer
        // ticks.
        if (fragment.flipper.getChildCount() > 1) {
            fragment.flipper.removeViewAt(0);
        }
        fragment.flipper.addView(floorView, fragment.flipper.getChildCount());
        // The index is updated before showNext, so flipperIndex already names the floor that is
        // sliding in.
        fragment.flipperIndex = next;
        fragment.flipper.setInAnimation(MainApplication.getInstance(), R.anim.find_flipper_in);
        fragment.flipper.setOutAnimation(MainApplication.getInstance(), R.anim.find_flipper_out);
        fragment.flipper.showNext();
    }

    /**
     * Null data leaves the icons as they are. The old list is cleared and then replaced by the
     * cast data. Only the first four entries receive an image.
     */
    static void setTopEntries(FindFragment fragment, Object data) {
        if (data != null) {
            fragment.topEntries.clear();
            fragment.topEntries = (ArrayList<DiscoverFindFloorBean.Data>) data;
            for (int i = 0; i < fragment.topEntries.size(); i++) {
                String imageUrl = fragment.topEntries.get(i).getImageUrl();
                fragment.topEntries.get(i).getUrl();
                if (i == 0) {
                    loadImage(imageUrl, fragment.topIcon1);
                } else if (i == 1) {
                    loadImage(imageUrl, fragment.topIcon2);
                } else if (i == 2) {
                    loadImage(imageUrl, fragment.topIcon3);
                } else if (i == 3) {
                    loadImage(imageUrl, fragment.topIcon4);
                }
            }
        }
    }

    // Builds the floor flipper, starts its timer once and binds the remaining rows.
    static void setFloorData(FindFragment fragment, Object data) {
        if (data != null) {
            fragment.dataItems = (List<DataListItem>) data;
            fragment.floorEntities = fragment.dataItems.get(0).getFloorEntities();
            if (fragment.flipperLayout != null) {
                // Removing the previous flipper layout keeps exactly one inside floorContainer.
                fragment.floorContainer.removeView(fragment.flipperLayout);
            }
            fragment.flipperLayout = (RelativeLayout) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.find_flipper, null);
            fragment.flipperLayout.findViewById(R.id.find_flipper_bg);
            fragment.flipper = (ViewFlipper) fragment.flipperLayout.findViewById(R.id.find_flipper);
            fragment.floorContainer.addView(fragment.flipperLayout);
            // A task is built on every call, but only the first call schedules one. Later loads
            // keep the original task, which is tied to the same fragment.
            FindFlipperTask flipperTask = new FindFlipperTask(fragment);
            if (fragment.refreshExecutor == null) {
                fragment.refreshExecutor = Executors.newSingleThreadScheduledExecutor();
                // The scheduled executor treats a negative initial delay as zero, so the first
                // tick runs at once, then every five seconds.
                fragment.refreshExecutor.scheduleAtFixedRate(flipperTask, -1L, 5L, TimeUnit.SECONDS);
            }
            fragment.bindRow(2, fragment.rowTitle2, fragment.rowIcon2);
            fragment.bindRow(3, fragment.rowTitle3, fragment.rowIcon3);
            fragment.bindRow(4, fragment.rowTitle4, fragment.rowIcon4);
            fragment.bindRow(5, fragment.rowTitle5, fragment.rowIcon5);
            fragment.bindRow(6, fragment.rowTitle6, fragment.rowIcon6);
        }
    }

    /**
     * Replaces the list with the cast data and loads images for the first two entries only.
     */
    static void setSecondEntries(FindFragment fragment, Object data) {
        fragment.secondEntries.clear();
        fragment.secondEntries = (ArrayList<DiscoverFindFloorBean.Data>) data;
        for (int i = 0; i < fragment.secondEntries.size(); i++) {
            String imageUrl = fragment.secondEntries.get(i).getImageUrl();
            fragment.secondEntries.get(i).getUrl();
            if (i == 0) {
                loadImage(imageUrl, fragment.secondIcon1);
            } else if (i == 1) {
                loadImage(imageUrl, fragment.secondIcon2);
            }
        }
    }

    /**
     * Field initializers run when the fragment is constructed, so both handlers exist before
     * onCreateView uses them.
     */
    Handler uiHandler = new FindUiHandler(this);

    private Handler bannerHandler = new FindBannerHandler(this);

    /**
     * Brings the number of dots to the adapter count minus two, then selects the dot at page. For
     * example, a count of 7 gives 5 dots: with 3 present it adds 2, and with 8 present it removes
     * the first 3. A page outside the range leaves every dot unselected.
     */
    private void updateIndicator(int page) {
        if (bannerAdapter == null)
            return;
        LinearLayout indicators = (LinearLayout) view.findViewById(R.id.find_indicators);
        int count = indicators.getChildCount();
        int target = bannerAdapter.getCount() - 2;
        int i = target - count;
        if (i > 0) {
            // Adding dots needs a live activity to inflate from; while detached, no dots are
            // added.
            FragmentActivity act = getActivity();
            if (act != null) {
                for (int i_ = 0; i_ < i; i_++) {
                    ImageView indicator = (ImageView) LayoutInflater.from(act)
                            .inflate(R.layout.item_banners_indicator, indicators, false);
                    indicators.addView(indicator);
                }
            }
        } else if (i < 0) {
            for (int i_ = 0, len = Math.abs(i); i_ < len; i_++)
                indicators.removeViewAt(0);
        }
        count = indicators.getChildCount();
        for (int i_ = 0; i_ < count; i_++) {
            View indicator = indicators.getChildAt(i_);
            if (i_ == page) {
                indicator.setSelected(true);
            } else {
                indicator.setSelected(false);
            }
        }
    }

    /**
     * Builds one request for the discovery node and sends it through ActionRequester with
     * findparser. The quiet flag separates a pull refresh from the first load. Exceptions thrown
     * while building or sending the request are only logged.
     */
    private void requestFindData(boolean quiet) {
        try {
            String jsonParam = "jsonParam=[{\"dynamicURI\":\"/Discovery\",\"dynamicParameter\":{\"method\":\"discovery\",\"functionType\":\"discover\"},\"dynamicDataNodeName\":\"discovery\"}]";
            if (RequestUtils.isNetworkConnected()) {
                if (!quiet) {
                    // The dialog is created only for a non-quiet load while the network is up.
                    dialog = DialogUtils.buildLoadingDialog(getActivity(), R.string.loading_txt);
                }
                ActionRequester.getCached(getActivity(), jsonParam, -1, quiet, findparser, false);
            } else {
                if (quiet) {
                    Toast.makeText(getActivity(), "网络异常,获取数据失败",
                            Toast.LENGTH_LONG).show();
                    uiHandler.sendEmptyMessage(99999);
                } else {
                    // The first load while offline renders the cached JSON before showing the
                    // error toast.
                    loadCachedFind();
                    Toast.makeText(getActivity(), "网络异常,获取数据失败",
                            Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
