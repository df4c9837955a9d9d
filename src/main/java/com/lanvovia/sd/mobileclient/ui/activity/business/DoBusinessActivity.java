/*
 * Second-level screen for handling a business, with two tabs, a hot-business list and an
 * expandable list of business groups loaded from BisRepository. onCreate builds views, then
 * adapters, then fills the groups, and only then applies the optional scheme_path extra, which
 * needs the tabs and lists to exist. Path element 0 picks a tab, element 1 opens a business by its
 * bid, and element 2 opens the plan-change screen with the business that element 1 stored. Hot
 * businesses come from a network request whose reply reaches the DoBusinessHandler held in
 * handler, which can pass it to updateHotList.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.db.dao.model.BisType;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.manager.BisRepository;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.activity.MealChangeActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.PreferentialContentAdapter;
import com.lanvovia.sd.mobileclient.ui.adapter.ServiceExpandAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.HostBusinessHandler;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级办理界面
 */
public class DoBusinessActivity extends BaseActivity {

    private TitleWidget titleWidget;
    private RadioGroup tabGroup;
    private RadioButton tabRadio00, tabRadio01;
    ListView serviceList;
    ExpandableListView expandableList;
    ServiceExpandAdapter groupAdapter;

    PreferentialContentAdapter serviceAdapter = null;
    private List hotList = null;
    private List groupList = null;
    private List childList = null;

    /**
     * Receives the hot-business reply through HostBusinessHandler.
     */
    private Handler handler = new DoBusinessHandler(this);

    // 选中的4G标准资费
    private BusinessEntity currentBusiness = null;


