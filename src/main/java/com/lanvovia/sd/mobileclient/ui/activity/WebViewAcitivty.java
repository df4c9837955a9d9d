/*
 * Shows a web page in a WebView, configured from intent extras (url, title, isShow, the share
 * fields and reqType). When offline, onCreate closes the screen. Otherwise it sets up the title
 * bar, the bottom navigation and the web settings; initWebSettings copies the app's API cookies
 * into the WebView and loads the page through loadPage. For URLs marked "!post=android", loadPage
 * adds the encrypted user phone for the given reqType, by GET for CHARGE and by POST for MARKET
 * and ACTIVITY. Two JavaScript bridges let the page open the share sheet ("share") and load
 * another URL ("sdmcc"). The shared loadFailed flag carries WebViewClient errors to the error
 * layout, which is shown once progress reaches 100.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.ShareSDK;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.config.AppState;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.http.cookie.ApiCookieStore;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.share.ShareHelper;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.CipherEngine;
import com.lanvovia.sd.mobileclient.utils.CipherHelper;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.ReqType;
import com.service.pushservice.Base64Codec;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.TreeMap;

public class WebViewAcitivty extends BaseActivity implements OnClickListener {

	WebView webView;
	WebSettings webSettings;
	/**
	 * Set by onReceivedError or by a failure in loadPage, and read when progress reaches 100 to
	 * show the error layout; it is cleared there and before a refresh.
	 */
	boolean loadFailed;
	/**
	 * The page taken from the intent; it is also the reference host for isSameHost, so the cookie
	 * sync in onPageStarted and the sdmcc bridge act only for pages on this host.
	 */
	String url;
	ImageButton goBackButton;
	ImageButton goForwardButton;
	Dialog dialog;
	private String shareLink, shareContent, shareImageUrl;
	RelativeLayout errorLayout;
	TitleWidget titleWidget;
	private LinearLayout bottomLayout;
	private LinearLayout shareLayout;
	private ImageView shareBackground;
	/**
	 * Defaults to true, so the bottom bar stays visible when the extras have no "isShow".
	 */
	private boolean showBottomBar = true;
	String title = "山东掌厅";
	/**
	 * getSerializable returns null when "reqType" is absent, which replaces this default; loadPage
	 * checks for both null and NONE.
	 */
	private ReqType reqType = ReqType.NONE;
	/**
	 * Nothing in this class sets it to true, so the check in onPageStarted depends only on the
	 * host test.
	 */
	boolean needsReload = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		enableHardwareAcceleration();
		webView = (WebView) findViewById(R.id.webview);
		// The "share" bridge is added before any page loads, so page scripts can call
		// share.shareMsg.
		webView.addJavascriptInterface(new ShareObject(), "share");
		bottomLayout = (LinearLayout) findViewById(R.id.web_bottom_llayout);
		titleWidget = (TitleWidget) findViewById(R.id.webview_title);
		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			if (getIntent().hasExtra("title")) {
				title = getIntent().getStringExtra("title");
			} else {
				title = "山东掌厅";
			}
			showBottomBar = bundle.getBoolean("isShow", true);
			url = bundle.getString("url");
			Log.i("GFH", "url000="+url);
			shareContent = bundle.getString("shareContent");
			shareLink = bundle.getString("shareLink");
			shareImageUrl = bundle.getString("imgUrl");
			reqType = (ReqType) bundle.getSerializable("reqType");
		}
		// When offline the activity finishes at once, and errorLayout, the title and the web
		// settings are never set up.
		if (!RequestUtils.isNetworkConnected()) {
			showToastResource(R.string.toast_net_err);
			this.finish();
		} else {
			errorLayout = (RelativeLayout) findViewById(R.id.rl_browser_error);
			initTitle();
			initBottomBar();
			initWebSettings();
			// Paired with ShareSDK.stopSDK in onDestroy.
			ShareSDK.initSDK(this);
		}
	}

	/**
	 * Passes actionHandler to ShareHelper and then closes the share sheet; the SMS button uses
	 * flag 1.
	 */
	private void shareByType(int flag, String title, String content) {
		ShareHelper.getInstance().shareByType(actionHandler, this, flag, title,
				content);
		hideShareLayer();
	}

	Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	Handler actionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	Handler shareHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

	/**
	 * Both WeChat methods pass share type 4 and differ only in the leading boolean, which is true
	 * here and false in shareToFriends.
	 */
	private void shareToWeixin(String title, String content, String imgUrl,
			String lin) {
		ShareHelper.getInstance().shareByTypeWithFlag(true, actionHandler, this,
				4, title, content, imgUrl, lin);
	}

	private void shareToFriends(String title, String content, String imgUrl,
			String lin) {
		ShareHelper.getInstance().shareByTypeWithFlag(false, actionHandler,
				this, 4, title, content, imgUrl, lin);
	}

	
	/**
	 * A string that java.net.URL cannot parse shows a maintenance toast and closes the screen
	 * before any load.
	 */
	private void loadPage(String urlString) {
		try {
			new URL(urlString);
		} catch (MalformedURLException e) {
			showToast("网站正在维护中...，请稍后重试！");
			this.finish();
			return;
		}
		// The marker is acted on only with a real reqType; for "X!post=android", reqUrl becomes
		// "X". Without a reqType the URL is loaded as given, marker included.
		if (urlString.contains("!post=android") && (reqType != null) && (reqType !=ReqType.NONE)) {
			String reqUrl = urlString.substring(0, urlString.indexOf("!post=android"));
			TreeMap<String, String> params = new TreeMap<String, String>();
			try {
				CipherEngine cipher = new CipherEngine("ECB", null);
				Log.i("GFH", "reqType="+reqType);
				boolean needsPost = false;
				switch (reqType) {
				// Builds "X!" followed by the encrypted, encoded and trimmed phone plus "android",
				// and loads it by GET; needsPost stays false.
				case CHARGE: {
					reqUrl += "!";
					String appUser = CipherHelper.encode(cipher.encrypt(MainApplication.getInstance().getUserPhone()));
					appUser = appUser.trim();
					appUser += "android";
					webView.loadUrl(reqUrl + appUser);
				}
					break;
				case MARKET: {
					// AppCode is the Base64 of the encrypted phone, and AppPath is the Base64 of
					// the encrypted fixed string "Self_Android".
					String appCode = Base64Codec.encode(cipher.encrypt(MainApplication
							.getInstance().getUserPhone()));
					String appPath = Base64Codec.encode(cipher
							.encrypt("Self_Android"));
					params.put("AppCode", appCode);
					params.put("AppPath", appPath);
					needsPost = true;
				}
					break;
				case ACTIVITY: {
					Log.i("GFH", "这里");
					// Unlike MARKET, both values are URL-encoded as UTF-8 after Base64 and then
					// trimmed.
					String userMobile = URLEncoder.encode(
							Base64Codec.encode(cipher.encrypt(MainApplication.getInstance().getUserPhone())), "UTF-8")
							.trim();
					String appType = URLEncoder.encode(Base64Codec.encode(cipher.encrypt("android")), "UTF-8").trim();
					params.put("userMobile", userMobile);
					params.put("appType", appType);
					needsPost = true;
				}
					break;
				// Any other reqType neither loads nor posts, so the WebView stays on its current
				// page.
				default:
					break;
				}
				// The POST body is the string form of RequestParams built from the collected
				// parameters, as bytes.
				if (needsPost)
					webView.postUrl(reqUrl, new com.loopj.android.http.RequestParams(params)
							.toString().getBytes());
			} catch (Exception e2) {
				LogUtils.log(getPackageName(), e2.toString());
				errorLayout.setVisibility(View.VISIBLE);
				loadFailed = true;
			}
		} else {
			webView.loadUrl(urlString);
		}
	}

	private void initBottomBar() {
		// Only the visibility depends on showBottomBar; the refresh, back and forward listeners
		// are attached either way.
		if (showBottomBar) {
			bottomLayout.setVisibility(View.VISIBLE);
			
		} else {
			bottomLayout.setVisibility(View.GONE);
		}
		findViewById(R.id.btn_web_refresh).setOnClickListener(this);
		goBackButton = (ImageButton) findViewById(R.id.btn_web_goBack);
		goForwardButton = (ImageButton) findViewById(R.id.btn_web_goForward);
		goBackButton.setOnClickListener(this);
		goForwardButton.setOnClickListener(this);
		// Both start disabled, and onPageFinished enables them from the WebView history.
		goBackButton.setEnabled(false);
		goForwardButton.setEnabled(false);
	}

	private void enableHardwareAcceleration() {
		// Window-level hardware acceleration is requested only on API 14 and above.
		if (getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
	}

	private int getSdkVersion() {
		int sdkVersion = 0;
		try {
			// Integer.valueOf only boxes the int SDK_INT, which is unboxed again for the return
			// value.
			sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return sdkVersion;
	}

	private void initTitle() {
		// getStringExtra can return null even when hasExtra is true, so the title widget keeps its
		// current text in that case and for an empty title.
		if (!TextUtils.isEmpty(title)) {
			titleWidget.setTitle(title);
		}
		
		titleWidget.setTitleButtonEvents(new TitleBtnListener() {
			@Override
			public void doTitleBtnEvent(View v) {
				switch (v.getId()) {
				case R.id.title_btn_back:
					finish();
					break;
				default:
					break;
				}
			}
		});
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebSettings() {
		// Cookies are copied before the first load so that the first request carries them;
		// loadPage runs before the settings below are applied.
		syncCookies(url);
		if (!TextUtils.isEmpty(url)) {
			loadPage(url);
		}
		webSettings = webView.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSaveFormData(true);
		webSettings.setLoadsImagesAutomatically(true); // 图片自动加载
		webSettings.setRenderPriority(RenderPriority.HIGH);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDefaultFontSize(18);
		webSettings.setFixedFontFamily("fonts/DS-DIGI.TTF");
		webSettings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
		// Network images stay blocked until onPageFinished unblocks them.
		webSettings.setBlockNetworkImage(true);
		// 是否可以缩放
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// Tapping the error layout reloads the page and hides the layout.
		errorLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView != null) {
					webView.reload();
				}
				errorLayout.setVisibility(View.GONE);
			}
		});
		// 隐藏缩放按钮
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
			webSettings.setDisplayZoomControls(false);
		webSettings.setJavaScriptEnabled(true);
		webView.requestFocus();
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView webView, String url,
					Bitmap favicon) {
				super.onPageStarted(webView, url, favicon);
				// Cookies are copied again at the start of each page on the same host as the
				// intent URL.
				if (!needsReload && isSameHost(url))
					syncCookies(url);
				
			}
			
			@Override
			public void onPageFinished(WebView webView, String url) {
				super.onPageFinished(webView, url);
				// Unblocks the images that initWebSettings blocked.
				webSettings.setBlockNetworkImage(false);
				if (webView.canGoBack()) {
					goBackButton.setEnabled(true);
				} else {
					goBackButton.setEnabled(false);
				}
				if (webView.canGoForward()) {
					goForwardButton.setEnabled(true);
				} else {
					goForwardButton.setEnabled(false);
				}
			}

			@Override
			public void onReceivedError(WebView webView, int errorCode,
					String description, String failingUrl) {
				loadFailed = true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only http(s) URLs are loaded in this WebView. Returning true for every URL means
				// other schemes are dropped instead of being handed to the system.
				if (url.startsWith("http") || url.startsWith("https")) {
					view.loadUrl(url);
				}
				return true;
			}
		});
		// The "sdmcc" bridge ignores params. It loads the URL on the UI thread, through loadPage,
		// only while the current page shares the host of the intent URL.
		webView.addJavascriptInterface(new Object() {
			@SuppressWarnings("unused")
			@android.webkit.JavascriptInterface
			public void openUrl(final String mUrl, String params) { // 打开url
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isSameHost(webView.getUrl()))
							loadPage(mUrl);
					}
				});
			}

		}, "sdmcc");
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The error layout is shown only at 100% progress, and the flag is cleared so the
				// same failure is shown once.
				if (newProgress == 100) {
					if (loadFailed) {
						errorLayout.setVisibility(View.VISIBLE);
						loadFailed = false;
					}
				}
			}
		});
		webView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Returning false leaves long presses to the WebView's default handling.
				return false;
			}
		});
	}

	/**
	 * Copies the cookies that ApiCookieStore holds for the API URL into the WebView CookieManager
	 * for the given url. When those cookies lack SmsNoPwdLoginCookie, the non-empty
	 * AppState.loginCookie is added as well. A null cookie string copies nothing, and any
	 * exception is only logged.
	 */
	public void syncCookies(String url) {
		try {
			String cookies = ApiCookieStore.getInstance().getCookie(
					ActionRequester.apiUrl());
			if (cookies != null) {
				if (!cookies.contains("SmsNoPwdLoginCookie")
						&& AppState.loginCookie != null
						&& !"".equals(AppState.loginCookie)) {
					{ // add cookies
						CookieManager.getInstance().setCookie(url,
								AppState.loginCookie);
					}
				}
				// Each ";" piece is set separately, and any piece containing JSESSIONID is
				// skipped; "a=1; JSESSIONID=x; b=2" sets "a=1" and " b=2", with the leading space
				// kept.
				String cookiess[] = cookies.split(";");
				for (int i = 0; i < cookiess.length; i++) {
					if (cookiess[i] != null
							&& cookiess[i].indexOf("JSESSIONID") == -1) {
						CookieManager.getInstance().setCookie(url,
								cookiess[i]);
					}
				}
			}
		} catch (Exception e) {
			LogUtils.log("set webview cookie","e=" + e.getMessage());
		}
	}

	/**
	 * Compares the host of the intent URL with the target's host, ignoring case. A parse failure,
	 * including a null url or target, returns false.
	 */
	private boolean isSameHost(String target) {
		try {
			String host = new URL(url).getHost();
			return host.equalsIgnoreCase(new URL(target).getHost());
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Slides the share sheet up 600 pixels over 500 ms and shows a backdrop behind it. This method
	 * assigns shareLayout and shareBackground, so it must run before hideShareLayer.
	 */
	final void showShareLayer() {
		shareLayout = (LinearLayout) findViewById(R.id.webview_share);
		ImageButton msgShare = (ImageButton) shareLayout
				.findViewById(R.id.msg_share);
		ImageButton friendShare = (ImageButton) shareLayout
				.findViewById(R.id.friend_share);
		ImageButton weixinShare = (ImageButton) shareLayout
				.findViewById(R.id.weixin_share);
		shareBackground = (ImageView) findViewById(R.id.webview_share_bg);
		msgShare.setOnClickListener(this);
		friendShare.setOnClickListener(this);
		weixinShare.setOnClickListener(this);
		Button cancelButton = (Button) shareLayout
				.findViewById(R.id.webView_cancel);
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideShareLayer();
			}
		});
		TranslateAnimation animation = new TranslateAnimation(0.0f,
				0.0f, 600f, 0.0f);
		animation.setDuration(500);
		animation.setRepeatCount(0);
		shareLayout.startAnimation(animation);
		webView.setClickable(false);
		shareLayout.setVisibility(View.VISIBLE);
		shareBackground.setFocusable(true);
		shareBackground.setVisibility(View.VISIBLE);
		// Any touch on the backdrop closes the sheet and consumes the event.
		shareBackground.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideShareLayer();
				return true;
			}
		});
	}

	final void hideShareLayer() {
		// The reverse of showShareLayer's animation: the sheet slides down 600 pixels as it is
		// hidden.
		TranslateAnimation animation = new TranslateAnimation(0.0f,
				0.0f, 0.0f, 600f);
		animation.setDuration(500);
		animation.setRepeatCount(0);
		shareLayout.startAnimation(animation);
		webView.setClickable(true);
		shareBackground.setFocusable(false);
		shareLayout.setVisibility(View.GONE);
		shareBackground.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_web_refresh:
			if (webView != null) {
				// loadFailed is cleared before reloading so that an earlier failure does not bring
				// up the error layout.
				if (loadFailed) {
					loadFailed = false;
				}
				webView.reload();
				
			}
			break;
		case R.id.btn_web_goBack:
			if (webView != null) {
				webView.goBack();
			}
			break;
		case R.id.btn_web_goForward:
			if (webView != null) {
				webView.goForward();
			}
			break;
		case R.id.weixin_share:
			shareToWeixin(title, shareContent, shareImageUrl, shareLink);
			break;
		case R.id.friend_share:
			shareToFriends(title, shareContent, shareImageUrl, shareLink);
			break;
		case R.id.msg_share:
			// shareContent itself is changed, so "Hi" with link "L" becomes "Hi：L", and later
			// shares keep the appended link.
			if (!AppUtils.isNullOrEmpty(shareLink)) {
				shareContent += ("：" + shareLink);
			}
			shareByType(1, title, shareContent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open share sheet, then steps back in the WebView history, and
		// otherwise closes the screen. The back key is always consumed, while every other key goes
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (shareLayout != null && shareLayout.getVisibility() == View.VISIBLE) {
				hideShareLayer();
				return true;
			}
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				closeActivity();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Bridge used by page scripts. shareMsg stores the title, content and link in the activity's
	 * fields, replacing the share title, and then shows the share sheet on the UI thread.
	 */
	class ShareObject {
		@SuppressWarnings("unused")
		@android.webkit.JavascriptInterface
		public void shareMsg(String title, String content, String lin) {
			shareContent = content;
			shareLink = lin;
			WebViewAcitivty.this.title = title;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showShareLayer();
				}
			});
		}
	}

	final void closeActivity() {
		finish();
	}
}
