/*
 * Shows the older query menu screen, and is marked deprecated. onCreateView inflates query_old and
 * keeps the root view. onActivityCreated then looks up the title and thirteen row layouts from
 * that root, registers this fragment as the click listener on each row, and creates three empty
 * lists. The lifecycle runs onCreateView before onActivityCreated, and the lookups rely on that
 * order because they read rootView. onClick maps the id of the tapped row to an activity class and
 * starts it with an explicit Intent that carries no extras.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.listener.UserBeanListener;
import com.lanvovia.sd.mobileclient.model.QueryUserComInfo;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.activity.BillDetailActivity;
import com.lanvovia.sd.mobileclient.ui.activity.CustomerManagerActivity;
import com.lanvovia.sd.mobileclient.ui.activity.DoBusinessHistoryActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HasBusinessActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HasOpenedAddedValueActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HasOpenedBaseServiceActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HousekeeperActivity;
import com.lanvovia.sd.mobileclient.ui.activity.PUKActivity;
import com.lanvovia.sd.mobileclient.ui.activity.PhoneNumQueryActivity;
import com.lanvovia.sd.mobileclient.ui.activity.PkgRemainActivity;
import com.lanvovia.sd.mobileclient.ui.activity.RechargeRecordsActivity;
import com.lanvovia.sd.mobileclient.ui.activity.UserBillActivity;
import com.lanvovia.sd.mobileclient.ui.activity.UserInfoActivity;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

import java.util.ArrayList;

/**
 * 业务查询界面
 */
@Deprecated
public class QueryFragmentOld extends BaseFragment implements View.OnClickListener, UserBeanListener {

    /**
     * Created empty in onActivityCreated, and null before that call has run. The same holds for
     * the two lists below.
     */
    private ArrayList<QueryUserComInfo> queryResults;

    private ArrayList<QueryUserComInfo> queryResultsCopy;

    private ArrayList<QueryUserComInfo> queryResultsExtra;

    /**
     * Set in onCreateView and read in onActivityCreated; every findViewById below searches this
     * view.
     */
    private View rootView;

    private TitleWidget titleWidget;

    /**
     * Each of these layouts is registered with this fragment as its click listener, and onClick
     * tells them apart by id.
     */
    private RelativeLayout userBillLayout;
    private RelativeLayout billDetailLayout;
    private RelativeLayout housekeeperLayout;
    private RelativeLayout pkgRemainLayout;
    private RelativeLayout hasOpenedBaseLayout;
    private RelativeLayout hasOpenedAddedValueLayout;
    private RelativeLayout hasBusinessLayout;
    private RelativeLayout userInfoLayout;
    private RelativeLayout rechargeRecordsLayout;
    private RelativeLayout doBusinessHistoryLayout;
    private RelativeLayout customerManagerLayout;
    private RelativeLayout pukLayout;
    private RelativeLayout phoneNumQueryLayout;

