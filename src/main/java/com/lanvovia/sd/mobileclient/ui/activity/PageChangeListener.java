/*
 * Keeps the bill detail screen's tab row in step with its pager: when a page is selected, the
 * radio button with the same index is passed to the activity's selectTab.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.support.v4.view.ViewPager;

import com.lanvovia.sd.mobileclient.R;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * Six tab ids in page order, so position 2 selects the third button. The pager must have at
     * most six pages, because the position indexes this array directly.
     */
    private static final int[] TABS = {R.id.id_radio_bill_detail_btn_01, R.id.id_radio_bill_detail_btn_02,
            R.id.id_radio_bill_detail_btn_03, R.id.id_radio_bill_detail_btn_04, R.id.id_radio_bill_detail_btn_05,
            R.id.id_radio_bill_detail_btn_06};
    final BillDetailActivity activity;

    PageChangeListener(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // 页面与月份tab一一对应
        activity.selectTab(TABS[position]);
    }
}
