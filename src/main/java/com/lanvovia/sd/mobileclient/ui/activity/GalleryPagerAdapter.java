/*
 * Serves a ViewPager from a list of page views, adding a view to the container when the pager
 * instantiates its position and removing it when the pager destroys it. The gallery's delete
 * button edits this same list directly and then calls notifyDataSetChanged, since the constructor
 * keeps the given list rather than a copy.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** The gallery's pages: one view per selected photo. */
class GalleryPagerAdapter extends PagerAdapter {
    final ArrayList<View> views;

    GalleryPagerAdapter(ArrayList<View> views) {
        // A null list becomes an empty one, so getCount and later removals never see null.
        this.views = views == null ? new ArrayList<View>() : views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so a
        // deleted photo's page does not stay on screen.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page object, so an identity comparison is
        // enough.
        return view == object;
    }
}
