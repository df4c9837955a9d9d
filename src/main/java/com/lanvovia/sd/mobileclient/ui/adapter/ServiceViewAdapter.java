/*
 * Pages a list of views supplied through setPages, adding each view when its page is created and
 * removing it by object when destroyed. A null list gives zero pages.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ServiceViewAdapter extends PagerAdapter {

    private List<View> pages; // 用于滑动的集合

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.pages == null ? 0 : this.pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be rebuilt on notifyDataSetChanged, so a new list from setPages
        // shows fully.
        return PagerAdapter.POSITION_NONE;

    }

    /**
     * 设置pages滑动的集合
     */
    public final void setPages(List<View> pages) {
        // Does not call notifyDataSetChanged; the caller must do that after replacing the pages.
        this.pages = pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = pages.get(position);
        container.addView(v); // 如果不添加到vg中是无法显示的
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
