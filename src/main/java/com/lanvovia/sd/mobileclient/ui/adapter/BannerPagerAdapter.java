/*
 * Shows banners in a ViewPager as an endless loop. The page count is the banner count plus two;
 * page 0 and the last page mirror the last and first banners, and when scrolling settles on either
 * one, onPageScrollStateChanged jumps without animation to the matching real page. setBanners
 * fills the list, moves to page 1 and starts auto-scroll, which BannerScrollHandler drives by
 * advancing one page every 5 seconds. Page selection reaches BannerSelectionListener as a real
 * index, and clicks go through onBannerClick.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.BannerItem;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, ImageLoadingListener {

	private List banners;
	private BannerSelectionListener listener;
	/**
	 * Read by BannerScrollHandler; when it is false, a pending scroll message does nothing and is
	 * not rescheduled.
	 */
	boolean autoScroll  = true;
	ViewPager pager;
	Handler scrollHandler  ;
	private BannerItem placeholderBanner;
	private Handler clickHandler;

	
	public BannerPagerAdapter(ViewPager pager) {
		this.scrollHandler  = new BannerScrollHandler(this);

		this.banners = new ArrayList();
		this.pager = pager;
		// The adapter registers itself as the pager's page-change listener, replacing any listener
		// set earlier.
		pager.setOnPageChangeListener(this);

		// An empty BannerItem, added whenever the list would otherwise stay empty, so there is
		// always at least one real page.
		this.placeholderBanner = new BannerItem();
	}

	public BannerPagerAdapter(ViewPager pager, BannerSelectionListener listener, Handler clickHandler) {
		this(pager);
		this.clickHandler = clickHandler;
		this.listener = listener;
	}

	private void openBannerLink(Context context, String title, String url,
			String abstractV, String imgUrl, boolean openInChrome,
			String imgBase64) {
		if (openInChrome) {
			WebViewLauncher.startWebViewWithShare(context, title, url,
					abstractV, imgUrl, imgBase64);
		} else {
			WebViewLauncher.startWebView(context, title, url, true);
		}
	}

	/**
	 * Called after every reset of the list, so the list is never left empty once setBanner or
	 * setBanners has run.
	 */
	private void addPlaceholder() {
		if (AppUtils.isListEmpty(this.banners))
			this.banners.add(this.placeholderBanner);
	}

	// two extra pages let the pager wrap around at both ends
	public int getCount() {
		// An empty list still counts as one page, so the count is never below 3; for example, 3
		// banners give 5 pages.
		int len = AppUtils.isListEmpty(this.banners) ? 1 : this.banners.size();

		len += 2;

		return len;
	}

	public int getItemPosition(Object object) {
		// -2 is PagerAdapter.POSITION_NONE, so each notifyDataSetChanged destroys and re-creates
		// every page instead of keeping old images.
		return -2;
	}

	public Object instantiateItem(ViewGroup parent, int pos) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Inflated without a parent and added by hand; the ImageView itself is returned as the
		// page key, which is what isViewFromObject compares.
		ImageView item = (ImageView) inflater.inflate(R.layout.banner_img,
				null);

		parent.addView(item);

		if (!AppUtils.isListEmpty(this.banners)) {
			BannerItem banner = (BannerItem) banners.get(toRealPosition(pos));
			if (banner != null) {
				// An empty or literal "null" URL gets the bundled fallback image only when it is
				// the only banner; otherwise the view keeps the layout's default.
				if (AppUtils.isNullOrEmpty(banner.getImageUrl())
						|| "null".equals(banner.getImageUrl().trim())) {

					if (this.banners.size() == 1)
						item.setImageResource(R.drawable.banner004);
				} else {
					ImageLoader.getInstance()
							.displayImage(banner.getImageUrl(), item, MainApplication
									.getInstance().getDefaultOptions());
				}
			}
		}

		return item;
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onBannerClick(Context context, int pos) {
		if (pos >= 0) {
			// pos indexes the banner list directly, so callers must pass a real index such as one
			// from toRealPosition, not a pager position.
			BannerItem banner = (BannerItem) this.banners.get(pos);
			// A share URL starting with "http" selects the share-enabled web view in
			// openBannerLink.
			boolean isOuterLink = (!AppUtils.isNullOrEmpty(banner.getShareUrl()))
					&& (banner.getShareUrl().trim().startsWith("http"));

			String link = banner.getLinkUrl();

			if (TextUtils.isEmpty(link)) {
				MainApplication.getInstance().showToastLong("活动尚未开始，敬请期待");
			} else {
				if ((banner.getLinkUrl().contains("http://"))
						|| (banner.getLinkUrl().contains("https://"))) {
					// Users who are not logged in do not open the page; instead a message with
					// what 0 carrying the banner goes to clickHandler, which only the
					// three-argument constructor sets.
					if (MainApplication.getInstance().isLoggedIn()) {
						Log.i("GFH", "登陆了");
						String title = banner.getTitle();
						if ((AppUtils.isNullOrEmpty(title))
								|| ("null".equals(title)))
							title = "优惠活动";

						openBannerLink(context, title, link, banner.getShareUrl(),
								banner.getShareImageUrl(), isOuterLink, banner.getShareImageBase64());
					} else {
						Log.i("GFH", "没有登陆了");
						clickHandler.sendMessage(clickHandler.obtainMessage(0,
								banner));
					}
				} else {
					MainApplication.getInstance().showToastLong("活动尚未开始，敬请期待");
				}
			}
		}
	}

	public void destroyItem(ViewGroup parent, int pos, Object obj) {
		if ((obj instanceof ImageView))
			parent.removeView((ImageView) obj);
	}

	public void setBanner(BannerItem banner) {
		// Replaces the list with one banner or the placeholder; unlike setBanners, it neither
		// resets the page nor starts auto-scroll.
		this.banners.clear();
		if (banner != null)
			this.banners.add(banner);

		addPlaceholder();

		notifyDataSetChanged();
	}

	public void onLoadingStarted(String imgUri, View view) {
	}

	public void onLoadingComplete(String imgUri, View view,
			Bitmap loadedBitmap) {
	}

	public void onLoadingFailed(String imgUri, View view, FailReason failReason) {
	}

	public void setBanners(List banners) {
		this.banners.clear();
		if (!(AppUtils.isListEmpty(banners)))
			this.banners.addAll(banners);

		addPlaceholder();

		notifyDataSetChanged();
		// Page 1 is the first real banner, because page 0 is the wrap-around copy of the last one.
		this.pager.setCurrentItem(1);

		startAutoScroll();
	}

	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
		// Restarts the 5 second timer; unlike startAutoScroll, it does not check how many banners
		// there are.
		if (autoScroll) {
			stopAutoScroll();
			this.scrollHandler.sendEmptyMessageDelayed(1, 5000L);
		} else
			stopAutoScroll();
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void onPageSelected(int i) {
		if (this.listener != null)
			this.listener.onItemSelected(toRealPosition(i));
	}

	public void onPageScrollStateChanged(int state) {
		// State 0 is ViewPager.SCROLL_STATE_IDLE. With 3 banners (count 5), settling on page 0
		// jumps to page 3 and settling on page 4 jumps to page 1.
		if (state == 0)
			if (this.pager.getCurrentItem() == 0)
				this.pager.setCurrentItem(getCount() - 2, false);
			else if (this.pager.getCurrentItem() == getCount() - 1)
				this.pager.setCurrentItem(1, false);
	}

	public void onLoadingCancelled(String imgUri, View view) {
	}

	/**
	 * Maps pager pages to list indexes: with 3 banners, pages 0 to 4 map to 2, 0, 1, 2, 0.
	 */
	public int toRealPosition(int position) {
		int realPosition = position - 1;
		if (position == 0)
			realPosition = this.banners.size() - 1;
		else if (position == getCount() - 1) {
			realPosition = 0;
		}
		return realPosition;
	}

	public void startAutoScroll() {
		// With fewer than two banners, nothing is scheduled, so a single banner stays still.
		if ((this.banners != null) && (this.banners.size() >= 2)) {
			stopAutoScroll();
			this.scrollHandler.sendEmptyMessageDelayed(1, 5000L);
		}
	}

	public void stopAutoScroll() {
		// Removing all pending messages keeps at most one scroll timer queued at a time.
		if (this.scrollHandler != null)
			this.scrollHandler.removeCallbacksAndMessages(null);
	}

	public int getRealCount() {
		// Excludes the two wrap-around pages; it is at least 1, because an empty list counts as
		// one page.
		return getCount() - 2;
	}

}
