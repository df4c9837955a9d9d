/*
 * Shows message center detail entries as CheckableProfile rows, with an optional select mode.
 * getView reuses a cached holder, attaches a MsgDetailSelectListener for the row's item and
 * position, and then bindItem fills the row. In select mode each row shows a select icon whose
 * image follows the item's checked flag.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.CheckableProfile;
import com.lanvovia.sd.mobileclient.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterDetailAdapter extends ArrayAdapter {
	private boolean selectMode = false;
	private Context context;
	/**
	 * The same list handed to ArrayAdapter, kept so MsgDetailSelectListener can reach items by
	 * position.
	 */
	List data;
	/**
	 * MsgDetailSelectListener reads its size for logging.
	 */
	List selectedItems = new ArrayList();
	@SuppressWarnings({ "unchecked", "unused" })
	public MsgCenterDetailAdapter(Context context, int ViewId,
			List objects) {
		super(context, ViewId, objects);
		this.context = context;
		this.data = objects;
	}
	private void bindItem(MsgCenterDetailViewHolder viewHolder,CheckableProfile item,int position){
		if (item != null) {
			viewHolder.selectIcon.setVisibility(isSelectMode()?View.VISIBLE:View.GONE);
			
			if (isSelectMode()) {
				if (item.isChecked()) {
					viewHolder.selectIcon.setImageDrawable(MainApplication.getInstance().getResources().getDrawable(R.drawable.msg_center_all_select_press));
				} else {
					viewHolder.selectIcon.setImageDrawable(MainApplication.getInstance().getResources().getDrawable(R.drawable.msg_center_all_select_normal));
				}
			}
			
			// A readFlag of 0 shows the read-flag icon; any other value hides it.
			viewHolder.readFlagIcon.setVisibility(item.getReadFlag() == 0?View.VISIBLE:View.GONE);
			viewHolder.revTimeTv.setText(""+DateUtils.formatDateString(item.getTime()));
			viewHolder.contentTv.setText(""+item.getContent());
		}
	}
	
	public List getData() {
		return data;
	}

	/**
	 * Only stores the flag; rows change once the list calls getView again, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
	}

	public boolean isSelectMode() {
		return selectMode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgCenterDetailViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new MsgCenterDetailViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.msg_center_detail_item, parent, false);
			viewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.id_msg_center_detail_item_select);
			viewHolder.readFlagIcon = (ImageView) convertView.findViewById(R.id.id_msg_center_detail_item_read_flag);
			viewHolder.revTimeTv = (TextView) convertView.findViewById(R.id.id_msg_center_detail_item_rev_time);
			viewHolder.contentTv = (TextView) convertView.findViewById(R.id.id_msg_center_detail_item_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MsgCenterDetailViewHolder) convertView.getTag();
		}
		
		if (getCount() > 0) {
			// A new listener is made on each bind so the click stays tied to the item now shown,
			// not the item a recycled row showed before.
			viewHolder.selectIcon.setOnClickListener(new MsgDetailSelectListener(this, (CheckableProfile) getItem(position),position));
			bindItem(viewHolder, (CheckableProfile) getItem(position), position);
		}
		
		return convertView;
	}

}
