/*
 * Feeds a ViewPager with banner pages that loop without end by adding one extra page at each end:
 * getCount is the banner count plus two, and toRealPosition maps pager positions back to list
 * indexes. When scrolling settles on an end page, onPageScrollStateChanged jumps without animation
 * to the matching real page. A banner whose native layout is "1" is drawn as a flow ball
 * (WaveView) filled from the HomeBannerFlow given to updateFlowInfo. Other banners load their
 * image with Glide. Auto-scroll works by posting message 1 to BannerHandler five seconds later.
 * Clicks are routed through handleBannerClick, which opens an activity or a web view, or tells the
 * caller's handler that a login is needed.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.a.a.g;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.BannerItem;
import com.lanvovia.sd.mobileclient.model.HomeBannerFlow;
import com.lanvovia.sd.mobileclient.ui.activity.HousekeeperActivity;
import com.lanvovia.sd.mobileclient.ui.fragments.HomeFragment;
import com.lanvovia.sd.mobileclient.utils.CommonUtils;
import com.lanvovia.sd.mobileclient.utils.wave.WaveView;

import java.util.ArrayList;
import java.util.List;

/***
 * 数据适配器
 */
public class AdatperBanner extends PagerAdapter implements
        ViewPager.OnPageChangeListener {
    /**
     * Receives a what=0 message carrying the clicked BannerItem when a web banner is clicked while
     * no user is logged in.
     */
    private Handler callbackHandler;
    /**
     * 是否自动滚动
     */
    boolean autoPlay = true;
    /**
     * Remaining-flow percentage parsed from the last HomeBannerFlow; it starts at 0 until
     * updateFlowInfo runs.
     */
    private int flowPercent = 0;
    /***
     * 页面切换监听
     */
    private BannerClickListener pageListener;
    private List<BannerItem> bannerList = new ArrayList<BannerItem>();
    ViewPager viewPager;
    /**
     * Kept so that pages created later by instantiateItem can show the latest flow figures.
     */
    private HomeBannerFlow flowInfo = null;
    /**
     * Compared with "HomeFragment" and "FindFragment" to choose which statistics event a banner
     * click records.
     */
    private String fromTag = "";
    /**
     * Holds the delayed auto-scroll messages; stopAutoScroll clears every message on it.
     */
    Handler autoScrollHandler = new BannerHandler(this);
    private WaveView waveView;
    /**
     * Shown when the banner list would otherwise be empty, so the pager always has at least one
     * real page.
     */
    private BannerItem placeholderEntity;

    /**
     * 设置默认banner
     *
     * @param defaultBanner
     */
    public final void setBanner(BannerItem defaultBanner) {
        // Unlike setBanners, this does not start auto-scroll.
        this.bannerList.clear();
        if (defaultBanner != null) {
            this.bannerList.add(defaultBanner);
        }
        addPlaceholderIfEmpty();
        this.notifyDataSetChanged();
    }

    Context context;

    /**
     * Registering this adapter as the pager's page-change listener replaces any listener set
     * before; the looping jump in onPageScrollStateChanged depends on it.
     */
    private AdatperBanner(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        // 占位实体，占一个静态图位置
        placeholderEntity = new BannerItem();
    }

    public AdatperBanner(ViewPager viewPager, BannerClickListener pageListener,
                         Handler handler, Context context, String fromTag) {
        this(viewPager);
        this.callbackHandler = handler;
        this.context = context;
        this.pageListener = pageListener;
        this.fromTag = fromTag;
    }

    public final void updateFlowInfo(HomeBannerFlow flowInfo) {
        this.flowInfo = flowInfo;
        // Reads the views from the pager's first child, so the flow-ball page must be that child
        // when this is called.
        View mView = viewPager.getChildAt(0);

        TextView tvMonthRemain = (TextView) mView
                .findViewById(R.id.tv_month_remain);
        TextView tvMonthAll = (TextView) mView.findViewById(R.id.tv_month_all);

        TextView tvSurbuy = (TextView) mView.findViewById(R.id.tv_surbuy);

        TextView tvLlPercent = (TextView) mView
                .findViewById(R.id.tv_ll_remain_percent);
        waveView = (WaveView) mView.findViewById(R.id.flow_wave);
        // Also published through a static field of HomeFragment, so that fragment works on the
        // same WaveView instance.
        HomeFragment.waveView = waveView;
        tvSurbuy.setText(flowInfo.getUsedMoney());
        tvLlPercent.setText(flowInfo.getRemainFlowPercent());
        tvMonthAll.setText(flowInfo.getRemainFlow());
        tvMonthRemain.setText(flowInfo.getRemainMoney());
        // Strips the percent sign, so "45%" becomes 45; text that is not a whole number after
        // stripping throws NumberFormatException.
        flowPercent = Integer.parseInt(flowInfo.getRemainFlowPercent().replace("%", ""));
        Log.i("cmcc", "got.....value = " + flowPercent);

        // Only a positive percentage is copied to HomeFragment; 0 instead switches the ball's
        // background to the yellow drawable.
        if (flowPercent > 0) {
            HomeFragment.screenWidthFlag = flowPercent;
        }
        if(flowPercent == 0) {
            waveView.setBackgroundResource(R.drawable.bkgnd_yellow);
        }
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page, so new pages
        // pick up flowInfo and flowPercent.
        this.notifyDataSetChanged();
    }

    /***
     * 设置广告列表
     *
     * @param bannerList 广告实体列表
     */
    public final void setBanners(List<BannerItem> bannerList) {

        // A null or empty list leaves only the placeholder, which still gives getCount 3 and a
        // scrollable loop.
        this.bannerList.clear();
        if (!CommonUtils.isEmptyList(bannerList)) {
            this.bannerList.addAll(bannerList);
        }
        addPlaceholderIfEmpty();

        this.notifyDataSetChanged();

        // Restarts the five-second timer, so each new banner list starts a fresh delay before the
        // first automatic move.
        startAutoScroll();
    }

    /***
     * 是否自动滚动
     */
    public final void setAutoPlay(boolean autoPlay) {
        // Both branches clear pending messages first, so turning auto-play on twice never queues
        // two scroll messages.
        this.autoPlay = autoPlay;
        if (this.autoPlay) {
            stopAutoScroll();
            autoScrollHandler.sendEmptyMessageDelayed(1, 5000);
        } else {
            stopAutoScroll();
        }
    }

    public final WaveView getWaveView() {
        return waveView;
    }

    public final void startAutoScroll() {
        stopAutoScroll();
        autoScrollHandler.sendEmptyMessageDelayed(1, 5000);
    }

    public final void stopAutoScroll() {
        if (autoScrollHandler != null) {
            // Passing null removes all pending callbacks and messages on the handler, not just
            // message 1.
            autoScrollHandler.removeCallbacksAndMessages(null);
        }
    }

    /***
     * 列表为空时加入占位实体
     */
    private void addPlaceholderIfEmpty() {
        if (CommonUtils.isEmptyList(bannerList)) {
            bannerList.add(placeholderEntity);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.i("GFH", "销毁的页面==" + position);
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        // With the placeholder always present the list is never empty here, so count is the real
        // banner count; two more are added for the wrap-around pages, e.g. 3 banners give 5 pages.
        int count = 0;
        if (CommonUtils.isEmptyList(bannerList)) {
            count = 1;
        } else {
            count = bannerList.size();
        }
        return count + 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and recreate every page on notifyDataSetChanged instead of reusing
        // existing views.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(
                R.layout.layout_banner_item, container, false);
        // The pager position stored as the tag lets the click listener find out which page was
        // tapped.
        view.setTag(position);
        view.setOnClickListener(new BannerItemClickListener(this));
        ImageView ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
        RelativeLayout rlWave = (RelativeLayout) view
                .findViewById(R.id.rl_wave);
        RelativeLayout rlWaveContain = (RelativeLayout) view
                .findViewById(R.id.rl_wave_contain);
        LinearLayout ll_wave_tv = (LinearLayout) view
                .findViewById(R.id.ll_wave_tv);
        RelativeLayout rl_wave_left = (RelativeLayout) view
                .findViewById(R.id.rl_wave_left);
        RelativeLayout rl_wave_right = (RelativeLayout) view
                .findViewById(R.id.rl_wave_right);
        // The end pages show copies of real banners: with 3 banners, position 0 shows banner 2 and
        // position 4 shows banner 0.
        BannerItem entity = bannerList.get(toRealPosition(position));

        String nativeLayout = entity.getNativeLayout();
        // The "1" native layout turns this page into the flow ball: the image is hidden and the
        // wave and its text are brought to the front.
        if (!"".equals(nativeLayout)) {
            if ("1".equals(nativeLayout)) {
                Log.i("GFH",
                        "来到了这里--------------------------------------------");
                waveView = (WaveView) view.findViewById(R.id.flow_wave);
                Log.i("GFH", "初始化流量球");
                rl_wave_left.setOnClickListener(new WaveLeftClickListener(
                        this));
                rl_wave_right
                        .setOnClickListener(new WaveRightClickListener(this));
                ivBanner.setVisibility(View.GONE);
                rlWaveContain.bringChildToFront(ll_wave_tv);
                ll_wave_tv.bringChildToFront(rlWave);

                TextView tvMonthRemain = (TextView) view
                        .findViewById(R.id.tv_month_remain);
                TextView tvMonthAll = (TextView) view
                        .findViewById(R.id.tv_month_all);

                TextView tvSurbuy = (TextView) view
                        .findViewById(R.id.tv_surbuy);

                TextView tvLlPercent = (TextView) view
                        .findViewById(R.id.tv_ll_remain_percent);// 百分比
                // Asks the ancestors of the wave container not to intercept the current touch
                // stream, so the ball area keeps its touches while the pager is in use.
                rlWave.getParent().requestDisallowInterceptTouchEvent(true);
                if(flowInfo != null) {
                    tvSurbuy.setText(flowInfo.getUsedMoney());
                    tvLlPercent.setText(flowInfo.getRemainFlowPercent());
                    tvMonthAll.setText(flowInfo.getRemainFlow());
                    tvMonthRemain.setText(flowInfo.getRemainMoney());
                }
                // Uses the percentage from the most recent updateFlowInfo, or 0 if it has not run
                // yet.
                waveView.setProgress(flowPercent);

            }
        }

        container.addView(view);
        // 加载图片
        if (!CommonUtils.isEmptyList(bannerList) && entity != null) {

            // For a missing image, or the literal text "null", the default drawable is set only
            // when this is the sole banner; otherwise the ImageView stays empty.
            if ((CommonUtils.isEmpty(entity.getImg())) || "null".equals(entity.getImg().trim())) {// 图片链接为空
                if (bannerList.size() == 1) {
                    // 如果只有一张默认图
                    ivBanner.setImageResource(R.drawable.banne_default);
                }
            } else {
                // Glide is bound to the application instance, so loads are not tied to an
                // activity's lifecycle.
                Glide.with(MainApplication.getInstance())
                        .load(entity.getImg()).into(ivBanner);
            }
        }

        return view;
    }

    /***
     * 将索引变为真实的banner索引
     *
     * @param position 索引
     * @return banner索引
     */
    int toRealPosition(int position) {
        // Shifts by one for the leading extra page; the first and last pager positions wrap. With
        // 3 banners (count 5): 0→2, 1→0, 2→1, 3→2, 4→0.
        int realPosition = position - 1;
        if (position == 0)
            realPosition = bannerList.size() - 1;
        else if (position == getCount() - 1)
            realPosition = 0;
        return realPosition;
    }

    /**
     * 处理Banner点击事件
     *
     * @param context  上下文
     * @param position banner索引
     */
    public final void handleBannerClick(Context context, int position) {
        // Expects a real list index such as one from toRealPosition; a negative value is ignored.
        if (position < 0)
            return;
        BannerItem bannerEntity = bannerList.get(position);
        // Sharing is used only when the sharing link, after trimming, starts with "http".
        boolean isSharing = !CommonUtils.isEmpty(bannerEntity.getSharingLink())
                && bannerEntity.getSharingLink().trim().startsWith("http");

        String url = bannerEntity.getUrl();
        String nativeLayout = bannerEntity.getNativeLayout();
        if ("1".equals(nativeLayout)) {
            g.a("LLCX", "IQ_LLCX", "20", "", "");
            StatService.onEvent(context, "homeBanner0Ball", "首页banner0流量球");
            Intent intent = new Intent();
            intent.setClass(context, HousekeeperActivity.class);
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(url)) {
            if (bannerEntity.getUrl().contains("http://")
                    || bannerEntity.getUrl().contains("https://")) {
                if (MainApplication.getInstance().isLoggedIn()) {
                    Log.i("GFH", "登陆了");

                    String activityTitle = bannerEntity.getActivityTitle();
                    if (CommonUtils.isEmpty(activityTitle) || ("null").equals(activityTitle)) {
                        activityTitle = "优惠活动";
                    }
                    g.a(activityTitle, "banner广告", "20", "", "");
                    // The event name includes the position, e.g. position 2 from the home fragment
                    // records "homeBanner2".
                    if (fromTag.equals("HomeFragment")) {
                        StatService.onEvent(context, "homeBanner" + position, "首页banner"
                                + position);
                    } else if (fromTag.equals("FindFragment")) {
                        StatService.onEvent(context, "DISbanner" + position,
                                "发现-banner" + position);
                    }

                    String shareLink = bannerEntity.getSharingLink();
                    String shareConent = bannerEntity.getSharingContent();

                    String shareImg = bannerEntity.getShareImg();
                    if (isSharing) {
                        WebViewLauncher.startWebViewWithShare(context, activityTitle, url,
                                shareLink, shareConent, shareImg);
                    } else {
                        WebViewLauncher.startWebView(context, activityTitle, url,
                                true);
                    }
                } else {
                    Log.i("GFH", "没有登陆了");
                    // Passes the banner to the caller as message what=0, so the caller can handle
                    // the login and reopen it.
                    callbackHandler.sendMessage(callbackHandler.obtainMessage(0, bannerEntity));
                }
            } else {
                MainApplication.getInstance().showToast("活动尚未开始，敬请期待");
            }
        } else {
            MainApplication.getInstance().showToast("活动尚未开始，敬请期待");
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        // 无限滚动逻辑
        if (position == 0) {
            if (viewPager.getCurrentItem() == 0) {
                // From the leading copy it jumps to the last real page (count-2); from the
                // trailing copy it jumps to the first real page (1).
                viewPager.setCurrentItem(this.getCount() - 2, false);
            } else if (viewPager.getCurrentItem() == getCount() - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.i("GFH", "当前位置==" + position);
        if(waveView != null) {
            // Pager position 1 holds the first real banner, so the wave view is told its window
            // has focus again when that page is selected.
            if (position == 1) {
                this.waveView.onWindowFocusChanged(true);
            }
        }
        if (pageListener != null) {
            pageListener.onPageChanged(toRealPosition(position));
            // The ball's progress is reset only when a page listener is set, since this sits
            // inside the listener check.
            if (position == 1 && waveView != null) {
                Log.i("cmcc", "value=====value=====position=====1=====value=====" + flowPercent);
                waveView.setProgress(flowPercent);
            }
        }
    }

    public final int getFlowPercent() {
        return flowPercent;
    }
}
