package com.lanvovia.sd.mobileclient.ui.activity;

import android.app.Activity;

/** The photo picker screen GalleryActivity returns to; it has no members of its own. */
public class AlbumActivity extends Activity {
}
