/*
 * Customer manager page that reuses the user-info layout, hiding its personal rows, to show three
 * values: the first row, a phone row with a call icon and an address row. The queryCustomerManager
 * request is sent from onCreate when the user is already logged in, otherwise after a non-null
 * login result. Its answer goes to a GroupMemberResolver built on handler and this activity, and
 * showCustomerInfo fills the rows from a GroupMember, writing 无 for each empty value.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.GroupMember;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.GroupMemberResolver;
import com.lanvovia.sd.mobileclient.ui.widget.TwoHorizontalText;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

/**
 * <p>
 * Title: CustomerManagerActivity.java
 * </p>
 * <p>
 * Description: 客户经理信息页面
 * </p>
 * 
 */
public class CustomerManagerActivity extends BaseActivity
{
    private TitleWidget titleBar; // 标题栏
    // 客户经理部分
    private TwoHorizontalText firstRow;// 第一行
    private TwoHorizontalText secondRow;// 第二行，带图标
    private TwoHorizontalText thirdRow; // 第三行
    private TextView firstRowLabel;
    private TextView secondRowLabel;
    private TextView thirdRowLabel;
    private TextView firstRowValue;
    private TextView secondRowValue;
    private TextView thirdRowValue;
    private ImageView callIcon;
    // 和个人信息复用同一个布局，标识相同
    private TwoHorizontalText fourthRow;// 第4行
    private TwoHorizontalText fifthRow;// 第5行
    private LinearLayout extraLayoutOne;// 额外的第一个布局
    private LinearLayout extraLayoutTwo;// 额外的第二个布局
    /**
     * Passed to GroupMemberResolver together with this activity in loadCustomerInfo.
     */
    private Handler handler = new CustomerManagerHandler(this);

    /**
     * 初始化视图
     */
    private void initViews()
    {
        titleBar = (TitleWidget) findViewById(R.id.user_info_title);
        titleBar.setTitle(this.getResources().getString(R.string.title_customer_manager));
        titleBar.setTitleButtonEvents(new CustomerManagerTitleListener(this));
        firstRow = (TwoHorizontalText) findViewById(R.id.user_info_00);
        // Each TwoHorizontalText row holds a label (layout_first_tv) and a value
        // (layout_second_tv); the labels are fixed here and showCustomerInfo fills the values.
        firstRowLabel = (TextView) firstRow.findViewById(R.id.layout_first_tv);
        firstRowValue = (TextView) firstRow.findViewById(R.id.layout_second_tv);
        firstRowLabel.setText(R.string.customer_manager_tv00);
        // 客户经理电话
        secondRow = (TwoHorizontalText) findViewById(R.id.user_info_01);
        secondRowLabel = (TextView) secondRow.findViewById(R.id.layout_first_tv);
        secondRowValue = (TextView) secondRow.findViewById(R.id.layout_second_tv);
        secondRowLabel.setText(R.string.customer_manager_tv01);
        // The call icon belongs to the second row; showCustomerInfo makes it visible when a phone
        // is present.
        callIcon = (ImageView) secondRow.findViewById(R.id.iv_call);// 电话图标
        thirdRow = (TwoHorizontalText) findViewById(R.id.user_info_02);
        thirdRowLabel = (TextView) thirdRow.findViewById(R.id.layout_first_tv);
        thirdRowValue = (TextView) thirdRow.findViewById(R.id.layout_second_tv);
        thirdRowLabel.setText(R.string.customer_manager_tv02);

        // 将个人信息对应的部分Gone掉
        fourthRow = (TwoHorizontalText) findViewById(R.id.user_info_03);
        fourthRow.setVisibility(View.GONE);
        findViewById(R.id.view_line).setVisibility(View.GONE);
        fifthRow = (TwoHorizontalText) findViewById(R.id.user_info_08);
        fifthRow.setVisibility(View.GONE);
        extraLayoutOne = (LinearLayout) findViewById(R.id.user_info_llayout01);
        extraLayoutOne.setVisibility(View.GONE);
        extraLayoutTwo = (LinearLayout) findViewById(R.id.user_info_llayout02);
        extraLayoutTwo.setVisibility(View.GONE);
    }

    // 设置拨打客户经理电话功能
    private void setupCallActions(String phone)
    {
        // Listeners are attached only for a non-empty, all-digit, 11-character number such as
        // 13800000000; a 12-digit number is passed over, and the value and icon keep no listeners.
        if (!TextUtils.isEmpty(phone) && AppUtils.isDigits(phone) && (phone.length() == 11))
        {

            // The value text and the icon get different listener types, each holding the number.
            secondRowValue.setOnClickListener(new ContactClickListener(this, phone));
            callIcon.setOnClickListener(new CallClickListener(this, phone));
        }
    }

    /**
     * 获取客户经理姓名及电话等基本信息
     */
    private void loadCustomerInfo()
    {
        // The loading dialog is shown only with the request: when offline nothing is sent, and
        // no answer would come to dismiss it.
        if (RequestUtils.isNetworkConnected())
        {
            loadingDialog = DialogUtils.showLoadingDialog(this);
            ActionRequester
                    .get(CustomerManagerActivity.this,
                            "jsonParam=[{\"dynamicURI\":\"/Business\",\"dynamicParameter\":"
                                    + "{\"method\":\"queryCustomerManager\"},\"dynamicDataNodeName\":\"bis_node\"}]",
                            new GroupMemberResolver(handler, this));
        }
    }

    @Override
    protected void onLoginResult(LoginInfo result)
    {
        super.onLoginResult(result);
        // A null login result leaves the values as initViews set them.
        if (result != null)
        {
            loadCustomerInfo();// 获取客户经理基本信息
        }
    }

    /**
     * 更新信息
     */
    protected void showCustomerInfo(Object obj)
    {
        // A null object passes the cast and takes the else branch, which writes 无 to all three
        // values.
        GroupMember member = (GroupMember) obj;
        if (member != null)
        {
            String phone = member.getPhone();

            if (TextUtils.isEmpty(phone))
            {
                secondRowValue.setText("无");
            }
            else
            {
                // Any non-empty phone is shown in blue with the icon visible; the listeners depend
                // on the separate check in setupCallActions.
                secondRowValue.setText(phone);
                callIcon.setVisibility(View.VISIBLE);
                int color = Color.parseColor("#00009C");
                secondRowValue.setTextColor(color);
                setupCallActions(phone);
            }

            String address = member.getAddress();
            if (TextUtils.isEmpty(address))
            {
                thirdRowValue.setText("无");
            }
            else
            {
                thirdRowValue.setText(address);
            }
            // The first row's value is taken from member.getEmail().
            String name = member.getEmail();
            if (TextUtils.isEmpty(name))
            {
                firstRowValue.setText("无");
            }
            else
            {
                firstRowValue.setText(name);
            }
        }
        else
        {
            secondRowValue.setText("无");
            thirdRowValue.setText("无");
            firstRowValue.setText("无");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setNeedLogin(true);
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, which looks up every row in it.
        setContentView(R.layout.activity_user_info);
        initViews();

        // When not logged in, nothing is requested here; the load waits for a non-null
        // onLoginResult.
        if (MainApplication.getInstance().isLoggedIn())
        {
            loadCustomerInfo();// 获取客户经理基本信息
        }
    }
}
