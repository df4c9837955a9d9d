/*
 * Shows one business at a time from a list passed in the launching intent. For that business the
 * user picks a family city or province and an effect mode, confirms, and then submits a
 * transactBusiness request. onCreate reads the extras, initTitleAndViews finds and wires the
 * views, and updateViews fills them for currentIndex; showPrevious and showNext move the index and
 * run updateViews again. showConfirmDialog reads the picked region and effect option.
 * submitBusiness sends the request, and TwoHouseBusinessHandler receives the reply, closes the
 * shared loadingDialog and shows the success or error dialog.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.model.StatusInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.GridAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.TransactBusinessResolver;
import com.lanvovia.sd.mobileclient.ui.widget.CityPopupWindow;
import com.lanvovia.sd.mobileclient.ui.widget.MaxGridView;
import com.lanvovia.sd.mobileclient.ui.widget.OnItemPickListener;
import com.lanvovia.sd.mobileclient.ui.widget.RoundedCornerImageView;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.DialogConfig;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.ResourceMapper;
import com.lanvovia.sd.mobileclient.model.selection.Toggle;
import com.lanvovia.sd.mobileclient.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲情城市/亲情省份业务办理页面
 */
public class TwoHouseBusinessActivity extends BaseActivity implements OnItemPickListener {

    /**
     * 业务
     */
    private BusinessEntity currentBusiness;
    /**
     * When set, its name is used as the page title in updateViews, ahead of titleText and the
     * current business name.
     */
    private BusinessEntity secondaryBusiness;
    /**
     * Plain text of the first preferential segment, which onEvent writes back into infoTextView1
     * without the colour highlight.
     */
    private String preferentialText;
    /**
     * Replaced in onCreate by the list from the "choosed_simple_one" extra, and indexed by
     * currentIndex throughout.
     */
    private List businessList = new ArrayList();
    private View titleBar;
    private LinearLayout cityButtonLayout;
    private RoundedCornerImageView contentImage;
    private TitleWidget titleWidget;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private View preferentialTitleView;
    private TextView nameTextView;
    private TextView infoTextView1;
    private TextView infoTextView2;
    private TextView descTextView;
    private Button todoButton;
    private FrameLayout pagerContainer;
    private View todoView;
    private View optionalView;
    private TextView effectLabel;
    private String titleText;
    /**
     * True when regionItems holds the 17 cities and false when it holds the 30 provinces; it picks
     * the region label in the confirm dialog.
     */
    private boolean cityMode;
    private MaxGridView optionGrid;
    private GridAdapter optionAdapter;
    private TextView cityTextView;
    private TextView familyTextView;
    /**
     * Holds the effect type that showConfirmDialog computes; for type 4 it is replaced by 2 or 3
     * according to the chosen grid option.
     */
    int effectMode;
    /**
     * CITY_NAMES and CITY_CODES are parallel arrays of 17 entries each, read by the same index in
     * updateViews. The names keep inner spaces, because trim only strips the ends.
     */
    private static final String CITY_NAMES[] = {
            "菏 泽", "济 南", "青 岛", "淄 博", "德 州", "烟 台", "潍 坊", "济 宁", "泰 安", "临 沂", "滨 州", "东 营", "威 海", "枣 庄", "日 照", "莱 芜", "聊 城"};
    private static final String CITY_CODES[] = {
            "530", "531", "532", "533", "534", "535", "536", "537", "538", "539", "543", "546", "631", "632", "633", "634", "635"
    };
    /**
     * PROVINCE_NAMES and PROVINCE_CODES are likewise parallel, with 30 entries each, so adding or
     * removing a name needs the matching code at the same position.
     */
    private static final String PROVINCE_NAMES[] = {
            "北 京", "广 东", "上 海", "天 津", "重 庆", "辽 宁", "江 苏", "湖 北", "四 川", "陕 西", "河 北",
            "山 西", "河 南", "吉 林", "黑 龙 江", "内 蒙 古", "安 徽", "浙 江", "福 建", "湖 南", "广 西",
            "江 西", "贵 州", "云 南", "西 藏", "海 南", "甘 肃", "宁 夏", "青 海", "新 疆"
    };
    private static final String PROVINCE_CODES[] = {
            "10", "20", "21", "22", "23", "24", "25", "27", "28", "29", "311", "351", "371",
            "431", "451", "471", "551", "571", "591", "731", "771", "791", "851", "871", "891",
            "898", "931", "951", "971", "991"
    };
    /**
     * Stays -1 until onCreate reads "choosed_index"; every view update reads businessList at this
     * index.
     */
    private int currentIndex = -1;
    /**
     * Created on first use and then cleared and refilled for each business, so the grid adapter
     * keeps receiving the same list object.
     */
    private ArrayList effectOptions = null;
    CityPopupWindow cityPopup;
    ImageView cityButtonIcon;
    /**
     * StatusInfo entries whose status holds the display name, whose message holds the code, and
     * whose success flag marks the picked entry.
     */
    ArrayList regionItems = null;
    /**
     * Index into regionItems of the picked region; it is reset to 0 whenever updateViews rebuilds
     * the list.
     */
    int selectedRegionIndex = 0;