    /**
     * Only delegates to the base class, so no state is restored from savedInstanceState here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing false for attachToRoot returns the inflated view unattached; the fragment
        // framework adds it to the container itself. Passing the container still lets the root's
        // layout parameters be resolved.
        rootView = inflater.inflate(R.layout.query_old, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // findViewById returns null when query_old has no view with this id, and the next line
        // would then throw NullPointerException.
        titleWidget = (TitleWidget) rootView.findViewById(R.id.fragment_search_title);
        titleWidget.setBackIconVisable(View.GONE);
        titleWidget.setMenuIconVisable(View.VISIBLE);

        // Any id missing from query_old gives null here, and the matching setOnClickListener call
        // below then throws NullPointerException.
        userBillLayout = (RelativeLayout) rootView.findViewById(R.id.user_bill_activity_layout);
        billDetailLayout = (RelativeLayout) rootView.findViewById(R.id.bill_detail_activity_layout);
        housekeeperLayout = (RelativeLayout) rootView.findViewById(R.id.housekeeper_layout_1);
        pkgRemainLayout = (RelativeLayout) rootView.findViewById(R.id.pkg_remain_layout);
        hasOpenedBaseLayout = (RelativeLayout) rootView.findViewById(R.id.has_opened_base_service_layout);
        hasOpenedAddedValueLayout = (RelativeLayout) rootView.findViewById(R.id.has_opened_added_value_service_layout);
        hasBusinessLayout =(RelativeLayout) rootView.findViewById(R.id.has_business_layout);
        userInfoLayout = (RelativeLayout) rootView.findViewById(R.id.user_info_layout);
        rechargeRecordsLayout = (RelativeLayout) rootView.findViewById(R.id.recharge_records_layout);
        doBusinessHistoryLayout = (RelativeLayout) rootView.findViewById(R.id.do_business_history_layout);
        customerManagerLayout = (RelativeLayout) rootView.findViewById(R.id.customer_manager_layout);
        pukLayout = (RelativeLayout) rootView.findViewById(R.id.puk_layout);
        phoneNumQueryLayout = (RelativeLayout) rootView.findViewById(R.id.phone_num_query_layout);

        // All thirteen rows share this single listener, so adding a row means adding both a
        // registration here and a case in onClick.
        userBillLayout.setOnClickListener(this);
        billDetailLayout.setOnClickListener(this);
        housekeeperLayout.setOnClickListener(this);
        pkgRemainLayout.setOnClickListener(this);
        hasOpenedBaseLayout.setOnClickListener(this);
        hasOpenedAddedValueLayout.setOnClickListener(this);
        hasBusinessLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        rechargeRecordsLayout.setOnClickListener(this);
        doBusinessHistoryLayout.setOnClickListener(this);
        customerManagerLayout.setOnClickListener(this);
        pukLayout.setOnClickListener(this);
        phoneNumQueryLayout.setOnClickListener(this);

        // The lists are rebuilt each time onActivityCreated runs, so a recreated activity starts
        // them empty again.
        queryResults = new ArrayList<QueryUserComInfo>();
        queryResults.clear();

        queryResultsCopy = new ArrayList<QueryUserComInfo>();
        queryResultsCopy.clear();


        queryResultsExtra = new ArrayList<QueryUserComInfo>();
        queryResultsExtra.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The body is empty, so user updates delivered through UserBeanListener change nothing here,
     * and final keeps subclasses from overriding the method.
     */
    @Override
    public final void onUserUpdate(LoginInfo userBean, int position, int size) {

    }

    @Override
    public void onClick(View v) {
        // A switch on R.id values compiles only where those ids are constants, as they are in an
        // application module.
        switch (v.getId()) {
            // For example, a tap on the user_bill_activity_layout row starts UserBillActivity with
            // no extras, so the new activity receives nothing from this fragment.
            case R.id.user_bill_activity_layout :
                startActivity(new Intent(getActivity(), UserBillActivity.class));
                break;
            case R.id.bill_detail_activity_layout :
                startActivity(new Intent(getActivity(), BillDetailActivity.class));
                break;
            case R.id.housekeeper_layout_1 :
                startActivity(new Intent(getActivity(), HousekeeperActivity.class));
                break;
            case R.id.pkg_remain_layout :
                startActivity(new Intent(getActivity(), PkgRemainActivity.class));
                break;
            case R.id.has_opened_base_service_layout :
                startActivity(new Intent(getActivity(), HasOpenedBaseServiceActivity.class));
                break;
            case R.id.has_opened_added_value_service_layout :
                startActivity(new Intent(getActivity(), HasOpenedAddedValueActivity.class));
                break;
            case R.id.has_business_layout :
                startActivity(new Intent(getActivity(), HasBusinessActivity.class));
                break;
            case R.id.user_info_layout :
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.recharge_records_layout :
                startActivity(new Intent(getActivity(), RechargeRecordsActivity.class));
                break;
            case R.id.do_business_history_layout :
                startActivity(new Intent(getActivity(), DoBusinessHistoryActivity.class));
                break;
            case R.id.customer_manager_layout :
                startActivity(new Intent(getActivity(), CustomerManagerActivity.class));
                break;
            // The PUK and phone-number rows follow the same pattern: one id leads to one activity
            // class.
            case R.id.puk_layout:
                startActivity(new Intent(getActivity(), PUKActivity.class));
                break;
            case R.id.phone_num_query_layout:
                startActivity(new Intent(getActivity(), PhoneNumQueryActivity.class));
                break;
            // Clicks from views with any other id do nothing. In the code shown, only the thirteen
            // rows registered above send clicks here.
            default :
                break;
        }
    }
}
