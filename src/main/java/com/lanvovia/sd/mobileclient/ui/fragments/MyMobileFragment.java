/*
 * Presents the account page in a logged-in or logged-out layout and opens detail activities from
 * its cards, icons and buttons. onCreate stores the activity as context, onCreateView inflates
 * with it and wires most views, and onActivityCreated wires the rest, so that order is required.
 * requestCenterInfo fetches account data through a MyCenterHandler built around refreshHandler,
 * and RefreshHandler passes results to handleUserUpdate. That caches the data and starts
 * pollTimer, whose DataPollTask posts to delayedHandler once the fragment is attached, so
 * DelayedUpdateHandler can call bindUserInfo. onResume may also open a page named by a code in the
 * arguments.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestHandle;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.callback.ActivityResultCallback;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.model.UsageSummary;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.ui.activity.CustomerManagerActivity;
import com.lanvovia.sd.mobileclient.ui.activity.DoBusinessHistoryActivity;
import com.lanvovia.sd.mobileclient.ui.activity.FamilyGroupNumbersActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HasBusinessActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HasOpenedAddedValueActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HasOpenedBaseServiceActivity;
import com.lanvovia.sd.mobileclient.ui.activity.PkgRemainActivity;
import com.lanvovia.sd.mobileclient.ui.activity.RechargeRecordsActivity;
import com.lanvovia.sd.mobileclient.ui.activity.UserBillActivity;
import com.lanvovia.sd.mobileclient.ui.activity.UserInfoActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.MyCenterHandler;
import com.lanvovia.sd.mobileclient.ui.widget.CircleImageView;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.sd.mobileclient.ui.widget.pullrefresh.RefreshEvent;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 我的移动页面
 */
public class MyMobileFragment extends BaseFragment implements ActivityResultCallback, OnRefreshListener {

	/**
	 * Log tag for the scheme-path and hidden-state messages below.
	 */
	private static final String TAG = MyMobileFragment.class.getSimpleName();

	private View rootView;
	private Context context;
	private View loginLayout; // 已经登陆的布局
	private View noLoginLayout; // 没有登陆的布局
	private Button loginButton; // 登陆按键
	private TextView numberText; // 用户号码
	private TextView ageText;
	private TextView monthText;
	private TextView levelText;
	private ImageView brandIcon;// 该图片根据用户信息 来切换
	private PullToRefreshScrollView scrollView;
	/**
	 * Package-private so RefreshHandler can call finishRefresh on it. It is created in
	 * onCreateView around scrollView.
	 */
	PullRefreshHelper pullRefreshHelper;
	/**
	 * Built lazily by requestCenterInfo and reused for every later request. RefreshHandler reads
	 * its stored record to get the refresh time.
	 */
	MyCenterHandler centerInfoCallback;

	private TextView balanceText; // 余额
	private TextView flowText; // 剩余流量
	private TextView scoreText; // 积分
	private TextView mailCountText; // 邮箱邮件个数

	private Button loginOpenButton;
	/**
	 * Handle of the latest center-info request, kept so a logout in onActivityResult can cancel it
	 * while it is still running.
	 */
	private RequestHandle loginRequest;
	/**
	 * Set while a DataPollTask is pending. handleUserUpdate creates it only when it is null, and
	 * DataPollTask cancels it and sets it back to null after posting.
	 */
	Timer pollTimer;
	/**
	 * Set only by onActivityResult; onCreateView checks it first when choosing the logged-in
	 * layout.
	 */
	private LoginInfo loginInfo; // 登陆信息

	// 我的活动钥匙圈部分
	private LinearLayout mypackage; // 我的套餐
	private LinearLayout valueaddedservices; // 增值服务
	private LinearLayout basic_business; // 基础业务
	private LinearLayout my_activity; // 我的活动
	private LinearLayout mybill; // 我的账单
	private LinearLayout recharge_records; // 充值记录
	private LinearLayout customer_Manager; // 客户经理
	private LinearLayout mykeyback_back; // 我的钥匙圈

