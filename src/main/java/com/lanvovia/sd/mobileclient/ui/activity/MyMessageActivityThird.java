/*
 * Shows a single message in detail. Title, push time and content are first filled from the
 * MessageBeanSecond parcelable under "data". When a serializable PushMessageModel is present under
 * "messages", its values then overwrite them. Both the title back button and the hardware back key
 * finish the activity.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.MessageBeanSecond;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

/**
 * 描述：用户可以看到的点击每一项的详细消息页面
 * 
 */
public class MyMessageActivityThird extends BaseActivity implements TitleBtnListener {
	private TextView timeText, contentText, titleText;
	private TitleWidget titleWidget;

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

	@Override
	protected final void onUserBean(LoginInfo data) {
		super.onUserBean(data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagedetail);
		titleWidget = (TitleWidget) findViewById(R.id.messagetitle_mymessage);
		titleText = (TextView) findViewById(R.id.text_messagedetailtitle);
		timeText = (TextView) findViewById(R.id.text_messagedetailtime);
		contentText = (TextView) findViewById(R.id.text_messagedetailcontent);
		// The "data" extra is dereferenced without a null check, so callers must always supply it.
		MessageBeanSecond messageSecond = getIntent().getParcelableExtra("data");
		titleText.setText(messageSecond.getTitle());
		timeText.setText(messageSecond.getPushTime());
		contentText.setText(messageSecond.getContent());
		MainApplication.activityList.add(this);
		titleWidget.setTitleButtonEvents(this);
		ImageButton messageadd = (ImageButton) titleWidget.findViewById(R.id.title_btn_menu);
		ImageButton messagedback = (ImageButton) titleWidget.findViewById(R.id.title_btn_back);
		messageadd.setVisibility(View.VISIBLE);
		titleWidget.setTitle("消息内容");
		messagedback.setOnClickListener(new DetailBackClickListener(this));
		messageadd.setOnClickListener(new DetailRefreshClickListener());
		// This second source wins when present because its values are applied after the parcelable
		// ones.
		com.service.pushservice.PushMessageModel messages = (com.service.pushservice.PushMessageModel)getIntent().getSerializableExtra("messages");
		if ( messages != null) {
			// Titles longer than 20 characters are cut to their first 20: a 25-character title
			// shows characters 0 to 19.
			titleText.setText(messages.getContentTitle().length() > 20?messages.getContentTitle().substring(0, 20):messages.getContentTitle() );
			timeText.setText(messages.getTime());
			contentText.setText(messages.getContent());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back is consumed here by returning true, so the default key handling does not also run.
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
