/*
 * Routes taps on MyMobileFragment's views to the fragment by view id, so one listener class serves
 * every card, icon and button that registers it. Each card and its icon share a case and open the
 * same page. The bill-detail and history buttons open their activities, and the logged-out login
 * button calls refreshData.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.activity.MyKeyBackActivity;
import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;

class MyMobileClickListener implements View.OnClickListener {
    final MyMobileFragment page;

    MyMobileClickListener(MyMobileFragment myMobileFragment) {
        page = myMobileFragment;
    }

    @Override
    public void onClick(View v) {
        // Switching on R.id values needs them to be compile-time constants. There is no default,
        // so ids with no case take no action on tap: id_my_mobile_age, id_my_mobile_level,
        // id_my_mobile_login_open, mail_count_tip and id_my_moblile_email_layout.
        switch (v.getId()) {
            case R.id.mybill:
                page.openBillPage();
                break;
            case R.id.mybill_icon:
                page.openBillPage();
                break;
            case R.id.mypackage:
                page.openPackageActivity();
                break;
            case R.id.mypackage_icon:
                page.openPackageActivity();
                break;
            case R.id.valueaddedservices:
                page.openValueAddedPage();
                break;
            case R.id.valueaddedservices_icon:
                page.openValueAddedPage();
                break;
            case R.id.my_activity:
                page.openActiveBusiness();
                break;
            case R.id.my_activity_icon:
                page.openActiveBusiness();
                break;
            case R.id.basic_business:
                page.openBasicBusiness();
                break;
            case R.id.basic_business_icon:
                page.openBasicBusiness();
                break;
            case R.id.recharge_records:
                page.openRechargeRecords();
                break;
            case R.id.recharge_records_icon:
                page.openRechargeRecords();
                break;
             // 点击邮箱
            case R.id.mail_rela :
                // Tapping the mail area opens a web view with a fixed title and address, using the
                // activity as context, instead of calling a fragment method.
                WebViewLauncher.startWebView(page.getActivity(), "139邮箱", "http://www.baidu.com/", true);
                break;
            case R.id.customer_Manager:
                page.openCustomerManagerPage();
                break;
            case R.id.customer_Manager_icon:
                page.openCustomerManagerPage();
                break;
            case R.id.mykeyback_icon:
                // Uses the page's startActivity(Context, Class) helper rather than building an
                // Intent, and reaches the same activity as KeyBackClickListener.
                page.startActivity(page.getActivity(), MyKeyBackActivity.class);
                break;
            case R.id.id_my_mobile_my_btn_bill_detaill:
                page.openBillActivity();
                break;
            case R.id.id_my_mobile_btn_business_history:
                page.openBusinessHistory();
                break;
            case R.id.id_my_mobile_btn_recharge_history:
                page.openRechargeHistory();
                break;
            case R.id.id_my_mobile_btn_family_number:
                page.openFamilyNumbers();
                break;
            case R.id.id_my_mobile_btn_custermer_manager:
                page.openCustomerManager();
                break;
            case R.id.user:
                page.openUserInfo();
                break;
            case R.id.id_usrinfo_flag :
                page.openUserInfo();
                break;
            case R.id.id_my_mobile_login_btn:
                // The logged-out login button carries this id; refreshData hands off to
                // requestLogin.
                page.refreshData();
                break;
        }
    }
}
