/*
 * Shows a row of fixed-ratio images for FloorItem entries. Before data arrives, it still reports
 * three cells showing the default picture. Each bind cancels any pending load for the view, shows
 * the default image, and then either loads the item's URL through the image loader or sets its
 * bundled resource. After that, sizeImage fits the cell to a third of the screen width.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.FloorItem;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.ScreenUtils;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {

	private List items;

	// three images per row with a 216:290 aspect ratio
	private void sizeImage(ImageView img) {
		// The width is a third of the screen after 40 dp is subtracted; the height keeps a 216:290
		// ratio. For example, a 1080 px screen at density 3 gives w = (1080 - 120) / 3 = 320 and
		// height = round(290 * 320 / 216) = 430.
		float w = (ScreenUtils.getScreenWidth() - ScreenUtils.getDensity() * 40)
				/ 3;
		// The cast works because rows are inflated with the list as their parent, which gives them
		// AbsListView.LayoutParams.
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) img
				.getLayoutParams();
		lp.height = Math.round(290 * w / 216);
		lp.width = Math.round(w);
		img.setLayoutParams(lp);
	}

	private void bindImage(ImageListHolder holder, int pos) {
		// Cancelling first stops a load started for an earlier position from landing in this
		// recycled view.
		ImageLoader.getInstance().cancelDisplayTask(holder.image);
		holder.image.setImageResource(R.drawable.default_02);

		if (this.items != null && !this.items.isEmpty()) {
			FloorItem item = getItemAt(pos);
			if (item != null) {
				if (AppUtils.isNullOrEmpty(item.getImageUrl())
						|| "null".equals(item.getImageUrl().trim())) {
					// -1 marks an item that has no bundled image, so the default image stays.
					if (item.getImageResId() != -1) {
						holder.image.setImageResource(item.getImageResId());
					}
				} else {
					ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.image, MainApplication
							.getInstance().getDefaultOptions());
				}
			}
		}

		sizeImage(holder.image);
	}

	public FloorItem getItemAt(int pos) {
		return ((this.items == null) || (this.items.isEmpty())) ? null
				: (FloorItem) this.items.get(pos);
	}

	public int getCount() {
		// An empty or unset list reports three cells, so placeholder images fill the row until
		// setItems is called.
		return ((this.items == null) || (this.items.isEmpty())) ? 3 : this.items
				.size();
	}

	public Object getItem(int pos) {
		return getItemAt(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		ImageListHolder holder;
		if (convertView == null) {
			holder = new ImageListHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.yh_img, parent, false);
			holder.image = ((ImageView) convertView.findViewById(R.id.yh_img));
			convertView.setTag(holder);
		} else {
			holder = (ImageListHolder) convertView.getTag();
		}

		bindImage(holder, pos);

		return convertView;
	}

}
