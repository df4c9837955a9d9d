package com.lanvovia.sd.mobileclient.ui.activity;

/** Which month list UserBillActivity labels. */
enum BillType {
    BILL
}