	private CircleImageView mypackage_icon;
	private CircleImageView valueaddedservices_icon;
	private CircleImageView basic_business_icon;
	private CircleImageView my_activity_icon;
	private CircleImageView mybill_icon;
	private CircleImageView recharge_records_icon;
	private CircleImageView customer_Manager_icon;
	private CircleImageView mykeyback_icon;
	/**
	 * One bar per star tier; bindUserInfo shows at most one of the three at a time.
	 */
	private RatingBar rating_red, rating_yellow, rating_blue;
	private ImageView no_login;
	private TextView starLevelText;
	private RelativeLayout mail_rela;
	// 我的活动钥匙圈部分

	// 数据缓存
	UsageSummary cachedUserInfo = null;

	/**
	 * 主界面刷新 Handler
	 */
	private Handler refreshHandler = new RefreshHandler(this);

	/**
	 * 用缓存数据刷新界面的 Handler
	 */
	Handler delayedHandler = new DelayedUpdateHandler(this);

	/**
	 * 打开我的基础业务页面
	 */
	private void openBaseServiceActivity() {
		// Reached only through scheme V1. openBasicBusiness opens the same activity from the card
		// and its icon.
		Intent baseServiceIntent = new Intent(getActivity(), HasOpenedBaseServiceActivity.class);
		startActivity(baseServiceIntent);
	}

	/**
	 * 打开账单页面
	 */
	final void openBillActivity() {
		// Used by the bill-detail button and scheme V2. openBillPage opens the same activity for
		// the bill card and its icon.
		Intent billIntent = new Intent(getActivity(), UserBillActivity.class);
		startActivity(billIntent);
	}

	/**
	 * 打开办理业务历史页面
	 */
	final void openBusinessHistory() {
		// Shared by the business-history button and scheme V4.
		Intent doBussinessHistory = new Intent(getActivity(), DoBusinessHistoryActivity.class);
		startActivity(doBussinessHistory);
	}

	/**
	 * 打开充值历史页面
	 */
	final void openRechargeHistory() {
		// Shared by the recharge-history button and scheme V5; openRechargeRecords targets the
		// same activity.
		Intent rechargeHistoryIntent = new Intent(getActivity(),RechargeRecordsActivity.class);
		startActivity(rechargeHistoryIntent);
	}

	/**
	 * 打开我的家庭成员页面
	 */
	final void openFamilyNumbers() {
		// Shared by the family-number button and scheme V6.
		Intent familyNumbersIntent = new Intent(getActivity(),FamilyGroupNumbersActivity.class);
		startActivity(familyNumbersIntent);
	}

	/**
	 * 打开客户经理页面
	 */
	final void openCustomerManager() {
		// Shared by the customer-manager button and scheme V7; openCustomerManagerPage opens the
		// same activity for the card.
		Intent customerManagerIntent = new Intent(getActivity(),CustomerManagerActivity.class);
		startActivity(customerManagerIntent);
	}

	private void openPlaceholder() {

	}

	private void showLoggedInState() {

		// Start-up path for a logged-in user: set the number, then the layout, then run a silent
		// fetch that sends no failure message when offline.
		showAccountNumber();
		toggleLoginLayout(true);
		requestCenterInfo(false);
	}

	/**
	 * Relies on rootView, loginOpenButton and mailCountText, which are set by the layout method
	 * onCreateView(LayoutInflater, ...). If it runs before that, these calls throw.
	 */
	private void bindClickListeners() {
		// Of the views wired here, only id_usrinfo_flag and the five id_my_mobile_*_btn_* buttons
		// have cases in MyMobileClickListener. The login-open button, the mail count text and the
		// email layout match no case, so their taps do nothing.
		loginOpenButton.setOnClickListener(new MyMobileClickListener(this));

		rootView.findViewById(R.id.id_usrinfo_flag).setOnClickListener(new MyMobileClickListener(this));
		rootView.findViewById(R.id.id_my_mobile_my_btn_bill_detaill).setOnClickListener(new MyMobileClickListener(this));
		rootView.findViewById(R.id.id_my_mobile_btn_business_history).setOnClickListener(new MyMobileClickListener(this));
		rootView.findViewById(R.id.id_my_mobile_btn_recharge_history).setOnClickListener(new MyMobileClickListener(this));
		rootView.findViewById(R.id.id_my_mobile_btn_family_number).setOnClickListener(new MyMobileClickListener(this));
		rootView.findViewById(R.id.id_my_mobile_btn_custermer_manager).setOnClickListener(new MyMobileClickListener(this));

		mailCountText.setOnClickListener(new MyMobileClickListener(this));
		rootView.findViewById(R.id.id_my_moblile_email_layout).setOnClickListener(new MyMobileClickListener(this));
	}