    /**
     * Receives the resolver's result messages for submitBusiness.
     */
    private Handler handler = new TwoHouseBusinessHandler(this);

    /**
     * 显示办理失败对话框
     */
    void showErrorDialog(String msg) {
        // The first array entry is the message body, "您本次办理失败！" followed by the server text, and
        // the second is the button label.
        String btns[] = new String[] {"您本次办理失败！" + msg, "确定"};
        DialogConfig config = new DialogConfig(btns);
        config.setConfirmListener(new TwoHouseCancelListener(this));
        loadingDialog = DialogUtils.showOneButtonDialog(this, config);
    }

    /**
     * @param operate          操作类型
     * @param additionProperty 附加属性
     * @param takeType         生效方式
     * @param permitNum        未使用
     */
    void submitBusiness(String operate, String additionProperty, String takeType, String permitNum) {
        // With no current business or no business number, the request is skipped and no loading
        // dialog appears.
        if (currentBusiness == null || TextUtils.isEmpty(currentBusiness.getBusinessNum())) {
            return;
        }
        // Stored in the shared loadingDialog field so that TwoHouseBusinessHandler can close it
        // when the reply arrives.
        loadingDialog = DialogUtils.showLoadingDialogWithText(this, R.string.bus_operate_txt);
        // The placeholders @1 to @5 take, in order, the business number, operate, takeType,
        // additionProperty and the trailing empty argument; permitNum is not used.
        String value = RequestUtils.formatArgs("jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operate\":\"@2\",\"takeType\":\"@3\",\"additionProperty\":\"@4\",\"mobile\":\"@5\",\"channel\":\"android\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]", currentBusiness.getBusinessNum(), operate, takeType, additionProperty, "");
        // The resolver posts its results to handler, which turns them into the success or error
        // dialog.
        TransactBusinessResolver resolver = new TransactBusinessResolver(handler, this);
        resolver.setDialogTheme(R.string.bus_operate_txt);
        ActionRequester.get(this, value, resolver);
    }

    final void showSuccessDialog() {
        String btns[] = new String[] {"办理成功！", "确定"};
        DialogConfig dialogConfig = new DialogConfig(btns);
        dialogConfig.setConfirmListener(new TwoHouseDismissFinishListener(this));
        loadingDialog = DialogUtils.showOneButtonDialog(this, dialogConfig);
    }

