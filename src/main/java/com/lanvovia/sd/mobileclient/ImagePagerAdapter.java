/*
 * Pages a ViewPager through a fixed list of already-built Views. Each page's key object is the
 * View itself, so instantiateItem adds the view and returns it, and isViewFromObject can just
 * compare identity. destroyItem removes the view at the same position. Saving and restoring state
 * are no-ops.
 */
package com.lanvovia.sd.mobileclient;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
	final LoadingActivity activity;
	private List views;

	public ImagePagerAdapter(LoadingActivity loadingActivity,
			List viewList) {
		this.activity = loadingActivity;
		this.views = viewList;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) this.views.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// A null list is treated as zero pages.
		if (this.views != null)
			return this.views.size();

		return 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.views.get(position), 0);
		return this.views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
