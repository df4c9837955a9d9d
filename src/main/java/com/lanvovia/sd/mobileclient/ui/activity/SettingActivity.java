/*
 * Builds and drives the settings screen: push, float-window and balance/flow warning switches,
 * warning thresholds, password change, product intro, FAQ, feedback, share sheet, staff-number
 * page, login/logout and app upgrade. onCreate binds the views, registers the download-cancel
 * receiver and shows or fetches upgrade info, and onResume and onUserUpdate redraw the user rows
 * through updateUserView. Switch states go to the "push_xml" preferences, while warning settings
 * go to PreferenceHelper under keys prefixed by the user's mobile number. An upgrade download runs
 * with a progress notification whose cancel button broadcasts back to this activity, which aborts
 * the request. Server queries for balance, flow and upgrade info send their results to the shared
 * handler.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.loopj.android.http.RequestHandle;
import com.baidu.mobstat.StatService;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.config.PathConfig;
import com.lanvovia.sd.mobileclient.listener.UserBeanListener;
import com.lanvovia.sd.mobileclient.model.ResultRecord;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.RealTimeCallsHandler;
import com.lanvovia.sd.mobileclient.ui.resolver.PackageGroupResolver;
import com.lanvovia.sd.mobileclient.ui.resolver.SoftUpdateResolver;
import com.lanvovia.sd.mobileclient.ui.widget.sweetlayout.ShareSheet;
import com.lanvovia.sd.mobileclient.ui.widget.sweetlayout.SweetSheetItem;
import com.lanvovia.sd.mobileclient.ui.widget.sweetlayout.SweetSheetStyle;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.CipherHelper;
import com.lanvovia.sd.mobileclient.utils.DialogConfig;
import com.service.pushservice.Base64Codec;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseActivity implements OnClickListener,UserBeanListener,
TitleBtnListener {

	static final String TAG = SettingActivity.class.getSimpleName();

	private ImageView pushSwitch;
	private ImageView warnSwitch;
	private ImageView floatWindowSwitch;

	/**
	 * pushEnabled mirrors "push_state" in the "push_xml" preferences; warnEnabled mirrors the
	 * per-mobile "_warn" flag and decides whether the balance and flow threshold rows are shown.
	 */
	private boolean pushEnabled;
	private boolean warnEnabled;

	/**
	 * Request code used when LoginActivity is started for a result from the login button.
	 */
	protected static final int REQUEST_CODE_LOGIN = 0;
	private SharedPreferences prefs;
	private RelativeLayout charWarnLayout; 
	private RelativeLayout flowWarnLayout;
	private RelativeLayout charOptionLayout; 
	private RelativeLayout flowOptionLayout;
	private RelativeLayout jobNumberLayout;
	private RelativeLayout rootLayout;


	/**
	 * Flipped by the float-window switch and written to "float_window_state"; onCreate restores
	 * the switch's selected state from that key but does not assign this field.
	 */
	private boolean floatWindowOn ;

	// 以下均为关于用户的布局
	Button loginButton, logoutButton;
	/**
	 * Both dialogs are built on first use and then kept, so their views are looked up again and
	 * their button listeners re-bound every time they are opened.
	 */
	Dialog warnDialog, inputDialog;
	EditText inputEdit, charEdit, flowEdit;
	ImageView charCheck, flowCheck;
	ImageView passwordArrow,introArrow,faqArrow,jobArrow,feedbackArrow;
	ShareSheet sweetSheet;

	private TitleWidget titleWidget;
	Context context;

	private RelativeLayout productIntroLayout; // 产品介绍 //

	private RelativeLayout updateLayout; // 软件升级 //
	private RelativeLayout passwordLayout; 
	private RelativeLayout accountLayout; // 开户 //
	private RelativeLayout feedbackLayout;	
	private RelativeLayout shareLayout;
	private RelativeLayout faqLayout;

	/**
	 * Held until the badge view exists; onCreate hands it to updateUpgradeView, which asks the
	 * server for upgrade info when it is still null.
	 */
	ResultRecord softUpdateBean;
	TextView updateBadge; 

	TextView flowText, charText;

	RequestHandle downloader;
	/**
	 * Notification ids are fixed per purpose: 0 for the download, 1 for low balance and 2 for low
	 * flow.
	 */
	NotificationManager notificationManager;
	Notification downloadNotification, balanceNotification, flowNotification;
	RemoteViews downloadViews, balanceViews, flowViews;

	int retryCount;
	boolean downloading;

	boolean loginPending = false;
	boolean balanceWarned = false;
	boolean enabled = true;

	/**
	 * Used twice for each arrow reset, once when the click message is queued and again inside the
	 * handler, so a highlighted arrow turns back about 800 ms after the tap.
	 */
	private int delayMillis = 400;

	/**
	 * Resets the highlighted arrows after a row is tapped; the same handler is also given to the
	 * balance, flow and upgrade resolvers.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The what codes match onClick: 0 password, 1 product intro, 2 FAQ, 4 feedback; any
			// other code falls through and does nothing here.
			switch (msg.what) {
			case 0:

				new Handler().postDelayed(new Runnable() {  
					@Override  
					public void run() {  
						passwordArrow.setImageResource(R.drawable.arrows);
					}  
				}, delayMillis); 
				break;
			case 1:
				new Handler().postDelayed(new Runnable() {  
					@Override  
					public void run() {  
						introArrow.setImageResource(R.drawable.arrows);
					}  
				}, delayMillis); 
				break;
			case 2:

				new Handler().postDelayed(new Runnable() {  
					@Override  
					public void run() {  
						faqArrow.setImageResource(R.drawable.arrows);
					}  
				}, delayMillis); 
				break;
			case 4:
				new Handler().postDelayed(new Runnable() {  
					@Override  
					public void run() {  
						feedbackArrow.setImageResource(R.drawable.arrows);
					}  
				}, delayMillis); 
				break;
			}
		}

	};

	/**
	 * Acts only while both the notification and the request handle exist; because both are cleared
	 * afterwards, a second cancel broadcast does nothing.
	 */
	void cancelDownload() {
		if (downloadNotification != null && downloader != null) {
			downloader.cancel(true);
			// Removes notification id 0, the one downloadApk posts.
			notificationManager.cancel(0);
			downloading = false;
			downloadNotification = null;
			downloader = null;
		}
	}

	/**
	 * Builds the low-balance notification on the first call and reuses it after, only changing its
	 * text before posting it under id 1; auto-cancel removes it when tapped.
	 */
	private void notifyLowBalance(float balance) {
		if (balanceNotification == null) {
			balanceViews = new RemoteViews(context.getPackageName(), R.layout.mobile_char_warn_notity);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(),
					PendingIntent.FLAG_UPDATE_CURRENT);
			balanceNotification = new Notification(R.drawable.icon, "余额不足提醒", System.currentTimeMillis());
			balanceNotification.contentView = balanceViews;
			balanceNotification.contentIntent = contentIntent;
			balanceNotification.flags = Notification.FLAG_AUTO_CANCEL;
		}
		// For a balance of 5.5 the message reads "...已不足5.5元，请尽快充值！", since the float is joined
		// into the string as is.
		balanceViews.setTextViewText(R.id.mobile_warn_tv, "您当前话费余额已不足" + balance + "元，请尽快充值！");
		notificationManager.notify(1, balanceNotification);
		String mobile = MainApplication.getInstance().getMobile();
		if (!TextUtils.isEmpty(mobile)) {
			// 记录当天已提醒
			PreferenceHelper.getInstance(context).put(mobile + "_" + todayDate() + "_notitied", Boolean.valueOf(true));
		}
	}

	/**
	 * Needs a non-null record with a non-empty APK URL and mounted external storage, and otherwise
	 * shows a toast or returns silently.
	 */
	private void downloadApk(ResultRecord bean) {
		if (bean != null) {
			String apkUrl = bean.getApkUrl();
			if (!TextUtils.isEmpty(apkUrl)) {
				// The file name is the text after the last slash, e.g. "dir/app.apk" gives
				// "app.apk"; a URL without a slash yields the whole URL.
				String fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					File dir = new File(PathConfig.sdcardTargetDir);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					// Any earlier file with that name in the target folder is deleted first, so a
					// fresh download does not mix with an old copy.
					File oldFile = new File(dir, fileName);
					if (oldFile.exists()) {
						oldFile.delete();
					}
					// The notification is built once and reused if the user starts the download
					// again.
					if (downloadNotification == null) {
						downloadViews = new RemoteViews(context.getPackageName(), R.layout.update);
						// Below Honeycomb the cancel button is hidden; from Honeycomb on it sends
						// the "com.sdmcc.receiver.notification" broadcast that the receiver
						// registered in onCreate turns into cancelDownload.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
							downloadViews.setViewVisibility(R.id.download_apk_progress_cancel, View.GONE);
						} else {
							// 通知栏的取消按钮发出广播，由 receiver 取消下载
							Intent cancelIntent = new Intent("com.sdmcc.receiver.notification");
							PendingIntent cancelPending = PendingIntent.getBroadcast(context, 0, cancelIntent, 0);
							downloadViews.setOnClickPendingIntent(R.id.download_apk_progress_cancel, cancelPending);
						}
						PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, new Intent(),
								PendingIntent.FLAG_UPDATE_CURRENT);
						downloadNotification = new Notification(R.drawable.icon, "示例掌厅升级", System.currentTimeMillis());
						downloadNotification.contentView = downloadViews;
						downloadNotification.contentIntent = contentIntent;
						// Marked ongoing, so the user cannot swipe it away while the download
						// runs.
						downloadNotification.flags = Notification.FLAG_ONGOING_EVENT;
					}
					notificationManager.notify(0, downloadNotification);
					if (!TextUtils.isEmpty(apkUrl) && apkUrl.contains("/") && !TextUtils.isEmpty(fileName)) {
						File apkFile = com.lanvovia.sd.mobileclient.utils.FileUtils.getDownloadFile(fileName);
						// The handle is kept in downloader so that cancelDownload can abort this
						// request.
						downloader = ActionRequester.post(context, apkUrl, null,
								new ApkDownloadHandler(this, apkFile, fileName, apkFile));
					}
				} else {
					showToast("未检测到SD卡，请插入SD卡");
				}
			}
		}
	}

	/**
	 * Same pattern as notifyLowBalance, under id 2, with the day's flag stored as mobile + "_" +
	 * date + "_flow_notitied".
	 */
	private void notifyLowFlow(String flow) {
		if (flowNotification == null) {
			flowViews = new RemoteViews(context.getPackageName(), R.layout.mobile_char_warn_notity);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(),
					PendingIntent.FLAG_UPDATE_CURRENT);
			flowNotification = new Notification(R.drawable.icon, "流量不足提醒", System.currentTimeMillis());
			flowNotification.contentView = flowViews;
			flowNotification.contentIntent = contentIntent;
			flowNotification.flags = Notification.FLAG_AUTO_CANCEL;
		}
		flowViews.setTextViewText(R.id.mobile_warn_tv, "您当前时间段内剩余流量已不足" + flow);
		notificationManager.notify(2, flowNotification);
		String mobile = MainApplication.getInstance().getMobile();
		if (!TextUtils.isEmpty(mobile)) {
			PreferenceHelper.getInstance(context).put(mobile + "_" + todayDate() + "_flow_notitied",
					Boolean.valueOf(true));
		}
	}

	/**
	 * Returns today's date as yyyy-MM-dd in the device's default time zone; a new formatter is
	 * made on every call.
	 */
	static String todayDate() {
		// new date()为获取当前系统时间
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(new Date());
	}

	/**
	 * Both threshold rows follow warnEnabled together: visible when on, GONE when off.
	 */
	private void updateWarnViews() {
		if (warnEnabled) {
			charWarnLayout.setVisibility(View.VISIBLE);
			flowWarnLayout.setVisibility(View.VISIBLE);
		} else {
			charWarnLayout.setVisibility(View.GONE);
			flowWarnLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Sends a getBalance query for the "/UserCondition" URI; the result goes through
	 * RealTimeCallsHandler to the shared handler.
	 */
	final void requestBalance() {
		String url_postfix ="/UserCondition";
		String param="jsonParam=[{\"dynamicURI\":\""+url_postfix+"\",\"dynamicParameter\":{\"method\":\"getBalance\",\"busiNum\":\"HFYE\"},\"dynamicDataNodeName\":\"getBalance_node\"}]";
		ActionRequester.get(context, param, new RealTimeCallsHandler(handler));
	}

	final void requestFlowInfo() {
		String url_postfix ="/ComboFlow";
		String param="jsonParam=[{\"dynamicURI\":\""+url_postfix+"\",\"dynamicParameter\":{\"method\":\"queryUserGprs\",\"flushFlag\":\"@1\"},\"dynamicDataNodeName\":\"queryUserGprs_node\"}]";
		// Unlike the balance query, this parameter string is passed through
		// RequestUtils.formatArgs with "0" before it is sent.
		String signStr = RequestUtils.formatArgs(param, "0");
		ActionRequester.get(context, signStr, new PackageGroupResolver(handler));
	}

	
	/**
	 * Asks for confirmation first; only the confirm button calls the application's logout, and
	 * both buttons close the dialog.
	 */
	private synchronized void showLogoutConfirm() {
		DialogConfig confirmDialog = new DialogConfig(
				"您确定要注销登录吗?", getResources().getString(R.string.cache_notify_cancel),
				getResources().getString(R.string.cache_notify_title));
		confirmDialog.setConfirmListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().logout();
				confirmDialog.dismiss();
			}
		});

		confirmDialog.setCancelListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		DialogUtils.showTwoButtonDialog(context, confirmDialog);
	}

	/**
	 * Wraps the R.string.setting_tip text in a TipHandler bound to this activity.
	 */
	private Handler createTipHandler() {
		String tip = getString(R.string.setting_tip);
		return new TipHandler(this, tip);
	}
	
	@Override
	public final void doTitleBtnEvent(final View view) {
		switch (view.getId()) {
		case R.id.title_btn_back:
			finish();
			break;
		}
	}

	// 软件升级 //
	public final void setSoftUpdate(ResultRecord softUpdate) {
		// Only non-null records are used; once the badge view is bound the badge is updated right
		// away, and before that the record is stored for onCreate.
		if (softUpdate != null) {
			if (updateBadge != null) {
				updateUpgradeView(softUpdate);
			} else {
				softUpdateBean = softUpdate;
			}
		}
	}
	
	/**
	 * Only delegates to BaseActivity.
	 */
	@Override
	protected final void onLoginResult(final LoginInfo userBean) {
		super.onLoginResult(userBean);
	}

	/**
	 * Redraws the user rows from the new login info, whatever the status code or command.
	 */
	@Override
	public final void onUserUpdate(final LoginInfo userBean, final int statuCode, final int cmd) {
				updateUserView(userBean);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_setting_login:

			// Opens login only for a user who is not logged in, with "isStartPage" set to false.
			if(!MainApplication.getInstance().isLoggedIn()){
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("isStartPage", false);
				startActivityForResult(intent, REQUEST_CODE_LOGIN);
			}
			break;
		case R.id.change_pop_password:
			StatService.onEvent(this, "SETresetPassword", "设置-密码修改");
			 passwordArrow.setImageResource(R.drawable.arrows_pre);
			// Code 0 tells the handler to reset the password arrow once the delay has passed.
			Message msg = Message.obtain();
			msg.what=0;
			handler.sendMessageDelayed(msg, delayMillis); 
			
				navigateTo(context, PwdModiAcitvity.class, null, true);
			break;
		case R.id.product_introduction:
			StatService.onEvent(this, "SETproductIntro", "设置-产品介绍");
			 introArrow.setImageResource(R.drawable.arrows_pre);
			 msg = Message.obtain();
			 msg.what=1;
			handler.sendMessageDelayed(msg, delayMillis); 
			 	Intent intent = new Intent();
				intent.setClass(context, ProdIntrActivtiy.class);
				startActivity(intent);
			break;
	
		case R.id.products_faq:
			faqArrow.setImageResource(R.drawable.arrows_pre);
			msg = Message.obtain();
			msg.what=2;
			handler.sendMessageDelayed(msg, delayMillis); 
			
			
			WebViewLauncher.startWebView(context, "常见问题", "http://m.portal.example/sd_mobile_service/SZCJWT.thtml", true);
			
           
			break;
		case R.id.soft_version_update: 
			// Type "2" marks a pending upgrade, the same test updateUpgradeView uses for the
			// badge; any other type or no record yet gives the "already up to date" toast.
			if (softUpdateBean != null && "2".equals(softUpdateBean.getType())) {
				String message = softUpdateBean.getUpdateInfo();
				if (TextUtils.isEmpty(message)) {
					message = "APP当前有新版本,您需要升级吗?";
				}
				// The regex "\\\\n" matches a literal backslash followed by n, so server text like
				// "Fix A\nFix B" with a real backslash turns into two lines.
				message = message.replaceAll("\\\\n", "\n");
				DialogConfig confirmDialog = new DialogConfig(message, "取消", "确认", "新版本");
				confirmDialog.setCancelListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmDialog.dismiss();
					}
				});

				confirmDialog.setConfirmListener(new OnClickListener() {
					public void onClick(View v) {
						confirmDialog.dismiss();
						downloadApk(softUpdateBean);
					}
				});

				DialogUtils.showTwoButtonDialog(context, confirmDialog);
			} else {
				showToast("您好，您当前使用的已是最新版掌上营业厅客户端，谢谢！");
			}
			break;
		case R.id.my_share:
			StatService.onEvent(this, "SETshare", "设置-分享");
			
			// Each of the five maps holds a "label" and a "drable" icon id, which the
			// SimpleAdapter binds to the grid item's text and image views in that order.
			List<Map<String, Object>> maps = new ArrayList<Map<String,Object>>();
			String labels[] = new String[]{"微信好友","朋友圈","短信","QQ好友","QQ空间"};
			int drables[] = new int[]{R.drawable.shareweixin,R.drawable.share_weixin_firend,R.drawable.share_message,R.drawable.share_qq,R.drawable.share_qqzone};
			for (int i =0;i<5;i++) {
				Map<String,Object> map = new HashMap<String, Object>();
				map.put("label", labels[i]);
				map.put("drable", drables[i]);
				maps.add(map);
			}
			SimpleAdapter adapter = new SimpleAdapter(this, maps, R.layout.item_share, new String[]{"label","drable"}, new int[]{R.id.mine_gridview_text,R.id.mine_grid_imageview});
			
			// A new sheet is attached to the root layout on each tap and opened with toggle.
			sweetSheet = new ShareSheet(rootLayout);
			SweetSheetItem item = new SweetSheetItem(SweetSheetStyle.DEFAULT);
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_view_listview, null, false);
			rootLayout.bringChildToFront(view);
			item.setContentView(view);
			sweetSheet.setDelegate(item);
			
			sweetSheet.toggle();
			
			Button sina = (Button) view.findViewById(R.id.sharesina);
			Button cancel = (Button) view.findViewById(R.id.dialog_cancel);
			GridView gridview = (GridView) view.findViewById(R.id.gridview);
			
			sina.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
			cancel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Calling toggle on the open sheet closes it.
					sweetSheet.toggle();
				}
			});
			
			gridview.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				}

			});
			gridview.setAdapter(adapter);
			
			break;
		case R.id.setting_logout:
			showLogoutConfirm();
			break;
		case R.id.my_suggestion:
			StatService.onEvent(this, "SETsuggest", "设置-意见反馈");
			feedbackArrow.setImageResource(R.drawable.arrows_pre);
			msg = Message.obtain();
			msg.what=4;
			handler.sendMessageDelayed(msg, delayMillis); 
			Intent feedbackIntent = new Intent();
			feedbackIntent.setClass(context, FeedBackActivity.class);
			startActivity(feedbackIntent);
			
			break;
		case R.id.my_jobnumber:
			android.support.a.a.g.a("YGGH", "IQ_YGGH", "20", "", "");
			StatService.onEvent(this, "SETjobNumber", "设置-工号");
			String enUsername = null;
			// The mobile number is encrypted in ECB mode and Base64-encoded; if that throws,
			// enUsername stays null and ensureLogin runs instead of opening the page.
			try {
				enUsername = Base64Codec.encode(new CipherHelper("ECB").encrypt(MainApplication.getInstance().getMobile()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (enUsername != null) {
				WebViewLauncher.startWebView(this, "示例通信", "http://m.portal.example/sd_mobile_service/recommand/initBandEmployee.do?value=activity", false);
				
			} else {
				
				ensureLogin();
			}
			
			break;
		case R.id.setting_push_switch:
			// The new state is shown and saved right away with commit, which writes synchronously.
			pushEnabled = !pushEnabled;
			pushSwitch.setSelected(pushEnabled);
			LogUtils.e(TAG, "isNeedPush = " + pushEnabled);
			Editor editor = prefs.edit();
			editor.putBoolean("push_state", pushEnabled);
			editor.commit();
			if (pushEnabled) {
				String mobile = MainApplication.getInstance().getMobile();
				LogUtils.d(TAG, "mobile = " + mobile);

				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int screenWidth = dm.widthPixels;
				int screenHeight = dm.heightPixels;
				String size = new StringBuilder().append(screenWidth).append("*")
						.append(screenHeight).toString();
			} else {
				// Turning push off deletes this package's row from "table_myapp" in the push
				// service database.
				String pkg = context.getPackageName();
				new com.service.pushservice.DatabaseHelper(context).delete("table_myapp", new String[] { "packageName" }, new String[] { pkg });
			}
			break;
		case R.id.setting_float_window_switch:
			
			// Same as negating the flag; the new value is saved under "float_window_state" in the
			// same preferences file.
			floatWindowOn = floatWindowOn ? false : true;
			floatWindowSwitch.setSelected(floatWindowOn);
			Editor editor1 = prefs.edit();
			editor1.putBoolean("float_window_state", floatWindowOn);
			editor1.commit();
			
			break;
		case R.id.setting_warn_switch:
			// The switch is flipped before the login check, so for a logged-out user it is flipped
			// back below and the method returns without saving anything.
			warnEnabled = !warnEnabled;
			warnSwitch.setSelected(warnEnabled);
			if(!MainApplication.getInstance().isLoggedIn()){
				
				DialogConfig confirmDialog = new DialogConfig(
						"使用此功能请先登录！", getResources().getString(R.string.cache_notify_cancel),
						getResources().getString(R.string.cache_notify_title));
				confirmDialog.setCancelListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						confirmDialog.dismiss();
					}
				});
				confirmDialog.setConfirmListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						confirmDialog.dismiss();
						navigateTo(context, LoginActivity.class, null, false);
					}
				});
				DialogUtils.showTwoButtonDialog(context, confirmDialog);
				
				warnEnabled = warnEnabled ? false : true;
				warnSwitch.setSelected(warnEnabled);
				return;
			}
			updateWarnViews();
			String mobile = MainApplication.getInstance().getMobile();
			if (!TextUtils.isEmpty(mobile)) {
				// Saved per mobile number; with no mobile the choice lives only in this activity's
				// field.
				PreferenceHelper.getInstance(context).put(mobile + "_warn", warnEnabled);
			} 
			
			if (warnEnabled) {
				String charWarn = charText.getText().toString().trim();
				String flowWarn = flowText.getText().toString().trim();
				// On enabling, the current threshold texts are saved again for this number and
				// fresh balance and flow data is requested.
				if (!TextUtils.isEmpty(mobile)) {
					
					PreferenceHelper.getInstance(context).put(mobile + "_mobile_char_warn",
							charWarn);
					PreferenceHelper.getInstance(context).put(mobile + "_mobile_flow_warn",
							flowWarn);
				} 
				requestBalance();
				requestFlowInfo();
			}
			
			break;
		case R.id.setting_flow_warn:
			String flowWarn = flowText.getText().toString().trim();
			// Shared with the flow threshold dialog below; its option rows and edit fields are
			// re-fetched each time it opens.
			if (warnDialog == null) {
				warnDialog = DialogUtils.createDialogWithLayout(context, R.layout.dialog_flow_warn);
			}
			charEdit = (EditText) warnDialog.findViewById(R.id.st_char_edit);
			flowEdit = (EditText) warnDialog.findViewById(R.id.st_flow_edit);
			charCheck = (ImageView) warnDialog.findViewById(R.id.st_char_img);
			flowCheck = (ImageView) warnDialog.findViewById(R.id.st_flow_img);
			charOptionLayout = (RelativeLayout) warnDialog.findViewById(R.id.st_char_option);
			flowOptionLayout = (RelativeLayout) warnDialog.findViewById(R.id.st_flow_option);

			// A stored value containing "%" preselects the percentage option; any other non-empty
			// value preselects the MB option, and an empty value leaves the selection as it was.
			if (!TextUtils.isEmpty(flowWarn)) {
				if (flowWarn.contains("%")) {
					charCheck.setSelected(false);
					flowCheck.setSelected(true);
					flowEdit.requestFocus();
				} else {
					charCheck.setSelected(true);
					flowCheck.setSelected(false);
					charEdit.requestFocus();
				}
			}

			charOptionLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					charCheck.setSelected(true);
					flowCheck.setSelected(false);
					charEdit.requestFocus();
				}
			});

			flowOptionLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					charCheck.setSelected(false);
					flowCheck.setSelected(true);
					flowEdit.requestFocus();
				}
			});

			// Focus on either field also moves the check mark, so typing into a field always
			// selects its option.
			charEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						charCheck.setSelected(true);
						flowCheck.setSelected(false);
					}
				}
			});
			flowEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						charCheck.setSelected(false);
						flowCheck.setSelected(true);
					}
				}
			});
			warnDialog.findViewById(R.id.sweet_dialog_cancel).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							warnDialog.dismiss();
						}
					});
			warnDialog.findViewById(R.id.sweet_dialog_confirm).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							String warnTag;
							// The selected option decides the suffix: "500" in the MB field saves
							// "500MB", "20" in the percentage field saves "20%".
							if (charCheck.isSelected()) {
								warnTag = charEdit.getText().toString().trim();
								warnTag += "MB";
							} else {
								warnTag = flowEdit.getText().toString().trim();
								warnTag += "%";
							}
							flowText.setText(warnTag);
							String mobile = MainApplication.getInstance().getMobile();
							if (!TextUtils.isEmpty(mobile)) {
								PreferenceHelper.getInstance(context).put(
										mobile + "_mobile_flow_warn", warnTag);
							}
							warnDialog.dismiss();
						}
					});

			// show may throw, e.g. if the window is gone; the error is only logged.
			try {
				warnDialog.show();
			} catch (Exception e) {
				LogUtils.log(TAG, e.toString());
			}
			break;
		case R.id.setting_char_warn:
			String charWarn = charText.getText().toString().trim();
			if (inputDialog == null) {
				inputDialog = DialogUtils.createDialogWithLayout(context, R.layout.dialog_char_warn);
			}
			inputEdit = (EditText) inputDialog.findViewById(R.id.st_input_edit);
			if (!TextUtils.isEmpty(charWarn)) {
				// The current text is preloaded with the cursor at its end.
				inputEdit.setText(charWarn);
				inputEdit.setSelection(charWarn.length());
			}
			inputDialog.findViewById(R.id.sweet_dialog_cancel).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							inputDialog.dismiss();
						}
					});
			inputDialog.findViewById(R.id.sweet_dialog_confirm).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							// The typed amount gets "元" appended, e.g. "10" becomes "10元", which
							// is shown and saved under mobile + "_mobile_char_warn".
							String warnTag;
							warnTag = inputEdit.getText().toString().trim();
							warnTag += "元";
							charText.setText(warnTag);
							String mobile = MainApplication.getInstance().getMobile();
							if (!TextUtils.isEmpty(mobile)) {
								PreferenceHelper.getInstance(context).put(mobile + "_mobile_char_warn", warnTag);
							}
							inputDialog.dismiss();
						}
					});
			try {
				inputDialog.show();
			} catch (Exception e) {
				LogUtils.log(TAG, e.toString());
			}

			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_new);
		context = SettingActivity.this;
		
		ShareSDK.initSDK(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sdmcc.receiver.notification");
		// Registered here and removed in onDestroy; the action matches the cancel intent built in
		// downloadApk.
		context.registerReceiver(receiver, filter);
		
		prefs = context.getSharedPreferences("push_xml", Context.MODE_PRIVATE);
		// Push defaults to on when no value has been stored yet.
		pushEnabled = prefs.getBoolean("push_state", true);

		LogUtils.d(TAG, "isNeedPush =" + pushEnabled);
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		rootLayout = (RelativeLayout) findViewById(R.id.setting_rootView);
		
		// 顶部的layout //
				titleWidget = (TitleWidget) findViewById(R.id.title);
				titleWidget.setTitleButtonEvents(this);
		
				// 产品介绍 //
				productIntroLayout = (RelativeLayout) findViewById(R.id.product_introduction);
				
				// 软件升级 //
				updateLayout = (RelativeLayout) findViewById(R.id.soft_version_update);
				updateBadge = (TextView) findViewById(R.id.updatemessage);
				
				//	以下为关于用户的布局
				loginButton = (Button) findViewById(R.id.btn_setting_login);
				logoutButton = (Button) findViewById(R.id.setting_logout);
				pushSwitch = (ImageView) findViewById(R.id.setting_push_switch);
				warnSwitch = (ImageView) findViewById(R.id.setting_warn_switch);
				
				floatWindowSwitch = (ImageView) findViewById(R.id.setting_float_window_switch);
				floatWindowSwitch.setOnClickListener(this);
				passwordLayout = (RelativeLayout) findViewById(R.id.change_pop_password);
				accountLayout = (RelativeLayout) findViewById(R.id.my_accounts_activate);
				shareLayout = (RelativeLayout) findViewById(R.id.my_share);
				feedbackLayout = (RelativeLayout) findViewById(R.id.my_suggestion);
				faqLayout = (RelativeLayout) findViewById(R.id.products_faq);
				
				findViewById(R.id.setting_flow_warn);
				
				charWarnLayout = (RelativeLayout) findViewById(R.id.setting_char_warn);
				flowWarnLayout = (RelativeLayout) findViewById(R.id.setting_flow_warn);

				flowText = (TextView) findViewById(R.id.flow_text);
				charText = (TextView) findViewById(R.id.char_text);

				charWarnLayout.setOnClickListener(this);
				flowWarnLayout.setOnClickListener(this);

				passwordArrow = (ImageView) findViewById(R.id.set_pwd_modi_arrow);
				introArrow = (ImageView) findViewById(R.id.set_pro_inter_arrow);
				faqArrow = (ImageView) findViewById(R.id.set_faq_arrow);
				jobArrow = (ImageView) findViewById(R.id.set_jobnumber_arrow);
				feedbackArrow = (ImageView) findViewById(R.id.set_feedback_arrow);
				
				// Only the switch's selected state is restored, default off; the floatWindowOn
				// field keeps its own value.
				SharedPreferences state = context.getSharedPreferences("push_xml", Context.MODE_PRIVATE);
				if (state != null) {
					boolean state2 = state.getBoolean("float_window_state", false);
					floatWindowSwitch.setSelected(state2);
				}
				
				jobNumberLayout = (RelativeLayout) findViewById(R.id.my_jobnumber);
				jobNumberLayout.setOnClickListener(this);
				
				productIntroLayout.setOnClickListener(this);
				updateLayout.setOnClickListener(this);
				loginButton.setOnClickListener(this);
				logoutButton.setOnClickListener(this);
				pushSwitch.setOnClickListener(this);
				passwordLayout.setOnClickListener(this);
				accountLayout.setOnClickListener(this);
				feedbackLayout.setOnClickListener(this);
				shareLayout.setOnClickListener(this);
				faqLayout.setOnClickListener(this);		
				warnSwitch.setOnClickListener(this);
				
				// With no stored record this starts the upgrade-info request; otherwise it sets
				// the badge.
				updateUpgradeView(softUpdateBean);

				pushSwitch.setSelected(pushEnabled);
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Must pair with the registerReceiver call in onCreate.
		context.unregisterReceiver(receiver);
	}

	/**
	 * Any broadcast with the notification action cancels the running download.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, 
				Intent intent) {
			cancelDownload();
			}
		};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the event is then still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the login-dependent rows each time the screen comes back, so a login or logout
		// made elsewhere shows up.
		updateUserView(MainApplication.getInstance().getUserBean());
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/* 更新软件升级 */
	private void updateUpgradeView(ResultRecord softUpdate) {
		// A null record sends a versionUpgradeInfo request whose result goes to the shared
		// handler; a record shows the badge only for type "2".
		if (softUpdate == null) {
			String param="jsonParam=[{\"dynamicURI\":\"/softUpdate\",\"dynamicParameter\":{\"method\":\"versionUpgradeInfo\"},\"dynamicDataNodeName\":\"softUpdate_Node\"}]";
			ActionRequester.get(context, param, new SoftUpdateResolver(handler));
			
		} else {
			String type = softUpdate.getType();
			if (!TextUtils.isEmpty(type) && type.equals("2")) {
				updateBadge.setVisibility(View.VISIBLE);
			} else {
				updateBadge.setVisibility(View.GONE);
			}
		}
	}	
	
	/**
	 * A non-null user swaps the login button for the logout button and restores that number's
	 * warning state; null shows the login state and hides the threshold rows.
	 */
	private void updateUserView(final LoginInfo userBean) {
		if (userBean != null) {
			loginButton.setVisibility(View.GONE);
			logoutButton.setVisibility(View.VISIBLE);
			String mobile = userBean.getMobile();

			

			if (!TextUtils.isEmpty(mobile)) {
				Object warnPref = PreferenceHelper.getInstance(context).get(mobile + "_warn");
				// warnEnabled changes only when a Boolean is stored for this number; otherwise it
				// keeps its earlier value in this activity.
				if (warnPref instanceof Boolean) {
					warnEnabled = (Boolean) warnPref;
				}
				Object overlPref = PreferenceHelper.getInstance(context).get(mobile + "_overl");
				if (overlPref instanceof Boolean) {
					((Boolean) overlPref).booleanValue();
				}
				charText.setText(PreferenceHelper.getInstance(context).getString(mobile + "_mobile_char_warn"));
				flowText.setText(PreferenceHelper.getInstance(context).getString(mobile + "_mobile_flow_warn"));
				
			} 
			warnSwitch.setSelected(warnEnabled);
			// When warnings are on, the restored threshold texts are written back and balance and
			// flow are requested again, on every resume.
			if (warnEnabled) {
				String charWarn = charText.getText().toString().trim();
				String flowWarn = flowText.getText().toString().trim();

				if (!TextUtils.isEmpty(mobile)) {
					
					PreferenceHelper.getInstance(context).put(mobile + "_mobile_char_warn", charWarn);
					PreferenceHelper.getInstance(context).put(mobile + "_mobile_flow_warn", flowWarn);
				}
				requestBalance();
				requestFlowInfo();
				
			}
			
			updateWarnViews();
		} else {
			
			loginButton.setVisibility(View.VISIBLE);
			
			logoutButton.setVisibility(View.GONE);

			// Only the switch image is cleared; warnEnabled itself is not reset here.
			warnSwitch.setSelected(false);
			
			charWarnLayout.setVisibility(View.GONE);
			flowWarnLayout.setVisibility(View.GONE);
		}
	}

}