    private void initTitleAndViews() {
        titleWidget = (TitleWidget) findViewById(R.id.cMulti_business_title);
        // A non-empty "title" extra wins. Otherwise the current business name is used, and
        // updateViews sets the title again right after onCreate runs it.
        if (!TextUtils.isEmpty(this.titleText)) {
            titleWidget.setTitle(this.titleText);
        } else if (!AppUtils.isNullOrEmpty(((BusinessEntity) businessList.get(this.currentIndex)).getName().trim())) {
            int t = 0;
            if (((BusinessEntity) this.businessList.get(this.currentIndex)).getName().startsWith("(")) {
                t = ((BusinessEntity) this.businessList.get(this.currentIndex)).getName().indexOf("(");
            } else if (((BusinessEntity) this.businessList.get(this.currentIndex)).getName().startsWith("（")) {
                t = ((BusinessEntity) this.businessList.get(this.currentIndex)).getName().indexOf("（");
            }
            titleWidget.setTitle(((BusinessEntity) this.businessList.get(this.currentIndex)).getName().substring(t));
        }
        titleWidget.setTitleButtonEvents(new TwoHouseTitleListener(this));

        //导航
        titleBar = findViewById(R.id.ll_title_bar);
        leftButton = (ImageButton) findViewById(R.id.cMulti_business_btn_left);
        rightButton = (ImageButton) findViewById(R.id.cMulti_business_btn_right);
        leftButton.setOnClickListener(new TwoHouseButtonListener(this));
        rightButton.setOnClickListener(new TwoHouseButtonListener(this));
        // With only one business there is nothing to page through, so the nav bar and both arrows
        // are hidden.
        if (businessList.size() == 1) {
            titleBar.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            updateNavButtons();
        }

        preferentialTitleView = findViewById(R.id.cMulti_business_preferential_title);
        contentImage = (RoundedCornerImageView) findViewById(R.id.p_item_content_iv);
        nameTextView = (TextView) preferentialTitleView.findViewById(R.id.p_item_content_tv00);
        infoTextView1 = (TextView) preferentialTitleView.findViewById(R.id.p_item_content_tv01);
        infoTextView2 = (TextView) preferentialTitleView.findViewById(R.id.p_item_content_tv02);

        // This must run before updateViews, which writes into the text views and the grid adapter
        // created there.
        initOptionalView();
    }

    private void loadBusiness() {
        updateViews();
    }

