/*
 * Handles results for the meal change screen on the main thread and moves the loading layout into
 * the error, empty or finished state. Code 7 carries a ContactInfo, which is kept on the activity.
 * Its mobile is put in the name text when present, and the whole object is passed to
 * showMealDetail.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.sd.mobileclient.model.ContactInfo;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;

class MealChangeHandler extends Handler {
    final MealChangeActivity activity;

    MealChangeHandler(MealChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int whichInterface = msg.what;
        Object object = msg.obj;
        if (whichInterface == 99999) {
            // 网络请求超时，请重试
            activity.loadingLayout.setLoadingState(LoadState.ERROR);
        } else if (whichInterface == 88888) {
            // 网络连接不可用，请检查设置
            activity.loadingLayout.setLoadingState(LoadState.ERROR);
        } else if (whichInterface == 7) {
            // A null result shows the no-result state and returns early, so contactInfo keeps its
            // previous value.
            if (object == null) {
                activity.loadingLayout.setLoadingState(LoadState.NO_RESULT);
                return;
            }
            activity.loadingLayout.setLoadingState(LoadState.FINISH);
            // Code 7 must carry a ContactInfo, or the cast throws.
            activity.contactInfo = (ContactInfo) object;
            String mobile = activity.contactInfo.getMobile();
            // An empty mobile leaves mealNameText with its current text.
            if (!TextUtils.isEmpty(mobile)) {
                activity.mealNameText.setText(mobile);
            }
            activity.showMealDetail(activity.contactInfo);
        }
    }
}
