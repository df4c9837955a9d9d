/*
 * Charge page where the user enters or picks a mobile number, chooses an amount from a grid and a
 * pay type, and goes on to order confirmation. onCreate builds the views, sizes the banner and
 * runs initData, which loads the cached phones for autocompletion and sends the payPageInit
 * request whose answer goes to payCallback built on responseHandler. filterPhones rebuilds the
 * autocomplete list for a typed prefix. submitCharge checks the number before querying user info,
 * and handleQueryResult maps a result either to the confirm page or to a message through
 * showResult.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.BannerItem;
import com.lanvovia.sd.mobileclient.model.Dimensions;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.BannerPagerAdapter;
import com.lanvovia.sd.mobileclient.ui.adapter.ChargeLimitAdapter;
import com.lanvovia.sd.mobileclient.ui.adapter.ValueChangeListener;
import com.lanvovia.sd.mobileclient.ui.resolver.ChargeInitResolver;
import com.lanvovia.sd.mobileclient.ui.resolver.LoginStatusHandler;
import com.lanvovia.sd.mobileclient.ui.widget.AdViewPager;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.TypeSelectGroup;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.CachedPhoneStore;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * <p>
 * Title:ChargeActivity.java
 * </p>
 * <p>
 * Description: 充值缴费页面
 * </p>
 * 
 */
public class ChargeActivity extends BaseActivity implements ValueChangeListener
{
    /**
     * The number field; goToConfirm reads its text as typed, while submitCharge removes spaces
     * before checking and querying.
     */
    AutoCompleteTextView phoneInput;// 手机号码编辑框
    ImageView phoneClearIcon;// 手机号码清除按钮

    private Button nextButton;// 下一步
    private GridView payTypeGrid;// 优惠项
    private TextView chargeAmountText;// 总计
    private TextView discountText;// 折扣
    private AdViewPager bannerPager;// 广告页
    BannerPagerAdapter bannerAdapter;// 广告页适配器
    private ChargeLimitAdapter payTypeAdapter;// 充值项适配器
    private LinearLayout paymentLayout;
    private TypeSelectGroup payTypeView;
    private ChargeInitResolver payCallback;
    private ArrayAdapter popupAdapter = null;
    /**
     * Prefix matches taken from allPhones by filterPhones, at most 5, cleared at the start of each
     * call.
     */
    private List matchedPhones = new ArrayList();// 匹配
    /**
     * Cached phone numbers loaded by initData; filterPhones scans them in list order.
     */
    private List allPhones = new ArrayList();// 所有
    boolean loaded = false;// 是否初始化加载过
    /**
     * Both handlers hold this activity; responseHandler goes into ChargeInitResolver in initData,
     * infoHandler into LoginStatusHandler in queryUserInfo.
     */
    private Handler responseHandler = new ChargeQueryHandler(this);
    private Handler infoHandler = new ChargeInfoHandler(this);

    LinearLayout infoLayout;
    private LinearLayout infoVisibleLayout;
    ImageView infoVisibleIcon;
    ScrollView refreshScroll;// 含下拉刷新的滚动的view

    private void initTitleBar(TitleWidget titleBar)
    {
        titleBar.setTitleButtonEvents(new ChargeTitleListener(this));
    }

    /**
     * 处理结果的回调函数，什么都不做
     */
    void ignoreResult(Object result)
    {
        // 什么都不做
    }

    /**
     * Fills the number field only when the contact has exactly one number; null or several numbers
     * leave the field unchanged.
     */
    private void fillSinglePhone(List phones)
    {
        if ((phones != null) && (phones.size() == 1))
        {
            phoneInput.setText((CharSequence) phones.get(0));
        }
    }

