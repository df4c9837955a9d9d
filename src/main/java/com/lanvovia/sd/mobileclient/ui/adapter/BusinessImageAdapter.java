/*
 * Grid adapter that shows one image per FloorItem. A remote URL loads through Universal Image
 * Loader; otherwise a bundled resource id is used; otherwise the image is cleared. Rows reuse a
 * BusinessImageViewHolder kept in the view tag, and the list comes from the constructor or from
 * setItems.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.FloorItem;
import com.lanvovia.sd.mobileclient.ui.widget.AutoAdjustHeightImageView;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商业服务首页的gridView item adapter
 */
public class BusinessImageAdapter extends BaseAdapter {
	private ArrayList items = null;
	private Context context;

	public BusinessImageAdapter(Context ctx, ArrayList items) {
		this.context = ctx;
		this.items = items;
	}

	/**
	 * The list is cast to ArrayList, so callers must pass an ArrayList; any other List type throws
	 * ClassCastException.
	 */
	public void setItems(List list) {
		this.items = (ArrayList) list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		BusinessImageViewHolder holder;
		if (null == view) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_gv_business_img, null);
			holder = new BusinessImageViewHolder();
			holder.image = (AutoAdjustHeightImageView) view
					.findViewById(R.id.iv_item_image);
			view.setTag(holder);
		} else {
			holder = (BusinessImageViewHolder) view.getTag();
		}
		FloorItem floorItem = (FloorItem) items.get(i);

		String url = floorItem.getImageUrl();
		// The literal text "null" counts as a missing URL. Without a URL or resource id, the
		// image is cleared.
		if (!AppUtils.isNullOrEmpty(url) && !url.equals("null")) {
			// Options are built on each bind; both the empty-URI and loading placeholders are
			// default_07, and memory plus disk caching avoids refetching while scrolling.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.default_07)
					.showImageOnLoading(R.drawable.default_07)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.build();
			ImageLoader.getInstance().displayImage(url, holder.image, options);
		} else if (floorItem.getImageResId() != -1) {
			holder.image.setImageResource(floorItem.getImageResId());
		} else {
			// Cancelling first stops a load still pending for this recycled view from later
			// replacing the cleared image.
			ImageLoader.getInstance().cancelDisplayTask(holder.image);
			holder.image.setImageDrawable(null);
		}
		return view;
	}

}
