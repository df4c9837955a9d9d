/*
 * Shows one business as a page of selectable sub-businesses. onCreate resolves a BusinessEntity
 * from the "simple_list" extra, or else by looking up a numeric "bid". It then builds the views,
 * and showBusiness() fills the intro and loads the sub-business list from BisRepository. That list
 * is filtered by the user's pay mode before it goes to the grid, and loadLinkedBusinesses() fills
 * the related gallery. Listener objects built with this activity handle title, tab, grid and
 * gallery events. gotoChoosed() passes the chosen list and index to the next screen, and the
 * two_house flag picks which screen that is.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.selection.Toggle;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.manager.BisRepository;
import com.lanvovia.sd.mobileclient.eventbus.EventBus;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.adapter.GalleryAdapter;
import com.lanvovia.sd.mobileclient.ui.adapter.GridAdapter;
import com.lanvovia.sd.mobileclient.ui.widget.MaxGridView;
import com.lanvovia.sd.mobileclient.ui.widget.RoundedCornerImageView;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.AlignLeftGallery;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;
import com.lanvovia.sd.mobileclient.utils.ResourceMapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimpleListBusinessActivity extends BaseActivity {

	/**
	 * Detail text with a line break inserted before each "【", kept so onEvent can put it back into
	 * tvDetail.
	 */
	private String detailText;

	private TitleWidget titleWidget;
	private ImageButton btnLeft;
	private ImageButton btnRight;
	private View preferentialTitleView;
	private RoundedCornerImageView ivContent;
	private TextView tvContent00;
	private TextView tvContent01;
	private RadioGroup radioGroup;
	private FrameLayout viewPager;
	View todoView;
	View detailView;
	private LinearLayout includeLayout02;
	private View optionalView;
	private TextView tvOptionalDesc;
	private MaxGridView gridOptional;
	private GridAdapter gridAdapter;
	TextView tvDetail;
	private TextView tvBusinessHint;
	private LinearLayout llayout01;
	private AlignLeftGallery gallery;

	/**
	 * Set once in onCreate; every later method dereferences it, so onCreate finishes the activity
	 * when it stays null.
	 */
	private BusinessEntity business = null;
	GalleryAdapter galleryAdapter = null;
	/**
	 * Replaced by showBusiness() with the repository list minus the entries dropped by the
	 * pay-mode filter; this same list object is handed to gridAdapter.
	 */
	List chosenList = new ArrayList();
	/**
	 * Read from the "two_house" extra; it is passed to GridAdapter and decides which activity
	 * gotoChoosed() opens.
	 */
	private boolean twoHouse = false;

	/**
	 * Binds the title, intro and gallery views and needs business to be non-null. initPages() is
	 * called partway through, so the pages and gridAdapter exist before showBusiness() fills them.
	 */
	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.single_business_title);
		titleWidget.setTitle(business.getName());
		titleWidget.setTitleButtonEvents(new SimpleListTitleListener(this));
		btnLeft = (ImageButton) findViewById(R.id.single_business_btn_left);
		btnRight = (ImageButton) findViewById(R.id.single_business_btn_right);
		btnLeft.setVisibility(View.GONE);
		btnRight.setVisibility(View.GONE);
		// 业务介绍
		preferentialTitleView = findViewById(R.id.view_item_preferential_title);
		ivContent = (RoundedCornerImageView) findViewById(R.id.p_item_content_iv);
		// The mapped local resource goes in first as a fallback; a remote image replaces it only
		// when imageUrl is non-blank and is not the literal text "null".
		ivContent.setImageResource(ResourceMapper.getInstance().getResourceId(business.getId()));
		if (!AppUtils.isBlank(business.getImageUrl())
				&& !"null".equals(business.getImageUrl().trim())) {
			ImageLoader.getInstance().displayImage(business.getImageUrl(), ivContent,
					MainApplication.getInstance().getDefaultOptions());
		}
		tvContent00 = (TextView) preferentialTitleView
				.findViewById(R.id.p_item_content_tv00);
		tvContent01 = (TextView) preferentialTitleView
				.findViewById(R.id.p_item_content_tv01);

		radioGroup = (RadioGroup) findViewById(R.id.single_business_radioGroup);
		radioGroup
				.setOnCheckedChangeListener(new SimpleListRadioListener(this));

		initPages();

		tvBusinessHint = (TextView) findViewById(R.id.single_business_tv);
		llayout01 = (LinearLayout) findViewById(R.id.single_business_llayout01);

		gallery = (AlignLeftGallery) findViewById(R.id.single_business_gallery);
		galleryAdapter = new GalleryAdapter(this);
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemClickListener(new SimpleListPositionCallback(this));

	}

	/**
	 * Packs the index, the list and the business name as title into a Bundle. Only the
	 * non-twoHouse path adds isChoosed=true and opens ChoosedMultiBusinessActivity; the twoHouse
	 * path opens TwoHouseBusinessActivity.
	 */
	@SuppressWarnings("rawtypes")
	final void gotoChoosed(List choosedList, int index) {

		Bundle bundle = new Bundle();
		bundle.putInt("choosed_index", index);
		bundle.putSerializable("choosed_simple_one", (Serializable) choosedList);
		bundle.putString("title", business.getName());
		if (!twoHouse) {
			bundle.putBoolean("isChoosed", true);
			navigateTo(this, ChoosedMultiBusinessActivity.class, bundle);
		} else {
			navigateTo(this, TwoHouseBusinessActivity.class, bundle);
		}
	}

	private void initPages() {
		viewPager = (FrameLayout) findViewById(R.id.single_business_view_pager);
		todoView = getLayoutInflater().inflate(
				R.layout.layout_list_business_todo, null);
		detailView = getLayoutInflater().inflate(
				R.layout.layout_business_detail, null);
		// Clearing first means a repeated call leaves exactly two pages instead of stacking more
		// copies.
		viewPager.removeAllViews();
		viewPager.addView(todoView);
		viewPager.addView(detailView);
		detailView.setVisibility(View.GONE);
		// 待办业务
		includeLayout02 = (LinearLayout) findViewById(R.id.business_include_llayout02);
		includeLayout02.setVisibility(View.GONE);
		optionalView = todoView.findViewById(R.id.business_optional);
		tvOptionalDesc = (TextView) optionalView
				.findViewById(R.id.tv_business_optional_desc);
		tvOptionalDesc.setVisibility(View.GONE);
		gridOptional = (MaxGridView) optionalView
				.findViewById(R.id.gridv_list_business_optional);
		gridOptional.setOnItemClickListener(new SimpleListItemClickListener(
				this));
		gridAdapter = new GridAdapter(this,twoHouse);
		gridOptional.setAdapter(gridAdapter);
		// 业务详情
		tvDetail = (TextView) detailView.findViewById(R.id.tv_business_detail);
		// Breaks the text before each bracket, e.g. "A【B】C【D】" becomes "A\n【B】C\n【D】".
		tvDetail.setText(business.getDetail().replace("【", "\n【"));
		detailText = business.getDetail().replace("【", "\n【");
	}

	/**
	 * Runs from onCreate and again from onLoginResult for a non-null login, so the list is rebuilt
	 * and the grid reset each time.
	 */
	private void showBusiness() {
		
		if (!AppUtils.isBlank(business.getName())) {
			tvContent00.setText(business.getName());

		}else{
			// A single space keeps the title text non-empty when the name is blank.
			tvContent00.setText(" ");
		}
		if (AppUtils.isBlank(business.getSummary())) {
			tvContent01.setVisibility(View.GONE);
		} else {
			// Removes every "+" without trimming, e.g. " a+b" becomes " ab".
			tvContent01.setText(business.getSummary().replace("+", ""));
		}
		if (business != null) {
			chosenList = BisRepository.getInstance().findSortedBisByFbfid(
					business.getId());
			
			LoginInfo userBean =  MainApplication.getInstance().getUserBean();       //获取用户登录信息
			String payMode = "";
			String yffStr = "YFF";
			String hffStr = "HFF";
			String bisCodeStr = "";
			
			if(userBean != null){
				payMode = userBean.getPayMode();
				Log.v("lmn", "LoginInfo: "+  payMode);
			    // Falls back to the "userPayMode" value cached in preferences when the login
			    // object carries no pay mode.
			    if(AppUtils.isBlank(payMode)){                          //登录信息里没有，从缓存取，容错处理
					payMode = PreferenceHelper.get(this).getAsString("userPayMode");
					Log.v("lmn", "ACache: "+  payMode);
				}

				// With no pay mode from either source the page closes before the grid is filled; a
				// null userBean skips this check and keeps the default "YFF" filter.
				if(AppUtils.isBlank(payMode)){
					showToast("查询不到您的付费状态，请重新登录！");
					finish();
					return;
				}else{
					payMode = payMode.trim();
					// Pay mode "1" switches the removed prefix from "YFF" to "HFF"; any other
					// value keeps "YFF".
					if(!AppUtils.isBlank(payMode) && payMode.equals("1")){       //1为后付费用户
						yffStr = hffStr;
					}
					
				}
			}
			//遍历业务，去掉编码以该前缀开头的业务
			for(int i = 0; i < chosenList.size(); i++){
				bisCodeStr = ((BusinessEntity)chosenList.get(i)).getCode().trim();
				if(bisCodeStr.startsWith(yffStr)){
					// Stepping i back after remove() re-checks the element that shifted into slot
					// i. For example, with codes [YFF1, YFF2, X], both YFF entries are removed and
					// X is kept.
					chosenList.remove(i);
					i--;
				}
			} 	
		}
		// Runs even when business is null, so the grid then shows whatever chosenList already
		// held.
		gridAdapter.setItems(chosenList, false);
		loadLinkedBusinesses();
	}

	/**
	 * Queries the businesses linked to this id, falling back to the list stored under id 99999. If
	 * both are empty, the hint and gallery row are hidden; otherwise queryBisByIds resolves the
	 * ids and the result fills the gallery.
	 */
	private void loadLinkedBusinesses() {
		if (business != null) {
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
	 * Reloads the page only on a successful login; a null result leaves the views as they are.
	 */
	@Override
	protected void onLoginResult(LoginInfo loginInfo) {
		super.onLoginResult(loginInfo);
		if (loginInfo != null) {
			showBusiness();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so it is already in place when the base class's onCreate
		// runs.
		setNeedLogin(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_single_business);

		// Registered before the early-finish checks; onDestroy unregisters on every path,
		// including when the page closes for missing data.
		EventBus.getInstance().register(this);

		// 业务对象
		business = (BusinessEntity) getIntent().getSerializableExtra(
				"simple_list");
		// getExtras() is dereferenced directly, so this line needs the intent to carry an extras
		// Bundle.
		twoHouse = this.getIntent().getExtras().getBoolean("two_house", false);
		Log.i("PQR", "jjjjjjjjjjjjjjjjjjjjjjj--------------");
		// A "bid" that is not an integer, e.g. "abc", is logged and leaves business null, which
		// leads to the toast and finish below.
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
		// initViews() must come before showBusiness(), because showBusiness() writes to views and to
		// the grid adapter that initViews() creates.
		initViews();

		showBusiness();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate, so the bus no longer delivers Toggle events to a
		// destroyed activity.
		EventBus.getInstance().unregister(this);
	}

	/**
	 * Called through EventBus; an enabled Toggle resets the detail page to the stored formatted
	 * text, and a disabled one changes nothing.
	 */
	public void onEvent(Toggle t) {
		if (t.getEnabled()) {
			tvDetail.setText(detailText);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
