/*
 * Shows a fixed list of views as ViewPager pages, one per position. Each view is added to the
 * container when its page is created and removed again by position.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 账单详细pageadapter
 */
public class BillDetailViewPageAdapter extends PagerAdapter {
    private List<View> views;

    public BillDetailViewPageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));

    }

    @Override
    public int getCount() {
        if (views == null) {
            return 0;
        } else {
            return views.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adding at index 0 and returning the view itself is what lets isViewFromObject match it
        // by identity.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
