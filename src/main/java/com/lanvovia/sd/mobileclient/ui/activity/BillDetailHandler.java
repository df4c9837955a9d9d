/*
 * Turns result messages from a bill detail load into updates on the owning BillDetailActivity.
 * handleMessage routes on msg.what: 10066329 passes msg.obj to activity.onDataReceived, while
 * 88888, 5033164 and 99999 end in an error outcome whose form depends on activity.silentLoad.
 * getBillTime supplies the timestamp handed to refreshHelper.finishRefresh, read from the config
 * returned by activity.responseCallback.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.db.dao.model.SyncRecord;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;

class BillDetailHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 88888 does nothing here itself; breaking sends it into the shared error handling
                // after the switch.
                case 88888:
                    break;
                case 5033164:
                    // A visible load shows the ERROR state on loadingLayout; a silent load only
                    // ends the refresh with code 2, and only when a refreshHelper exists.
                    if (!activity.silentLoad)
                        activity.loadingLayout.setLoadingState(LoadState.ERROR);
                    else if (activity.refreshHelper != null)
                        activity.refreshHelper.finishRefresh(2, getBillTime());
                    break;
                case 99999:
                    if (!activity.silentLoad)
                        activity.loadingLayout.setLoadingState(LoadState.ERROR);
                    else if (activity.refreshHelper != null)
                        activity.refreshHelper.finishRefresh(2, getBillTime());
                    super.handleMessage(msg);
                    return;
                case 10066329:
                    // The data path ends the refresh with code 1 before the payload is handed
                    // over; refreshHelper may be null, so it is checked first.
                    if (activity.refreshHelper != null)
                        activity.refreshHelper.finishRefresh(1, getBillTime());
                    activity.onDataReceived(msg.obj);
                    super.handleMessage(msg);
                    return;
                // Any other what value goes to the base Handler with no UI change.
                default:
                    super.handleMessage(msg);
                    return;
            }
            // Reached only by the cases that break out of the switch, 88888 and 5033164.
            if (!activity.silentLoad)
                activity.loadingLayout.setLoadingState(LoadState.ERROR);
            else if (activity.refreshHelper != null)
                activity.refreshHelper.finishRefresh(2, getBillTime());
            super.handleMessage(msg);
        }

        // Time of the last sync, or the current time when nothing was synced yet
        private long getBillTime() {
            // The config is fetched again on each call rather than kept in this handler.
            SyncRecord syncrecord = activity.responseCallback.getConfig();
            long l;
            if (syncrecord != null)
                l = syncrecord.getSyncTime().longValue();
            else
                l = System.currentTimeMillis();
            return l;
        }

        /**
         * The activity whose views and fields every branch reads or updates.
         */
        final BillDetailActivity activity;

        BillDetailHandler(BillDetailActivity activity) {
            
            this.activity = activity;
        }
    }
