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
    public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
        // Removes by position from the list, so the list must not change while pages are shown.
        arg0.removeView(views.get(arg1));

    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        if (views == null) {
            return 0;
        } else {
            return views.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup arg0, int arg1) {
        arg0.addView(views.get(arg1), 0);
        return views.get(arg1);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
