/*
 * Feeds a Gallery with business entries, one rounded image and one title per cell. The constructor
 * reads the screen width once, and getView uses it to size each cell to about a quarter of the
 * screen. setItems copies the caller's list into the adapter's own list and asks the gallery to
 * redraw. getView reuses cells through a GalleryHolder kept as the view tag. It first shows a
 * local drawable chosen by the entity id, and when the entity has a usable image URL it lets the
 * shared ImageLoader replace that drawable.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.ui.widget.RoundedCornerImageView;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.ResourceMapper;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
	
	public GalleryAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The context must be an Activity, because the cast needs one to reach the window manager;
		// widthPixels is the display width in physical pixels.
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metric);
		this.itemWidth = metric.widthPixels;
	}
	
	/**
	 * The caller's list is copied, not kept, so later changes to it only show after setItems is
	 * called again.
	 */
	public void setItems(List items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	private List items = new ArrayList();
	private Context context;
	private LayoutInflater inflater;
	private GalleryHolder holder;
	private int itemWidth;

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_single_business_gallery, null);
			// Dividing the width by 4.3 fits about four cells and part of a fifth; a 1080-pixel
			// screen gives (int) 251.16 = 251 pixels per cell.
			Gallery.LayoutParams params = new Gallery.LayoutParams((int)(itemWidth / 4.3), Gallery.LayoutParams.MATCH_PARENT);
			
			convertView.setLayoutParams(params);
			
			holder = new GalleryHolder();
			//自定义圆角图片控件
			holder.image = (RoundedCornerImageView) convertView.findViewById(R.id.item_grallery_img);
			//文字说明
			holder.title = (TextView) convertView.findViewById(R.id.item_grallery_txt);
			
			convertView.setTag(holder);
		} else {
			holder = (GalleryHolder) convertView.getTag();
		}
		
		if (items.get(position) != null) {
			// Cancelling first stops a pending load for the entry this recycled view showed before
			// from overwriting the new image.
			ImageLoader.getInstance().cancelDisplayTask(holder.image);
			holder.image.setImageResource(ResourceMapper.getInstance().getResourceId(((BusinessEntity) items.get(position)).getId()));
			String url = ((BusinessEntity) items.get(position)).getImageUrl();
			// An empty URL, or the text "null" with spaces trimmed, keeps the local drawable in
			// place.
			if (!AppUtils.isNullOrEmpty(url) && !"null".equals(url.trim())) {
				ImageLoader.getInstance().displayImage(url, holder.image, MainApplication.getInstance().getDefaultOptions());
			}
			holder.title.setText(((BusinessEntity) items.get(position)).getName());
		}
		return convertView;
	}

}