    private void updateViews() {
        // The region list is rebuilt on every page change, so a city picked for one business does
        // not carry over to the next.
        regionItems = new ArrayList();
        regionItems.clear();
        currentBusiness = (BusinessEntity) businessList.get(currentIndex);
        //判断业务是省际还是城际数据源
        if (currentBusiness.getScope().trim().contains("省际")) {//省份数据
            familyTextView.setText("亲情省份");
            // Name and code share index i, so the two arrays must be the same length.
            for (int i = 0; i < PROVINCE_NAMES.length; i++) {
                StatusInfo info = new StatusInfo();
                info.setStatus(PROVINCE_NAMES[i].trim());
                info.setMessage(PROVINCE_CODES[i].trim());
                regionItems.add(info);
            }
            cityMode = false;
        } else {//城市数据
            familyTextView.setText("亲情城市");
            for (int i = 0; i < CITY_NAMES.length; i++) {
                StatusInfo info = new StatusInfo();
                info.setStatus(CITY_NAMES[i].trim());
                info.setMessage(CITY_CODES[i].trim());
                regionItems.add(info);
            }
            cityMode = true;
        }
        //标记选中项
        selectedRegionIndex = 0;
        ((StatusInfo) regionItems.get(selectedRegionIndex)).setSuccess(true);
        //业务顶部图
        ImageLoader.getInstance().cancelDisplayTask(contentImage);
        // Cancelling first stops an earlier pending remote load from replacing the new image. The
        // mapped local resource is shown at once, and a remote URL that is neither empty nor the
        // literal "null" then loads over it.
        contentImage.setImageResource(ResourceMapper.getInstance().getResourceId(((BusinessEntity) businessList.get(currentIndex)).getImageResId()));
        if (!AppUtils.isNullOrEmpty(((BusinessEntity) businessList.get(currentIndex)).getImageUrl()) && !("null".equals(((BusinessEntity) businessList.get(currentIndex)).getImageUrl().trim()))) {
            ImageLoader.getInstance().displayImage(((BusinessEntity) businessList.get(currentIndex)).getImageUrl(), contentImage, MainApplication.getInstance().getDefaultOptions());
        }
        if (!AppUtils.isListEmpty(regionItems)) {//获取列表城市名称
            cityTextView.setText(((StatusInfo) regionItems.get(0)).getStatus().trim());
        }
        selectedRegionIndex = 0;
        cityTextView.setText(((StatusInfo) regionItems.get(selectedRegionIndex)).getStatus());
        if (!AppUtils.isListEmpty(regionItems)) {//获取列表城市名称
            cityTextView.setText(((StatusInfo) regionItems.get(0)).getStatus().trim());
        }
        selectedRegionIndex = 0;
        cityTextView.setText(((StatusInfo) regionItems.get(selectedRegionIndex)).getStatus());

        // Title priority is secondaryBusiness, then titleText, then the current business name.
        if (secondaryBusiness == null) {
            if (!TextUtils.isEmpty(titleText)) {
                titleWidget.setTitle(titleText);
            } else {
                titleWidget.setTitle(((BusinessEntity) businessList.get(currentIndex)).getName());
            }
        } else {
            titleWidget.setTitle(secondaryBusiness.getName());
        }
        String curName = ((BusinessEntity) businessList.get(currentIndex)).getName().trim();
        nameTextView.setText(curName);

        // The preferential text is split on "+": the first segment goes to infoTextView1 and the
        // second, if present, to infoTextView2.
        String prefer = ((BusinessEntity) this.businessList.get(this.currentIndex)).getPreferential().trim();
        if (AppUtils.isNullOrEmpty(prefer)) {
            // With no preferential text, both info lines are hidden.
            this.infoTextView1.setVisibility(View.GONE);
            this.infoTextView2.setVisibility(View.GONE);
        } else {
            String[] value = ((BusinessEntity) this.businessList.get(this.currentIndex)).getPreferential().split("\\+");
            String fors = value[0].trim();
            SpannableStringBuilder builder = new SpannableStringBuilder(fors);
            // If the segment contains ":" or "：", the text after it is coloured orange. An ASCII
            // ":" is searched first even when a full-width one comes earlier. For "Fee:5", the
            // colon is at index 3, so the span covers index 4 to 5, the "5".
            if (!fors.contains(":") && !fors.contains("：")) {
                preferentialText = fors;
            } else {
                int t = 0;
                if (fors.contains(":")) {
                    t = fors.indexOf(":");
                } else {
                    t = fors.indexOf("：");
                }
                builder.setSpan(new ForegroundColorSpan(Color.rgb(247, 162, 48)), t + 1, fors.length(), 33);
                // toString drops the span, so preferentialText always ends up as the plain segment
                // text.
                preferentialText = builder.toString();
            }
            infoTextView1.setText(builder);

            // When a second segment exists, both lines show. When the text has no "+", only the
            // first line shows.
            if (value.length > 1) {
                infoTextView1.setVisibility(View.VISIBLE);
                infoTextView2.setVisibility(View.VISIBLE);
                fors = value[1].trim();
                builder = new SpannableStringBuilder(fors);
                if (fors.contains(":") || fors.contains("：")) {
                    int t = 0;
                    if (fors.contains(":")) {
                        t = fors.indexOf(":");
                    } else {
                        t = fors.indexOf("：");
                    }
                    builder.setSpan(new ForegroundColorSpan(Color.rgb(247, 162, 48)), t + 1, fors.length(), 33);
                }
                infoTextView2.setText(builder);
            } else {
                infoTextView1.setVisibility(View.VISIBLE);
                infoTextView2.setVisibility(View.GONE);
            }
        }

        // Arrow states and effect options depend on currentIndex and currentBusiness, so they are
        // refreshed after every page change.
        updateNavButtons();
        descTextView.setText(((BusinessEntity) businessList.get(currentIndex)).getDescription());
        buildEffectOptions();
    }

