/*
 * Pages a ViewPager through a fixed list of ready-made views. Each page's key object is the view
 * itself, so isViewFromObject compares by identity. Pages are added to the pager and removed from
 * it by their position in the list.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
	private List views;

	public ViewListPagerAdapter(List views) {
		this.views = views;
	}

	public int getCount() {
		return this.views == null ? 0 : this.views.size();

	}

	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) this.views.get(position), 0);
		return this.views.get(position);

	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is looked up again by position, so the list must not change while pages are
		// attached.
		container.removeView((View) this.views.get(position));

	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;

	}

}
