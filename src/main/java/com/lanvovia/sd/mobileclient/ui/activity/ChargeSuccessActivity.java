/*
 * Shows the outcome of a recharge. onCreate reads the "money" and "orderNum" extras into two text
 * views and wires two buttons to onClick, which opens either the recharge records screen or the
 * charge screen through navigateTo. The title's back button is hidden, and its right button is
 * routed to doTitleBtnEvent.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

public class ChargeSuccessActivity extends BaseActivity implements
		View.OnClickListener, TitleBtnListener {

    private Button rechargeRecordsButton;
    private Button chareButton;
	private TitleWidget titleWidget;
    private TextView moneyText;
    private TextView orderNumText;

    /**
     * Finishes after starting the target, so this screen leaves the back stack and pressing back
     * from the target does not return here.
     */
    private void navigateTo(Class<?> target) {
    	Intent intent = new Intent();
    	intent.setClass(this, target);
    	startActivity(intent);
    	finish();
    }
    
	@Override
	public final void doTitleBtnEvent(View view) {
		// No id has a case, so every title button click is ignored here.
		switch (view.getId()) {
            default:
                break;
		}
	}

    @Override
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge_success_records:
            	navigateTo(RechargeRecordsActivity.class);	break;
            case R.id.btn_recharge_success_recharge:
            	navigateTo(ChargeActivity.class);	break;
            default:
                break;
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_success);
		
		rechargeRecordsButton = (Button) findViewById(R.id.btn_recharge_success_records);
        chareButton = (Button) findViewById(R.id.btn_recharge_success_recharge);
		titleWidget = (TitleWidget) findViewById(R.id.twg_recharge_success);
		// 隐藏标题栏左边的按钮
		View leftButton = titleWidget.findViewById(R.id.title_btn_back);
		leftButton.setVisibility(View.GONE);
        moneyText = (TextView) findViewById(R.id.txt_recharge_success_money);
        orderNumText = (TextView) findViewById(R.id.txt_recharge_success_order_number);
		// The right title button gets its own listener, which passes the click to doTitleBtnEvent.
		titleWidget.findViewById(R.id.title_btn_menu).setOnClickListener(new ChargeSuccessTitleClickListener(this));
		
        chareButton.setOnClickListener(this);
        rechargeRecordsButton.setOnClickListener(this);
		Intent intent = getIntent();
        // A missing extra gives null, which concatenation turns into "null元"; an amount of "50"
        // shows as "50元".
        moneyText.setText(intent.getStringExtra("money") + "元");
        orderNumText.setText(intent.getStringExtra("orderNum"));
	}

}
