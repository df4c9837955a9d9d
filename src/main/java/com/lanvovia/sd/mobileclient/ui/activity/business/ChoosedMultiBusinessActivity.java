/*
 * Shows one business from a list passed in the intent, with left and right arrows to step through
 * that list, and lets the user submit the shown business. onCreate reads the extras and sets
 * currentBusiness from choosed_index. initViews, which builds the optional views, must run before
 * refreshContent, because updateContent writes into descTv, mealNameTv and the effect grid. Each
 * redraw reads the entry at choosedIndex, and showPrevious and showNext keep currentBusiness equal
 * to that entry. confirmBusiness opens the confirm dialog, and transactBusiness sends the request
 * whose reply goes to the ChoosedMultiBusinessHandler held in handler.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.eventbus.EventBus;
import com.lanvovia.sd.mobileclient.model.selection.Toggle;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.GridAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.TransactBusinessResolver;
import com.lanvovia.sd.mobileclient.ui.widget.MaxGridView;
import com.lanvovia.sd.mobileclient.ui.widget.RoundedCornerImageView;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.DialogConfig;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.ResourceMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 多业务办理
 */
public class ChoosedMultiBusinessActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private TitleWidget titleWidget;
    private View titleBar, preferentialTitle;
    private RoundedCornerImageView contentImage;

    private TextView contentTv00, contentTv01, contentTv02,mealNameTv,descTv;
    private ImageButton leftButton, rightButton;

    /**
     * Entries are cast to BusinessEntity wherever they are read; the list is replaced by the
     * intent's choosed_simple_one extra.
     */
    private List choosedList = new ArrayList();
    /**
     * Index into choosedList of the business on screen; -1 means no entry was chosen, and then
     * currentBusiness stays null.
     */
    private int choosedIndex = -1;
    /**
     * Together with a list size other than 1, decides whether the arrow bar is shown.
     */
    private boolean isChoosed = false;

    /**
     * currentBusiness drives the effect options and the request; fatherBusiness, when present,
     * only supplies the screen title.
     */
    private BusinessEntity currentBusiness, fatherBusiness;

    /**
     * Receives the reply of the request built in transactBusiness through
     * TransactBusinessResolver.
     */
    private Handler handler = new ChoosedMultiBusinessHandler(this);
    private FrameLayout viewPager;
    private View todoView, optionalView;
    private TextView optional01Tv;
    private MaxGridView optionalGrid;
    private GridAdapter optionalAdapter;
    private View lineView, line1View;
    private LinearLayout homeRelativeLayout;
    private Button todoButton;
    private String title;
    private boolean	is4GBis	= false;//4GBis变更
    /**
     * Effect options shown in the grid, in a fixed order: immediate first, next month second;
     * confirmBusiness maps grid positions back through this order.
     */
    ArrayList	effectList	= null;
    /**
     * Left by confirmBusiness holding the resolved effect code, 2 or 3 when a grid option was
     * chosen.
     */
    int effectType;

    /**
     * setNeedLogin is called before super.onCreate so the base activity sees the flag while it is
     * being created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedLogin(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosed_multi_business);

        // 获取上一个页面传递过来的业务信息
        if (this.getIntent() != null) {
            isChoosed = getIntent().getExtras().getBoolean("isChoosed");
            choosedIndex = getIntent().getExtras().getInt("choosed_index", -1);
            is4GBis	= getIntent().getExtras().getBoolean("is4GBis", false);
            choosedList = (List) getIntent().getExtras().getSerializable("choosed_simple_one");
            title = getIntent().getStringExtra("title");

            // All three checks are needed: a null or empty list or index -1 leaves currentBusiness
            // null, and transactBusiness then sends nothing.
            if (choosedList != null && !choosedList.isEmpty() && choosedIndex != -1) {
                currentBusiness = (BusinessEntity) choosedList.get(choosedIndex);
            }
            fatherBusiness = (BusinessEntity) getIntent().getSerializableExtra("fatherBis");
        }
        // Views must exist before refreshContent, which fills them.
        initViews();
        refreshContent();


    }

    /**
     * Title precedence here is the intent title, else the current entry's name; updateContent
     * later sets the title again and may replace it with fatherBusiness's name.
     */
    private void initViews() {
        titleWidget = (TitleWidget) findViewById(R.id.cMulti_business_title);
        if (!AppUtils.isNullOrEmpty(title)) {
            titleWidget.setTitle(title);
        } else {
            if (!AppUtils.isNullOrEmpty(((BusinessEntity) choosedList.get(choosedIndex)).getName().trim())) {
                int namePosition = 0;
                if (((BusinessEntity) choosedList.get(choosedIndex)).getName().startsWith("(")) {
                    namePosition = ((BusinessEntity) choosedList.get(choosedIndex)).getName().indexOf("(");
                } else if (((BusinessEntity) choosedList.get(choosedIndex)).getName().startsWith("（")) {
                    namePosition = ((BusinessEntity) choosedList.get(choosedIndex)).getName().indexOf("（");
                }
                titleWidget.setTitle(((BusinessEntity) choosedList.get(choosedIndex)).getName().substring(namePosition));
            }
        }

        titleWidget.setTitleButtonEvents(new ChoosedMultiTitleListener(this));


        titleBar = findViewById(R.id.ll_title_bar);
        leftButton = (ImageButton) findViewById(R.id.cMulti_business_btn_left);
        rightButton = (ImageButton) findViewById(R.id.cMulti_business_btn_right);
        leftButton.setOnClickListener(new ChoosedMultiButtonListener(this));
        rightButton.setOnClickListener(new ChoosedMultiButtonListener(this));

        // Arrows only make sense when browsing several chosen entries; with exactly one entry, or
        // when not in chosen mode, the bar and both arrows are hidden.
        if (isChoosed && choosedList.size() != 1) {
            titleBar.setVisibility(View.VISIBLE);
            updateButtons();
        } else {
            titleBar.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }

        preferentialTitle = findViewById(R.id.cMulti_business_preferential_title);
        contentImage = (RoundedCornerImageView) findViewById(R.id.p_item_content_iv);
        contentTv00 = (TextView) preferentialTitle.findViewById(R.id.p_item_content_tv00);
        contentTv01 = (TextView) preferentialTitle.findViewById(R.id.p_item_content_tv01);
        contentTv02 = (TextView) preferentialTitle.findViewById(R.id.p_item_content_tv02);
        // Also creates descTv, mealNameTv and optionalAdapter, which updateContent relies on.
        initOptionalViews();
    }

    private void refreshContent() {
        updateContent();
    }

    /**
     * Redraws everything from the entry at choosedIndex; choosedIndex must point into choosedList
     * when this runs.
     */
    private void updateContent() {
        if (fatherBusiness == null) {
            if (!AppUtils.isNullOrEmpty(title)) {
                titleWidget.setTitle(title);
            } else {
                titleWidget.setTitle(((BusinessEntity) choosedList.get(choosedIndex)).getName());
            }
        } else {
            titleWidget.setTitle(fatherBusiness.getName());
        }
        String contentStr00 = ((BusinessEntity) choosedList.get(choosedIndex)).getName().trim();

        // The mapped local icon is set first and stays as the fallback; a usable image URL then
        // has ImageLoader replace it.
        contentImage.setImageResource(ResourceMapper.getInstance()
                .getResourceId(((BusinessEntity) choosedList.get(choosedIndex)).getIconType().intValue()));
        // The literal text "null" is treated like an empty URL, so no remote image is loaded for
        // it.
        if (!AppUtils.isNullOrEmpty(((BusinessEntity) choosedList.get(choosedIndex)).getImageUrl())
                && !"null".equals(((BusinessEntity) choosedList.get(choosedIndex)).getImageUrl().trim())) {
            ImageLoader.getInstance()
                    .displayImage(((BusinessEntity) choosedList.get(choosedIndex)).getImageUrl(), contentImage, MainApplication.getInstance().getDefaultOptions());
        }

        contentTv00.setText(contentStr00);
        // In 4G change mode the name is also repeated in the meal-name line, which
        // initOptionalViews made visible only in that mode.
        if (is4GBis)
        	mealNameTv.setText(contentStr00);

        // Empty benefit text hides both benefit lines.
        if (AppUtils.isNullOrEmpty(((BusinessEntity) choosedList.get(choosedIndex)).getBenefitText().trim())) {
            contentTv01.setVisibility(View.GONE);
            contentTv02.setVisibility(View.GONE);
        } else {
            // The text is split on "+"; only the first two parts are shown, in contentTv01 and
            // contentTv02, and any further parts are dropped.
            String[] tempStr = ((BusinessEntity) choosedList.get(choosedIndex)).getBenefitText().split("\\+");
            String contentStr01 = tempStr[0].trim();
            SpannableStringBuilder style = new SpannableStringBuilder(contentStr01);
            // Text after the colon is coloured orange, using the ASCII colon if present, else the
            // full-width one. For "Data:1GB", k is 4 and the span covers indexes 5 to 8, colouring
            // "1GB".
            if (contentStr01.contains(":") || contentStr01.contains("：")) {
                int k;
                if (contentStr01.contains(":")) {
                    k = contentStr01.indexOf(":");
                } else {
                    k = contentStr01.indexOf("：");
                }
                style.setSpan(new ForegroundColorSpan(Color.rgb(0xf7, 0xa2, 0x30)), k + 1, contentStr01.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            contentTv01.setText(style);

            // Two or more parts show both lines; a single part hides the second line.
            if (tempStr.length > 1) {
                contentTv01.setVisibility(View.VISIBLE);
                contentTv02.setVisibility(View.VISIBLE);
                String contentStr02 = tempStr[1].trim();
                SpannableStringBuilder style02 = new SpannableStringBuilder(contentStr02);
                if (contentStr02.contains(":") || contentStr02.contains("：")) {
                    int k;
                    if (contentStr02.contains(":")) {
                        k = contentStr02.indexOf(":");
                    } else {
                        k = contentStr02.indexOf("：");
                    }
                    style02.setSpan(new ForegroundColorSpan(Color.rgb(0xf7, 0xa2, 0x30)), k + 1, contentStr02.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                contentTv02.setText(style02);
            } else {
                contentTv01.setVisibility(View.VISIBLE);
                contentTv02.setVisibility(View.GONE);
            }
        }

        // Re-evaluated on every redraw because choosedIndex may have moved.
        updateButtons();
        descTv.setText(((BusinessEntity) choosedList.get(choosedIndex)).getDescription().trim());
        Log.i("GFH","业务描述为："+((BusinessEntity) choosedList.get(choosedIndex)).getDescription().trim());

        // The effect grid stays empty in 4G change mode, where it is hidden.
        if (!is4GBis)
        updateEffectList();
    }

    // 业务办理确认
    final void confirmBusiness() {

        String content0 = "您当前办理的业务为：";
        String optionStr = "确认需要办理吗？";
        // Reads currentBusiness, not choosedList, so showPrevious and showNext must keep the two
        // in step.
        String businessName = currentBusiness.getName();

        // Effect code 2 reads immediate and 3 reads next month. Code 4 offers both and uses the
        // grid selection; with no selection the default question text stays.
        if (!AppUtils.isNullOrEmpty(currentBusiness.getEffectType().trim())) {
            effectType = Integer.parseInt(currentBusiness.getEffectType().trim());
            if (effectType == 2) {
                optionStr = "生效方式：立即生效";
            } else if (effectType == 3) {
                optionStr = "生效方式：次月生效";
            } else if (effectType == 4 && optionalAdapter != null && optionalAdapter.getSelectedPosition() >= 0) {
                optionStr = "生效方式：" + ((BusinessEntity) effectList.get(optionalAdapter.getSelectedPosition()))
                        .getEffectName();

                if (optionalAdapter.getSelectedPosition() == 0) {
                    effectType = 2;
                } else if (optionalAdapter.getSelectedPosition() == 1) {
                    effectType = 3;
                }
            }
        }

        // 对话框---业务办理确认
        DialogConfig config = new DialogConfig(true, false, new String[]{content0 + businessName + "\n" + optionStr,
                "取消", "确定"});

        // Cancel and confirm actions are separate listener objects bound to this activity.
        config.setCancelListener(new ChoosedMultiDismissListener(this));
        config.setConfirmListener(new ChoosedMultiAddListener(this));
        // The dialog is kept in loadingDialog, the same field that the loading and result dialogs
        // overwrite.
        loadingDialog = DialogUtils.showTwoButtonDialog(this, config);

    }


    /**
     * One-button dialog whose confirm action is a ChoosedMultiFinishListener; stored in
     * loadingDialog like the other dialogs.
     */
    final void showSuccessDialog() {
        DialogConfig config = new DialogConfig(new String[]{"办理成功！", "确定"});
        config.setConfirmListener(new ChoosedMultiFinishListener(this));
        loadingDialog = DialogUtils.showOneButtonDialog(this, config);

    }

    /**
     * The server message is appended directly after the fixed failure text.
     */
    void showFailDialog(String msg) {
        DialogConfig config = new DialogConfig(new String[]{"您本次办理失败！" + msg, "确定"});
        config.setConfirmListener(new ChoosedMultiCancelListener(this));
        loadingDialog = DialogUtils.showOneButtonDialog(this, config);

    }

    // 提交业务办理请求
    void transactBusiness(String operate, String additionProperty, String takeType, String extra) {
        // Without a business or a business code nothing is sent and no loading dialog appears.
        if (currentBusiness != null && !TextUtils.isEmpty(currentBusiness.getBusinessCode())) {
            loadingDialog = DialogUtils.showLoadingDialogWithText(this, R.string.bus_operate_txt);
            // The values are passed in @1 to @5 order: business code, operate, takeType,
            // additionProperty, then an empty mobile. additionProperty is therefore the second
            // argument but fills @4.
            String args = RequestUtils.formatArgs("jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operate\":\"@2\",\"takeType\":\"@3\",\"additionProperty\":\"@4\",\"mobile\":\"@5\",\"channel\":\"android\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]",
                    currentBusiness.getBusinessCode(), operate, takeType, additionProperty, "");
            // The resolver reports the outcome to handler, which runs on this activity's thread.
            TransactBusinessResolver requestHandler = new TransactBusinessResolver(handler, this);
            requestHandler.setDialogTheme(R.string.bus_operate_txt);
            ActionRequester.get(this, args, requestHandler);
        }
    }

    private void initOptionalViews() {
        viewPager = (FrameLayout) findViewById(R.id.single_business_view_pager);
        todoView = getLayoutInflater().inflate(R.layout.layout_business_todo, null);
        viewPager.removeAllViews();
        viewPager.addView(todoView);
        optionalView = findViewById(R.id.business_optional);
        mealNameTv	= (TextView) optionalView.findViewById(R.id.tv_meal_name);
        descTv	= (TextView) findViewById(R.id.tv_business_optional_desc);
        optional01Tv = (TextView) optionalView.findViewById(R.id.tv_business_optional01);
        optional01Tv.setText(R.string.str_business_tv_effect);
        optionalGrid = (MaxGridView) optionalView.findViewById(R.id.gridv_business_optional);
        optionalAdapter = new GridAdapter(this);
        optionalGrid.setAdapter(optionalAdapter);
        optionalGrid.setOnItemClickListener(this);

        lineView = findViewById(R.id.line);
        line1View = findViewById(R.id.line1);
        homeRelativeLayout = (LinearLayout) findViewById(R.id.home_relative);

        todoButton = (Button) findViewById(R.id.btn_business_todo);
        // 4G change mode relabels the button and shows the meal name in place of the effect grid.
        if (is4GBis){
        	todoButton.setText("变更");
        	mealNameTv.setVisibility(View.VISIBLE);
        	optionalGrid.setVisibility(View.GONE);
        }else
        	todoButton.setText("办理");
        todoButton.setOnClickListener(new ChoosedMultiButtonListener(this));
        // 办业务是的页面样式
        if (currentBusiness != null && "DGDDZSQQB".equals(currentBusiness.getBusinessCode())) {
            // Checked once at creation against the first shown business; moving with the arrows
            // does not switch this layout. INVISIBLE keeps the lines' space, unlike GONE.
            homeRelativeLayout.setVisibility(View.VISIBLE);
            optional01Tv.setVisibility(View.GONE);
            lineView.setVisibility(View.INVISIBLE);
            line1View.setVisibility(View.INVISIBLE);
        } else {
            homeRelativeLayout.setVisibility(View.GONE);
            optional01Tv.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            line1View.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the options from scratch on every call; an empty effect code leaves the grid empty.
     */
    private void updateEffectList() {
        if (effectList == null) {
            effectList = new ArrayList();
        }
        effectList.clear();
        if (currentBusiness != null && !AppUtils.isNullOrEmpty(currentBusiness.getEffectType().trim())) {
            int effectType = Integer.parseInt(currentBusiness.getEffectType().trim());
            if (effectType == 2) {
                BusinessEntity bis = new BusinessEntity();
                bis.setEffectName("立即生效");
                effectList.add(bis);

            } else if (effectType == 3) {
                BusinessEntity bis = new BusinessEntity();
                bis.setEffectName("次月生效");
                effectList.add(bis);
            } else if (effectType == 4) {
                BusinessEntity bis = new BusinessEntity();
                bis.setEffectName("立即生效");
                effectList.add(bis);

                BusinessEntity bis1 = new BusinessEntity();
                bis1.setEffectName("次月生效");
                effectList.add(bis1);

            }
        }
        // The same list instance is handed to the adapter each time, so it must be fully rebuilt
        // before this call.
        optionalAdapter.setItems(effectList, true);
    }

    /**
     * For a list of 3: index 1 enables both arrows, index 0 disables only left, and index 2
     * disables only right.
     */
    private void updateButtons() {
        if (choosedIndex > 0 && choosedIndex < choosedList.size() - 1) {
            leftButton.setEnabled(true);
            rightButton.setEnabled(true);
        } else if (choosedIndex <= 0) {
            leftButton.setEnabled(false);
            rightButton.setEnabled(true);
        } else if (choosedIndex == choosedList.size() - 1) {
            leftButton.setEnabled(true);
            rightButton.setEnabled(false);
        }
    }

    /**
     * Clamps at 0, so pressing left on the first entry redraws the same entry.
     */
    public void showPrevious() {
        choosedIndex--;
        if (choosedIndex < 0)
            choosedIndex = 0;
        currentBusiness = (BusinessEntity) choosedList.get(choosedIndex);
        updateContent();
    }

    /**
     * Clamps at the last index, so pressing right on the last entry redraws it unchanged.
     */
    public void showNext() {
        choosedIndex++;
        if (choosedIndex == choosedList.size())
            choosedIndex = choosedList.size() - 1;
        currentBusiness = (BusinessEntity) choosedList.get(choosedIndex);
        updateContent();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Back posts a Toggle with enabled true on the EventBus before finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Toggle toggle =new Toggle();
            toggle.setEnabled(true);
            EventBus.getInstance().post(toggle);
        	finish();
        }
        // Returns false for every key, including back after finish.
        return false;
    }


}