    /**
     * Builds a confirm dialog from the current business, the region at selectedRegionIndex and the
     * effect type. Confirm goes to TwoHouseAddListener and cancel to TwoHouseDismissListener.
     */
    final void showConfirmDialog() {
        String businessName = currentBusiness.getName();
        String effectStr = "确认需要办理吗？";
        if (!AppUtils.isNullOrEmpty(currentBusiness.getTakeEffectType().trim())) {
            // takeEffectType must be numeric text here, because Integer.parseInt throws on
            // anything else.
            effectMode = Integer.parseInt(currentBusiness.getTakeEffectType().trim());
            if (effectMode == 2) {
                effectStr = "生效方式：立即生效";
            } else if (effectMode == 3) {
                effectStr = "生效方式：次月生效";
            } else if (effectMode == 4 && optionAdapter != null && optionAdapter.getSelectedPosition() >= 0) {
                effectStr = "生效方式：" + ((BusinessEntity) effectOptions.get(optionAdapter.getSelectedPosition())).getScope();
                if (optionAdapter.getSelectedPosition() == 0) {
                    effectMode = 2;
                } else if (optionAdapter.getSelectedPosition() == 1) {
                    effectMode = 3;
                }
            }
        }
        // Example: in city mode with the first entry picked, this line reads "亲情城市：菏 泽".
        String cityName = (cityMode ? "亲情城市：" : "亲情省份：") + ((StatusInfo) regionItems.get(selectedRegionIndex)).getStatus().trim();
        String btns[] = new String[] {
                "您当前办理的业务为：\n" + businessName +"\n"+ cityName +"\n" + effectStr, "取消", "确定"};
        DialogConfig config = new DialogConfig(true, false, btns);
        config.setCancelListener(new TwoHouseDismissListener(this));
        config.setConfirmListener(new TwoHouseAddListener(this));
        loadingDialog = DialogUtils.showTwoButtonDialog(this, config);
    }

