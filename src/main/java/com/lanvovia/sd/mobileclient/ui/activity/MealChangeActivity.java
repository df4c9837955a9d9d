/*
 * Shows a plan screen with two panels, a detail panel and a change list, switched by a radio
 * group, and fills the change list with the child businesses of one 4G plan. onCreate reads the
 * intent, binds views, then builds content, so selectedBusiness and the views exist before myMeals
 * is looked up and the adapter is made. Choosing a tab, matching the scheme key from the intent,
 * or opening the change list walks myMeals by name or id and hands the match to dispatchByType,
 * which loads that business's children into mealBusinesses and the adapter. The plan query is sent
 * only when logged in and online.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.manager.BisRepository;
import com.lanvovia.sd.mobileclient.model.ContactInfo;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.BisListAdapter;
import com.lanvovia.sd.mobileclient.ui.activity.business.ChoosedMultiBusinessActivity;
import com.lanvovia.sd.mobileclient.ui.resolver.ComboQueryCallback;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.MaxListView;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own click, radio-group and title-button listener; onCheckedChanged tells its two
 * radio groups apart by comparing the group argument.
 */
public class MealChangeActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TitleBtnListener {
    private View changeListLayout;
    private BisListAdapter mealAdapter;
    private LinearLayout mealButtonLayout;
    private View detailLayout;
    private Button changeMealButton;
    private RadioGroup mealListRadioGroup;
    private RadioButton mineDetailRadioButton;
    private RadioGroup changeTabGroup;
    private RadioButton meal00RadioButton;
    private RadioButton meal01RadioButton;
    private MaxListView bisListView;
    private TitleWidget titleWidget;
    private TextView mealDetailText;
    private Button detailButton;
    TextView mealNameText;
    
    /**
     * Package-visible; the detail button opens the remaining-package screen only while this is
     * non-null.
     */
    ContactInfo contactInfo;
    
    /**
     * Businesses filed under selectedBusiness; the tab handlers, the scheme-key lookup and the
     * change button search it by name, id or type.
     */
    private List myMeals = new ArrayList();
    /**
     * The child list currently shown by mealAdapter; loadRelatedBusinesses replaces it wholesale.
     */
    List mealBusinesses = new ArrayList();
    private Handler handler = new MealChangeHandler(this);
    /**
     * Numeric id text cut from the scheme_key extra, or null when the extra has no B; compared
     * with String.valueOf of each business id.
     */
    private String schemeKey;
    /**
     * Parent plan, taken from the Bis4GTC extra or looked up by the bid extra; null when neither
     * resolves.
     */
    private BusinessEntity selectedBusiness;

    /**
     * Only businesses whose type is exactly simpleGPRS4GTC load their children into the list; null
     * input or any other type leaves the list as it is.
     */
    private void dispatchByType(BusinessEntity bis) {
        if (bis != null) {
            String type = bis.getType();
            if (!TextUtils.isEmpty(type) && type.equals("simpleGPRS4GTC")) {
                loadRelatedBusinesses(bis);
            }
        }
    }

    /**
     * Needs a non-empty name, which also serves as the web view title. One fixed name gets a fixed
     * address; every other business uses its own URL, and an empty URL opens nothing.
     */
    private static void openBusinessUrl(BusinessEntity bis, Context context) {
        String url;
        String title = bis.getName();
        if (!TextUtils.isEmpty(title)) {
            if (bis.getName().equals("4G自选套餐")) {
                url = "http://203.0.113.10:32812/clientWap/4Gzixuan.html";
            } else {
                url = bis.getUrl();
            }
            if (!TextUtils.isEmpty(url)) {
                WebViewLauncher.startWebView(context, title, url, true);
            }
        }
    }

    /**
     * Shows the contact's city field, trimmed, in the detail text; a blank value leaves the
     * previous text in place.
     */
    void showMealDetail(ContactInfo c) {
        if (c != null) {
            String mealDetail = c.getCity().trim();
            if (!TextUtils.isEmpty(mealDetail)) {
                this.mealDetailText.setText(mealDetail);
            }
        }
    }

    /**
     * Packs the chosen child list, the chosen position and selectedBusiness as fatherBis into
     * extras for ChoosedMultiBusinessActivity, with isChoosed false and is4GBis true. The list is
     * cast to Serializable, so it must be a serializable list such as ArrayList.
     */
    void openChoosedBusiness(List choosedMultiBusiness, int choosedIndex) {
        Bundle extras = new Bundle();
        extras.putBoolean("isChoosed", false);
        extras.putBoolean("is4GBis", true);
        extras.putInt("choosed_index", choosedIndex);
        extras.putSerializable("choosed_simple_one", (Serializable) choosedMultiBusiness);
        extras.putSerializable("fatherBis", this.selectedBusiness);
        navigateTo(this, ChoosedMultiBusinessActivity.class, extras);
    }

