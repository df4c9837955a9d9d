/*
 * Shows a second-level message list and lets the user mark messages read. onCreate sets up the
 * list, the title back and menu buttons and the item clicks, then calls loadMessages, which starts
 * a MessageLoadThread given this activity. markItemRead greys a visible row and sets its content
 * state to "1" in msgList. updateMessageState sends a state-change request whose reply goes
 * through BisTypeResolver to handler. onResume rebuilds the adapter over msgList when status is 1.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.MessageModle.GetPushMessageBean;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.parse.BisTypeResolver;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：用户可以看到的第二个消息列表页面
 *
 */
public class MyMessageActivitySecond extends BaseActivity implements TitleBtnListener {
	private TitleWidget titleWidget;
	ListView listView;
	/**
	 * Rows are looked up by list position in markItemRead, so this list must stay in the same
	 * order as the adapter's rows.
	 */
	List<GetPushMessageBean.ResultObjBean.MsgInfoBean.MsgListBean> msgList = new ArrayList<>();
    MessageAdapter adapter;

    public List<GetPushMessageBean.ResultObjBean.MsgInfoBean> messages;
	/**
	 * When this is null or 0, onResume does nothing; only the value 1 rebuilds the adapter.
	 */
	Integer status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymessage_second);
		titleWidget = (TitleWidget) findViewById(R.id.messagetitle_mymessage);
		listView = (ListView)findViewById(R.id.messagelist);
		findViewById(R.id.emptytext_mymessageone);
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		Drawable drawable = this.getResources().getDrawable(R.drawable.mymessage);
		listView.setDivider(drawable);
        // Converts 15dp to pixels with rounding. At density 2.0 this is 30 + 0.5 = 30.5, cast to
        // 30; at density 1.5 it is 22.5 + 0.5 = 23.
        listView.setDividerHeight((int)((15*getResources().getDisplayMetrics().density)+0.5f));
		MainApplication.activityList.add(this);
		titleWidget.setTitleButtonEvents(this);
		ImageButton messageadd = (ImageButton) titleWidget.findViewById(R.id.title_btn_menu);
		ImageButton messagedback = (ImageButton) titleWidget.findViewById(R.id.title_btn_back);
		messageadd.setVisibility(View.VISIBLE);
		// The secondTitle extra becomes the title; when that extra is absent, the default list
		// title is used.
		titleWidget.setTitle(getIntent().getStringExtra("secondTitle") == null?"消息列表":getIntent().getStringExtra("secondTitle"));
		messagedback.setOnClickListener(new MessageBackClickListener(this));
		messageadd.setOnClickListener(new MessageRefreshClickListener());
		// Loading starts last, once the list, the title and the listeners are in place.
		loadMessages();
	}

	/**
	 * Only the back id finishes the activity; every other title button id falls through to default
	 * and is ignored here.
	 */
	@Override
	public final void doTitleBtnEvent(View v) {
		switch (v.getId()) {

		case R.id.title_btn_back: {
			finish();
		}
			break;

		default:
			break;
		}
	}

	/**
	 * updateMessageState passes this handler to BisTypeResolver, so replies to state-change
	 * requests arrive here.
	 */
	Handler handler = new MessageUpdateHandler(this);

	Handler updateHandler = new MessageLoadHandler(this);

	/**
	 * Each call starts a new thread. The lock covers only creating and starting that thread, not
	 * the loading it does.
	 */
	private synchronized void loadMessages() {
		MessageLoadThread loadThread = new MessageLoadThread(this);
		loadThread.start();
	}

	// Greys out a visible list row and marks its message as read
	static void markItemRead(MyMessageActivitySecond activity, int position) {
		// Only rows on screen have child views, and getChildAt takes an index counted from the
		// first visible row: position 12 with first visible 10 is child 2.
		int firstVisiblePosition = activity.listView.getFirstVisiblePosition();
		int lastVisiblePosition = activity.listView.getLastVisiblePosition();
		if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
			View childAt = activity.listView.getChildAt(position - firstVisiblePosition);
			if (childAt.getTag() instanceof MessageViewHolder) {
				MessageViewHolder holder = (MessageViewHolder) childAt.getTag();
				// The read state changes only for a visible row; a position outside the visible
				// range leaves both the data and the views untouched.
				activity.msgList.get(position).getPushContentObj().setContentState("1");
				holder.actionText.setTextColor(Color.GRAY);
				holder.actionText.setClickable(false);
				holder.titleText.setTextColor(Color.GRAY);
				holder.contentText.setTextColor(Color.GRAY);
				// Clearing all four compound drawables removes any icon drawn beside the title
				// text.
				holder.titleText.setCompoundDrawables(null, null, null, null);
			}
		}
	}

	/**
	 * Offline, nothing happens. Online, messageId and state fill the message template, the loading
	 * dialog is kept in progressDialog, and the reply is parsed into handler.
	 */
	static void updateMessageState(MyMessageActivitySecond activity, String messageId, String state) {
		if (RequestUtils.isNetworkConnected()) {
			String param = RequestUtils.formatArgs(RequestUtils.MESSAGE_TEMPLATE, messageId, state);
			activity.progressDialog = DialogUtils.showLoadingDialogWithText(activity, R.string.loading_business_type);
			ActionRequester.get(activity, param, new BisTypeResolver(activity.handler));
		}
	}

	protected void onResume() {
		super.onResume();
		// The adapter is rebuilt only when status is 1 and an adapter already exists, so resuming
		// before any adapter has been set skips the rebuild.
		if (status != null && status.intValue() != 0) {
			if (adapter != null) {
				if (1 == status.intValue()) {
					adapter = new MessageAdapter(this,this,msgList);
					listView.setAdapter(adapter);
				    adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
