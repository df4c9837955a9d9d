/*
 * Shows the user's phone number and PUK code in labelled rows. bindViews wires five two-text rows,
 * giving each a label from string resources, and hides two extra layouts. loadPukInfo puts the
 * phone number in the first row and, when online, shows a loading dialog and sends the queryPUK
 * request through a PukResolver. showPukResult writes the returned code into the third row, and
 * loadPukInfo runs from onCreate and again after each successful login.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.PukResolver;
import com.lanvovia.sd.mobileclient.ui.widget.TwoHorizontalText;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

public class PUKActivity extends BaseActivity {
    private TwoHorizontalText fifthInfoRow;
    private TwoHorizontalText firstInfoRow;
    private LinearLayout firstInfolayOut;
    private LinearLayout secondInfolayOut;
    private TwoHorizontalText fourthInfoRow;
    private TwoHorizontalText secondInfoRow;
    private TextView fifthRowLabel;
    private TextView firstRowLabel;
    private TextView fourthRowLabel;
    private TextView secondRowLabel;
    private TextView thirdRowLabel;
    private TextView firstRowValue;
    private TextView secondRowValue;
    private TextView fourthRowValue;
    private TextView thirdRowValue;
    private TextView fifthRowValue;
    private TwoHorizontalText thirdInfoRow;
    private TitleWidget titleWidget;
    /**
     * Starts empty, so the first row shows nothing when there is no user bean.
     */
    private String userNumber = "";
    private Handler handler = new PUKResultHandler(this);

    /**
     * Each row holds child views with the same two ids, so every label and value is looked up
     * inside its own row rather than across the whole layout.
     */
    private void bindViews() {
        this.titleWidget = (TitleWidget) findViewById(R.id.user_info_title);
        this.titleWidget.setTitle(getResources().getString(R.string.title_puk));
        this.titleWidget.setTitleButtonEvents(new PUKTitleBackListener(this));
        this.firstInfoRow = (TwoHorizontalText) findViewById(R.id.user_info_00);
        this.firstRowLabel = (TextView) this.firstInfoRow.findViewById(R.id.layout_first_tv);
        this.firstRowValue = (TextView) this.firstInfoRow.findViewById(R.id.layout_second_tv);
        this.firstRowLabel.setText(R.string.score_m_tv00);
        this.secondInfoRow = (TwoHorizontalText) findViewById(R.id.user_info_01);
        this.secondRowLabel = (TextView) this.secondInfoRow.findViewById(R.id.layout_first_tv);
        this.secondRowValue = (TextView) this.secondInfoRow.findViewById(R.id.layout_second_tv);
        this.secondRowLabel.setText(R.string.title_puk_tv00);
        this.thirdInfoRow = (TwoHorizontalText) findViewById(R.id.user_info_02);
        this.thirdRowLabel = (TextView) this.thirdInfoRow.findViewById(R.id.layout_first_tv);
        this.thirdRowValue = (TextView) this.thirdInfoRow.findViewById(R.id.layout_second_tv);
        this.thirdRowLabel.setText(R.string.title_puk_tv01);
        this.fourthInfoRow = (TwoHorizontalText) findViewById(R.id.user_info_03);
        this.fourthRowLabel = (TextView) this.fourthInfoRow.findViewById(R.id.layout_first_tv);
        this.fourthRowValue = (TextView) this.fourthInfoRow.findViewById(R.id.layout_second_tv);
        this.fourthRowLabel.setText(R.string.title_puk_tv02);
        this.fifthInfoRow = (TwoHorizontalText) findViewById(R.id.user_info_08);
        this.fifthRowLabel = (TextView) this.fifthInfoRow.findViewById(R.id.layout_first_tv);
        this.fifthRowValue = (TextView) this.fifthInfoRow.findViewById(R.id.layout_second_tv);
        this.fifthRowLabel.setText(R.string.title_puk_tv03);
        this.firstInfolayOut = (LinearLayout) findViewById(R.id.user_info_llayout01);
        // Both extra layouts start hidden (GONE).
        this.firstInfolayOut.setVisibility(View.GONE);
        this.secondInfolayOut = (LinearLayout) findViewById(R.id.user_info_llayout02);
        this.secondInfolayOut.setVisibility(View.GONE);
    }

    private void loadPukInfo() {
        // The phone number falls back to the empty default when there is no user bean.
        if (MainApplication.getInstance().getUserBean() != null) {
            this.userNumber = MainApplication.getInstance().getUserBean().getPhone();
        }
        this.firstRowValue.setText(this.userNumber);
        // Offline, neither a dialog nor a request is made, so the third row stays empty.
        if (RequestUtils.isNetworkConnected()) {
            // Stored in the loadingDialog field that this class does not declare.
            this.loadingDialog = DialogUtils.showLoadingDialog(this);
            ActionRequester.get(this, "jsonParam=[{\"dynamicURI\":\"/Business\",\"dynamicParameter\":{\"method\":\"queryPUK\"},\"dynamicDataNodeName\":\"bis_node\"}]", new PukResolver(this.handler, this));
        }
    }

    @Override // com.lanvovia.sd.mobileclient.ui.BaseActivity
    protected void onLoginResult(LoginInfo loginInfo) {
        super.onLoginResult(loginInfo);
        // Reloads after a successful login; a null login result loads nothing.
        if (loginInfo != null) {
            loadPukInfo();
        }
    }

    /**
     * Expects the PUK as a String; any other type fails the cast. This class fills only the first
     * and third value views.
     */
    protected void showPukResult(Object puk) {
        this.thirdRowValue.setText((String) puk);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedLogin(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        bindViews();
        // Runs without a login check, so the phone row and the request are tried even before
        // login; onLoginResult runs it again once login succeeds.
        loadPukInfo();
    }
}
