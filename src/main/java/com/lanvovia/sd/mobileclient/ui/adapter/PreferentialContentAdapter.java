/*
 * Shows either hot services or business entries in one list, depending on the mode passed to
 * setData. In mode 2 each row shows a ServiceHot's title, description and image, and the price
 * text is hidden. In mode 0 each row shows a BusinessEntity's name in the price text, and the
 * title block is made invisible. bindItem fills the holder for either case: it loads a local
 * drawable by id, then a network image when a URL is present. Only the first row shows the
 * divider.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.model.ServiceHot;
import com.lanvovia.sd.mobileclient.ui.widget.RoundedCornerImageView;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.ResourceMapper;

import java.util.ArrayList;
import java.util.List;

public class PreferentialContentAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private PreferentialContentHolder holder;
	private LayoutInflater inflater;
	/**
	 * setData sets this to 2 for ServiceHot items or 0 for BusinessEntity items; with any other
	 * value, getView binds no row content.
	 */
	private int mode;
	public PreferentialContentAdapter(Context context) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Only one of hot and entity is read, chosen by mode, and the other may be null. An item whose
	 * name is null or empty is not bound, so its recycled row keeps its earlier content.
	 */
	private void bindItem(PreferentialContentHolder holder, ServiceHot hot, BusinessEntity entity, int mode) {
		if (mode == 2) {
			if (!AppUtils.isNullOrEmpty(hot.getName())) {
				holder.title.setText(hot.getName());
				holder.subtitle.setText(hot.getDesc());
				// Cancelling stops a pending load for this view's earlier item from replacing the
				// image about to be set.
				ImageLoader.getInstance().cancelDisplayTask(holder.image);
				// Service ids are held as strings and are parsed to an int for the drawable
				// lookup.
				holder.image.setImageResource(ResourceMapper.getInstance().getResourceId(Integer.parseInt(hot.getId())));
				//设置网络图片
				String url = hot.getImageUrl();
				// An empty URL or the exact text "null" keeps the local drawable.
				if (!AppUtils.isNullOrEmpty(url) && !url.equals("null")) {
					ImageLoader.getInstance().displayImage(url, holder.image, MainApplication.getInstance().getDefaultOptions());
				}
			}
		} else if (mode == 0) {
			if (!AppUtils.isNullOrEmpty(entity.getName())) {
				ImageLoader.getInstance().cancelDisplayTask(holder.image);
				holder.image.setImageResource(ResourceMapper.getInstance().getResourceId(entity.getId()));
				holder.price.setText(entity.getName());
				//设置网络图片
				String url = entity.getImageUrl();
				if (!AppUtils.isNullOrEmpty(url) && !url.equals("null")) {
					ImageLoader.getInstance().displayImage(url, holder.image, MainApplication.getInstance().getDefaultOptions());
				}
			}
		}
	}
	
	/**
	 * 绑定数据源
	 */
	public void setData(List lists, final int mode) {
		// The mode is stored before the list is swapped, so the redraw that follows binds the new
		// items with their matching mode. The list is copied into the adapter's own list.
		this.mode = mode;
		items.clear();
		items.addAll(lists);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a position past the end instead of throwing.
		return items == null ? null : ((position < items.size()) ? items.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_preferential_content_list, parent, false);
			holder = new PreferentialContentHolder();
			//分隔线
			holder.divider = convertView.findViewById(R.id.v_line);
			//自定义圆角图片控件
			holder.image = (RoundedCornerImageView) convertView.findViewById(R.id.p_item_content_iv);
			//标题容器
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_p_item_content);
			holder.title = (TextView) convertView.findViewById(R.id.p_item_content_tv00);
			holder.subtitle = (TextView) convertView.findViewById(R.id.p_item_content_tv01);
			holder.price = (TextView) convertView.findViewById(R.id.p_item_content_tv02);
			
			convertView.setTag(holder);
		} else {
			holder = (PreferentialContentHolder) convertView.getTag();
		}
		
		if (items.get(position) != null && holder != null) {
			if (mode == 2) {
				holder.container.setVisibility(View.VISIBLE);
				holder.price.setVisibility(View.GONE);
				Object obj = getItem(position);
				if (obj != null && obj instanceof ServiceHot) {
					ServiceHot item = (ServiceHot) obj;
					bindItem(holder, item, null, 2);
				}
			} else if (mode == 0) {
				// INVISIBLE hides the title block but keeps its space in the layout, while GONE on
				// the price in mode 2 removes that view's space.
				holder.container.setVisibility(View.INVISIBLE);
				holder.price.setVisibility(View.VISIBLE);
				Object obj = getItem(position);
				if (obj != null && obj instanceof BusinessEntity) {
					BusinessEntity item = (BusinessEntity) obj;
					bindItem(holder, null, item, 0);
				}
			}
		}
	
		// The divider is set for every row, so a recycled first row does not carry its divider to
		// another position.
		if (position == 0) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}
		return convertView;
	}

}
