/*
 * Shows M-group, family (亲情) and couple (情侣) numbers, each in its own container of
 * label-and-number rows. On creation the layout is inflated and the views are bound. If a user is
 * already logged in, one queryUnionNums request is then sent through ActionRequester, with a
 * BisHistoryMapResolver that holds this activity's handler. Otherwise the same request waits until
 * onLoginResult reports a non-null login. The three show methods turn a list of number strings
 * into rows under the matching container.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.BisHistoryMapResolver;
import com.lanvovia.sd.mobileclient.ui.widget.TwoHorizontalText;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

import java.util.List;

/**
 * 家庭群组号码查看
 * */
public class FamilyGroupNumbersActivity extends BaseActivity {

	private Handler handler = new FamilyGroupNumbersHandler(this);
	
	private TitleWidget titleWidget;
	private LinearLayout mGroupLayout;
	private LinearLayout qinGroupLayout;
	private LinearLayout qingGroupLayout;
	
	/** M群号码 */
	TwoHorizontalText mNumberView;
	/** 亲情号码 */
	TwoHorizontalText qinNumberView;
	/** 情侣号码 */
	TwoHorizontalText qingNumberView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setNeedLogin(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_group_numbers);
		initViews();
		
		// When no user is logged in at creation, nothing is requested here, and onLoginResult
		// issues the query after a login instead.
		if (MainApplication.getInstance().isLoggedIn()) {
			requestUnionNumbers();
		}
	}

	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.family_M_group_title);
		titleWidget.setTitleButtonEvents(new FamilyGroupNumbersTitleListener(this));
		mNumberView = (TwoHorizontalText) findViewById(R.id.family_M_group_tv00);
		qinNumberView = (TwoHorizontalText) findViewById(R.id.family_M_group_tv01);
		qingNumberView = (TwoHorizontalText) findViewById(R.id.family_M_group_tv02);
		
		mGroupLayout = (LinearLayout) findViewById(R.id.family_M_group_llayout00);
		qinGroupLayout = (LinearLayout) findViewById(R.id.family_M_group_llayout01);
		qingGroupLayout = (LinearLayout) findViewById(R.id.family_M_group_llayout02);
		
		
	}

	@Override
	protected void onLoginResult(LoginInfo info) {
		super.onLoginResult(info);
		// On a null info nothing is requested, and the three containers stay empty.
		if (info != null) {
			requestUnionNumbers();
		}
	}
	
	/** 查询号码列表 */
	private void requestUnionNumbers() {
		// Without a network connection the method returns silently: no loading dialog, no request
		// and no message.
		if (RequestUtils.isNetworkConnected()) {
			loadingDialog = DialogUtils.showLoadingDialog(FamilyGroupNumbersActivity.this);
			
			// The parameter is a fixed one-element JSON array naming the /Business URI, the
			// queryUnionNums method and the bis_node result node, with no per-user values in it.
			StringBuilder buffer = new StringBuilder();
			buffer.append("jsonParam=[{");
			buffer.append("\"dynamicURI\":\"/Business\",");
			buffer.append("\"dynamicParameter\":{\"method\":\"queryUnionNums\"},");
			buffer.append("\"dynamicDataNodeName\":\"bis_node\"}]");
			
			ActionRequester.get(FamilyGroupNumbersActivity.this, buffer.toString(), new BisHistoryMapResolver(handler, this));
		}
		
	}
	
	/**
	 * Appends one row per element, labelled M群号码:, with the element cast to String as its value.
	 * An empty list adds nothing, and a non-String element throws ClassCastException. Earlier rows
	 * are kept, so a second call with the same list shows every number twice.
	 */
	protected void showMNumbers(List list) {
		for(int i = 0; i< list.size(); i++) {
			TwoHorizontalText number = new TwoHorizontalText(this);
			number.initView();
			number.setFirstText("M群号码:");
			number.setSecondText((String) list.get(i));
			mGroupLayout.addView(number);
		}
	}
	
	/**
	 * Same row building as showMNumbers, but into the family-number container with the 亲情号码:
	 * label.
	 */
	protected void showQinNumbers(List list) {
		for (int i = 0; i < list.size(); i++) {
			TwoHorizontalText number = new TwoHorizontalText(this);
			number.initView();
			number.setFirstText("亲情号码:");
			number.setSecondText((String) list.get(i));
			qinGroupLayout.addView(number);
		}
	}
	
	/**
	 * Same row building again, into the couple-number container with the 情侣号码: label.
	 */
	protected void showQingNumbers(List list) {
		for (int i = 0; i < list.size(); i++) {
			TwoHorizontalText number = new TwoHorizontalText(this);
			number.initView();
			number.setFirstText("情侣号码:");
			number.setSecondText((String) list.get(i));
			qingGroupLayout.addView(number);
		}
	}
}