	/**
	 * 设置本地缓存的登录号码
	 */
	private void showAccountNumber() {
		// Writes the number only when the application reports a login. numberText is null until
		// onCreateView, so the inner check skips any earlier call.
		if (MainApplication.getInstance().isLoggedIn()) {
			if(numberText != null)
			numberText.setText(MainApplication.getInstance().getUserPhone());
		}
	}

	private void updateBrandIcon() {
		// Needs brandIcon from onCreateView. A null userBean, or a brand that matches none of the
		// three fixed names, falls back to the default user icon. Calling equals on the literal
		// also covers a null brand.
		if (MainApplication.userBean != null) {
			String brand = MainApplication.userBean.getBrand();
			if ("动感地带".equals(brand)) {
				brandIcon.setBackgroundResource(R.drawable.brand_dg);
			} else if ("神州行".equals(brand)) {
				brandIcon.setBackgroundResource(R.drawable.brand_sz);
			} else if ("全球通".equals(brand)) {
				brandIcon.setBackgroundResource(R.drawable.brand_qqt);
			} else {
				brandIcon.setBackgroundResource(R.drawable.user_icon_click);
			}
		} else {
			System.out.println("没有查到品牌信息");
			brandIcon.setBackgroundResource(R.drawable.user_icon_click);
		}
	}

	final void openUserInfo() {
		Intent userInfoIntent = new Intent(getActivity(), UserInfoActivity.class);
		startActivity(userInfoIntent);
	}

	final void refreshData() {
		// Both the logged-out login button and the no_login image end up here, and this method
		// only delegates to requestLogin.
		requestLogin();
	}

	// 打开我的套餐
	final void openPackageActivity() {
		Intent pakageintent = new Intent(getActivity(), PkgRemainActivity.class);
		startActivity(pakageintent);
	}

	// 打开基础业务
	final void openBasicBusiness() {
		// Same activity as openBaseServiceActivity; this one is used by the basic-business card
		// and its icon.
		Intent baseServiceIntent = new Intent(getActivity(), HasOpenedBaseServiceActivity.class);
		startActivity(baseServiceIntent);
	}

	// 打开我的活动
	final void openActiveBusiness() {
		Intent openActiveIntent = new Intent(getActivity(), HasBusinessActivity.class);
		startActivity(openActiveIntent);
	}

	// 打开我的账单
	final void openBillPage() {
		// Same target as openBillActivity; this one serves the bill card and its icon.
		Intent pakageintent = new Intent(getActivity(), UserBillActivity.class);
		startActivity(pakageintent);
	}

	final void openRechargeRecords() {
		Intent rechargerecordsintent = new Intent(getActivity(), RechargeRecordsActivity.class);
		startActivity(rechargerecordsintent);
	}

	final void openValueAddedPage() {
		Intent valueaddedserviceIntent = new Intent(getActivity(), HasOpenedAddedValueActivity.class);
		startActivity(valueaddedserviceIntent);
	}

	final void openCustomerManagerPage() {
		Intent customerManagerIntent = new Intent(getActivity(), CustomerManagerActivity.class);
		startActivity(customerManagerIntent);
	}

