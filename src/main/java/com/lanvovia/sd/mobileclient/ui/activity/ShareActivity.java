/*
 * Lets the user share editable text through several channels. onCreate binds the layouts, prefills
 * the text field and starts ShareSDK, and onClick routes each view id to one share method. Every
 * share method reads the trimmed text and stops with a toast when it is empty. Otherwise it hands
 * the text to the ShareHelper singleton with a channel-specific type, flag and argument order. The
 * ShareSDK started in onCreate is stopped in onDestroy.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.share.ShareHelper;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

public class ShareActivity extends BaseActivity implements View.OnClickListener,
		TitleBtnListener {

	private TitleWidget share_title;
	private Button more_btn;
	private TextView share_content_et;
	private LinearLayout feixin_layout;
	private LinearLayout fri_cir_layout;
	private LinearLayout weixin_layout;
	private LinearLayout weibo_layout;

	
	/** 飞信分享 */
	private void shareViaMessage() {
		String msg = share_content_et.getText().toString().trim();
		if (TextUtils.isEmpty(msg)) {
			showToast("请输入分享内容");
			return;
		}

		// No handler is passed here, unlike the weibo, weixin and friend-circle paths, which all
		// pass shareHandler.
		ShareHelper.getInstance().shareByType(null, this, 1,
				"山东掌厅分享", msg);
	}
	
	/** 分享到朋友圈 */
	private void shareToFriendCircle() {
		String msg = share_content_et.getText().toString().trim();
		if (TextUtils.isEmpty(msg)) {
			showToast("请输入分享内容");
			return;
		}

		// Flag false and type 4; the message comes before the title, the reverse of shareToWeixin.
		ShareHelper.getInstance().shareByTypeWithFlag(
				false,
				shareHandler,
				this,
				4,
				msg,
				"山东掌厅分享",
				"",
				"http://m.client-portal.example/mobile_service/ZTXZ.thtml"
				);
	}
	

	/** 分享到微博 */
	private void shareToWeibo() {
		String msg = share_content_et.getText().toString().trim();
		if (TextUtils.isEmpty(msg)) {
			showToast("请输入分享内容");
			return;
		}
		ShareHelper.getInstance().shareWeiboByType(shareHandler, this,
				1, msg);
	}

	// 分享到微信
	private void shareToWeixin() {
		String msg = share_content_et.getText().toString().trim();
		if (TextUtils.isEmpty(msg)) {
			showToast("请输入分享内容");
			return;
		}

		// Flag true and type 4 with the title before the message; the empty string and the link
		// sit in the same positions as in shareToFriendCircle.
		ShareHelper.getInstance().shareByTypeWithFlag(
				true,
				shareHandler,
				this,
				4,
				"山东掌厅分享",
				msg,
				 "",
				 "http://m.client-portal.example/mobile_service/ZTXZ.thtml"
				 );
	}

	

	/** 更多分享 */
	private void shareViaMore() {
		String msg = share_content_et.getText().toString().trim();
		if (TextUtils.isEmpty(msg)) {
			showToast("请输入分享内容");
			return;
		}

		ShareHelper.getInstance().shareViaIntent(
				"山东掌厅分享", msg,
				this);
	}
	
	
	@Override
	public void doTitleBtnEvent(View view) {
		// Only the back button is handled; any other title button id matches no case and does
		// nothing.
		switch (view.getId()) {
		case com.lanvovia.sd.mobileclient.R.id.title_btn_back:
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here fall through without effect.
		switch (v.getId()) {
		case com.lanvovia.sd.mobileclient.R.id.weixin_layout:
			shareToWeixin();
			break;

		case com.lanvovia.sd.mobileclient.R.id.fri_cir_layout:
			shareToFriendCircle();
			break;

		case com.lanvovia.sd.mobileclient.R.id.weibo_layout:
			shareToWeibo();
			break;

		case com.lanvovia.sd.mobileclient.R.id.feixin_layout:
			shareViaMessage();
			break;

		case com.lanvovia.sd.mobileclient.R.id.more_btn:
			shareViaMore();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		share_title = (TitleWidget) findViewById(R.id.share_title);
		more_btn = (Button) findViewById(com.lanvovia.sd.mobileclient.R.id.more_btn);
		share_content_et = (TextView) findViewById(R.id.share_content_et);
		feixin_layout = (LinearLayout) findViewById(R.id.feixin_layout);
		fri_cir_layout = (LinearLayout) findViewById(R.id.fri_cir_layout);
		weixin_layout = (LinearLayout) findViewById(R.id.weixin_layout);
		weibo_layout = (LinearLayout) findViewById(R.id.weibo_layout);
		share_title.setTitleButtonEvents(this);
		more_btn.setOnClickListener(this);
		feixin_layout.setOnClickListener(this);
		fri_cir_layout.setOnClickListener(this);
		weixin_layout.setOnClickListener(this);
		weibo_layout.setOnClickListener(this);
		// The field is prefilled, so sharing works without typing; clearing it makes every channel
		// stop at the empty-content toast.
		share_content_et.setText("示例通信掌上营业厅客户端，示例通信官方出品，实时掌握最新优惠活动、快速进行账详单查询，更享快捷充值。客户端下载地址：http://m.client-portal.example/mobile_service/ZTXZ.thtml");
		ShareSDK.initSDK(this);
	}
	
	/**
	 * Initialized at construction even though it is declared after onCreate, so it is non-null by
	 * the time any share method passes it on.
	 */
	Handler shareHandler = new ShareHandler(this);
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

}
