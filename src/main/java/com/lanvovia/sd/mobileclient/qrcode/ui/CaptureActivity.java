package com.lanvovia.sd.mobileclient.qrcode.ui;

import android.app.Activity;

/**
 * 扫一扫页面 (opened from the home page's scan icon; the scanner itself is not in the sources)
 */
public class CaptureActivity extends Activity {
}
