/*
 * Shows a fixed two-entry points help list by reusing the activity_has_opened_business layout.
 * initViews renames that layout's title, shows its help text view and finds its list.
 * loadScoreHelp then builds two KeyValue question-and-answer items and binds them through
 * HelpScoreAdapter. onResume asks the adapter to refresh from the same list.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.KeyValue;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.HelpScoreAdapter;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

import java.util.ArrayList;

/**
 * 积分用法帮助界面的Activity
 */
public class ScoreHelpActivity extends BaseActivity {
	
	private TitleWidget titleWidget;
	private ListView listView;
	
	private ArrayList items;
	private HelpScoreAdapter adapter = null;
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		// These ids belong to the reused business-list layout; only the title text changes here.
		titleWidget = (TitleWidget) findViewById(R.id.has_opened_busi_title);
		titleWidget.setTitle(getResources().getString(R.string.score_help));
		titleWidget.setTitleButtonEvents(new ScoreHelpTitleListener(this));

		final TextView helpTv = (TextView) findViewById(R.id.tv_new_help);
		helpTv.setVisibility(View.VISIBLE);
		listView = (ListView) findViewById(R.id.has_opened_busi_list);
	}
	
	
	/**
	 * 加载帮助文档
	 */
	private void loadScoreHelp() {
		// A new list is built on each call, and the adapter is created only after both entries are
		// added.
		items = new ArrayList();
		
		KeyValue valueQa = new KeyValue();
		valueQa.setKey("什么是积分计划？");
		valueQa.setValue("中国移动积分计划是中国移动为答谢广大客户长期以来的支持与厚爱而推出的一项客户回馈服务，包括全球通积分计划、动感地带M计划以及神州行积分计划三部分，合称为“中国移动积分计划”。");
		
		KeyValue valueAns = new KeyValue();
		valueAns.setKey("什么是积分组成？");
		valueAns.setValue("中国移动客户的积分主要由消费积分和奖励积分组成。\n\n" +
                "（1）消费积分：消费积分是指按当月您的话费账单中的“费用合计”计算的积分。消费一元积一分。当月消费积分累计称为“月消费积分”，当年各月消费积分累计称为“年消费积分”，所有消费积分累计称为“总消费积分”。其中“年消费积分”将作为客户的VIP等级（全球通钻卡、金卡、银卡）评定标准。\n\n" +
                "（2）奖励积分：奖励积分是指在当月您的消费积分之外，根据您使用的手机号码品牌属性和在网时长，每月赠送给您的积分。主要包括品牌奖励积分、网龄奖励积分。");
		
		items.add(valueQa);
		items.add(valueAns);
		adapter = new HelpScoreAdapter(this, items);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_has_opened_business);
		// initViews has to come first because loadScoreHelp sets the adapter on listView.
		initViews();
		loadScoreHelp();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// After onCreate the adapter is set, so each resume redraws the same two entries.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