    /**
     * Passes the business under "Bis4GTC" and the scheme key under "scheme_key" to
     * MealChangeActivity.
     */
    private void openMealChange(BusinessEntity bis4GTC,String key) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bis4GTC", bis4GTC);
        bundle.putString("scheme_key", key);
        navigateTo(this, MealChangeActivity.class, bundle);
    }

    /**
     * Uses whatever selectBusinessByCode stored; if no type-122 business was found, the
     * plan-change screen receives null.
     */
    private void openBusiness(String key){
        openMealChange(currentBusiness,key);
    }


    /**
     * Only "T0" and "T1" are recognised; any other code leaves the current tab.
     */
    private void selectTab(String code) {
        if (code.equals("T0")) {
            tabRadio00.setChecked(true);
        } else if (code.equals("T1")) {
            tabRadio01.setChecked(true);
        }
    }

    /**
     * Elements are applied in path order, so element 2 sees the business set by element 1;
     * elements after index 2 are ignored.
     */
    private void handleSchemePath() {
        if (getIntent() != null) {
            List<String> schemePath = getIntent().getStringArrayListExtra("scheme_path");
            if (schemePath != null) {
                for (int i = 0; i < schemePath.size(); i++) {
                    if (i == 0) {
                        //选择tab
                        selectTab(schemePath.get(i));
                    }
                    if (i == 1) {
                        //定位业务
                        selectBusinessByCode(schemePath.get(i));
                    }
                    if (i == 2) {
                        openBusiness(schemePath.get(i));
                    }
                }
            }
        }
    }

    /**
     * For "X12B34" the text after the first "B" is "34", giving bid 34.
     */
    private void selectBusinessByCode(String code) {
        if (code.contains("B")) {
            // Codes without a "B" are ignored.
            String bid = code.substring(code.indexOf("B") + 1);
            BusinessEntity bis;
            // A bid that is not a whole number ends the lookup silently.
            try {
                bis = BisRepository.getInstance().findBisByBid(Integer.valueOf(bid.trim()));
            } catch (NumberFormatException e) {
                return;
            }
            if (bis == null) {
                return;
            }
            // Every business found is opened; only type 122 is also kept for a following
            // plan-change step.
            BusinessNavigator.getInstance(this)
                    .openBusiness(bis);
            if (bis.getTypeId() == 122){
                currentBusiness = bis;
            }
        }
    }

    /**
     * The expandable group list is the initial view, with the hot list hidden.
     */
    private void initViews() {
        titleWidget = (TitleWidget) findViewById(R.id.fragment_services_title);
        titleWidget.setMenuBtnDrawable(R.drawable.ic_title_search_selector);
        titleWidget.setTitle("办业务");
        titleWidget.setTitleButtonEvents(new DoBusinessTitleListener(this));
        tabGroup = (RadioGroup) findViewById(R.id.service_tab_group);
        tabGroup.setOnCheckedChangeListener(new DoBusinessRadioListener(this));
        tabRadio00 = (RadioButton) findViewById(R.id.service_rb00);
        tabRadio01 = (RadioButton) findViewById(R.id.service_rb01);
        tabRadio00.setText(R.string.service_radioBtn02);
        tabRadio01.setText(R.string.service_radioBtn03);
        tabRadio00.setChecked(true);
        serviceList = (ListView) findViewById(R.id.service_list);
        serviceList.setOnItemClickListener(new DoBusinessItemClickListener(this));
        expandableList = (ExpandableListView) findViewById(R.id.service_expandable_list);
        expandableList.setOnGroupClickListener(new DoBusinessGroupClickListener(this));
        expandableList.setOnGroupExpandListener(new DoBusinessGroupExpandListener(this));
        expandableList.setOnChildClickListener(new DoBusinessChildClickListener(this));
        serviceList.setVisibility(View.GONE);
        expandableList.setVisibility(View.VISIBLE);
    }

    /**
     * groupAdapter is only created when the repository returns types, one group per type name in
     * repository order.
     */
    private void initAdapters() {
        hotList = new ArrayList();
        serviceAdapter = new PreferentialContentAdapter(this);
        serviceAdapter.setData(hotList, 2);
        serviceList.setAdapter(serviceAdapter);

        groupList = new ArrayList();
        childList = new ArrayList();
        List<BisType> typeList = BisRepository.getInstance().findBisTypes();

        if (typeList != null) {
            for (int i = 0; i < typeList.size(); i++) {
                groupList.add(typeList.get(i).getTypeName());
            }
            LogUtils.debug("DoBusinessActivity","-------groupList.toString()"+groupList.toString());
            groupAdapter = new ServiceExpandAdapter(this, groupList, 0);
            expandableList.setAdapter(groupAdapter);
        }
    }

    /**
     * 查询热点活动
     */
    public void queryHotBusiness() {
        // The reply is handled asynchronously; hotList changes only when handler delivers the
        // result.
        ActionRequester.get(this,
                "jsonParam=[{\"dynamicURI\":\"/hotBusiness\",\"dynamicParameter\":{\"method\":\"queryBisList\"},\"dynamicDataNodeName\":\"hostBisNode\"}]",
                new HostBusinessHandler(handler));
    }

    /**
     * A null result leaves the list untouched, while a non-list result clears hotList without
     * refreshing the adapter.
     */
    protected void updateHotList(Object obj) {
        if (obj != null) {
            hotList.clear();
            if (obj instanceof List<?>) {
                hotList.addAll((List) obj);
                serviceAdapter.setData(hotList, 2);
            }
        }
    }

    /**
     * Must run after initAdapters, since it uses groupAdapter, childList and groupList.
     */
    public void loadChildList() {
        if (BisRepository.getInstance().findBisTypeGroups() == null) {
            groupAdapter.setData(null);
        } else {
            // Appends rather than replaces, so childList grows with every call.
            childList.addAll(BisRepository.getInstance().findBisTypeGroups());
        }

        // Runs in both branches, so an empty childList is set even after the null case.
        groupAdapter.setData(childList);
        for (int k = 0; k < groupList.size(); k++) {
            if (((List) childList.get(k)).size() > 0) {
                break;
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_service);
        initViews();
        initAdapters();
        loadChildList();
        // Runs last because the scheme path selects tabs and opens businesses that depend on the
        // views and groups above.
        handleSchemePath();
        Log.i("GFH","jjjjjjjjjjjjjjjjjjjjjjj1111111111111111");
    }

}
