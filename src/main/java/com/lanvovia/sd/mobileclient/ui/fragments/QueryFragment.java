/*
 * Shows a menu of ten tappable rows and opens a separate activity for each one. Android inflates
 * the layout in onCreateView; onActivityCreated then looks up the title widget and the rows in
 * that inflated view, hides the title's back and menu icons, and registers the fragment itself as
 * every row's click listener. onClick maps the id of the tapped row to the activity class it
 * starts. The intents carry no extras, so each opened screen has to gather its own data.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.callback.ActivityResultCallback;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.activity.BillDetailActivity;
import com.lanvovia.sd.mobileclient.ui.activity.DoBusinessHistoryActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HasBusinessActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HasOpenedAddedValueActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HasOpenedBaseServiceActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HousekeeperActivity;
import com.lanvovia.sd.mobileclient.ui.activity.PkgRemainActivity;
import com.lanvovia.sd.mobileclient.ui.activity.RechargeRecordsActivity;
import com.lanvovia.sd.mobileclient.ui.activity.UserBillActivity;
import com.lanvovia.sd.mobileclient.ui.activity.UserInfoActivity;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

import java.util.ArrayList;

/**
 * 账单查询
 */
public class QueryFragment extends BaseFragment implements View.OnClickListener, ActivityResultCallback {

    /**
     * Set in onCreateView and used by initViews for every lookup, so it must be non-null before
     * onActivityCreated runs.
     */
    private View rootView;

    private TitleWidget titleWidget;

    private ArrayList billItems;
    private ArrayList flowItems;
    private ArrayList packageItems;

    private RelativeLayout billLayout;
    private RelativeLayout billDetailLayout;
    private RelativeLayout flowLayout;
    private RelativeLayout packageLayout;
    private RelativeLayout baseLayout;
    private RelativeLayout addValueLayout;
    private RelativeLayout activityLayout;
    private RelativeLayout userInfoLayout;
    private RelativeLayout chargeRecordLayout;
    private RelativeLayout businessRecordLayout;

    /**
     * Gives each of the three fields a new empty list, so they are non-null once onActivityCreated
     * has run.
     */
    private void initLists(){

        billItems = new ArrayList();
        billItems.clear();
        flowItems = new ArrayList();
        flowItems.clear();
        packageItems = new ArrayList();
        packageItems.clear();

    }

    /**
     * Depends on rootView having been inflated from fragment_query; findViewById returns null for
     * an id missing from that layout, and the following cast or setOnClickListener call would then
     * throw.
     */
    private void initViews(){

        titleWidget = (TitleWidget)rootView.findViewById(R.id.fragment_search_title);
        /**
         * 隐藏返回按钮和菜单
         */
        titleWidget.setBackIconVisable(View.GONE);
        titleWidget.setMenuIconVisable(View.GONE);

        billLayout = (RelativeLayout) rootView.findViewById(R.id.bill_layout);
        billDetailLayout = (RelativeLayout) rootView.findViewById(R.id.bill_detial_layout);
        flowLayout = (RelativeLayout) rootView.findViewById(R.id.flow_layout);
        packageLayout = (RelativeLayout) rootView.findViewById(R.id.package_layout);
        baseLayout = (RelativeLayout) rootView.findViewById(R.id.base_layout);
        addValueLayout = (RelativeLayout) rootView.findViewById(R.id.addvalue_layout);
        activityLayout = (RelativeLayout) rootView.findViewById(R.id.activity_layout);
        userInfoLayout = (RelativeLayout) rootView.findViewById(R.id.userinfo_layout);
        chargeRecordLayout = (RelativeLayout) rootView.findViewById(R.id.charge_record_layout);
        businessRecordLayout = (RelativeLayout) rootView.findViewById(R.id.business_record_layout);

        // All rows share this one listener, so onClick must tell them apart by view id; a row
        // added to the layout without its own case falls to default and does nothing.
        billLayout.setOnClickListener(this);
        billDetailLayout.setOnClickListener(this);
        flowLayout.setOnClickListener(this);
        packageLayout.setOnClickListener(this);
        baseLayout.setOnClickListener(this);
        addValueLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        chargeRecordLayout.setOnClickListener(this);
        businessRecordLayout.setOnClickListener(this);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is not attached here (attachToRoot is false); the fragment manager adds the
        // returned view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_query, container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Left empty, so any result delivered through this callback is ignored by this fragment.
     */
    @Override
    public void onActivityResult(LoginInfo loginInfo,int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs here and not in onCreate because the views exist only after onCreateView
        // has inflated the layout; initLists has no dependency on the views.
        initViews();
        initLists();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        // Each case builds an explicit Intent from the hosting activity with no extras; for
        // example, a tap on bill_detial_layout starts BillDetailActivity.
        switch (view.getId()){

            case R.id.bill_layout:
               startActivity(new Intent(getActivity(), UserBillActivity.class));
                break;

            case R.id.bill_detial_layout:
               startActivity(new Intent(getActivity(),BillDetailActivity.class));
                break;

            case R.id.flow_layout:
                startActivity(new Intent(getActivity(),HousekeeperActivity.class));
                break;

            case R.id.package_layout:
              startActivity(new Intent(getActivity(),PkgRemainActivity.class));
                break;

            case R.id.base_layout:
               startActivity(new Intent(getActivity(), HasOpenedBaseServiceActivity.class));
                break;

            case R.id.addvalue_layout:
                startActivity(new Intent(getActivity(),HasOpenedAddedValueActivity.class));
                break;

            case R.id.activity_layout:
                startActivity(new Intent(getActivity(),HasBusinessActivity.class));
                break;

            case R.id.userinfo_layout:
               startActivity(new Intent(getActivity(),UserInfoActivity.class));
                break;

            case R.id.charge_record_layout:
                startActivity(new Intent(getActivity(),RechargeRecordsActivity.class));
                break;

            case R.id.business_record_layout:
                startActivity(new Intent(getActivity(),DoBusinessHistoryActivity.class));
                break;

            // Any other id, including views that were given this listener elsewhere, is ignored.
            default:
                break;
        }

    }
}