    private void loadRelatedBusinesses(BusinessEntity fatherBis) {
        if (fatherBis != null) {
            // Looks up children whose fbfid is the parent's id, already sorted, and pushes that
            // same list into the adapter; mealAdapter must already exist, which setupContent
            // ensures.
            this.mealBusinesses = BisRepository.getInstance().findSortedBisByFbfid(Integer.valueOf(fatherBis.getId()));
            this.mealAdapter.setItems(this.mealBusinesses);
        }
    }

    /**
     * Toggles the change list and its button row together; callers set detailLayout to the
     * opposite state so only one panel shows.
     */
    private void setDetailVisibility(int visibility) {
        this.changeListLayout.setVisibility(visibility);
        this.mealButtonLayout.setVisibility(visibility);
    }

    /**
     * Dispatches the first business in myMeals whose id, as text, equals schemeKey. Example: the
     * extra B123/x gives schemeKey 123, which matches a business with id 123. A null schemeKey
     * matches nothing.
     */
    private void selectSchemeBusiness() {
        if (this.myMeals != null) {
            Iterator it = this.myMeals.iterator();
            while (it.hasNext()) {
                BusinessEntity bis = (BusinessEntity) it.next();
                if (String.valueOf(bis.getId()).equals(this.schemeKey)) {
                    dispatchByType(bis);
                    return;
                }
            }
        }
    }

    /**
     * Marks the loading view busy, then sends the getMyCombo query with busiNum WDTC, handing the
     * handler and this activity to ComboQueryCallback. Offline, no request is sent and the loading
     * view goes straight to ERROR.
     */
    final void loadMealList() {
        this.loadingLayout.setLoadingState(LoadState.LOADING);
        if (RequestUtils.isNetworkConnected()) {
            ActionRequester.get(this, "jsonParam=[{\"dynamicURI\":\"/comboFlow\",\"dynamicParameter\":{\"method\":\"getMyCombo\",\"busiNum\":\"WDTC\"},\"dynamicDataNodeName\":\"getMyCombo_node\"}]", new ComboQueryCallback(this.handler, this));
            return;
        }
        this.loadingLayout.setLoadingState(LoadState.ERROR);
    }

