/*
 * Shows the list of message types and opens MsgCenterDetailActivity for a tapped type. Local data
 * is loaded through LoadMessagesTask on each resume and on each refresh broadcast, while
 * requestMessageTypes asks the server for types, passing this activity's handler to
 * MessageTypeHandler. A list delivered to saveData is shown at once and then stored by
 * SaveMessagesRunnable, which sends 1013 to reload from the database. MsgHandler, running on the
 * main looper, ties these steps together through message codes.
 */
package com.lanvovia.sd.mobileclient.ui.message;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.MessageBean;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.ui.adapter.MsgCenterTypeAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.MessageTypeHandler;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 消息中心列表类型界面
 */
public class MsgCenterActivity extends BaseMessageActivity implements AdapterView.OnItemClickListener,
		TitleBtnListener {

	/**
	 * 显示列表
	 */
	List messages = new ArrayList();

	/**
	 * 主线程消息处理
	 */
	MsgHandler handler;

	MsgCenterTypeAdapter adapter2;

	/**
	 * 消息刷新广播
	 */
	private final BroadcastReceiver receiver = new MsgRefreshReceiver(this);


	/**
	 * 保存表列表
	 *
	 * @param object 保存消息列表
	 */
	synchronized void saveData(Object object) {
		// Anything that is not a List is ignored. The shown list is replaced before the database
		// write, which happens later when the posted runnable runs on the main looper.
		Log.i("GFH", "saveDataInfoDb=" + object.toString());
		if (object instanceof List) {
			List<MessageBean> msgModle = (List<MessageBean>) object;
			messages.clear();
			messages.addAll(msgModle);
			adapter2.refresh();
			handler.post(new SaveMessagesRunnable(this, msgModle));
		}
	}


	private void initListView() {
		// Registers for the refresh broadcast; the single unregister in onDestroy pairs with this
		// one call from onCreate.
		IntentFilter filter = new IntentFilter("com.sdcmcc.message_refresh");
		registerReceiver(receiver, filter);
	}

	private void unregisterRefreshReceiver() {
		unregisterReceiver(receiver);
	}

	/**
	 * 本地查询消息列表
	 */
	final void loadMessages() {
		new LoadMessagesTask(this, this).execute();
	}

	private void initViews() {
		((TitleWidget) findViewById(R.id.msg_center_title)).setTitleButtonEvents(this);
		listView.setOnItemClickListener(this);
	}

	final void requestMessageTypes() {
		String param = "jsonParam=[{\"dynamicURI\":\"/home\",\"dynamicParameter\":{\"method\":" +
				"\"queryMessagesType\"},\"dynamicDataNodeName\":\"messageType_Node\"}]";
		ActionRequester.get(this, param, new MessageTypeHandler(handler));
	}

	final void refreshList() {
		listView.requestLayout();
		adapter.notifyDataSetChanged();
	}


	@Override
	public void onRequestStart() {
		// 显示加载框
		handler.sendEmptyMessage(268431086);
	}


	@Override
	public void onRequestSuccess(Object object) {
		// 刷新列表，然后关闭加载框
		handler.sendEmptyMessage(4194235);
		handler.sendEmptyMessage(134215543);
	}

	@Override
	public void onRequestFailure(Object object, Throwable error) {
		handler.sendEmptyMessage(134215543);
	}

	@Override
	protected BaseAdapter createAdapter() {
		// The null check makes both createAdapter calls in the base onCreate return the same
		// adapter, built on the messages list.
		if (adapter2 == null) {
			adapter2 = new MsgCenterTypeAdapter(this, android.R.layout
			                                              .simple_list_item_1, messages);
		}
		return adapter2;
	}

	@Override
	public void doTitleBtnEvent(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setNeedLogin(true);
		super.onCreate(savedInstanceState);
		messages.clear();
		initListView();
		// The handler is created after super.onCreate and before requestMessageTypes, which passes
		// it on; it must exist before any callback or broadcast posts to it.
		handler = new MsgHandler(this, Looper.getMainLooper());
		requestMessageTypes();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterRefreshReceiver();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast takes every item as a MessageBean; a type without msgType opens nothing.
		MessageBean messageBean = (MessageBean) messages.get(position);
		if (null == messageBean || null == messageBean.getMsgType()) {
			return;
		}
		String title = messageBean.getTitle();
		String id1 = messageBean.getMsgTypeId();
		Intent intent = new Intent();
		intent.setClass(this, MsgCenterDetailActivity.class);
		intent.putExtra("msg_title", title);
		intent.putExtra("msg_type_id", id1);
		startActivity(intent);
	}


	@Override
	protected void onResume() {
		super.onResume();
		loadMessages();
	}

	@Override
	protected void onStart() {
		super.onStart();
		initViews();
	}
}