	void bindUserInfo(UsageSummary data) {
		// Called by DelayedUpdateHandler with cachedUserInfo, and a null argument leaves every
		// view unchanged. The method writes to views without null checks, so onCreateView must
		// have run.
		if (data != null) {
			// 设置用户品牌
			updateBrandIcon();
			// 显示手机号
			showAccountNumber();
			// 设置用户信息
			ageText.setText(String.format(getString(R.string.my_mobile_age), data.getAge(),1));
			// 当月消费
			monthText.setText(String.format(getString(R.string.my_mobile_yuan), data.getMonthFee(),1));
			// 余额
			balanceText.setText(String.format(getString(R.string.my_mobile_yuan), data.getBalance(),1));
			// 流量
			flowText.setText(String.format(getString(R.string.my_mobile_zhao), data.getFlow(),1));
			// 积分
			scoreText.setText(data.getScore());

			/*
			 * 根据星级设置不同的星星颜色
			 */
			if (!"".equals(data.getStarLevel())) {// 星级不为空
				// Each branch parses the string again. Only the empty string is screened out, so a
				// null or non-numeric level makes parseInt throw NumberFormatException.
				if (Integer.parseInt(data.getStarLevel()) > 0) {// 星级大于0
					starLevelText.setText("星级: ");
					// Levels 1 to 5 show the red bar with that many stars, so "3" gives a rating
					// of 3. Level 6 shows the yellow bar and any higher level shows the blue bar,
					// both at the full 5 stars.
					if (Integer.parseInt(data.getStarLevel()) <= 5) {// 星级1到5
						rating_red.setVisibility(View.VISIBLE);
						rating_yellow.setVisibility(View.GONE);
						rating_blue.setVisibility(View.GONE);
						rating_red.setRating(Integer.parseInt(data.getStarLevel()));
					} else if (Integer.parseInt(data.getStarLevel()) == 6) {// 星级等于6
						rating_yellow.setVisibility(View.VISIBLE);
						rating_red.setVisibility(View.GONE);
						rating_blue.setVisibility(View.GONE);
						rating_yellow.setRating(5.00f);
					} else {// 星级大于6
						rating_blue.setVisibility(View.VISIBLE);
						rating_yellow.setVisibility(View.GONE);
						rating_red.setVisibility(View.GONE);
						rating_blue.setRating(5.00f);
					}
				} else {
				    // Zero and -1 get fixed labels. Any other negative, for example -3, hides the
				    // bars and leaves the label text as it was.
				    rating_red.setVisibility(View.GONE);
					rating_yellow.setVisibility(View.GONE);
					rating_blue.setVisibility(View.GONE);
					starLevelText.setVisibility(View.VISIBLE);
					if (Integer.parseInt(data.getStarLevel()) == 0) { // 未评定星级
						starLevelText.setText("星级: 未评定星级");
					} else if(Integer.parseInt(data.getStarLevel()) == -1){  // -1 显示“准星级”
						starLevelText.setText("星级: 准星级");
					}
				}
			} else { // 请求数据 没有返回此项的值 未当为空值的情况处理
				starLevelText.setVisibility(View.VISIBLE);
				starLevelText.setText("星级: 没有相关信息");
				rating_red.setVisibility(View.GONE);
				rating_yellow.setVisibility(View.GONE);
				rating_blue.setVisibility(View.GONE);
			}
		}
	}

	void handleUserUpdate(Object data) {
		// 请求成功
		if (data instanceof UsageSummary) {
			// A UsageSummary means the fetch succeeded. The method shows the logged-in layout and
			// keeps the data for the delayed bind instead of binding here.
			toggleLoginLayout(true);
			updateBrandIcon();
			cachedUserInfo = (UsageSummary) data;

			// Only one timer runs at a time. If one is already pending, the newer data simply
			// replaces cachedUserInfo and the pending task binds that.
			if (pollTimer == null) {
				pollTimer = new Timer();
				// Delay 0 and period 500 ms make the first run immediate. While the fragment is
				// not attached, the task runs again every half second until it can post.
				pollTimer.schedule(new DataPollTask(this), 0, 500);
			}
		} else {
			// Any other object, null included, returns the page to the logged-out layout.
			toggleLoginLayout(false);
		}
	}

