package com.lanvovia.sd.mobileclient.ui.activity;

/** Which month list BillDetailActivity labels. */
enum ListType {
    DETAIL
}
