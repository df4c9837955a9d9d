package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

/**
 * Every click opens the activity's home search tab, whatever view was clicked.
 */
class PkgRemainClickListener2 implements View.OnClickListener {
        PkgRemainClickListener2(PkgRemainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.openHomeSearchTab();
        }

        final PkgRemainActivity activity;
    }
