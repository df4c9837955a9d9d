package com.lanvovia.sd.mobileclient.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/** The row of businesses to pick from. */
public class AlignLeftGallery extends Gallery {

	public AlignLeftGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** A tap on an item reports its position. */
	public void setOnItemClickListener(final ResultListener listener) {
		super.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onResult(position);
			}
		});
	}
}
