/*
 * Pages through a list of ready-made views in a ViewPager. Each page's key object is the View
 * itself: instantiateItem adds it to the pager and destroyItem removes it.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List pages;

	@Override
	public int getCount() {
		return pages == null ? 0 : pages.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
		// list replaced by setPages is fully shown.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Only stores the list; the caller must call notifyDataSetChanged afterwards for the pager to
	 * show it.
	 */
	public void setPages(List pages) {
		this.pages = pages;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A plain identity check is enough because instantiateItem returns the page View itself as
		// the key.
		return view == object;
	}

}
