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
        // The tapped page is mapped to its banner (pages 1..n hold banners 0..n-1).
        hostFragment.bannerAdapter.onBannerClick(hostFragment.getActivity(), hostFragment.bannerAdapter.toRealPosition(position));
    }
}
