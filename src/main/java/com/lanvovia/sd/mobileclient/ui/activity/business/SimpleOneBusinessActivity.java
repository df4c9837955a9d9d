/*
 * Shows one business to be handled with a single choice of when it takes effect. It then walks the
 * user through confirming and submitting it. onCreate resolves the BusinessEntity from the
 * "simple_one" extra or a numeric "bid", builds the views and pages, and shows the content right
 * away if logged in or later from onLoginResult. showBusiness() fills the intro and related
 * gallery, and buildEffectItems() turns the business's effectType into grid options.
 * confirmSubmit() reads the grid selection to build the prompt and final submitMode, and
 * submitBusiness() shows a loading dialog and posts TransactBusinessTask after a delay. Each
 * dialog method stores its dialog in loadingDialog, replacing the previous reference.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.manager.BisRepository;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.GalleryAdapter;
import com.lanvovia.sd.mobileclient.ui.adapter.GridAdapter;
import com.lanvovia.sd.mobileclient.ui.widget.MaxGridView;
import com.lanvovia.sd.mobileclient.ui.widget.RoundedCornerImageView;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AlignLeftGallery;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.DialogConfig;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.ResourceMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选业务办理主页
 * 
 */
public class SimpleOneBusinessActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private TitleWidget titleWidget;

	private ImageButton btnLeft;

	private ImageButton btnRight;

	/**
	 * 业务名称、介绍
	 */
	private View preferentialContent;

	private TextView tvContent00;

	private TextView tvContent01;

	/**
	 * RadioGroup
	 */
	private RadioGroup radioGroup;

	/**
	 * FrameLayout - 内容页
	 */
	private FrameLayout viewPager;

	/**
	 * 内容页1
	 */
	View todoView;

	/**
	 * 内容页2
	 */
	View detailView;

	/**
	 * 内容页1 - 业务选项
	 */
	private View optionalView;

	/**
	 * 内容页1 - 业务选项模块 - 标题
	 */
	private TextView optionalTitle;

	private RoundedCornerImageView ivContent;

	/**
	 * 内容页1 - 选项 - grid
	 */
	private MaxGridView gridOptional;

	/**
	 * 内容页1 - ll
	 */
	private LinearLayout introLayout;

	/**
	 * 内容页1 - Button
	 */
	private Button btnTodo;

	private GridAdapter gridAdapter;

	/**
	 * 内容页2 - tv
	 */
	private TextView tvDetail;

	/**
	 * 底部相关推荐
	 */
	private TextView tvBusinessHint;

	private LinearLayout llayout01;

	private AlignLeftGallery gallery;

	BusinessEntity business = null;

	GalleryAdapter galleryAdapter = null;

	/**
	 * Reused option list, cleared on each build so its indices stay equal to the grid positions
	 * confirmSubmit() reads.
	 */
	private ArrayList items = null;

	/**
	 * Created with the no-argument constructor while the activity is built, so posted tasks run on
	 * that thread's looper.
	 */
	private Handler handler = new Handler();

	/**
	 * 初始化 View
	 */
	private void initViews() {
		// 标题条
		titleWidget = (TitleWidget) findViewById(R.id.single_business_title);
		titleWidget.setTitle(business.getName());
		titleWidget.setTitleButtonEvents(new BusinessTitleListener(this));

		btnLeft = (ImageButton) findViewById(R.id.single_business_btn_left);
		btnRight = (ImageButton) findViewById(R.id.single_business_btn_right);
		btnLeft.setVisibility(View.GONE);
		btnRight.setVisibility(View.GONE);

		// 业务介绍
		preferentialContent = findViewById(R.id.view_item_preferential_content);
		ivContent = (RoundedCornerImageView) findViewById(R.id.p_item_content_iv);
		// The mapped local resource goes in first as a fallback; a remote image replaces it only
		// when imageUrl is non-blank and is not the literal text "null".
		ivContent.setImageResource(ResourceMapper.getInstance().getResourceId(business.getId()));
		if (!AppUtils.isBlank(business.getImageUrl())
				&& !"null".equals(business.getImageUrl().trim())) {
			ImageLoader.getInstance().displayImage(business.getImageUrl(), ivContent,
					MainApplication.getInstance().getDefaultOptions());
		}
		tvContent00 = (TextView) preferentialContent
				.findViewById(R.id.p_item_content_tv00);
		tvContent01 = (TextView) preferentialContent
				.findViewById(R.id.p_item_content_tv01);

		// radioGroup
		radioGroup = (RadioGroup) findViewById(R.id.single_business_radioGroup);
		radioGroup.setOnCheckedChangeListener(new BusinessRadioListener(this));

		// initPages() creates the pages, the home-number inputs and gridAdapter that showBusiness()
		// and buildEffectItems() use later.
		initPages();

		tvBusinessHint = (TextView) findViewById(R.id.single_business_tv);
		llayout01 = (LinearLayout) findViewById(R.id.single_business_llayout01);

		gallery = (AlignLeftGallery) findViewById(R.id.single_business_gallery);
		galleryAdapter = new GalleryAdapter(this);
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemClickListener(new BusinessItemClickListener(this));

	}

	private void initPages() {
		viewPager = (FrameLayout) findViewById(R.id.single_business_view_pager);
		todoView = getLayoutInflater().inflate(R.layout.layout_business_todo,
				null);
		detailView = getLayoutInflater().inflate(
				R.layout.layout_business_detail, null);
		viewPager.removeAllViews();
		viewPager.addView(todoView);
		viewPager.addView(detailView);
		detailView.setVisibility(View.GONE);

		llayoutHome = (LinearLayout) findViewById(R.id.home_relative);
		homeEdit1 = (EditText) findViewById(R.id.home1);
		homeEdit2 = (EditText) findViewById(R.id.home2);
		homeEdit3 = (EditText) findViewById(R.id.home3);

		lineView = findViewById(R.id.line);
		lineView1 = findViewById(R.id.line1);

		optionalView = findViewById(R.id.business_optional);
		introLayout = (LinearLayout) optionalView
				.findViewById(R.id.ll_business_introduce);
		introLayout.setVisibility(View.GONE);
		optionalTitle = (TextView) optionalView
				.findViewById(R.id.tv_business_optional01);
		optionalTitle.setText(R.string.str_business_tv_effect);
		gridOptional = (MaxGridView) optionalView
				.findViewById(R.id.gridv_business_optional);
		// Built without the twoHouse flag; buildEffectItems() supplies its items, and the activity
		// itself receives grid item clicks.
		gridAdapter = new GridAdapter(this);

		gridOptional.setAdapter(gridAdapter);
		gridOptional.setOnItemClickListener(this);
		btnTodo = (Button) todoView.findViewById(R.id.btn_business_todo);
		btnTodo.setOnClickListener(new SimpleOneClickListener(this));
		
		// 业务详情
		tvDetail = (TextView) detailView.findViewById(R.id.tv_business_detail);
		tvDetail.setText(business.getDetail().replace("【", "\n【"));
		
		// DGDDZSQQB 业务显示家庭号码输入区域
		if("DGDDZSQQB".equals(business.getCode())){
			// For this code the options title is hidden and the separator lines become INVISIBLE,
			// not GONE, so they keep their layout space while the home-number inputs show.
			llayoutHome.setVisibility(View.VISIBLE);
			optionalTitle.setVisibility(View.GONE);
			
			// 去掉灰线
			lineView.setVisibility(View.INVISIBLE);
			lineView1.setVisibility(View.INVISIBLE);
		}else{
			llayoutHome.setVisibility(View.GONE);
			optionalTitle.setVisibility(View.VISIBLE);
			
			// 显示灰线
			lineView.setVisibility(View.VISIBLE);
			lineView1.setVisibility(View.VISIBLE);
		}
	}

	private LinearLayout llayoutHome;
	EditText homeEdit1, homeEdit2, homeEdit3;
	private View lineView;
	private View lineView1;
	
	/**
	 * Needs initViews() to have run, because it writes to tvContent00/01, the gallery adapter and
	 * gridAdapter.
	 */
	private void showBusiness() {
		tvContent00.setText(business.getName());

		if (AppUtils.isBlank(business.getSummary())) {
			tvContent01.setVisibility(View.GONE);
		} else {
			// Trims first, then removes every "+", e.g. " a+b " becomes "ab".
			tvContent01.setText(business.getSummary().trim().replace("+", ""));
		}
		loadLinkedBusinesses();
		buildEffectItems();
	}

	/**
	 * Queries the businesses linked to this id, falling back to the list stored under id 99999. If
	 * both are empty, the hint and gallery row are hidden; otherwise queryBisByIds resolves the
	 * ids and the result fills the gallery.
	 */
	private void loadLinkedBusinesses() {
		if (business != null) {
			// 无关联业务时改用默认编号 99999 查询
			List list = BisRepository.getInstance().findLinkedBisByCbId(
					business.getId());
			if (AppUtils.isEmptyList(list)) {
				list = BisRepository.getInstance().findLinkedBisByCbId(
						99999);
			}

			if (AppUtils.isEmptyList(list)) {
				tvBusinessHint.setVisibility(View.GONE);
				llayout01.setVisibility(View.GONE);
			} else {
				List queriedList = BisRepository.getInstance()
						.queryBisByIds(list, business.getId());
				if (queriedList != null) {
					galleryAdapter.setItems(queriedList);
				}
			}
		}
	}

	/**
	 * Appends the given message to the fixed failure text in a one-button dialog whose confirm
	 * goes to SimpleOneDismissListener.
	 */
	void showFailDialog(String message) {
		DialogConfig config = new DialogConfig(new String[] {
				"您本次办理失败！" + message, "确定" });
		config.setConfirmListener(new SimpleOneDismissListener(this));
		loadingDialog = DialogUtils.showOneButtonDialog(this, config);
	}

	/**
	 * Shows a one-button success dialog whose confirm button is wired to DismissAndFinishListener.
	 */
	final void initDialog() {
		DialogConfig config = new DialogConfig(new String[] {  "办理成功！","成功！" });
		config.setConfirmListener(new DismissAndFinishListener(this));
		loadingDialog = DialogUtils.showOneButtonDialog(this, config);
	}

	// 执行办理
	void submitBusiness(final String lastName, final String hfCode,
			final String home, final String relation) {
		// The loading dialog always shows, but the task is posted only when the business has a
		// non-empty code. TransactBusinessTask runs 3000 ms later on handler's thread with
		// lastName, home and hfCode.
		loadingDialog = DialogUtils.showLoadingDialogWithText(this,
				R.string.bus_operate_txt);
		if (business != null && !TextUtils.isEmpty(business.getCode())) {
			handler.postDelayed(new TransactBusinessTask(this, lastName, home, hfCode), 3000);
		}
	}

	int submitMode;

	/**
	 * Builds the confirmation text as business name plus an effect-mode line, and recomputes
	 * submitMode from effectType. For example, effectType "3" gives the next-month text and
	 * submitMode 3. Confirm goes to PhoneNumberSubmitListener and cancel to DismissDialogListener.
	 */
	final void confirmSubmit() {
		String bisName = business.getName();
		String prefix = "确认需要办理吗？";
		// A blank effectType leaves the generic "confirm" prompt and does not touch submitMode.
		if (!AppUtils.isBlank(business.getEffectType().trim())) {
			submitMode = Integer.parseInt(business.getEffectType().trim());
			if (submitMode == 2) {
				prefix = "生效方式：立即生效";
			} else if (submitMode == 3) {
				prefix = "生效方式：次月生效";
			} else if (submitMode == 4) {
				// In mode 4 the selected grid position maps back to a mode: 0 to 2 and 1 to 3,
				// matching the order buildEffectItems() adds entries. With no selection, submitMode
				// stays 4 and the generic prompt is kept.
				if (gridAdapter != null && gridAdapter.getSelectedPosition() >= 0) {
					prefix = "生效方式："
							+ ((BusinessEntity) items.get(gridAdapter.getSelectedPosition()))
									.getEffectName();
					if (gridAdapter.getSelectedPosition() == 0) {
						submitMode = 2;
					} else if (gridAdapter.getSelectedPosition() == 1) {
						submitMode = 3;
					}
				}
			}
		}
		DialogConfig config = new DialogConfig(true, false, new String[] {
				"您当前办理的业务为：\n" + bisName+"\n"+prefix, "取消", "确定" });
		config.setConfirmListener(new PhoneNumberSubmitListener(this));
		config.setCancelListener(new DismissDialogListener(this));
		loadingDialog = DialogUtils.showTwoButtonDialog(this, config);
	}

	/**
	 * Builds the grid's effect options from effectType: 2 gives one "immediate" entry, 3 one "next
	 * month" entry, and 4 both in that order. Any other value or a blank type leaves the grid
	 * empty. submitMode is also set here, and confirmSubmit() sets it again.
	 */
	private void buildEffectItems() {
		if (items == null) {
			items = new ArrayList();
		}
		items.clear();
		BusinessEntity e;
		if (business != null && !AppUtils.isBlank(business.getEffectType().trim())) {
			submitMode = Integer.parseInt(business.getEffectType().trim());
			if (submitMode == 2) {
				e = new BusinessEntity();
				e.setEffectName("立即生效");
				items.add(e);
			} else if (submitMode == 3) {
				e = new BusinessEntity();
				e.setEffectName("次月生效");
				items.add(e);
			} else if (submitMode == 4) {
				e = new BusinessEntity();
				e.setEffectName("立即生效");
				items.add(e);
				e = new BusinessEntity();
				e.setEffectName("次月生效");
				items.add(e);
			}
		}
		gridAdapter.setItems(items, true);
	}

	@Override
	protected void onLoginResult(LoginInfo loginInfo) {
		super.onLoginResult(loginInfo);
		if (loginInfo != null) {
			showBusiness();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setNeedLogin(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_business);

		// 业务对象
		business = (BusinessEntity) getIntent().getSerializableExtra(
				"simple_one");
		if (business == null) {
			String bid = getIntent().getStringExtra("bid");
			if (!TextUtils.isEmpty(bid)) {
				try {
					int fbfId = Integer.parseInt(bid);
					business = BisRepository.getInstance().findBisByBid(fbfId);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		if (business == null) {
			showToast("数据异常，请稍候重试");
			finish();
			return;
		}

		initViews();

		// Without a login, showBusiness() is deferred to onLoginResult, which runs it only for a
		// non-null login.
		if (MainApplication.getInstance().isLoggedIn()) {
			showBusiness();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}


   /**
    * Field initializer, so the SimpleOneHandler is created and bound to this activity when the
    * activity object is constructed, before onCreate.
    */
   final Handler uiHandler = new SimpleOneHandler(this);

}
