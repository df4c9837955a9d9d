/*
 * Shows one row per message category from a list of MessageBean items. getView reuses a cached
 * holder and calls bindMessage, which sets the count badge, the category icon, and the date and
 * content of the category's latest MessageEntity. refresh only triggers notifyDataSetChanged, so
 * callers change the backing list first and then call it.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.db.dao.model.MessageEntity;
import com.lanvovia.sd.mobileclient.model.MessageBean;
import com.lanvovia.sd.mobileclient.utils.DateUtils;

import java.util.List;

public class MsgCenterTypeAdapter extends ArrayAdapter {
	private Context context;

	@SuppressWarnings("unchecked")
	public MsgCenterTypeAdapter(Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
	}

	private void setTypeIcon(MessageBean msg, MsgCenterTypeViewHolder viewHolder) {
		// With no type name the icon is not changed, so a recycled row keeps its previous
		// background.
		if (TextUtils.isEmpty(msg.getTypeName()))
			return;
		// Four fixed type names each select a drawable; any other name also leaves the background
		// unchanged.
		if (msg.getTypeName().equals("公告")) {
			viewHolder.icon.setBackgroundResource(R.drawable.msg_center_gonggao_msg_light);
		} else if (msg.getTypeName().equals("服务")) {
			viewHolder.icon.setBackgroundResource(R.drawable.msg_center_service_msg_light);
		} else if (msg.getTypeName().equals("校讯通")) {
			viewHolder.icon.setBackgroundResource(R.drawable.msg_center_contacts_msg);
		} else if (msg.getTypeName().equals("活动")) {
			viewHolder.icon.setBackgroundResource(R.drawable.msg_center_huodong_msg_light);
		}
	}

	private void bindMessage(MsgCenterTypeViewHolder viewHolder, MessageBean msgItem) {
		Log.i("MsgCenter", "msgType="+msgItem.getMsgType());
		if (msgItem != null) {
			// 消息个数为0时设置为GONE，否则显示消息条目的个数
			if (msgItem.getMsgCount() == 0) {
				viewHolder.numsTv.setVisibility(View.GONE);
			} else {
				viewHolder.numsTv.setVisibility(View.VISIBLE);
				viewHolder.numsTv.setText(msgItem.getMsgCount() + "");
			}
			// 获取类别标签类型icon
			setTypeIcon(msgItem, viewHolder);
			// message 为消息的实体
			MessageEntity message = msgItem.getLatestMessage();
			Log.i("MsgCenter", "message="+message);
			// When there is no latest message, dateTv is not touched and keeps whatever a recycled
			// row showed.
			if (message != null) {
				// 绑定date
				viewHolder.dateTv.setText(DateUtils.formatDateString(message
						.getTime()));
				// 绑定消息标题
				viewHolder.titleTv.setText(message.getTitle());
				// 绑定消息内容
				viewHolder.contentTv.setText(message
						.getContent());
			} else {
				// 绑定暂无消息
				viewHolder.contentTv.setText("暂无消息");
			}
			// Runs after the branch above, so titleTv always ends up with the category name,
			// replacing any latest-message title set there.
			viewHolder.titleTv.setText(msgItem.getTypeName());
		}

	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgCenterTypeViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new MsgCenterTypeViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msgcenter_type_item, parent, false);

			// The holder caches the five views, so later recycled calls skip findViewById.
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.id_msg_center_img_icon);
			viewHolder.titleTv = (TextView) convertView
					.findViewById(R.id.tv_msgTitle);
			viewHolder.dateTv = (TextView) convertView
					.findViewById(R.id.tv_date);
			viewHolder.numsTv = (TextView) convertView
					.findViewById(R.id.tv_nums);
			viewHolder.contentTv = (TextView) convertView
					.findViewById(R.id.tv_msgContent);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MsgCenterTypeViewHolder) convertView.getTag();
		}
		// getItem is only reached when the adapter holds items, and its result is cast to
		// MessageBean.
		if (getCount()>0) {
			bindMessage(viewHolder, (MessageBean) getItem(position));
		}
		return convertView;
	}

}