	private void dispatchSchemePath(String mSchemePath) {

		LogUtils.info(TAG, "======the schemePath path is :" + mSchemePath);
		// Matching is exact and case-sensitive. V3 and any unlisted code do nothing, as does V8,
		// and a null path throws here.
		if (mSchemePath.equals("V1")) {
			openBaseServiceActivity();
		} else if (mSchemePath.equals("V2")) {
			openBillActivity();
		} else if (mSchemePath.equals("V4")) {
			openBusinessHistory();
		} else if (mSchemePath.equals("V5")) {
			openRechargeHistory();
		} else if (mSchemePath.equals("V6")) {
			openFamilyNumbers();
		} else if (mSchemePath.equals("V7")) {
			openCustomerManager();
		} else if (mSchemePath.equals("V8")) {
			// V8 不做处理
		} else if (mSchemePath.equals("V9")) {
			openPlaceholder();
		}
	}

	private void requestCenterInfo(boolean isManually) {
		// 创建回调
		if (centerInfoCallback == null) {
			// Created once and reused, so every request reports to the same refreshHandler.
			centerInfoCallback = new MyCenterHandler(refreshHandler);
		}
		// When offline, only a manual pull-to-refresh posts the failure code, so that its spinner
		// closes. Automatic calls return without sending any message.
		if (RequestUtils.isNetworkConnected()) {
			// The handle goes in loginRequest so a logout can cancel it. The parameter selects the
			// queryMyCenterInfo method of /myCenter and names myCenter_node as the data node.
			loginRequest = ActionRequester.get(context, "jsonParam=["
					+ "{\"dynamicURI\":\"/myCenter\",\"dynamicParameter\":{\"method\":\"queryMyCenterInfo\"},"
					+ "\"dynamicDataNodeName\":\"myCenter_node\"}" + "]", centerInfoCallback);

		} else if (isManually) {
			// 无网络时通知刷新失败
			refreshHandler.sendEmptyMessage(1002159035);
		}
	}

