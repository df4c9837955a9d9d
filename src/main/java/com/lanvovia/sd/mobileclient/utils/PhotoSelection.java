/*
 * A single static list that any code can fill with selected images and read back; it is shared by
 * every user of the class.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;

/**
 * 选中的图片
 */
public class PhotoSelection {
	public static ArrayList<BitmapDrawable> selectedPhotos = new ArrayList<BitmapDrawable>();
}
