/*
 * Click listener that sends a tap on its view to PkgRemainActivity.openHomeSearchTab, using the
 * activity it was built with.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class PkgRemainSearchListener implements View.OnClickListener {
        PkgRemainSearchListener(PkgRemainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.openHomeSearchTab();
        }

        final PkgRemainActivity activity;
    }
