/*
 * Builds one equal-width TextView tab per title, sends taps to the pager and listens to page
 * changes to recolour the tabs; setTabTitles must come before setViewPager.
 */
package com.lanvovia.sd.mobileclient.ui.widget.transverse;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A row of tab titles for a pager: a tap turns to the page, the current page's title is marked. */
public class SmartTabLayout extends LinearLayout {
	private List<String> titles;
	/**
	 * IndicatorStyle.apply sets this; it shows from the next markTab on.
	 */
	int selectedColor = Color.BLUE;

	public SmartTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTabTitles(List<String> titles) {
		this.titles = titles;
	}

	public void setViewPager(final ViewPager pager) {
		// Leaves only tabs as children, which markTab relies on when it casts each child.
		removeAllViews();
		for (int i = 0; i < titles.size(); i++) {
			// A final copy for each loop pass, so each tab's listener turns to its own page.
			final int page = i;
			TextView tab = new TextView(getContext());
			tab.setText(titles.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(page);
				}
			});
			// Width 0 with weight 1 shares the row equally among the tabs.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markTab(position);
			}
		});
		// The listener fires only on later changes, so the current page is marked now.
		markTab(pager.getCurrentItem());
	}

	private void markTab(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == position ? selectedColor : Color.DKGRAY);
		}
	}
}
