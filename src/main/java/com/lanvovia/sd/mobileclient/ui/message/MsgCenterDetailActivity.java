/*
 * Shows the stored messages of one type, newest first by receive time, each wrapped in a
 * CheckableProfile, and lets the user open, select, mark read or delete them. The menu button
 * toggles a bottom bar that puts the adapter in select mode. Select-all, mark-read, delete and the
 * initial load are Runnables posted to DetailHandler on the main looper; each changes the messages
 * list or the adapter items' checked flags and then leads to 4194235, so updateUi repaints the bar
 * and the list. allSelected is written by those runnables and read by onClick and updateUi.
 */
package com.lanvovia.sd.mobileclient.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.db.dao.model.MessageEntity;
import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoManager;
import com.lanvovia.sd.mobileclient.db.dao.localdao.MessageDao;
import com.lanvovia.sd.mobileclient.model.CheckableProfile;
import com.lanvovia.sd.mobileclient.ui.adapter.MsgCenterDetailAdapter;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MsgCenterDetailActivity extends BaseMessageActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, TitleBtnListener {

	private LinearLayout bottomBar;
	private ImageView selectAllImage;
	private TextView selectAllText;
	private TextView readFlagText;
	private TextView deleteText;

	DetailHandler handler;
	MsgCenterDetailAdapter detailAdapter;
	/**
	 * Backing list of detailAdapter; queryMessages refills it in place, so the adapter keeps the
	 * same reference.
	 */
	private List messages = new ArrayList();

	/**
	 * 消息类型Id
	 */
	private String msgTypeId = "";

	/**
	 * 是否所选条目
	 */
	boolean allSelected = false;

	/**
	 * 异步加载详细列表
	 */
	private final Runnable loadRunnable = new LoadDetailRunnable(this);
	/**
	 * 异步标记已读
	 */
	private final Runnable markReadRunnable = new MarkReadRunnable(this);
	/**
	 * 异步删除
	 */
	private final Runnable deleteRunnable = new DeleteRunnable(this);


	private void initBottomBar(LinearLayout bottomBarContainer) {

		// The bar layout is inflated fresh and replaces whatever the container held, and its four
		// controls all route clicks to onClick.
		View v = LayoutInflater.from(this).inflate(R.layout.msg_center_detail_bar, null);
		bottomBarContainer.removeAllViews();
		bottomBarContainer.addView(v);
		bottomBarContainer.requestLayout();

		selectAllImage = (ImageView) v.findViewById(R.id.id_msg_center_detail_img_select_all);
		selectAllImage.setOnClickListener(this);
		selectAllText = (TextView) v.findViewById(R.id.id_msg_center_detail_txt_select_all);
		selectAllText.setOnClickListener(this);

		readFlagText = (TextView) v.findViewById(R.id.id_msg_center_detail_read_flag);
		readFlagText.setOnClickListener(this);

		deleteText = (TextView) v.findViewById(R.id.id_msg_center_detail_delete);
		deleteText.setOnClickListener(this);
	}


	private void setItemsSelected(boolean show) {
		// The type test is on the base adapter field, but the calls go to detailAdapter. Both
		// fields are filled by createAdapter.
		if (adapter instanceof MsgCenterDetailAdapter) {
			detailAdapter.setSelectMode(show);
			detailAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 全选图片
	 *
	 * @param selected 是否全选
	 */
	private void updateSelectAllIcon(boolean selected) {
		// Looks the icon up by id on the activity; false shows the normal icon, true the pressed
		// one.
		ImageView imageButton = (ImageView) findViewById(R.id.id_msg_center_detail_img_select_all);
		if (!selected) {
			imageButton.setImageDrawable(getResources().getDrawable(R.drawable
					                                                        .msg_center_all_select_normal));
		} else {
			imageButton.setImageDrawable(getResources().getDrawable(R.drawable.msg_center_all_select_press));
		}
	}


	private void initListView() {
		// The query runs when the main looper next takes this message, after onCreate returns, not
		// at once.
		handler.post(loadRunnable);
	}

	private void parseIntent() {
		Intent intent = getIntent();
		// A missing msg_title extra gives the title text null, because null + "" is "null".
		if (null != intent) {
			((TextView) findViewById(R.id.title_tv)).setText(intent.getStringExtra("msg_title") +
					                                                 "");
			msgTypeId = intent.getStringExtra("msg_type_id");
		}
	}

	private void initTitleBar() {
		(((TitleWidget) findViewById(R.id.msg_center_title))).setMenuBtnDrawable(R.drawable
				                                                                        .msg_center_menu_selector);
		((TitleWidget) findViewById(R.id.msg_center_title)).setTitleButtonEvents(this);
		bottomBar = (LinearLayout) findViewById(R.id.msg_center_title_bar);
		initBottomBar(bottomBar);
		listView.setOnItemClickListener(this);
	}


	private void toggleBottomBar() {
		// Showing the bar turns on select mode in the adapter, hiding it turns it off; the bar
		// starts with whatever visibility the layout gives it.
		if (bottomBar.getVisibility() == View.GONE) {
			bottomBar.setVisibility(View.VISIBLE);
			setItemsSelected(true);
		} else {
			bottomBar.setVisibility(View.GONE);
			setItemsSelected(false);
		}
	}

	private void startMarkRead() {
		// The dialog is kept in loadingDialog so DetailHandler can dismiss it when the runnable
		// reports back.
		loadingDialog = DialogUtils.showLoadingDialogWithText(this, R.string.msg_read_dg);
		handler.post(markReadRunnable);
	}

	private void startDelete() {
		loadingDialog = DialogUtils.showLoadingDialogWithText(this, R.string.msg_del_dg);
		handler.post(deleteRunnable);
	}

	final boolean checkSelection() {
		// Returns false with a toast when no item in the adapter is checked; callers then skip
		// their work and send only a refresh.
		if (!hasSelected()) {
			Toast.makeText(this, "必须先选择一条数据",
			               Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private boolean hasSelected() {
		List<CheckableProfile> profiles = detailAdapter.getData();
		for (CheckableProfile p : profiles) {
			if (p.isChecked()) {
				return true;
			}
		}
		return false;
	}


	final void queryMessages() {
		messages.clear();
		synchronized (messages) {
			// Each row of the chosen type is wrapped in a new CheckableProfile; the newest receive
			// time comes first.
			List<MessageEntity> entities = LocalDaoManager.getDaoSession().getMessageEntityDao()
				.queryBuilder().where(MessageDao.Properties.MsgType.eq(msgTypeId)).orderDesc
						(MessageDao.Properties.ReceiveTime).list();
			for (MessageEntity m : entities) {
				messages.add(new CheckableProfile().toCheckable(m));
			}
		}
	}

	/**
	 * 标记已读
	 */
	final void markSelectedRead() {
		List list = detailAdapter.getData();
		synchronized (list) {
			Iterator<CheckableProfile> it = list.iterator();
			while (it.hasNext()) {
				CheckableProfile entity = it.next();
				// Only items that are both checked and still unread (flag 0) are written: the
				// MessageEntity from copyProfile gets flag 1 and is updated in the database, and
				// the list itself changes when queryMessages reloads it.
				if ((0 == entity.getReadFlag()) && (entity.isChecked())) {
					MessageEntity msgDetail = entity.copyProfile(entity);
					msgDetail.setReadFlag(1);
					LocalDaoManager.getDaoSession().getMessageEntityDao().update(msgDetail);
				}
			}
		}
	}

	final void deleteSelected() {

		List list = detailAdapter.getData();
		synchronized (list) {
			Iterator<CheckableProfile> it = list.iterator();
			while (it.hasNext()) {
				CheckableProfile entity = it.next();
				// Every checked item is deleted from the database; the list is not changed here
				// and is rebuilt by the caller's queryMessages.
				if (entity.isChecked()) {
					LocalDaoManager.getDaoSession().getMessageEntityDao().delete(entity.copyProfile
							                                                             (entity));
				}
			}
		}
	}

	final boolean isAllSelected() {
		List list = detailAdapter.getData();
		// A null or empty list counts as all selected: after deleting every message this returns
		// true, so updateUi then disables the bar's controls.
		if ((list != null) && (list.size() > 0)) {
			Iterator<CheckableProfile> it = list.iterator();
			while (it.hasNext()) {
				CheckableProfile entity = it.next();
				if (!entity.isChecked()) {
					return false;
				}
			}
		}
		return true;

	}
	/**
	 * 更新UI
	 */
	final void updateUi() {
		Log.i("GFH", "来到了这里");
		if ((loadingDialog != null) && loadingDialog.isShowing()) {
			DialogUtils.dismissDialog(loadingDialog);
		}

		// flag is allSelected; with an empty list after a full delete it is true, so
		// setEnabled(false) turns off the four controls, while they stay enabled if allSelected is
		// false.
		boolean flag = allSelected;
		Log.i("GFH", "mListDetailMsg大小=" + messages.size());
		if (messages.size() == 0) {
			this.selectAllImage
					.setEnabled(!flag);
			this.selectAllText
					.setEnabled(!flag);
			this.readFlagText
					.setEnabled(!flag);
			this.deleteText
					.setEnabled(!flag);
		}

		// Empty list: text in the background colour and the normal icon. Otherwise title and
		// delete colours, with the icon following allSelected.
		if (messages.size() == 0) {
			int activity_bg_color = getResources().getColor(R.color.activity_bg_color);
			selectAllText.setTextColor(activity_bg_color);
			readFlagText.setTextColor(activity_bg_color);
			deleteText.setTextColor(activity_bg_color);
			updateSelectAllIcon(false);
		} else {
			int titleColor = getResources().getColor(R.color.dialog_title_color);
			int del_color = getResources().getColor(R.color.msg_del_color);
			this.selectAllImage
					.setBackgroundColor(getResources().getColor(R.color.transparent));
			selectAllText.setTextColor(titleColor);
			readFlagText.setTextColor(titleColor);
			deleteText.setTextColor(del_color);
			updateSelectAllIcon(flag);
		}
		detailAdapter.notifyDataSetChanged();
	}


	@Override
	protected BaseAdapter createAdapter() {
		// The base onCreate calls this twice. The second instance is the one kept in detailAdapter
		// and the one set on the list.
		detailAdapter = new MsgCenterDetailAdapter(this, android.R.layout.simple_list_item_1,
		                                            messages);
		return detailAdapter;
	}


	@Override
	public void doTitleBtnEvent(View v) {
		switch (v.getId()) {
			case R.id.title_btn_back:
				finish();
				break;
			case R.id.title_btn_menu:
				toggleBottomBar();
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_msg_center_detail_img_select_all:
			case R.id.id_msg_center_detail_txt_select_all:
				// The dialog text and the runnable both follow the inverted allSelected value.
				loadingDialog = DialogUtils.showLoadingDialogWithText(this,
				                                                      !allSelected ? R
						                                                      .string
						                                                      .msg_select_all_dg : R
						                                                      .string
						                                                      .msg_un_select_all_dg);
				// The runnable gets the new value now, and allSelected only changes when it runs,
				// so a second tap before then posts the same value again.
				handler.post(new SelectAllRunnable(this, !allSelected));
				break;
			case R.id.id_msg_center_detail_read_flag:
				startMarkRead();
				break;
			case R.id.id_msg_center_detail_delete:
				startDelete();
				break;
			default:
				break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the base onCreate sets the layout and adapter, the handler must exist
		// before initListView posts to it, and parseIntent must set msgTypeId before the posted
		// query runs.
		super.onCreate(savedInstanceState);
		handler = new DetailHandler(this, Looper.getMainLooper());
		messages.clear();
		initTitleBar();
		parseIntent();
		initListView();

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MsgCenterDetailAdapter listAdapter = (MsgCenterDetailAdapter) adapter;
		CheckableProfile msgDetail = (CheckableProfile) listAdapter.getItem(position);
		msgDetail.setReadFlag(1);
		MessageEntity messageEntity = msgDetail.toMessageEntity(msgDetail);
		messageEntity.setReadFlag(1);
		LocalDaoManager.getDaoSession().getMessageEntityDao().update(messageEntity);
		// http:// 打开网页，sdmcc:// 后接类名打开对应界面
		String url = msgDetail.getUrl();
		Log.i("GFH", "跳转地址=" + url);
		if ((url.contains("http://") || url.contains("https://")) && (url.length() > 7)) {
			WebViewLauncher.startWebView(this, "示例客户端", url, false);
		} else if ((url.contains("sdmcc://")) && (url.length() > 8)) {
			String className = url.replace("sdmcc://", "");
			try {
				Class<?> forName = Class.forName(className);
				Intent intent = new Intent(this, forName);
				startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else if (detailAdapter != null) {
			detailAdapter.notifyDataSetChanged();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Repaints on return so read flags set by onItemClick before leaving are shown.
		if (detailAdapter != null) {
			detailAdapter.notifyDataSetChanged();
		}
	}


}
