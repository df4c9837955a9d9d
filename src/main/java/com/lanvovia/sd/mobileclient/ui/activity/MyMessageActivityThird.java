package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.MessageBeanSecond;
import com.lanvovia.sd.mobileclient.model.UserBean;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleClickListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

/**
 * 描述：用户可以看到的点击每一项的详细消息页面
 * 
 */
public class MyMessageActivityThird extends BaseActivity implements TitleClickListener {
	private TextView timeText, contentText, titleText;
	private TitleWidget titleWidget;

	@Override
	public final void onBackClick(View v) {
		switch (v.getId()) {

		case R.id.button_action_back: {
			finish();
		}
			break;

		default:
			break;
		}
	}

	@Override
	protected final void onUserBean(UserBean data) {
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
		// The caller must supply a "data" extra. It is read without a null check.
		MessageBeanSecond messageSecond = getIntent().getParcelableExtra("data");
		titleText.setText(messageSecond.getTitle());
		timeText.setText(messageSecond.getPushTime());
		contentText.setText(messageSecond.getContent());
		MainApplication.activityList.add(this);
		titleWidget.setClickListener(this);
		ImageButton messageadd = (ImageButton) titleWidget.findViewById(R.id.button_message_add);
		ImageButton messagedback = (ImageButton) titleWidget.findViewById(R.id.button_action_back);
		messageadd.setVisibility(View.VISIBLE);
		titleWidget.setTitle("消息内容");
		messagedback.setOnClickListener(new DetailBackClickListener(this));
		messageadd.setOnClickListener(new DetailRefreshClickListener());
		// When a "messages" extra is present, its values replace those taken from "data".
		com.welrolix.pushservice.j messages = (com.welrolix.pushservice.j)getIntent().getSerializableExtra("messages");
		if ( messages != null) {
			titleText.setText(messages.c().length() > 20?messages.c().substring(19):messages.c() );
			timeText.setText(messages.g());
			contentText.setText(messages.f());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			finish();
		}
		return true;
	}
}
