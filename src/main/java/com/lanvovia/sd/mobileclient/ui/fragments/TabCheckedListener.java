/*
 * Keeps the tab strip in step with the selected tab. It uses checkedId as the tab index and moves
 * the ViewPager to that page. It then slides the indicator from its last offset to the tab's left
 * edge, colours the chosen tab and blacks out the rest, and scrolls the strip.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.graphics.Color;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 标签页Indicator
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final ServicesFragment owner;

    TabCheckedListener(ServicesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is used as a child index, so this relies on each button's id equalling its
        // position in the group. An id with no matching child changes nothing.
        if (owner.tabGroup.getChildAt(checkedId) != null) {
            owner.viewPager.setCurrentItem(checkedId);
            TranslateAnimation animation = new TranslateAnimation(owner.indicatorOffset, ((RadioButton) owner.tabGroup.getChildAt(checkedId)).getLeft(), 0f, 0f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(100);
            // fillAfter keeps the indicator at its end position. indicatorOffset is then saved so
            // the next animation starts from there.
            animation.setFillAfter(true);
            owner.tabIndicator.startAnimation(animation);
            owner.indicatorOffset = ((RadioButton) owner.tabGroup.getChildAt(checkedId)).getLeft();

            // The loop reads one child per entry in tabTitles, so there must be at least that many
            // buttons.
            for (int i = 0; i < owner.tabTitles.size(); i++) {
                if (i == checkedId) {
                    ((RadioButton) owner.tabGroup.getChildAt(checkedId)).setTextColor(Color.parseColor("#5AB0EB"));
                } else {
                    ((RadioButton) owner.tabGroup.getChildAt(i)).setTextColor(Color.parseColor("#000000"));
                }
            }

            // At least three tabs are needed, because child 2 is always read. For example, if
            // child 2 starts at 200px and tab 4 at 400px, the scroll target is 200. For tabs 0 and
            // 1 the target is 0 - 200 = -200.
            owner.tabScrollView.smoothScrollTo((checkedId > 1 ? ((RadioButton) owner.tabGroup.getChildAt(checkedId))
                            .getLeft() : 0)
                            - ((RadioButton) owner.tabGroup.getChildAt(2)).getLeft(),
                    0);
        }
    }
}
