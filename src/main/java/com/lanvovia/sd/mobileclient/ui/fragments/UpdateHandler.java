/*
 * Main-thread handler for SettingFragment's results, keyed by msg.what. A timeout shows a toast,
 * and a version result stores resultRecord and toggles the new-version mark. Balance (10021) and
 * usage (10022) results are compared with thresholds the user saved under phone-prefixed keys. A
 * warning is posted at most once per day unless the matching changed flag forces one. Codes 0 to 4
 * reset an arrow image.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.ResultRecord;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

class UpdateHandler extends Handler {

  final SettingFragment owner;

  UpdateHandler(SettingFragment owner) {
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    int what = msg.what;
    Object obj = msg.obj;
    switch (what) {
      // Codes 88888 and 5 are accepted and ignored.
      case 99999:
        owner.showToast("网络请求超时,请稍后再试!");
        break;
      case 88888:
        break;
      case 10003:
        if (obj != null) {
          if (obj instanceof ResultRecord) {
            // The stored record is what startDownload later uses for the APK download.
            owner.resultRecord = (ResultRecord) obj;
            String data = owner.resultRecord.getData();
            // Only the value "2" shows the new-version mark; empty or any other value hides it.
            if (!TextUtils.isEmpty(data) && data.equals("2")) {
              owner.versionNewTv.setVisibility(View.VISIBLE);
            } else {
              owner.versionNewTv.setVisibility(View.GONE);
            }
          }
        }
        break;
      case 10021:
        if (obj != null && obj instanceof String) {
          String charStr = (String) obj;
          // An empty or unparsable balance stays 0, which is below any positive threshold and so
          // triggers a warning.
          float charVal = 0f;
          try {
            if (!TextUtils.isEmpty(charStr)) {
              charVal = Float.parseFloat(charStr);
            }
          } catch (NumberFormatException e) {
          }

          String userPhone = MainApplication.getInstance().getUserPhone();
          if (!TextUtils.isEmpty(userPhone)) {
            String charWarnStr = PreferenceHelper.of(owner.context).getString(userPhone + "_mobile_char_warn"); // 用户设置的余额提醒
            if (!TextUtils.isEmpty(charWarnStr)) {
              // An unparsable threshold stays 0, so only a negative balance triggers a warning.
              float charWarn = 0;
              try {
                charWarn = Float.parseFloat(charWarnStr);
              } catch (NumberFormatException e) {
              }
              if (charVal < charWarn) {
                // No warning is shown while the owner has no notification manager.
                if (owner.notificationManager != null) {
                  // The key includes the current date. A stored Boolean true means a warning was
                  // already shown that day, and a missing or non-Boolean value means warn.
                  Object notified = PreferenceHelper.of(owner.context).getObject(userPhone + "_" + owner.getCurrentDate() + "_notitied"); // 是否已提醒过
                  boolean needNotify2 = true;
                  if (notified instanceof Boolean) {
                    needNotify2 = !((Boolean) notified).booleanValue();
                  }

                  // charChanged is set by WarnConfirmClickListener. It forces one warning after
                  // the threshold changes and is cleared here.
                  if (needNotify2 || owner.charChanged) {
                    owner.charChanged = false;
                    owner.showBalanceWarn(charWarn);
                  }
                }
              }
            }
          }
        }
        break;
      case 10022:
        if (obj != null && obj instanceof Bundle) {
          Bundle bundle = (Bundle) obj;
          // Missing keys default to "0". totalFlow is parsed first, so if usedFlow fails to parse,
          // totalFlow keeps its value and usedFlow stays 0.
          String usedFlowStr = bundle.getString("usedFlow", "0");
          String totalFlowStr = bundle.getString("totalFlow", "0");
          float usedFlow = 0;
          float totalFlow = 0;
          if (!TextUtils.isEmpty(usedFlowStr) && !TextUtils.isEmpty(totalFlowStr)) {
            try {
              totalFlow = Float.parseFloat(totalFlowStr);
              usedFlow = Float.parseFloat(usedFlowStr);
            } catch (NumberFormatException e) {
              e.printStackTrace();
            }
          }
          String userPhone = MainApplication.getInstance().getUserPhone();
          if (!TextUtils.isEmpty(userPhone)) {
            String flowWarnStr = PreferenceHelper.of(owner.context).getString(userPhone + "_mobile_flow_warn"); // 用户设置的流量提醒
            LogUtils.d(SettingFragment.TAG, "flowWarStr =" + flowWarnStr);
            if (!TextUtils.isEmpty(flowWarnStr)) {
              // Thresholds are saved by FlowWarnConfirmClickListener as a number followed by "M"
              // or "%". "M" is checked first.
              if (flowWarnStr.contains("M")) {
                // MB
                float flow2 = totalFlow - usedFlow;
                // This parse is not guarded, so a non-numeric prefix throws out of handleMessage.
                // For example, with 1024 total and 1000 used, 24 remains, and "50M" warns because
                // 24 is less than 50.
                float warnVal = Float.parseFloat(flowWarnStr.substring(0, flowWarnStr.indexOf("M")));
                if (flow2 < warnVal) {
                  if (owner.notificationManager != null) {
                    // Flow warnings use their own daily key, separate from the balance key, so
                    // each kind of warning can fire once per day.
                    Object notified = PreferenceHelper.of(owner.context).getObject(userPhone + "_" + owner.getCurrentDate() + "_flow_notitied"); // 是否已提醒过
                    boolean needNotify2 = true;
                    if (notified instanceof Boolean) {
                      needNotify2 = !((Boolean) notified).booleanValue();
                    }

                    if (needNotify2 || owner.flowChanged) {
                      owner.flowChanged = false;
                      owner.showFlowWarnNotification(flowWarnStr);
                    }
                  }
                }
              } else if (flowWarnStr.contains("%")) {
                // %
                float flow2 = totalFlow - usedFlow;
                float warnVal = Float.parseFloat(flowWarnStr.substring(0, flowWarnStr.indexOf("%")));
                // For example, with 1024 total and a threshold of "10%", the limit is 102.4. A
                // remainder of 24 is below it and warns.
                float flow3 = totalFlow * warnVal / 100;
                if (flow2 < flow3) {
                  if (owner.notificationManager != null) {
                    Object notified = PreferenceHelper.of(owner.context).getObject(userPhone + "_" + owner.getCurrentDate() + "_flow_notitied"); // 是否已提醒过
                    boolean needNotify2 = true;
                    if (notified instanceof Boolean) {
                      needNotify2 = !((Boolean) notified).booleanValue();
                    }

                    if (needNotify2 || owner.flowChanged) {
                      owner.flowChanged = false;
                      owner.showFlowWarnNotification(flowWarnStr);
                    }
                  }
                }
              }
            }
          }
        }
        break;
      // Codes 0 to 4 each reset one row's arrow image.
      case 0:
        owner.codeArrow.setImageResource(R.drawable.arrow);
        break;
      case 1:
        owner.introArrow.setImageResource(R.drawable.arrow);
        break;
      case 2:
        owner.problemArrow.setImageResource(R.drawable.arrow);
        break;
      case 5:
        break;
      case 3:
        owner.shareArrow.setImageResource(R.drawable.arrow);
        break;
      case 4:
        owner.feedArrow.setImageResource(R.drawable.arrow);
        break;
    }
  }
}