    private void initOptionalView() {
        pagerContainer = (FrameLayout) findViewById(R.id.single_business_view_pager);

        todoView = getLayoutInflater().inflate(R.layout.layout_business_house_todo, null);
        pagerContainer.removeAllViews();
        pagerContainer.addView(todoView);

        optionalView = findViewById(R.id.business_optional);
        descTextView = (TextView) this.optionalView.findViewById(R.id.tv_business_optional_desc);
        familyTextView = (TextView) this.optionalView.findViewById(R.id.tv_business_family);
        cityTextView = (TextView) this.optionalView.findViewById(R.id.tv_business_house_city);
        cityButtonLayout = (LinearLayout) this.optionalView.findViewById(R.id.ll_city_btn);
        cityButtonIcon = (ImageView) this.optionalView.findViewById(R.id.iv_city_btn);
        effectLabel = (TextView) this.optionalView.findViewById(R.id.tv_business_optional01);
        effectLabel.setText(R.string.str_business_tv_effect);
        optionGrid = (MaxGridView) this.optionalView.findViewById(R.id.gridv_business_optional);
        this.optionAdapter = new GridAdapter(this);
        this.optionGrid.setAdapter(this.optionAdapter);
        this.optionGrid.setOnItemClickListener(new TwoHouseItemClickListener(this));
        this.todoButton = ((Button) findViewById(R.id.btn_business_todo));
        this.todoButton.setOnClickListener(new TwoHouseButtonListener(this));
        // The city picker spans the screen width and half its height, and it reports picks through
        // onItemPicked.
        cityPopup = new CityPopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getScreenHeight(this) / 2);
        cityButtonLayout.setOnClickListener(new TwoHouseArrowExpandListener(this));
        cityPopup.setOnDismissListener(new TwoHousePopupDismissListener(this));
        cityPopup.setOnItemPickListener(this);
    }

    private void buildEffectOptions() {
        if (effectOptions == null) {
            effectOptions = new ArrayList();
        }
        this.effectOptions.clear();
        // Type 2 gives one 立即生效 option, type 3 gives one 次月生效 option, and type 4 gives both in
        // that order. An empty or other type leaves the grid empty.
        if (this.currentBusiness != null&&!AppUtils.isNullOrEmpty(this.currentBusiness.getTakeEffectType().trim())) {
            int type = Integer.parseInt(currentBusiness.getTakeEffectType().trim());
            if (type == 2) {
                BusinessEntity entity = new BusinessEntity();
                entity.setScope("立即生效");
                effectOptions.add(entity);
            } else if (type == 3) {
                BusinessEntity entity = new BusinessEntity();
                entity.setScope("次月生效");
                effectOptions.add(entity);
            } else if (type == 4) {
                BusinessEntity entity = new BusinessEntity();
                entity.setScope("立即生效");
                effectOptions.add(entity);
                entity = new BusinessEntity();
                entity.setScope("次月生效");
                effectOptions.add(entity);
            }

        }
        this.optionAdapter.setItems(effectOptions, true);
    }

    private void updateNavButtons() {
        // Example with three businesses: index 0 disables left, index 1 enables both, and index 2
        // disables right.
        if (currentIndex > 0 && currentIndex < businessList.size() - 1) {
            leftButton.setEnabled(true);
            rightButton.setEnabled(true);
        } else if (currentIndex <= 0) {
            leftButton.setEnabled(false);
            rightButton.setEnabled(true);
        } else if (currentIndex == businessList.size() - 1) {
            leftButton.setEnabled(true);
            rightButton.setEnabled(false);
        }
    }

    /**
     * Clamped at the first business and then redrawn, so pressing left on the first page only
     * refreshes it.
     */
    public void showPrevious() {
        currentIndex--;
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        updateViews();
    }

    @Override
    public void onItemPicked(StatusInfo item, int position) {
        // Clears the mark on the previously picked entry before marking the new one, so exactly
        // one entry stays flagged.
        cityTextView.setText(item.getStatus());
        ((StatusInfo) this.regionItems.get(this.selectedRegionIndex)).setSuccess(false);
        item.setSuccess(true);
        this.selectedRegionIndex = position;
    }

    public void showNext() {
        // Clamped at the last business, mirroring showPrevious.
        currentIndex++;
        if (currentIndex == businessList.size()) {
            currentIndex = businessList.size() - 1;
        }
        updateViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setNeedLogin(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosed_multi_business);
        EventBus.getInstance().register(this);

        if (getIntent() != null) {
            // getExtras() is used directly, so the intent must carry extras. An index of -1 or an
            // empty list leaves currentBusiness null.
            currentIndex = getIntent().getExtras().getInt("choosed_index", -1);
            businessList = (List) getIntent().getExtras().getSerializable("choosed_simple_one");
            titleText = getIntent().getStringExtra("title");
            if (!AppUtils.isListEmpty(businessList) && currentIndex != -1) {
                currentBusiness = (BusinessEntity) businessList.get(currentIndex);
            }
        }
        // Views must be found before loadBusiness fills them.
        initTitleAndViews();
        loadBusiness();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getInstance().unregister(this);
    }

    public void onEvent(Toggle evt) {
        // An enabled Toggle replaces the coloured first line with plain preferentialText; a
        // disabled one changes nothing.
        if (evt.getEnabled()) {
            infoTextView1.setText(this.preferentialText);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts an enabled Toggle on the bus, which this activity also listens to through
        // onEvent, and then finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toggle toggle = new Toggle();
            toggle.setEnabled(true);
            EventBus.getInstance().post(toggle);
            this.finish();
        }
        // false is returned for every key, including back after finish().
        return false;
    }
}
