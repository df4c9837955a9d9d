/*
 * Message center screen that fetches push messages with ActionRequester and hands replies to a
 * BisTypeResolver built on messageHandler. onCreate marks "isMsgGet" as "true" in preferences and
 * sets up the title and list. When the user is logged in and the network is up, it also shows a
 * loading dialog and sends the request. onResume sends the same request whenever the network is
 * up, or shows a toast otherwise. It then rebinds the existing adapter to the list when the static
 * messageModel is set, depending on g.a_3 and g.c_3.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.a.a.g;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.statistics.sdk.agent.StatisticsAgent;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.MessageModle;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.parse.BisTypeResolver;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

import java.util.List;

/**
 * 消息中心
 */
public class MyMessageActivity extends BaseActivity implements
		TitleBtnListener {

	private TitleWidget titleWidget;
	ListView messageList;
	MyMessageAdapter adapter;
	List<MessageModle.GetPushMessageBean.ResultObjBean.MsgInfoBean> messages;

	/**
	 * Static, so a value stays across instances; onResume rebinds the list only when it is
	 * non-null.
	 */
	public static MessageModle messageModel;

	private Handler messageHandler = new MyMessageHandler(this);

	@Override
	public final void doTitleBtnEvent(View view) {
		switch (view.getId()) {
		case R.id.title_btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onUserLoaded(LoginInfo userBean) {
		super.onUserLoaded(userBean);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100 marks a login result. The screen finishes on 100 even when data is missing or the
		// extra is not a LoginInfo. Other codes go to the base class.
		if (resultCode == 100) {
			if (data != null) {
				Object userBean = data.getSerializableExtra("loginUserBean");
				if (userBean instanceof LoginInfo) {
					handleLoginResult((LoginInfo) userBean, requestCode,
							resultCode);
				}
			}
			this.finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setImmersiveMode(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.d_mymessage_activity);
		StatisticsAgent.onCreate(this);

		// Written on each creation, before the login and network checks.
		PreferenceHelper.getPrefs(MainApplication.getInstance()).putString(
				"isMsgGet", "true");
		titleWidget = (TitleWidget) findViewById(R.id.twg_mymessage);
		messageList = (ListView) findViewById(R.id.messagelist);
		findViewById(R.id.no_msg);
		messageList.setOnItemClickListener(new MyMessageItemClickListener(this));
		MainApplication.activityList.add(this);
		titleWidget.setTitleButtonEvents(this);
		ImageButton rightButton = (ImageButton) titleWidget
				.findViewById(R.id.title_btn_menu);
		ImageButton backButton = (ImageButton) titleWidget
				.findViewById(R.id.title_btn_back);
		rightButton.setVisibility(View.VISIBLE);
		titleWidget.setTitle("消息中心");
		backButton.setOnClickListener(new MyMessageBackClickListener(this));
		rightButton
				.setOnClickListener(new MyMessageActionClickListener(this));

		if (MainApplication.getInstance().isLoggedIn()) {
			if (RequestUtils.isNetworkConnected()) {
				// The third argument is "99" when the request goes out and "-99" when there is no
				// network.
				g.a("XXZX", "IQ_XXZX", "99", "",
						"");
				// Stored in the inherited loadingDialog field.
				loadingDialog = DialogUtils
						.showLoadingDialogWithText(this, R.string.loading);

				// The jsonParam string names the "/PushMsgNew" URI, the "getPushMessage" method
				// and the "getPushMessage" data node.
				ActionRequester
						.get(
								this,
								"jsonParam=[{\"dynamicURI\":\"/PushMsgNew\", \"dynamicParameter\":{\"method\":\"getPushMessage\"},\"dynamicDataNodeName\":\"getPushMessage\" } ] ",
								new BisTypeResolver(messageHandler));

			} else {
				g.a("XXZX", "IQ_XXZX", "-99", "", "");

			}
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes every registered activity, this one included, since onCreate added it. Null
		// entries are skipped. Only back is consumed; other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			for (int i = 0; i < MainApplication.activityList.size(); i++) {
				if (null != MainApplication.activityList.get(i)) {
					MainApplication.activityList.get(i).finish();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Unlike onCreate, this request does not check login and shows no loading dialog.
		if(RequestUtils.isNetworkConnected()) {{
			g.a("XXZX", "IQ_XXZX", "99", "",
					"");
			ActionRequester.get(MyMessageActivity.this, "jsonParam=[{\"dynamicURI\":\"/PushMsgNew\", \"dynamicParameter\":{\"method\":\"getPushMessage\"},\"dynamicDataNodeName\":\"getPushMessage\" } ] ",
                new BisTypeResolver(messageHandler));}
		}else{
			Toast.makeText(MyMessageActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
		}
		// Both adapter and messageModel must be set, or the list is left as it is.
		if (adapter != null && messageModel != null) {
			// A non-null g.a_3 rebinds on every resume. Otherwise g.c_3, a Boolean since it is
			// null-checked and used as a condition, rebinds only when true and is then reset to
			// false, so the next resume skips it until it is set again.
			if (g.a_3 != null) {
				messageList.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				
			} else if (g.c_3 != null) {
				if (g.c_3) {
					messageList.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					g.c_3 = false;
				}
			}
		}
	}

}
