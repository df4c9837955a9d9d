/*
 * Runnable that sends a transactBusiness request for the business held by
 * SimpleOneBusinessActivity. The server's reply reaches the activity's uiHandler through a
 * DefaultResolver.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.ui.resolver.DefaultResolver;

class TransactBusinessTask implements Runnable {
    final SimpleOneBusinessActivity activity;
    private final String operate;
    private final String takeType;
    private final String additionProperty;

    /**
     * The three strings fill the request's operate, takeType and additionProperty slots.
     */
    TransactBusinessTask(SimpleOneBusinessActivity activity, String operate, String takeType, String additionProperty) {
        this.activity = activity;
        this.operate = operate;
        this.takeType = takeType;
        this.additionProperty = additionProperty;
    }

    @Override
    public void run() {
        // The business number is read when run() executes, not when the task is built.
        String businessNum = this.activity.business.getBusinessNum();
        // formatArgs fills the @1 to @5 placeholders in argument order, so @4 gets
        // additionProperty and @5 gets the trailing empty argument.
        String value = RequestUtils.formatArgs("jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operate\":\"@2\",\"takeType\":\"@3\",\"additionProperty\":\"@4\",\"mobile\":\"@5\",\"channel\":\"android\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]", businessNum, this.operate, this.takeType, this.additionProperty, "");

        // Unlike TwoHouseBusinessActivity.submitBusiness, this task shows no loading dialog of its
        // own.
        ActionRequester.get(activity, value, new DefaultResolver(this.activity.uiHandler));
    }
}
