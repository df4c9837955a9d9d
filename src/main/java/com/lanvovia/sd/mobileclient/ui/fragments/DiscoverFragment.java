/*
 * Shows a banner carousel at the top of a pull-to-refresh scroll view and keeps a row of indicator
 * dots in step with it. onCreateView inflates the layout, sets the banner area's height to half
 * the screen width, gives one preset BannerItem to the adapter and attaches touch and page
 * listeners. onPageChanged passes each reported position to updateIndicator. The adapter shares
 * the handler built in the constructor, and its auto-scroll is stopped in onStop. The refresh,
 * click and user-update callbacks do nothing.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.listener.UserBeanListener;
import com.lanvovia.sd.mobileclient.model.BannerItem;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.adapter.AdatperBanner;
import com.lanvovia.sd.mobileclient.ui.adapter.BannerClickListener;
import com.lanvovia.sd.mobileclient.ui.widget.AdViewPager;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.RefreshEvent;

import java.util.List;

/**
 * 发现
 *
 */
@Deprecated
public class DiscoverFragment extends BaseFragment implements View.OnClickListener,
        UserBeanListener, BannerClickListener, OnRefreshListener {

	private View rootView;
	private Context context;
	private PullToRefreshScrollView scrollView;
	PullRefreshHelper pullRefreshHelper;

	private AdViewPager viewPager;
	AdatperBanner bannerAdapter;
	private Handler handler;
	private BannerItem bannerBean;

	public DiscoverFragment() {
		new BannerTask(this);
		// Built here so the handler exists before onCreateView passes it to the banner adapter.
		handler = new BannerHandler(this);
	}

	// Hands the given banner back unchanged
	static BannerItem getBannerEntity(BannerItem entity) {
		return entity;
	}

	// Passes banner data delivered as a list on to the adapter
	static void setBannerData(DiscoverFragment fragment, Object data) {
		// Anything other than a List, null included, is ignored; bannerAdapter must already have
		// been created by onCreateView, or this line throws a NullPointerException.
		if (data != null && data instanceof List) {
			List list = (List) data;
			fragment.bannerAdapter.setBanners(list);
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Android runs onCreate before onCreateView, so this context is set by the time it is
		// passed to the adapter.
		context = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle bundle) {

		rootView = inflater.inflate(R.layout.independent_disco, parent, false);
		viewPager = (AdViewPager) rootView
				.findViewById(R.id.viewPager);

		//下拉刷新
		scrollView = (PullToRefreshScrollView) rootView
				.findViewById(R.id.scrollView);

		pullRefreshHelper = new PullRefreshHelper(
				scrollView);

		//广告栏效果调整
		RelativeLayout bannerLayout = (RelativeLayout) rootView
				.findViewById(R.id.rlayout_banner);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int widht = dm.widthPixels;
		// Keeps a 720:360 ratio, so the height is half the width; a 1080-pixel-wide screen gives
		// Math.round(1080 / 720.0 * 360.0) = 540.
		int height = Math.round(widht / 720.0f * 360.0f);

		// The cast requires the banner's parent in the layout to be a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerLayout
				.getLayoutParams();
		params.width = widht;
		params.height = height;
		bannerLayout.setLayoutParams(params);

		bannerAdapter = new AdatperBanner(viewPager,
				this, handler, context, "DiscoverFragment");
		bannerBean = new BannerItem();
		bannerBean
				.setUrl("http://203.0.113.10/sd_mobile_service/HFCZ.thtml?value=charge");
		bannerBean.setSharingLink("");
		bannerBean.setSharingContent("");

		bannerAdapter.setBanner(bannerBean);

		viewPager.setAdapter(bannerAdapter);
		// Opens on adapter item 1 without animation, while the indicator call below selects dot 0.
		viewPager.setCurrentItem(1, false);

		viewPager.setOnTouchListener(new BannerTouchListener(this));
		viewPager.addOnPageChangeListener(new BannerPageListener(this));

		this.updateIndicator(0);

		return rootView;
	}

	private void updateIndicator(int position) {
		if (bannerAdapter != null) {
			View indicatorView = rootView.findViewById(R.id.rlayout_banner);
			RelativeLayout indicatorLayout = (RelativeLayout) indicatorView.findViewById(R.id.layout_indicators);
			int count = indicatorLayout.getChildCount();
			// Two of the adapter's pages get no dot. With getCount() of 5 there should be 3 dots:
			// if 1 exists, 2 are inflated and added, and if 4 exist, one is removed.
			int dataCount = bannerAdapter.getCount() - 2;
			if (dataCount - count > 0) {
				FragmentActivity activity = this.getActivity();
				// Adding is skipped while the fragment has no activity, because inflation needs
				// it.
				if (activity != null) {
					for (int i = 0; i < dataCount - count; i++) {
						ImageView indicator = (ImageView) LayoutInflater.from(activity)
								.inflate(R.layout.item_indicator, indicatorLayout, false);
						indicatorLayout.addView(indicator);
					}
				}
			} else if (dataCount - count < 0) {
				for (int i = 0; i < Math.abs(dataCount - count); i++) {
					// Each pass removes index 0, so surplus dots are dropped from the front.
					indicatorLayout.removeViewAt(0);
				}
			}

			// Only the dot at position is selected; a position at or beyond the dot count leaves
			// every dot unselected.
			for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
				View indicatorView1 = indicatorLayout.getChildAt(i);
				if (i == position) {
					indicatorView1.setSelected(true);
				} else {
					indicatorView1.setSelected(false);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
		// bannerAdapter is set only in onCreateView, hence the null check.
		if (this.bannerAdapter != null) {
			this.bannerAdapter.stopAutoScroll();
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public final void onRefresh(RefreshEvent event) {
	}

	@Override
	public final void onUserUpdate(LoginInfo lastSuspendUserBean, int count,
			int position) {
	}

	@Override
	public final void onPageChanged(int position) {
		this.updateIndicator(position);
	}
}
