/*
 * Holds the container and the four text views of one grid cell, reused through the view tag.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.ui.widget.AlwaysMarqueeTextView;

class GridHolder {
	LinearLayout container;
	/**
	 * 第1到3标签
	 */
	TextView label1, label2, label3;
	/**
	 * 跑马灯效果的标签
	 */
	AlwaysMarqueeTextView marqueeLabel;
}