	/**
	 * 登录情况切换
	 * 
	 * @param isLoggedIn 是否已登录
	 */
	private void toggleLoginLayout(boolean isLoggedIn) {
		// Shows exactly one of the two layouts. Before onCreateView both are null and the call
		// does nothing.
		if (noLoginLayout != null && loginLayout != null) {
			noLoginLayout.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
			loginLayout.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 写UI布局
	 */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflates from the context field, not the passed inflater. So this depends on onCreate(Bundle)
		// below having set context first.
		rootView = LayoutInflater.from(context).inflate(R.layout.my_mobile, container, false);
		// 初始化
		scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.my_mobile_sv);
		// The helper wraps scrollView so that RefreshHandler can end its refresh.
		pullRefreshHelper = new PullRefreshHelper(scrollView);
		// 登陆后的布局
		loginLayout = rootView.findViewById(R.id.id_my_mobile_login_layout);
		// 没有登录前的布局
		noLoginLayout = rootView.findViewById(R.id.id_my_moble_no_login_layout);
		// 没有登陆的信息按键
		loginButton = (Button) noLoginLayout.findViewById(R.id.id_my_mobile_login_btn);
		// This button's id maps to refreshData in MyMobileClickListener.
		loginButton.setOnClickListener(new MyMobileClickListener(this));
		// 用户号码
		numberText = (TextView) loginLayout.findViewById(R.id.id_my_mobile_number);
		// 星级文字
		starLevelText = (TextView) loginLayout.findViewById(R.id.tv);

		// The brand icon also serves as the user-info button: R.id.user maps to openUserInfo, and
		// updateBrandIcon sets its background.
		brandIcon = (ImageView) loginLayout.findViewById(R.id.user);
		brandIcon.setOnClickListener(new MyMobileClickListener(this));

		ageText = (TextView) loginLayout.findViewById(R.id.id_my_mobile_age);
		// ageText and levelText have no case in MyMobileClickListener, so the listeners on them
		// take no action on tap.
		ageText.setOnClickListener(new MyMobileClickListener(this));

		// 用户级别
		levelText = (TextView) loginLayout.findViewById(R.id.id_my_mobile_level);
		levelText.setOnClickListener(new MyMobileClickListener(this));

		// 当月消费
		monthText = (TextView) loginLayout.findViewById(R.id.id_my_mobile_month_txt);
		// 余额
		balanceText = (TextView) loginLayout.findViewById(R.id.id_mobile_balance_txt);

		// 流量
		flowText = (TextView) loginLayout.findViewById(R.id.id_mobile_flow_txt);
		// 积分
		scoreText = (TextView) loginLayout.findViewById(R.id.id_my_mobile_sore);

		// 邮箱个数
		mailCountText = (TextView) rootView.findViewById(R.id.mail_count_tip);

		// 活动钥匙圈部分
		// 我的套餐
		mypackage = (LinearLayout) rootView.findViewById(R.id.mypackage);
		// 增值服务
		valueaddedservices = (LinearLayout) rootView.findViewById(R.id.valueaddedservices);
		// 基础业务
		basic_business = (LinearLayout) rootView.findViewById(R.id.basic_business);
		// 我的活动
		my_activity = (LinearLayout) rootView.findViewById(R.id.my_activity);
		// 我的账单
		mybill = (LinearLayout) rootView.findViewById(R.id.mybill);
		// 邮箱部分
		mail_rela = (RelativeLayout) rootView.findViewById(R.id.mail_rela);
		// 充值记录
		recharge_records = (LinearLayout) rootView.findViewById(R.id.recharge_records);
		// 客户经理
		customer_Manager = (LinearLayout) rootView.findViewById(R.id.customer_Manager);

		// Each card id has a case in MyMobileClickListener that opens its page.
		mypackage.setOnClickListener(new MyMobileClickListener(this));
		valueaddedservices.setOnClickListener(new MyMobileClickListener(this));
		basic_business.setOnClickListener(new MyMobileClickListener(this));
		my_activity.setOnClickListener(new MyMobileClickListener(this));
		mybill.setOnClickListener(new MyMobileClickListener(this));
		recharge_records.setOnClickListener(new MyMobileClickListener(this));
		customer_Manager.setOnClickListener(new MyMobileClickListener(this));

		// 活动钥匙圈部分结束

		loginOpenButton = (Button) loginLayout.findViewById(R.id.id_my_mobile_login_open);

		// 我的活动钥匙圈部分
		// 我的套餐
		mypackage_icon = (CircleImageView) rootView.findViewById(R.id.mypackage_icon);
		// 增值服务
		valueaddedservices_icon = (CircleImageView) rootView.findViewById(R.id.valueaddedservices_icon);
		// 基础业务
		basic_business_icon = (CircleImageView) rootView.findViewById(R.id.basic_business_icon);
		// 我的活动
		my_activity_icon = (CircleImageView) rootView.findViewById(R.id.my_activity_icon);
		// 我的账单
		mybill_icon = (CircleImageView) rootView.findViewById(R.id.mybill_icon);

		// 未登录时点击
		no_login = (ImageView) rootView.findViewById(R.id.no_login);
		// NoLoginClickListener calls refreshData, the same action as the login button.
		no_login.setOnClickListener(new NoLoginClickListener(this));

		// 下拉刷新
		scrollView.setOnRefreshListener(this);
		// 充值记录
		recharge_records_icon = (CircleImageView) rootView.findViewById(R.id.recharge_records_icon);
		// 客户经理
		customer_Manager_icon = (CircleImageView) rootView.findViewById(R.id.customer_Manager_icon);
		// 钥匙圈部分
		mykeyback_icon = (CircleImageView) rootView.findViewById(R.id.mykeyback_icon);

		// 星级
		rating_red = (RatingBar) rootView.findViewById(R.id.rating_red);
		rating_yellow = (RatingBar) rootView.findViewById(R.id.rating_yellow);
		rating_blue = (RatingBar) rootView.findViewById(R.id.rating_blue);

		// 我的活动钥匙圈部分
		// 我的套餐
		mypackage_icon.setCallBack(new MyMobileClickListener(this));
		// 增值服务
		valueaddedservices_icon.setCallBack(new MyMobileClickListener(this));
		// 基础业务
		basic_business_icon.setCallBack(new MyMobileClickListener(this));
		// 我的活动
		my_activity_icon.setCallBack(new MyMobileClickListener(this));
		// 我的账单
		mybill_icon.setCallBack(new MyMobileClickListener(this));
		// 充值记录
		recharge_records_icon.setCallBack(new MyMobileClickListener(this));
		// 客户经理
		customer_Manager_icon.setCallBack(new MyMobileClickListener(this));
		// 钥匙圈部分
		mykeyback_icon.setCallBack(new MyMobileClickListener(this));

		// The key-ring layout uses its own KeyBackClickListener. Its icon reaches the same
		// activity through the mykeyback_icon case.
		mykeyback_back = (LinearLayout) rootView.findViewById(R.id.mykeyback);
		mykeyback_back.setOnClickListener(new KeyBackClickListener(this));

		// 邮箱
		mail_rela.setOnClickListener(new MyMobileClickListener(this));

		// Chooses the start state. A loginInfo kept from onActivityResult shows the logged-in view
		// but does not set pull-to-refresh. An application-level login also enables pulling.
		// Otherwise the logged-out layout shows with pulling off.
		if (loginInfo != null) {
			showLoggedInState();
		} else if (MainApplication.getInstance().isLoggedIn()) {
			showLoggedInState();
			scrollView.setPullToRefreshEnabled(true);
		} else {
			toggleLoginLayout(false);
			scrollView.setPullToRefreshEnabled(false);
		}

		return rootView;
	}

