/*
 * Title bar handler for DoBusinessActivity. The back button finishes the screen, and the menu
 * button opens HomeSearchActivity on top of it without finishing it.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.content.Intent;
import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.activity.HomeSearchActivity;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class DoBusinessTitleListener implements TitleBtnListener {
    final DoBusinessActivity activity;

    DoBusinessTitleListener(DoBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View button) {
        switch (button.getId()) {
            case R.id.title_btn_back:
                activity.finish();
                break;
            case R.id.title_btn_menu:
                activity.startActivity(new Intent(activity, HomeSearchActivity.class));
                break;
        }
    }

}
