package com.lanvovia.sd.mobileclient.ui.widget.pullrefresh;

/** A pull that asks for a refresh. */
public class RefreshEvent {
}
