/*
 * Sets up a phone-number lookup screen. onCreate inflates the layout, and initViews wires the
 * title, query button, clear icon and number field to listener objects that each receive this
 * activity. clearInput empties the field. Focus changes drive the clear icon through
 * bindVisibility, and onResume puts focus and the cursor back in the field.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

/**
 * 号码归属地查询
 * 
 */
public class AttributionActivity extends BaseActivity implements
		View.OnFocusChangeListener {

	private TitleWidget titleWidget;

	/** INPUT NUMBER **/
	AutoCompleteTextView numberInput;
	/** 查询按钮 **/
	private Button btnQuery;
	/** 显示归属地信息 **/
	private TextView displayText;
	ImageView clearButton;

	/**
	 * Must run after setContentView, because every findViewById here reads the layout set in
	 * onCreate.
	 */
	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.title_attribution);
		titleWidget.setTitle(getResources().getString(R.string.title_attribution));
		titleWidget.setTitleButtonEvents(new AttributionTitleListener(this));

		btnQuery = (Button) findViewById(R.id.btn_query_att);
		numberInput = (AutoCompleteTextView) findViewById(R.id.et_attribution_number);
		displayText = (TextView) findViewById(R.id.tv_display_attribution);
		clearButton = (ImageView) findViewById(R.id.mobile_del_tv);
		btnQuery.setOnClickListener(new AttributionClickListener(this));
		clearButton.setOnClickListener(new AttributionClickListener2(this));
		numberInput.addTextChangedListener(new NumberTextWatcher(this));
		numberInput.setOnFocusChangeListener(this);
	}

	private void onDataLoaded() {
	}

	/**
	 *  清空用户输入号码
	 */
	protected void clearInput(){
		// Empties the field and closes the suggestion dropdown if it is open, so no suggestions
		// stay on screen.
		numberInput.setText("");
		if(numberInput.isPopupShowing())  numberInput.dismissDropDown();  
	}
	
	@Override
	protected void onLoginResult(LoginInfo loginInfo) {
		super.onLoginResult(loginInfo);
		if (loginInfo != null) {
			onDataLoaded();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_number_attribution);
		initViews();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// For the number field the clear icon follows focus, with hasFocus passed straight
		// through; the pwd_et branch passes the inverted flag. Other views are ignored.
		switch(v.getId()) {
		case R.id.et_attribution_number:
			bindVisibility(hasFocus, clearButton, numberInput);
			break;
		case R.id.pwd_et:
			bindVisibility(!hasFocus, clearButton, numberInput);
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		numberInput.requestFocus();
		// Moves the cursor after the last character so typing continues at the end; this is
		// skipped when the field is empty.
		if (!TextUtils.isEmpty(numberInput.getText())) {
			numberInput.setSelection(numberInput.getText().length());
		}

	}
}