    protected void readIntentExtras() {
        if (getIntent() != null) {
            // The serialized business in the Bis4GTC extra wins; the bid lookup runs only when it
            // is absent.
            this.selectedBusiness = (BusinessEntity) getIntent().getSerializableExtra("Bis4GTC");
            if (this.selectedBusiness == null) {
                String bid = getIntent().getStringExtra("bid");
                if (!TextUtils.isEmpty(bid)) {
                    try {
                        // A bid that is not an integer is logged and leaves selectedBusiness null.
                        this.selectedBusiness = BisRepository.getInstance().findBisByBid(Integer.valueOf(Integer.parseInt(bid)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            this.schemeKey = getIntent().getStringExtra("scheme_key");
            // Keep only the part after the leading "B" and before the first "/"
            if (!TextUtils.isEmpty(this.schemeKey)) {
                // Three cases: with both B and /, the characters from index 1 up to the first /
                // are kept, so B123/abc becomes 123; with no B the key becomes null; with B but no
                // /, everything after the first character is kept, so B123 becomes 123.
                if (this.schemeKey.contains("B") && this.schemeKey.contains("/")) {
                    this.schemeKey = this.schemeKey.substring(1, this.schemeKey.indexOf("/"));
                } else if (!this.schemeKey.contains("B") || this.schemeKey.contains("/")) {
                    this.schemeKey = null;
                } else {
                    this.schemeKey = this.schemeKey.substring(1);
                }
            }
        }
    }

    @Override // com.lanvovia.sd.mobileclient.ui.BaseActivity
    protected void onLoginResult(LoginInfo loginInfo) {
        super.onLoginResult(loginInfo);
        // After a successful login, runs the plan query and the scheme-key selection that onCreate
        // skips when not logged in.
        if (loginInfo != null) {
            loadMealList();
            selectSchemeBusiness();
        }
    }

    /**
     * Binds every view and attaches the listeners. changeTabGroup is looked up inside
     * changeListLayout, so that layout must be bound first. Both radio groups report to this
     * activity's onCheckedChanged.
     */
    protected void bindViews() {
        this.detailLayout = (RelativeLayout) findViewById(R.id.ll_meal_detail);
        this.changeListLayout = (LinearLayout) findViewById(R.id.ll_meal_change_list);
        this.mealButtonLayout = (LinearLayout) findViewById(R.id.ll_meal_btn);
        this.changeMealButton = (Button) findViewById(R.id.id_change_meal_btn);
        this.loadingLayout = (LoadingLayout) findViewById(R.id.ll_main_charge_loading);
        this.loadingLayout.setOnRetryListener(new MealChangeRefreshListener(this));
        this.bisListView = (MaxListView) findViewById(R.id.bis_4g_list);
        this.mealDetailText = (TextView) findViewById(R.id.tv_meal_mine_detail);
        this.titleWidget = (TitleWidget) findViewById(R.id.four_meal_tw);
        this.detailButton = (Button) findViewById(R.id.my_meal_detail);
        this.mealNameText = (TextView) findViewById(R.id.my_meal_name_tv);
        this.titleWidget.setTitle("我的套餐");
        this.titleWidget.setTitleButtonEvents(this);
        this.detailButton.setOnClickListener(this);
        this.mealListRadioGroup = (RadioGroup) findViewById(R.id.id_meal_list_radio_group);
        this.mealListRadioGroup.setOnCheckedChangeListener(this);
        this.mineDetailRadioButton = (RadioButton) findViewById(R.id.id_meal_mine_detail_radio_btn);
        this.changeTabGroup = (RadioGroup) this.changeListLayout.findViewById(R.id.meal_change_tab_group);
        this.changeTabGroup.setOnCheckedChangeListener(this);
        this.meal00RadioButton = (RadioButton) findViewById(R.id.meal_rb00);
        this.meal01RadioButton = (RadioButton) findViewById(R.id.meal_rb01);
        this.changeMealButton.setOnClickListener(this);
    }

    /**
     * myMeals stays an empty list when no business was resolved. The screen starts with the detail
     * panel shown and the change list gone.
     */
    protected void setupContent() {
        // selectedBusiness must already be set by readIntentExtras when this runs.
        if (this.selectedBusiness != null) {
            this.myMeals = BisRepository.getInstance().findSortedBisByFbfid(Integer.valueOf(this.selectedBusiness.getId()));
        }
        // When not logged in, the query waits for onLoginResult.
        if (MainApplication.getInstance().isLoggedIn()) {
            loadMealList();
        }
        this.bisListView.setOnItemClickListener(new MealItemClickListener(this));
        // dispatchByType fills this adapter, so any selection must come after this line.
        this.mealAdapter = new BisListAdapter(this);
        this.bisListView.setAdapter(this.mealAdapter);
        this.detailLayout.setVisibility(View.VISIBLE);
        setDetailVisibility(View.GONE);
    }

    @Override // com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener
    public void doTitleBtnEvent(View view) {
        // Only the back button is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.title_btn_back:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * In the top group, the detail button shows the detail panel. Any other button there shows the
     * change list, checks the first tab and dispatches the first business with the first plan
     * name. Any other group is treated as the tab group and picks a business by tab.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == this.mealListRadioGroup) {
            if (checkedId == this.mineDetailRadioButton.getId()) {
                this.detailLayout.setVisibility(View.VISIBLE);
                setDetailVisibility(View.GONE);
                return;
            }
            // Checking meal00 can also fire this listener for the tab group, which dispatches by
            // tab before the loop below runs.
            this.meal00RadioButton.setChecked(true);
            setDetailVisibility(View.VISIBLE);
            this.detailLayout.setVisibility(View.GONE);
            if (this.myMeals != null && !this.myMeals.isEmpty()) {
                int i = 0;
                while (i < this.myMeals.size()) {
                    BusinessEntity bisItem = (BusinessEntity) this.myMeals.get(i);
                    if (bisItem.getName().equals("4G飞享套餐")) {
                        dispatchByType(bisItem);
                        return;
                    } else {
                        i++;
                    }
                }
            }
        } else if (this.myMeals != null && !this.myMeals.isEmpty()) {
            int i = 0;
            while (i < this.myMeals.size()) {
                BusinessEntity bisItem = (BusinessEntity) this.myMeals.get(i);
                String bisName = bisItem.getName();
                if (bisName.equals("4G飞享套餐")) {
                    if (checkedId == this.meal00RadioButton.getId()) {
                        dispatchByType(bisItem);
                        return;
                    }
                } else if (bisName.equals("4G商旅套餐") && checkedId == this.meal01RadioButton.getId()) {
                    dispatchByType(bisItem);
                    return;
                }
                i++;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_meal_detail:
                // Opens the remaining-package screen only once contactInfo has been set.
                if (this.contactInfo != null) {
                    startActivity(new Intent(this, PkgRemainActivity.class));
                    return;
                }
                return;
            case R.id.id_change_meal_btn:
                // Opens the first business in myMeals whose type is simpleLink; when there is
                // none, the click does nothing.
                if (this.myMeals != null && !this.myMeals.isEmpty()) {
                    for (int i = 0; i < this.myMeals.size(); i++) {
                        BusinessEntity bisItem = (BusinessEntity) this.myMeals.get(i);
                        if (bisItem.getType().equals("simpleLink")) {
                            openBusinessUrl(bisItem, this);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedLogin(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.four_meal);
        // Order matters: the intent extras supply selectedBusiness and the views must exist, then
        // setupContent reads both and creates the adapter that the selection below fills.
        readIntentExtras();
        bindViews();
        setupContent();
        // The scheme selection runs here only when logged in with a key; otherwise onLoginResult
        // runs it after login.
        if (MainApplication.getInstance().isLoggedIn() && !TextUtils.isEmpty(this.schemeKey)) {
            selectSchemeBusiness();
        }
        // Checked last, after the listeners are attached, so a change of checked button runs
        // onCheckedChanged and shows the detail panel.
        this.mineDetailRadioButton.setChecked(true);
    }
}
