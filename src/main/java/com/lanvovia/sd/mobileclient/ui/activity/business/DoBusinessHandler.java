/*
 * Handles messages for DoBusinessActivity. Codes 99999 and 88888 show network toasts, code 2
 * passes msg.obj to updateHotList, and code 1 or any other code does nothing.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.MainApplication;

class DoBusinessHandler extends Handler {
    final DoBusinessActivity activity;

    DoBusinessHandler(DoBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 99999:
                MainApplication.getInstance().showToast("请检查网络设置");
                break;
            case 88888:
                MainApplication.getInstance().showToast("网络异常");
                break;
            case 1:
                break;
            case 2:
                // msg.obj is passed through as an untyped Object; interpreting it is left to
                // updateHotList.
                activity.updateHotList(msg.obj);
                break;
        }
    }
}
