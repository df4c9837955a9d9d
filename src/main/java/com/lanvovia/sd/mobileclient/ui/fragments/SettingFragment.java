/*
 * Runs the settings screen: login and logout buttons, switches for push and floating-window
 * messages, flow and balance warning settings with their input dialogs, and an app-update entry
 * with an APK download shown in a notification. onCreate reads the push preferences, registers the
 * download-notification receiver and binds the push helper. onCreateView then inflates the layout,
 * points every clickable view at the single onClick switch and shows the version state. Update,
 * balance and GPRS queries are given resolvers built on the shared handler, and onResult caches
 * update results in resultRecord for checkUpdate. The "push_xml" preferences hold the two message
 * switches; PreferenceHelper keys prefixed with the user's phone number hold per-user warning
 * state and daily reminder flags.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.service.pushservice.PushServiceHelper;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.callback.ActivityResultCallback;
import com.lanvovia.sd.mobileclient.callback.ResultCallback;
import com.lanvovia.sd.mobileclient.config.PathConfig;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.model.ResultRecord;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.ui.activity.FeedBackActivity;
import com.lanvovia.sd.mobileclient.ui.activity.ForgetPwdActivity;
import com.lanvovia.sd.mobileclient.ui.activity.ProdIntrActivtiy;
import com.lanvovia.sd.mobileclient.ui.activity.PwdModiAcitvity;
import com.lanvovia.sd.mobileclient.ui.activity.ShareActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.GprsUsageHandler;
import com.lanvovia.sd.mobileclient.ui.resolver.RealTimeCallsHandler;
import com.lanvovia.sd.mobileclient.ui.resolver.SoftUpdateResolver;
import com.lanvovia.sd.mobileclient.utils.DeviceInfo;
import com.lanvovia.sd.mobileclient.utils.DialogConfig;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.FileUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;
import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as the click listener for every clickable view in the layout. Login changes arrive through
 * onActivityResult, and update-check results arrive through onResult.
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener, ActivityResultCallback, ResultCallback {

	static final String TAG = SettingFragment.class.getSimpleName();

	private View rootView;

	private RelativeLayout prodIntrLayout, updateLayout;

	Context context;

	TextView versionNewTv;

	TextView flowWarnValueTv, charWarnValueTv;

	/**
	 * Latest update-check result. It stays null until onResult stores one, and while it is null
	 * checkUpdate reports that the app is already current.
	 */
	ResultRecord resultRecord;

	private Button loginButton, loginOutButton;// 登录按钮

	private ImageView msgSwitchIv, flowWarnIv;

	private SharedPreferences prefs;

	private RelativeLayout flowWarnLayout, mobChaWarnLayout, flowScaleLayout,
			flowValueLayout;

	/**
	 * Each dialog is created on its first show and then reused, but its EditTexts and listeners
	 * are looked up and attached again on every show.
	 */
	Dialog flowWarnDialog, charWarnDialog;

	EditText charValueEt, valueEt, scaleEt;

	ImageView valueIv, scaleIv;

	// 安装包下载请求
	com.loopj.android.http.RequestHandle downloadTask;

	/**
	 * Obtained in onCreate. Notification id 0 is the download, 1 the balance reminder and 2 the
	 * flow reminder.
	 */
	NotificationManager notificationManager;

	/**
	 * Built once by showDownloadNotification and set back to null by cancelDownload, so the next
	 * download builds a new one.
	 */
	Notification downloadNotification;

	private Notification charWarnNotification, flowWarnNotification;

	// 通知栏视图
	RemoteViews downloadRemoteViews;

	private RemoteViews charWarnRemoteViews, flowWarnRemoteViews;

	int progressPercent;

	/**
	 * storageChecked is cleared by cancelDownload when a download is abandoned.
	 */
	boolean flowUnitMb = true, storageChecked;

	/**
	 * pushEnabled is loaded from "push_state" in onCreate with a default of true. flowWarnOn is
	 * per user and is loaded from the phone-keyed "_warn" entry in updateLoginState.
	 */
	private boolean pushEnabled, flowWarnOn;

	private PushServiceHelper pushHelper;

	ImageView codeArrow, introArrow, problemArrow, shareArrow, feedArrow;

	private ImageView floatMsgSwitchIv;

	private RelativeLayout pwdModiLayout;

	private RelativeLayout bindingLayout;

	private RelativeLayout feedBackLayout;

	private RelativeLayout shareLayout;

	private RelativeLayout freAskLayout;

	// 点击后延迟发送消息的时间(毫秒)
	private int delayMillis = 400;

	public boolean active = false;

	/**
	 * floatWindowOn is read from "float_window_state" in bindViews. overlayOn is loaded from the
	 * phone-keyed "_overl" entry on login.
	 */
	private boolean floatWindowOn = false, overlayOn;

	boolean charChanged = false, flowChanged = false;

	/**
	 * Looks up the same view id as flowWarnLayout, so both fields refer to one view.
	 */
	private RelativeLayout flowWarnHolder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.setting, container, false);
		// bindViews must run first, because setListeners and initState dereference the fields it
		// assigns and would throw on null.
		bindViews();
		setListeners();
		initState();
		return rootView;
	}

	/**
	 * 格式化当前日期为“yyyy-MM-dd”格式
	 */
	final String getCurrentDate() {
		// A new formatter is created on each call. The day string becomes part of the per-day
		// reminder keys, so a new day gives new keys and allows the reminders again.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date());
	}

	private void registerNotificationReceiver() {
		// The action matches the broadcast that the cancel button in the download notification
		// sends, which lets that button reach notificationReceiver.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.sdmcc.receiver.notification");
		// Registered once in onCreate and unregistered in onDestroy; the two calls must stay
		// paired.
		context.registerReceiver(notificationReceiver, intentFilter);
	}

	/** 绑定控件 */
	private void bindViews() {
		prodIntrLayout = (RelativeLayout) rootView
				.findViewById(R.id.prod_intr_layout);
		updateLayout = (RelativeLayout) rootView
				.findViewById(R.id.update_layout);
		versionNewTv = (TextView) rootView.findViewById(R.id.version_new_tv);
		loginButton = (Button) rootView.findViewById(R.id.login_btn);
		loginOutButton = (Button) rootView.findViewById(R.id.login_out_btn);
		msgSwitchIv = (ImageView) rootView.findViewById(R.id.msg_swith_iv);
		flowWarnIv = (ImageView) rootView.findViewById(R.id.flow_warn_iv);

		floatMsgSwitchIv = (ImageView) rootView
				.findViewById(R.id.float_msg_swith_iv);
		// The floating-message switch and the two warning rows get their listeners here instead of
		// in setListeners.
		floatMsgSwitchIv.setOnClickListener(SettingFragment.this);

		pwdModiLayout = (RelativeLayout) rootView
				.findViewById(R.id.pwd_modi_layout);

		bindingLayout = (RelativeLayout) rootView
				.findViewById(R.id.bindingLayout);

		shareLayout = (RelativeLayout) rootView.findViewById(R.id.share_layout);

		feedBackLayout = (RelativeLayout) rootView
				.findViewById(R.id.feed_back_layout);

		freAskLayout = (RelativeLayout) rootView
				.findViewById(R.id.fre_ask_layout);
		flowWarnHolder = (RelativeLayout) rootView
				.findViewById(R.id.flow_warn_layout);

		flowWarnLayout = (RelativeLayout) rootView
				.findViewById(R.id.flow_warn_layout);
		mobChaWarnLayout = (RelativeLayout) rootView
				.findViewById(R.id.mob_cha_warn_layout);
		flowWarnValueTv = (TextView) rootView
				.findViewById(R.id.flow_warn_value_tv);
		charWarnValueTv = (TextView) rootView
				.findViewById(R.id.char_warn_value_tv);

		flowWarnLayout.setOnClickListener(SettingFragment.this);
		mobChaWarnLayout.setOnClickListener(SettingFragment.this);

		codeArrow = (ImageView) rootView.findViewById(R.id.code_arrow);
		introArrow = (ImageView) rootView.findViewById(R.id.intro_arrow);
		problemArrow = (ImageView) rootView.findViewById(R.id.problem_arrow);
		shareArrow = (ImageView) rootView.findViewById(R.id.share_arrow);
		feedArrow = (ImageView) rootView.findViewById(R.id.feed_arrow);

		// 浮窗消息开关的状态
		SharedPreferences pushPrefs = context.getSharedPreferences("push_xml",
				Context.MODE_PRIVATE);
		// With no stored value the switch shows off. For example, a fresh install gives
		// floatWindowOn = false and an unselected icon.
		if (pushPrefs != null) {
			floatWindowOn = pushPrefs.getBoolean("float_window_state", false);
			floatMsgSwitchIv.setSelected(floatWindowOn);
		}
	}

	/** 设置监听器 */
	private void setListeners() {
		prodIntrLayout.setOnClickListener(SettingFragment.this);
		updateLayout.setOnClickListener(SettingFragment.this);
		loginButton.setOnClickListener(SettingFragment.this);
		loginOutButton.setOnClickListener(SettingFragment.this);
		msgSwitchIv.setOnClickListener(SettingFragment.this);

		pwdModiLayout.setOnClickListener(SettingFragment.this);
		bindingLayout.setOnClickListener(SettingFragment.this);
		feedBackLayout.setOnClickListener(SettingFragment.this);
		shareLayout.setOnClickListener(SettingFragment.this);
		freAskLayout.setOnClickListener(SettingFragment.this);
		flowWarnIv.setOnClickListener(SettingFragment.this);
	}

	/** 初始化加载状态 */
	private void initState() {
		// On a new fragment resultRecord is null, so this starts an update query. If onResult has
		// already stored a result, only the "new" badge is set.
		updateVersionView(resultRecord);
		// pushEnabled was already loaded in onCreate, which runs before onCreateView.
		msgSwitchIv.setSelected(pushEnabled);
	}

	/*--------------------------------------------------Android API
	 * --------------------------------------------------*/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is assigned here, and onCreateView(...) reads it through bindViews, so this must run before
		// the view is inflated.
		context = getActivity();
		// Registered before the view exists, so a cancel broadcast from the notification is
		// handled even while the view is being rebuilt.
		registerNotificationReceiver();
		prefs = context.getSharedPreferences("push_xml", Context.MODE_PRIVATE);
		// With no saved choice, push defaults to on, and initPush uses the same default.
		pushEnabled = prefs.getBoolean("push_state", true);
		LogUtils.debug(TAG, "isNeedPush =" + pushEnabled);
		// initPush reads display metrics from getActivity(), so it needs the fragment to be
		// attached. That holds in onCreate.
		initPush();
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void onActivityResult(LoginInfo loginInfo, int requestCode,
			int resultCode, Intent data) {
		// A null LoginInfo switches the screen back to the logged-out layout.
		updateLoginState(loginInfo);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reads the current user again on every start, so a login or logout done on another screen
		// shows up on return.
		updateLoginState(MainApplication.getInstance().getUserBean());
	}

	// 处理Scheme跳转
	@Override
	public void onResume() {
		super.onResume();
		// Scheme jumps arrive as a string list under "Schme_Path", and only the first entry is
		// dispatched. For example, ["L3","L1"] runs checkUpdate only.
		if (getArguments() != null && !getArguments().isEmpty()) {
			ArrayList<String> sPath = getArguments().getStringArrayList(
					"Schme_Path");
			if (sPath == null) {
				return;
			}
			int pathSize = sPath.size();
			for (int i = 0; i < pathSize; i++) {
				if (i == 0) {
					handleSchemePath(sPath.get(i));
				}
			}
		}
		// The arguments are cleared so the same jump does not run again on the next resume.
		if (getArguments() != null) {
			getArguments().clear();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		context.unregisterReceiver(notificationReceiver);
		// Pairs with bind() in initPush.
		pushHelper.unbind();// 解绑push服务
	}

	/*--------------------------------------------------Logic
	 * --------------------------------------------------*/

	private void updateVersionView(ResultRecord result) {
		// A null result triggers a new query. A data value of "2" shows the "new version" badge,
		// and any other value, such as "1" or empty, hides it.
		if (null == result) {
			requestSoftUpdate();
		} else {
			String data = result.getData();
			if (!TextUtils.isEmpty(data) && data.equals("2")) {
				versionNewTv.setVisibility(View.VISIBLE);
			} else {
				versionNewTv.setVisibility(View.GONE);
			}
		}
	}

	private void requestSoftUpdate() {
		String params = "jsonParam=[{\"dynamicURI\":\"/softUpdate\",\"dynamicParameter\":{\"method\":\"versionUpgradeInfo\"},\"dynamicDataNodeName\":\"softUpdate_Node\"}]";
		// The resolver is handed the shared handler, which receives the outcome of this request.
		ActionRequester.get(context, params, new SoftUpdateResolver(handler));
	}

	/**
	 * 显示余额预警对话框
	 */
	private void showCharWarnDialog() {
		// The current balance text is read before the dialog opens. It pre-fills the input and is
		// passed to the confirm listener as the previous value.
		final String balance = charWarnValueTv.getText().toString().trim();
		if (charWarnDialog == null) {
			charWarnDialog = DialogUtils.createDialogWithLayout(context,
					R.layout.char_warn_dialog);
		}
		charValueEt = (EditText) charWarnDialog
				.findViewById(R.id.char_value_et);

		// 设置提示信息
		if (!TextUtils.isEmpty(balance)) {
			charValueEt.setText(balance);
			// Places the cursor after the pre-filled text.
			charValueEt.setSelection(balance.length());
		}

		// 设置取消和确定监听
		charWarnDialog.findViewById(R.id.cancelButton).setOnClickListener(
				new ActionClickListener(SettingFragment.this));
		// New listener objects are attached on each show, so the confirm listener always holds the
		// balance captured for this opening.
		charWarnDialog.findViewById(R.id.confirmButton).setOnClickListener(
				new WarnConfirmClickListener(SettingFragment.this, balance));

		// If showing fails, the exception is only logged, and the screen continues without the
		// dialog.
		try {
			charWarnDialog.show();
		} catch (Exception e) {
			LogUtils.error(TAG, e.toString());
		}
	}

	/**
	 * 显示流量预警对话框
	 */
	private void showFlowWarnDialog() {
		String flowWarn = flowWarnValueTv.getText().toString().trim();
		if (flowWarnDialog == null) {
			flowWarnDialog = DialogUtils.createDialogWithLayout(context,
					R.layout.flow_warn_dialog);
		}
		valueEt = (EditText) flowWarnDialog.findViewById(R.id.value_et);
		scaleEt = (EditText) flowWarnDialog.findViewById(R.id.scale_et);
		valueIv = (ImageView) flowWarnDialog.findViewById(R.id.value_iv);
		scaleIv = (ImageView) flowWarnDialog.findViewById(R.id.scale_iv);

		flowScaleLayout = (RelativeLayout) flowWarnDialog
				.findViewById(R.id.flow_scale_layout);
		flowValueLayout = (RelativeLayout) flowWarnDialog
				.findViewById(R.id.flow_value_layout);

		// 设置控件的状态
		if (!TextUtils.isEmpty(flowWarn)) {
			// A stored value containing '%' selects the scale mode and focuses its input, for
			// example "80%". Any other value, such as "50", selects the amount mode. An empty
			// value leaves both indicators as they were.
			if (flowWarn.contains("%")) {
				valueIv.setSelected(false);
				scaleIv.setSelected(true);
				scaleEt.requestFocus();
			} else {
				valueIv.setSelected(true);
				scaleIv.setSelected(false);
				valueEt.requestFocus();
			}
		}

		// The mode rows and focus listeners are replaced on every show, and each new listener gets
		// a reference to this fragment.
		flowScaleLayout.setOnClickListener(new SelectFlowUnitClickListener(
				SettingFragment.this));
		flowValueLayout.setOnClickListener(new SelectMoneyUnitClickListener(
				SettingFragment.this));
		valueEt.setOnFocusChangeListener(new MoneyFocusChangeListener(
				SettingFragment.this));
		scaleEt.setOnFocusChangeListener(new FlowFocusChangeListener(
				SettingFragment.this));

		flowWarnDialog.findViewById(R.id.cancelButton).setOnClickListener(
				new ShowKeyboardClickListener(SettingFragment.this));
		// The confirm listener receives the flow value as it was when the dialog opened.
		flowWarnDialog.findViewById(R.id.confirmButton).setOnClickListener(
				new FlowWarnConfirmClickListener(SettingFragment.this,
						flowWarn));

		try {
			flowWarnDialog.show();
		} catch (Exception e) {
			LogUtils.error(TAG, e.toString());
		}
	}

	@Override
	public void onClick(View view) {
		// All clickable views are dispatched by view id. Rows with an arrow switch the arrow to
		// its clicked image and post a delayed handler message before navigating.
		switch (view.getId()) {
		case R.id.login_btn:
			requestLogin();
			break;
		case R.id.msg_swith_iv:
			toggleMsgSwitch();
			break;
		case R.id.float_msg_swith_iv:
			toggleFloatWindow();
			break;
		case R.id.flow_warn_iv:
			toggleFlowWarn();
			break;
		case R.id.flow_warn_layout:
			showFlowWarnDialog();
			break;
		case R.id.mob_cha_warn_layout:
			showCharWarnDialog();
			break;
		case R.id.pwd_modi_layout:
			// Message codes identify the rows: 0 password, 1 product intro, 2 FAQ, 3 share, 4
			// feedback. Each is delivered after delayMillis.
			codeArrow.setImageResource(R.drawable.icon_arrow_click);
			Message msg6 = Message.obtain();
			msg6.what = 0;
			handler.sendMessageDelayed(msg6, delayMillis);
			goPwdModify();
			break;
		case R.id.prod_intr_layout:
			introArrow.setImageResource(R.drawable.icon_arrow_click);
			Message msg7 = Message.obtain();
			msg7.what = 1;
			handler.sendMessageDelayed(msg7, delayMillis);
			goProdIntro();
			break;
		case R.id.fre_ask_layout:
			problemArrow.setImageResource(R.drawable.icon_arrow_click);
			Message msg8 = Message.obtain();
			msg8.what = 2;
			handler.sendMessageDelayed(msg8, delayMillis);
			goFaq();
			break;
		case R.id.update_layout:
			checkUpdate();
			break;
		case R.id.share_layout:
			shareArrow.setImageResource(R.drawable.icon_arrow_click);
			Message msg9 = Message.obtain();
			msg9.what = 3;
			handler.sendMessageDelayed(msg9, delayMillis);
			goShare();
			break;
		case R.id.feed_back_layout:
			feedArrow.setImageResource(R.drawable.icon_arrow_click);
			Message msg10 = Message.obtain();
			msg10.what = 4;
			handler.sendMessageDelayed(msg10, delayMillis);
			goFeedBack();
			break;
		case R.id.login_out_btn:
			confirmLogout();
			break;
		default:
			break;
		}
	}

	/**
	 * 流量预警开关
	 */
	private void toggleFlowWarn() {
		// The switch flips first. If no one is logged in, a login prompt is shown and the switch
		// is flipped back, so off stays off and on stays on.
		flowWarnOn = !flowWarnOn;
		flowWarnIv.setSelected(flowWarnOn);
		if (!MainApplication.getInstance().isLoggedIn()) {
			DialogConfig config = new DialogConfig(new String[] { "使用此功能请先登录！",
					getResources().getString(R.string.cancel), getResources()
							.getString(R.string.ok) });
			config.setCancelListener(new DialogDismissClickListener(
					SettingFragment.this, config));
			config.setConfirmListener(new LogoutDismissClickListener(
					SettingFragment.this, config));
			DialogUtils.showTwoButtonDialog(context, config);
			flowWarnOn = !flowWarnOn;
			flowWarnIv.setSelected(flowWarnOn);
		} else {
			// When logged in, the warning rows are shown or hidden to match the new state.
			refreshWarnVisibility();// 更新预警视图状态
			String mobile = MainApplication.getInstance().getUserPhone();
			if (!TextUtils.isEmpty(mobile)) {
				// Stored under phone + "_warn" and read back by updateLoginState on the next
				// login.
				PreferenceHelper.of(context).put(mobile + "_warn", flowWarnOn);
			}
			if (flowWarnOn) {
				// When turned on, the current limit texts are saved under the user's keys, and
				// then fresh balance and flow figures are requested.
				String balance = charWarnValueTv.getText().toString().trim();
				String flow = flowWarnValueTv.getText().toString().trim();
				if (!TextUtils.isEmpty(mobile)) {
					PreferenceHelper.of(context).put(
							mobile + "_mobile_char_warn", balance);
					PreferenceHelper.of(context).put(
							mobile + "_mobile_flow_warn", flow);
				}
				requestBalance();
				requestGprs();
			}
		}
	}

	/**
	 * 发送获取余额查询请求
	 */
	final void requestBalance() {
		// The result goes to RealTimeCallsHandler, which is given the shared handler.
		ActionRequester.get(context, "jsonParam=[{\"dynamicURI\":\"/consumeCondition\",\"dynamicParameter\":{\"method\":\"getBalance\",\"busiNum\":\"HFYE\"},\"dynamicDataNodeName\":\"getBalance_node\"}]",
				new RealTimeCallsHandler(handler));
	}

	/**
	 * 发送流量查询请求
	 */
	final void requestGprs() {
		String params = RequestUtils.formatArgs("jsonParam=[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":{\"method\":\"queryTotalAndUsedGprsNew\",\"flushFlag\":\"@1\"},\"dynamicDataNodeName\":\"queryGprs_node\"}]", "0");
		// The result goes to GprsUsageHandler, which is given the same shared handler.
		ActionRequester.get(context, params, new GprsUsageHandler(handler));
	}

	private void goShare() {
		startActivity(context, ShareActivity.class);
	}

	// 常见问题
	private void goFaq() {
		String title = "常见问题";
		String url = "http://m.help.example/mobile_service/SZCJWT.thtml";
		WebViewLauncher.startWebView(context, title, url, true);
	}

	// 意见反馈
	private void goFeedBack() {
		startActivity(context, FeedBackActivity.class);
	}

	// 忘记密码
	private void goForgetPwd() {
		startActivity(context, ForgetPwdActivity.class, null, true);
	}

	private void goPwdModify() {
		startActivity(context, PwdModiAcitvity.class, null, true);
	}

	/** 切换接收推送消息的开关按钮 */
	private void toggleMsgSwitch() {
		// The switch is flipped and saved with commit(), which writes synchronously, so the next
		// onCreate reads the new value.
		pushEnabled = !pushEnabled;
		msgSwitchIv.setSelected(pushEnabled);
		LogUtils.info(TAG, "isNeedPush = " + pushEnabled);
		// 保存接收推送消息的开关状态
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("push_state", pushEnabled);
		editor.commit();
		// 如果是触发接收消息开关，则重新注册和更新推送消息状态
		if (pushEnabled) {
			// An empty or null phone is sent as "" further down, so registration still runs when
			// no one is logged in.
			String mobile = MainApplication.getInstance().getUserPhone();
			LogUtils.debug(TAG, "mobile = " + mobile);
			// 获取手机分辨率
			DisplayMetrics dm_Start = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(dm_Start);
			int width = dm_Start.widthPixels;
			int height = dm_Start.heightPixels;
			// Sent as "width*height", for example "1080*1920".
			String resolution = width + "*" + height;
			mobile = TextUtils.isEmpty(mobile) ? "" : mobile;
			pushHelper.pushRegisterDetail(mobile, resolution,
					DeviceInfo.getAppKey(), DeviceInfo.getChannel(),
					context.getPackageName());
			pushHelper.pushStatus(context.getPackageName(),
					DeviceInfo.getStatusCode());
			pushHelper.pushRemoteViews(context.getPackageName(),
					DeviceInfo.getRemoteViews());
		} else {
			// Turning push off calls only pushAck. None of the registration calls in the other
			// branch are made.
			pushHelper.pushAck(context.getPackageName());
		}
	}

	/** 切换接收浮窗消息的开关按钮 */
	private void toggleFloatWindow() {
		// Writes to the same "push_xml" file that bindViews reads when the view is next created.
		floatWindowOn = !floatWindowOn;
		floatMsgSwitchIv.setSelected(floatWindowOn);
		// 保存接收浮窗消息的开关状态
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("float_window_state", floatWindowOn);
		editor.commit();
	}

	/**
	 * 检查升级
	 */
	private void checkUpdate() {
		// A missing result is treated as "already current" and only shows a toast.
		if (resultRecord == null) {
			showToast("您好，您当前使用的已是最新版掌上营业厅客户端，谢谢！");
			return;
		} else {
			String data = resultRecord.getData();
			// "2" means a newer version exists, the same code that shows the badge in
			// updateVersionView.
			if (data.equals("2")) {
				String desc = resultRecord.getMessage();
				if (TextUtils.isEmpty(desc)) {
					desc = "APP当前有新版本,您需要升级吗?";
				}
				// The pattern matches a literal backslash followed by n. For example, a message
				// stored as "a\nb" with a real backslash becomes two lines, "a" and "b".
				desc = desc.replaceAll("\\\\n", "\n");
				// The order is message, cancel label, confirm label, title. Confirming starts the
				// download listener.
				DialogConfig config = new DialogConfig(new String[] { desc, "取消", "确认", "新版本" });
				config.setCancelListener(new CloseDialogClickListener(
						SettingFragment.this, config));
				config.setConfirmListener(new DownloadCancelClickListener(
						SettingFragment.this, config));
				DialogUtils.showTwoButtonDialog(context, config);
			} else {
				showToast("您好，您当前使用的已是最新版掌上营业厅客户端，谢谢！");
			}
		}
	}

	private void goProdIntro() {
		startActivity(context, ProdIntrActivtiy.class);
	}

	/**
	 * 显示下载通知信息
	 */
	private void showDownloadNotification() {
		// The notification and its views are built once and reused until cancelDownload clears
		// them.
		if (downloadNotification == null) {
			downloadRemoteViews = new RemoteViews(context.getPackageName(),
					R.layout.update);

			// Platforms older than Honeycomb get no cancel button. Newer ones get a broadcast with
			// the action that notificationReceiver listens for.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				downloadRemoteViews.setViewVisibility(
						R.id.download_apk_progress_cancel, View.GONE);
			} else {
				Intent intentButton = new Intent(
						"com.sdmcc.receiver.notification");
				PendingIntent btPendingIntent = PendingIntent.getBroadcast(
						context, 0, intentButton, 0);
				downloadRemoteViews.setOnClickPendingIntent(
						R.id.download_apk_progress_cancel, btPendingIntent);
			}
			// The content intent wraps an empty Intent.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
					0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
			downloadNotification = new Notification(R.drawable.icon,
					"山东掌厅升级", System.currentTimeMillis());
			downloadNotification.contentView = downloadRemoteViews;
			downloadNotification.contentIntent = pendingIntent;
			// FLAG_ONGOING_EVENT keeps the user from swiping the download notification away.
			downloadNotification.flags = Notification.FLAG_ONGOING_EVENT;
		}
		// Id 0 is the same id that cancelDownload removes.
		notificationManager.notify(0, downloadNotification);
	}

	/**
	 * 下载新版本安装包
	 */
	void startDownload(ResultRecord result) {
		// A null result or an empty url does nothing.
		if (result != null) {
			String url = result.getUrl();
			if (!TextUtils.isEmpty(url)) {
				// The name is the text after the last '/', so "a/b/app.apk" gives "app.apk". A url
				// without '/' gives the whole url, since lastIndexOf returns -1.
				String fileName = url.substring(url.lastIndexOf("/") + 1);
				// "mounted" is the value of Environment.MEDIA_MOUNTED. Without external storage,
				// only the toast is shown.
				if (Environment.getExternalStorageState().equals("mounted")) {
					File dir = new File(PathConfig.sdcardTargetDir);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					// 删除已存在的同名安装包
					File oldFile = new File(dir, fileName);
					// An older package with the same name is deleted before the new download
					// begins.
					if (oldFile.exists()) {
						oldFile.delete();
					}
					// The progress notification appears before the request is sent.
					showDownloadNotification();
					// A url ending in '/' gives an empty fileName, so no request is sent in that
					// case.
					if (!TextUtils.isEmpty(url) && url.contains("/")
							&& !TextUtils.isEmpty(fileName)) {
						File apkFile = FileUtils.getDownloadFile(fileName);
						// The returned handle is kept so cancelDownload can stop the transfer.
						downloadTask = ActionRequester.post(context, url,
								(com.loopj.android.http.RequestParams) null,
								(com.loopj.android.http.AsyncHttpResponseHandler) new ApkDownloadHandler(
										SettingFragment.this, apkFile,
										fileName, apkFile));
					}
				} else {
					showToast("未检测到SD卡，请插入SD卡");
				}
			}
		}
	}

	/**
	 * 初始化推送服务
	 */
	private void initPush() {
		// The screen size is saved in "mobile_resolution" and is also passed to the push helper.
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		SharedPreferences spf1 = context.getSharedPreferences(
				"mobile_resolution", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf1.edit();
		editor.putInt("width", width);
		editor.putInt("height", height);
		editor.commit();
		String mobile = MainApplication.getInstance().getUserPhone();
		mobile = TextUtils.isEmpty(mobile) ? "" : mobile;
		// The phone is passed as "" when no user is known. The helper is kept for the toggle calls
		// and for unbind in onDestroy.
		pushHelper = new PushServiceHelper(context, width, height, mobile,
				DeviceInfo.getAppKey(), DeviceInfo.getChannel(),
				DeviceInfo.getStatusCode(), DeviceInfo.getRemoteViews());
		SharedPreferences pushPrefs = context.getSharedPreferences("push_xml",
				Context.MODE_PRIVATE);
		if (pushPrefs != null) {
			boolean pushState = pushPrefs.getBoolean("push_state", true);
			// This must be set before bind() so the stored push choice applies when the service
			// connects. It defaults to true, the same default used in onCreate(...).
			pushHelper.setSendOnConnect(pushState);
		}
		// The service is bound once per fragment instance, matched by unbind in onDestroy.
		pushHelper.bind();
	}

	/*--------------------------------------------------Interaction
	 * --------------------------------------------------*/

	private BroadcastReceiver notificationReceiver = new DownloadNotificationReceiver(
			SettingFragment.this);

	/**
	 * 退出安装包下载
	 */
	final void cancelDownload() {
		// This does nothing unless both the notification and the request handle exist. For
		// example, a download whose request was never sent leaves its notification in place.
		if (downloadNotification != null && downloadTask != null) {
			downloadTask.cancel(true);// 移除未结束的下载任务
			notificationManager.cancel(0);// 移除通知视图
			// All download state is reset, so the next startDownload builds a new notification and
			// request.
			storageChecked = false;
			downloadNotification = null;
			downloadTask = null;
		}
	}

	@Override
	public void onResult(ResultRecord result) {
		// A null result is ignored, and any cached record is kept.
		if (result != null) {
			// versionNewTv is null until bindViews has run, so a result that arrives earlier is
			// only cached.
			if (versionNewTv != null) {
				resultRecord = result;
				updateVersionView(result);
			} else {
				// The result is always cached in resultRecord, which checkUpdate reads; once
				// versionNewTv exists, it is also applied to the view directly.
				resultRecord = result;
			}
		}
	}

	/**
	 * 确认注销
	 */
	public synchronized void confirmLogout() {
		// Confirming runs LogoutClickListener, and cancelling only dismisses the dialog.
		DialogConfig config = new DialogConfig(new String[] { "您确定要注销登录吗?", getResources()
				.getString(R.string.cancel), getResources().getString(
				R.string.ok) });
		config.setConfirmListener(new LogoutClickListener(
				SettingFragment.this, config));
		config.setCancelListener(new CancelDialogClickListener(
				SettingFragment.this, config));
		DialogUtils.showTwoButtonDialog(context, config);
	}

	/*--------------------------------------------------Helper
	 * --------------------------------------------------*/

	/**
	 * 处理跳转Uri的具体步骤
	 */
	private void handleSchemePath(String code) {
		// Codes L1 to L7 map to screens, and L4 and L6 both open password modification. Any other
		// code is ignored.
		if (code.equals("L1")) {
			goProdIntro();
		} else if (code.equals("L2")) {
			goFaq();
		} else if (code.equals("L3")) {
			checkUpdate();
		} else if (code.equals("L4")) {
			goPwdModify();
		} else if (code.equals("L5")) {
			goForgetPwd();
		} else if (code.equals("L6")) {
			goPwdModify();
		} else if (code.equals("L7")) {
			goFeedBack();
		}
	}

	/*--------------------------------------------------UI
	 * --------------------------------------------------*/

	/**
	 * 显示流量预警提示
	 * 
	 * @param unused
	 *            剩余流量值
	 */
	void showFlowWarnNotification(String unused) {
		// The notification is built once and reused. FLAG_AUTO_CANCEL removes it when tapped, and
		// the tap fires an empty Intent.
		if (flowWarnNotification == null) {
			flowWarnRemoteViews = new RemoteViews(context.getPackageName(),
					R.layout.mobile_char_warn_notity);
			PendingIntent pi = PendingIntent.getActivity(context, 0,
					new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
			flowWarnNotification = new Notification(R.drawable.icon, "流量不足提醒",
					System.currentTimeMillis());
			flowWarnNotification.contentView = flowWarnRemoteViews;
			flowWarnNotification.contentIntent = pi;
			flowWarnNotification.flags = Notification.FLAG_AUTO_CANCEL;
		}
		// The text is rewritten on every call, so the notification always shows the latest
		// remaining flow passed in.
		flowWarnRemoteViews.setTextViewText(R.id.mobile_warn_tv, "您当前时间段内剩余流量已不足"
				+ unused);
		notificationManager.notify(2, flowWarnNotification);
		// 记录当天已提醒
		String mobile = MainApplication.getInstance().getUserPhone();
		// The flag key combines phone and day, for example phone_day_flow_notitied. It is written
		// only when a phone is known.
		if (!TextUtils.isEmpty(mobile)) {
			PreferenceHelper.of(context).put(
					mobile + "_" + getCurrentDate() + "_flow_notitied", true);
		}
	}

	/**
	 * 显示余额不足提醒
	 */
	void showBalanceWarn(float balance) {
		// Built once on first use, in the same way as the flow reminder, but it is posted under id
		// 1.
		if (charWarnNotification == null) {
			charWarnRemoteViews = new RemoteViews(context.getPackageName(),
					R.layout.mobile_char_warn_notity);
			PendingIntent pi = PendingIntent.getActivity(context, 0,
					new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
			charWarnNotification = new Notification(R.drawable.icon, "余额不足提醒",
					System.currentTimeMillis());
			charWarnNotification.contentView = charWarnRemoteViews;
			charWarnNotification.contentIntent = pi;
			charWarnNotification.flags = Notification.FLAG_AUTO_CANCEL;
		}
		// The float is appended as is, so 5.0f produces "...不足5.0元...".
		charWarnRemoteViews
				.setTextViewText(R.id.mobile_warn_tv, "您当前话费余额已不足"
						+ balance + "元，请尽快充值！");
		notificationManager.notify(1, charWarnNotification);
		// 记录当天已提醒
		String mobile = MainApplication.getInstance().getUserPhone();
		if (!TextUtils.isEmpty(mobile)) {
			// The day key differs from the flow reminder's key, so the two reminders are tracked
			// separately for each day.
			PreferenceHelper.of(context).put(
					mobile + "_" + getCurrentDate() + "_notitied", true);
		}
	}

	/**
	 * 更新登录状态
	 */
	private void updateLoginState(LoginInfo loginInfo) {
		// A non-null LoginInfo shows the logout button and restores that user's warning settings
		// and limits from the phone-keyed entries.
		if (loginInfo != null) {
			loginButton.setVisibility(View.GONE);
			loginOutButton.setVisibility(View.VISIBLE);
			String mobile = loginInfo.getPhone();
			if (!TextUtils.isEmpty(mobile)) {
				// Only a stored Boolean is applied. Any other value keeps the current flowWarnOn.
				Object cacheFW = PreferenceHelper.of(context).get(
						mobile + "_warn");
				if (cacheFW instanceof Boolean) {
					flowWarnOn = ((Boolean) cacheFW).booleanValue();
				}
				Object cacheMW = PreferenceHelper.of(context).get(
						mobile + "_overl");
				if (cacheMW instanceof Boolean) {
					overlayOn = ((Boolean) cacheMW).booleanValue();
				}
				flowWarnValueTv.setText(PreferenceHelper.of(context).getString(
						mobile + "_mobile_flow_warn"));
				charWarnValueTv.setText(PreferenceHelper.of(context).getString(
						mobile + "_mobile_char_warn"));
			}
			flowWarnIv.setSelected(flowWarnOn);
			// When the warning is on, this repeats the save-and-query steps of toggleFlowWarn, so
			// balance and flow are refreshed on every start.
			if (flowWarnOn) {
				String balance = charWarnValueTv.getText().toString().trim();
				String flow = flowWarnValueTv.getText().toString().trim();
				if (!TextUtils.isEmpty(mobile)) {
					PreferenceHelper.of(context).put(
							mobile + "_mobile_char_warn", balance);
					PreferenceHelper.of(context).put(
							mobile + "_mobile_flow_warn", flow);
				}
				requestBalance();
				requestGprs();
			}
			refreshWarnVisibility();
		} else {
			// When logged out, the switch shows off and both rows are hidden, but flowWarnOn
			// itself is not reset here.
			loginButton.setVisibility(View.VISIBLE);
			loginOutButton.setVisibility(View.GONE);
			flowWarnIv.setSelected(false);
			flowWarnLayout.setVisibility(View.GONE);
			mobChaWarnLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新预警视图状态
	 */
	protected void refreshWarnVisibility() {
		// Both warning rows follow flowWarnOn together.
		if (flowWarnOn) {
			flowWarnLayout.setVisibility(View.VISIBLE);
			mobChaWarnLayout.setVisibility(View.VISIBLE);
		} else {
			flowWarnLayout.setVisibility(View.GONE);
			mobChaWarnLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Field initializers run during construction, so this handler and notificationReceiver already
	 * exist by the time onCreate and onClick use them.
	 */
	Handler handler = new UpdateHandler(SettingFragment.this);

}
