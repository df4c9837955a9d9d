package com.lanvovia.sd.mobileclient.ui.adapter;

/** Told which banner page is shown. */
public interface BannerClickListener {
	void onPageChanged(int position);
}
