/*
 * Drives an expandable list of services. Group headers show a name from groupNames with an up or
 * down arrow for the expanded state, and children show a BusinessEntity title beside a fixed logo.
 * Group names come from the constructor, while the two-level child data arrives later through
 * setData. Until then children stays null and every group reports zero children. Rows are inflated
 * once and reused through holders kept in the view tags.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.ui.widget.RoundedCornerImageView;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.util.List;

public class ServiceExpandAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	/**
	 * The last group holder bound. It is shared across calls, so it only has meaning inside one
	 * getGroupView call.
	 */
	private ServiceGroupViewHolder groupHolder = null;
	private ServiceChildViewHolder childHolder = null;
	/**
	 * Holds one string for each group; getGroupName casts each entry to String.
	 */
	private List groupNames;
	private List children; // 二维数据

	/**
	 * The context is used only to fetch the layout inflater.
	 */
	public ServiceExpandAdapter(Context context, List list_groupName, int width) {
		this.groupNames = list_groupName;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public BusinessEntity getChildItem(int groupPosition, int childPosition) {
		// Each entry of children must be a List of BusinessEntity; bad indices throw.
		return (BusinessEntity) ((List) children.get(groupPosition)).get(childPosition);
	}

	public String getGroupName(int groupPosition) {
		return (String) groupNames.get(groupPosition);
	}

	public void setData(List list_data) {
		// A null or empty list is only logged and is still stored.
		if (list_data == null || list_data.isEmpty()) {
			LogUtils.d("ServiceExpandListAdapter", "--------list_data is null or Empty-------");
		}
		this.children = list_data;
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_preferential_content_list, parent, false);
			childHolder = new ServiceChildViewHolder(this);
			childHolder.logoView = (RoundedCornerImageView) convertView
					.findViewById(R.id.p_item_content_iv);
			childHolder.titleText = (TextView) convertView.findViewById(R.id.p_item_content_tv00);
			childHolder.subtitleText = (TextView) convertView.findViewById(R.id.p_item_content_tv01);
			// The subtitle is hidden once at inflation and is never shown again by this adapter.
			childHolder.subtitleText.setVisibility(View.GONE);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ServiceChildViewHolder) convertView.getTag();
		}
		// Before setData there is no child data, so a recycled row is returned unbound.
		if (children != null && !children.isEmpty()) {
			BusinessEntity entity = getChildItem(groupPosition, childPosition);
			if (entity != null) {
				// Every child shows the same service_hot logo. The title text size is set to 14,
				// in sp, on each bind.
				childHolder.logoView.setBackgroundResource(R.drawable.service_hot);
				childHolder.titleText.setText(entity.getTitle().toString());
				childHolder.titleText.setTextSize(14);
			}
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Null child data means zero children for any group.
		return children == null ? 0 : ((List) children.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupName(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// The group count comes from the constructor's list, whatever the child data.
		return groupNames.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_service_expand_list_group, parent, false);
			groupHolder = new ServiceGroupViewHolder(this);
			groupHolder.titleText = (TextView) convertView
					.findViewById(R.id.ser_listitem_group_tv00);
			groupHolder.arrowView = (ImageView) convertView
					.findViewById(R.id.ser_listitem_group_iv);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (ServiceGroupViewHolder) convertView.getTag();
		}

		// The arrow resource is set on every bind so that a recycled header shows the state of its
		// new group.
		if (!isExpanded) {
			groupHolder.arrowView.setBackgroundResource(R.drawable.arrow_down);
		} else {
			groupHolder.arrowView.setBackgroundResource(R.drawable.arrow_up);
		}

		if (groupNames != null && !groupNames.isEmpty()) {
			groupHolder.titleText.setText(getGroupName(groupPosition));
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