	@Override
	public void onActivityResult(LoginInfo loginInfo, int requestCode, int resultCode, Intent data) {
		// A non-null loginInfo means a login came back: keep it, show the account, fetch its data,
		// enable pulling and refresh the brand icon. A null one cancels any unfinished request and
		// returns to the logged-out state. Both paths use scrollView, so the view must already
		// exist.
		if (loginInfo != null) {
			this.loginInfo = loginInfo;
			toggleLoginLayout(true);
			showAccountNumber();
			requestCenterInfo(false);
			scrollView.setPullToRefreshEnabled(true);
			updateBrandIcon();
		} else {
			if (loginRequest != null && !loginRequest.isFinished()) {
				loginRequest.cancel(true);
			}
			toggleLoginLayout(false);
			scrollView.setPullToRefreshEnabled(false);
		}
	}

	@Override
	public void onRefresh(RefreshEvent re) {
		// Passes true so that, when offline, the failure message still ends the pull.
		requestCenterInfo(true);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		LogUtils.d(TAG, "hidden =" + hidden);
		// Refetches silently each time the fragment becomes visible again; hiding it does nothing.
		if (!hidden) {
			requestCenterInfo(false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored once here and used later both for inflating and for the center-info request.
		context = getActivity();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated follows onCreateView in the fragment lifecycle, so the views that
		// bindClickListeners needs are set by now.
		bindClickListeners();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Arguments may carry a path list under Schme_Path; missing or empty arguments end the
		// method here.
		if (getArguments() == null || getArguments().isEmpty()) {
			return;
		}
		ArrayList<String> lisSchemePaths = getArguments().getStringArrayList("Schme_Path");
		if (lisSchemePaths == null) {
			return;
		}
		int size = lisSchemePaths.size();
		// Every entry is logged but only the first is dispatched. For example, [V2, V5] logs both
		// codes and opens only the bill page.
		for (int i = 0; i < size; ++i) {
			LogUtils.info(TAG, "======the path is :" + lisSchemePaths.get(i));
			if (i == 0) {
				dispatchSchemePath(lisSchemePaths.get(i));
			}
		}

		// Clearing the arguments makes the next resume stop at the isEmpty check, so the same page
		// is not opened again.
		getArguments().clear();

	}
}