    /**
     * 根据联系人查询返回的联系人Id查询联系人
     */
    private List queryContactPhones(String contactId)
    {
        // Stays null for an empty id or a contact with no phone rows, so the caller gets null
        // rather than an empty list.
        List contactPhoneList = null;
        Cursor phone = null;

        if (!TextUtils.isEmpty(contactId))
        {
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // Selects every phone row of this one contact; each row adds one number to the list.
            String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId;
            phone = getContentResolver().query(uri, null, selection, null, null);
            // An exception while reading rows is dropped, and the numbers read so far are returned
            // (null if none); finally closes the cursor on both paths.
            try
            {
                if (phone != null && phone.moveToFirst())
                {
                    contactPhoneList = new ArrayList();
                    do
                    {
                        String phoneNumberString = phone.getString(phone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        LogUtils.d("ChargeActivity", "---------------phoneNumbere = " + phoneNumberString);
                        contactPhoneList.add(phoneNumberString);
                    }
                    while (phone.moveToNext());
                }
            }
            catch (Exception ex)
            {
            }
            finally
            {
                if (phone != null)
                {
                    phone.close();
                }
            }
        }

        return contactPhoneList;
    }

    /**
     * 处理查询结果
     */
    void handleQueryResult(Object result)
    {
        // null shows the mobile_err message; Integer 0 opens the confirm page and -1 shows the
        // wrong-number message. Any other Integer value or any other type does nothing.
        if (result == null)
        {
            showResult(getString(R.string.mobile_err));
        }
        else if (result instanceof Integer)
        {
            int value = (Integer) result;

            if (value == 0)
            {
                goToConfirm();
            }
            else if (value == -1)
            {
                showResult(getString(R.string.sd_false_mobile));
            }
        }
    }

    /**
     * 初始化视图
     */
    private void initViews()
    {
        setContentView(R.layout.charge_layout);
        TitleWidget titleBar = (TitleWidget) findViewById(R.id.webview_title);
        initTitleBar(titleBar);
        refreshScroll = (ScrollView) findViewById(R.id.pull_refresh_scrollview);
        bannerPager = (AdViewPager) findViewById(R.id.banner_pager);
        loadingLayout = (LoadingLayout) findViewById(R.id.ll_main_charge_loading);
        paymentLayout = (LinearLayout) findViewById(R.id.root_paymoney);
        payTypeGrid = (GridView) findViewById(R.id.yh_gridview);
        chargeAmountText = (TextView) findViewById(R.id.money_charge);
        discountText = (TextView) findViewById(R.id.money_zhekou);
        payTypeView = new TypeSelectGroup(findViewById(R.id.root_type));
        phoneInput = (AutoCompleteTextView) findViewById(R.id.charge_number_edit);
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        phoneClearIcon = (ImageView) findViewById(R.id.charge_number_del);
        phoneClearIcon.setOnClickListener(new ChargeClickListener(this));
        nextButton = (Button) findViewById(R.id.charge_btn_next);
        nextButton.setOnClickListener(new ChargeClickListener(this));
        infoLayout = (LinearLayout) findViewById(R.id.ll_info);
        infoVisibleLayout = (LinearLayout) findViewById(R.id.ll_info_visible);
        infoVisibleIcon = (ImageView) findViewById(R.id.iv_info_visible);
        infoVisibleLayout.setOnClickListener(new InfoVisibleClickListener(this));
        loadingLayout.setOnRetryListener(new LoadingRetryListener(this));
    }

    /**
     * 显示查询结果
     */
    void showResult(Object result)
    {
        // A non-null result always makes the payment section visible. A List result replaces the
        // adapter's items, a String result is shown as a toast.
        if (result != null)
        {
            if (paymentLayout.getVisibility() == View.GONE)
            {
                paymentLayout.setVisibility(View.VISIBLE);
            }

            if (result instanceof List)
            {
                List singleResults = (List) result;

                payTypeAdapter.setItems(singleResults);
            }
            else if (result instanceof String)
            {
                showToast((String) result);
            }
        }
    }

    /**
     * 调整广告顶部的高度
     */
    private void adjustBannerHeight()
    {
        RelativeLayout rootBanner = (RelativeLayout) findViewById(R.id.root_banner);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Keeps a 720:360 ratio, so the height is half the width: a 1080-pixel-wide screen gives
        // 1080 / 720 * 360 = 540.
        int bannerHeight = Math.round(screenWidth * 1.0f / 720 * 360);
        // The cast needs root_banner to sit inside a LinearLayout; the width is set to the full
        // screen width.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootBanner.getLayoutParams();

        params.width = screenWidth;
        params.height = bannerHeight;
        rootBanner.setLayoutParams(params);
    }

    /**
     * 查询用户信息
     */
    private void queryUserInfo(String phone)
    {
        // The phone is passed to RequestUtils.formatArgs with a template that holds an @1 marker;
        // the answer goes to a LoginStatusHandler built on infoHandler.
        ActionRequester.get(ChargeActivity.this, RequestUtils.formatArgs(
                "jsonParam=[{\"dynamicURI\":\"/UserInfo\",\"dynamicParameter\":{\"method\":\"getUserInfo\","
                        + "\"mobile\":\"@1\"},\"dynamicDataNodeName\":\"loginNode2\"}]", phone), new LoginStatusHandler(
                infoHandler));
    }

    /**
     * Runs from onCreate and again after each successful login. Each run reloads the cached phones
     * into allPhones and rebuilds the adapters and callback.
     */
    private void initData()
    {
        // 获取手机号码
        HashSet phoneSet = (HashSet) CachedPhoneStore.getInstance().getPhones();
        // A null set leaves allPhones with its earlier contents; otherwise the list is replaced in
        // the set's iteration order.
        if (phoneSet != null)
        {
            allPhones.clear();
            allPhones.addAll(phoneSet);
        }
        Log.v("cdy", "------phoneArray.toString() = " + allPhones.toString());
        // Each run builds a new callback and new adapter objects, so after a login the banner and
        // grid get new adapters before the pay page request is sent again.
        payCallback = new ChargeInitResolver(responseHandler);
        bannerAdapter = new BannerPagerAdapter(bannerPager);
        bannerPager.setAdapter(bannerAdapter);
        payTypeAdapter = new ChargeLimitAdapter(this);
        payTypeGrid.setAdapter(payTypeAdapter);
        initPayTypes();
        loadPayPage();
        addDefaultPayOption();
    }

    // 初始化支付选项
    private void initPayTypes()
    {
        List params = new ArrayList();
        Dimensions depth1 = new Dimensions().setLabel(getString(R.string.charge_pay1))
                .setWidth(R.drawable.pay_type_selector).setHeight(R.drawable.charge_pic1).setDepth(1);

        params.add(depth1);
        params.add(new Dimensions().setLabel(getString(R.string.charge_pay2)).setWidth(R.drawable.pay_type_selector)
                .setHeight(R.drawable.charge_pic2).setDepth(2));
        // Two pay types with depths 1 and 2 are offered; the first one's depth (1) is passed to
        // setData along with the list.
        payTypeView.setData(params, depth1.getDepth());
    }

    /**
     * 加载缴费页面
     */
    final void loadPayPage()
    {
        // LOADING is set before the network check; when offline the state goes straight to ERROR
        // and nothing is sent. The request uses the application context rather than this activity.
        loadingLayout.setLoadingState(LoadState.LOADING);
        if (RequestUtils.isNetworkConnected())
        {
            ActionRequester
                    .get(MainApplication.getInstance(),
                            "jsonParam=[{\"dynamicURI\":\"/pay\",\"dynamicParameter\":{\"method\":\"payPageInit\"},"
                                    + "\"dynamicDataNodeName\":\"payInit_node\",\"dynamicPriority\":1}]", payCallback);
        }
        else
        {
            loadingLayout.setLoadingState(LoadState.ERROR);
        }
    }

    private void addDefaultPayOption()
    {
        List list = new ArrayList();

        BannerItem item = new BannerItem();
        item.setValue("4");

        list.add(item);
    }

    // 跳转至缴费确认界面
    private void goToConfirm()
    {
        // Price and amount come from the adapter's current selection and the type from
        // payTypeView; the phone is the field text as typed, spaces included, not the cleaned
        // number sent by submitCharge.
        Intent intent = new Intent(ChargeActivity.this, RechargeOrderConfirmActivity.class);
        intent.putExtra("PARAMS_MONEY_ACTUAL", payTypeAdapter.getSelectedPrice());
        intent.putExtra("PARAMS_MONEY", payTypeAdapter.getSelectedAmount());
        intent.putExtra("PARAMS_PHONE", phoneInput.getText().toString());
        intent.putExtra("PARAMS_TYPE", payTypeView.getSelectedType());
        startActivity(intent);
    }

    // 下一步按钮事件
    public void submitCharge()
    {
        String text = phoneInput.getText().toString().trim();
        // Splitting on single spaces and joining the trimmed pieces removes inner spaces: "138
        // 0000 0000" becomes "13800000000".
        String[] content = text.split(" ");// 去掉空格

        text = "";
        for (int i = 0; i < content.length; i++)
        {
            text += content[i].trim();
        }

        // The empty check looks at the raw field text, so a field holding only spaces passes it
        // and reaches the mobile-number check with an empty string.
        if (TextUtils.isEmpty(phoneInput.getText()))
        {
            showResult(getString(R.string.charge_input_phone));
        }
        else if (!AppUtils.isMobileNumber(text))
        {
            showResult(getString(R.string.charge_error_phone));
        }
        else
        {
            queryUserInfo(text);
        }
    }

    @Override
    public void onValueChanged(double totalChargeValue, double discountValue)
    {
        // String.valueOf prints a double such as 50 as "50.0".
        chargeAmountText.setText(String.valueOf(totalChargeValue));
        discountText.setText(String.valueOf(discountValue));
    }

    @Override
    protected void onLoginResult(LoginInfo info)
    {
        super.onLoginResult(info);
        // Only a non-null login result reloads; initData then rebuilds the adapters and requests
        // the pay page again.
        if (info != null)
        {
            initData();// 登陆成功回调
        }
    }

    // 过滤
    public void filterPhones(String input)
    {
        matchedPhones.clear();
        // 将匹配到的号码添加到集合中,最多5个
        for (int i = 0; i < allPhones.size() && matchedPhones.size() != 5; i++)
        {
            if (((String) allPhones.get(i)).startsWith(input))
            {
                matchedPhones.add((String) allPhones.get(i));
            }
        }
        if (popupAdapter != null)
        {
            // The old adapter is emptied and dropped before the new one is set on the field.
            popupAdapter.clear();
            popupAdapter = null;
        }
        // A new adapter on a copy of matchedPhones replaces the previous one each time the text
        // changes.
        popupAdapter = new ArrayAdapter(this, R.layout.popup_menu_list_item, new ArrayList(matchedPhones));
        phoneInput.setAdapter(popupAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 0:
                {
                    if (data == null)
                    {
                        return;
                    }

                    Uri uri = data.getData();
                    if (uri == null)
                    {
                        return;
                    }

                    // Only request code 0 is handled; the contact id is the text after the last
                    // slash of the returned URI, so ".../contacts/42" gives "42".
                    int onIndex = uri.toString().lastIndexOf("/");
                    // Skips a URI that ends in a slash, where no id would follow.
                    if ((onIndex != -1) && (onIndex + 1 < uri.toString().length()))
                    {
                        List phones = queryContactPhones(uri.toString().substring(onIndex + 1));

                        fillSinglePhone(phones);
                    }
                }
            }
        }
        // The early returns on null data or a null URI skip this super call; every other path
        // reaches it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // initViews must run first: adjustBannerHeight looks up root_banner in the content view,
        // and initData uses bannerPager, payTypeGrid and loadingLayout set there.
        initViews();
        adjustBannerHeight();
        initData();
    }
}
