/*
 * Shows a recharge order for confirmation, using the phone, amount, payment type and actual price
 * passed in intent extras. The title bar and the cancel and OK buttons are handled by listener
 * objects that receive this activity. onRefresh saves a "money:orderNum" string through
 * PayStateUtils and then sends a payment request through the WeChat SDK.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.PayStateUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 充值订单信息确认页面的Activity
 */
public class RechargeOrderConfirmActivity extends BaseActivity{

	private TitleWidget titleWidget;
	private LinearLayout orderLayout00, orderLayout01;
	private TextView mobileText, rechargeText, payMethodText, orderIdText, payText;
	private Button cancelBtn, okBtn;

	/**
	 * 返回支付方式名称
	 * @param payFlag 支付方式flag：1对应charge_pay1，其他对应charge_pay2
	 */
	private String payMethodName(int payFlag) {
		// Only a flag of 1 selects charge_pay1; every other value, including 0, gives charge_pay2.
		return payFlag == 1 ? getString(R.string.charge_pay1) : getString(R.string.charge_pay2);
	}


	/**
	 * 初始化视图
	 */
	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.order_confirm_title);
		titleWidget.setTitleButtonEvents(new RechargeOrderConfirmTitleListener(this));

		orderLayout00 = (LinearLayout) findViewById(R.id.order_confirm_llayout00);
		orderLayout01 = (LinearLayout) findViewById(R.id.order_confirm_llayout01);

		mobileText = (TextView) findViewById(R.id.order_con_tv_mobile);
		rechargeText = (TextView) findViewById(R.id.order_tv_recharge);
		payMethodText = (TextView) findViewById(R.id.order_tv_pay_method);
		orderIdText = (TextView) findViewById(R.id.order_tv_id);
		payText = (TextView) findViewById(R.id.order_tv_pay);

		cancelBtn = (Button) findViewById(R.id.order_btn_cancel);
		okBtn = (Button) findViewById(R.id.order_btn_ok);

		cancelBtn.setOnClickListener(new RechargeOrderConfirmClickListener(this));
		// Both buttons get their own listener instance, each bound to this activity.
		okBtn.setOnClickListener(new RechargeOrderConfirmClickListener(this));
	}


	/**
	 * 生成和显示订单信息
	 */
	private void showOrderDetails() {
		// Missing extras fall back to money 0, type 1 and actual price 0.0, while the phone
		// becomes null and the field shows empty.
		String phone = getIntent().getStringExtra("PARAMS_PHONE");
		int money = getIntent().getIntExtra("PARAMS_MONEY", 0);
		int payType = getIntent().getIntExtra("PARAMS_TYPE", 1);
		double actualMoney = getIntent().getDoubleExtra("PARAMS_MONEY_ACTUAL", 0.0);
		mobileText.setText(phone);
		// The integer amount is passed as text into charge_item_str, so 50 is inserted as "50".
		rechargeText.setText(getString(R.string.charge_item_str, String.valueOf(money)));
		payMethodText.setText(payMethodName(payType));
		// String.valueOf on a double always shows a decimal part, so 50 appears as "50.0" and 49.5
		// as "49.5".
		payText.setText(String.valueOf(actualMoney));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_order_confirm);
		// initViews has to run first because it assigns the text views that showOrderDetails
		// writes to.
		initViews();
		showOrderDetails();
	}


	/**
	 * 确认支付: keeps "money:orderNum" for WXPayEntryActivity, which WeChat opens with the result.
	 */
	public void onRefresh() {
		// The order number is the current time in milliseconds, so money 50 gives a saved value
		// like "50:123456789".
		String orderNum = String.valueOf(System.currentTimeMillis());
		PayStateUtils.setPayInfo(getIntent().getIntExtra("PARAMS_MONEY", 0) + ":" + orderNum);
		// The app is registered with the same id it was created with before the request is sent.
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		api.sendReq(new PayReq());
	}
	
	
}
