package com.lanvovia.sd.mobileclient.ui.fragments;

import com.lanvovia.sd.mobileclient.ui.widget.OnPositionSelectedListener;

/**
 * description: 选中图片的监听器
 */
class ItemSelectListener implements OnPositionSelectedListener {
    final HomeFragment hostFragment;

    ItemSelectListener(HomeFragment homeFragment) {
        this.hostFragment = homeFragment;
    }

    @Override
    public void onPositionSelected(int position) {
        // Every page change is passed to the adapter with the position unchanged.
        hostFragment.bannerAdapter.onBannerClick(hostFragment.getActivity(), position);
    }
}
