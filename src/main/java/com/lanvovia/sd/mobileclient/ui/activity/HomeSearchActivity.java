/*
 * Runs a search screen that switches between locally stored search history, hot searches fetched
 * from the server, and keyword search results, all shown in one ListView. A single `results` list
 * backs the adapter and is changed in place, and `searchState` records which of the three lists it
 * holds. Server replies come back through resolver objects that post to `handler`, which then
 * calls back into `onResultLoaded` or `showSearchResult`. Tapping a result either opens a business
 * by id, opens a native page, or opens a web view, deferring through a login request when the link
 * needs one.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestHandle;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.selection.Option;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.dao.model.History;
import com.lanvovia.sd.mobileclient.db.dao.localdao.HistoryDao.Properties;
import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoManager;
import com.lanvovia.sd.mobileclient.db.manager.BisRepository;
import com.lanvovia.sd.mobileclient.eventbus.EventBus;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.model.NewsItem;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.activity.business.BusinessNavigator;
import com.lanvovia.sd.mobileclient.ui.adapter.SearchAdapter;
import com.lanvovia.sd.mobileclient.ui.resolver.HotSearchHandler;
import com.lanvovia.sd.mobileclient.ui.resolver.SearchResolver;
import com.lanvovia.sd.mobileclient.ui.widget.LoadingLayout;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.CommonUtils;
import com.lanvovia.sd.mobileclient.utils.DialogConfig;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.LinkNavigator;
import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Views must be bound by initViews before initAdapter runs, because the adapter setup and
 * loadHotSearch both use listView and loadingLayout.
 */
public class HomeSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		RadioGroup.OnCheckedChangeListener, TitleBtnListener {
	private RadioGroup searchModeGroup;
	private RadioButton historyRadio;
	private RadioButton hotRadio;
	private ListView listView;
	EditText searchEdit;
	private Button clearButton;
	private View footerView;
	SearchAdapter resultAdapter;
	private TextView searchButtonText;
	private LinearLayout emptyLayout;
	private TextView noResultText;

	// 0: local history, 1: hot searches, 2: search results
	int searchState = 1;

	/**
	 * Kept so a later mode switch or cancel can abort an unfinished request before its reply lands
	 * in the shared list.
	 */
	private RequestHandle searchCall = null, hotCall = null;
	/**
	 * Title and URL of a link that needed login, held until onActivityResult receives the login
	 * result for request code 4.
	 */
	private String pendingType;
	private String pendingUrl;

	Dialog loadingDialog2;
	Dialog clearDialog;
	/**
	 * Shared with the adapter, so it is only ever cleared and refilled, never replaced, or the
	 * adapter would keep showing the old list.
	 */
	List results = new ArrayList();
	final Handler handler = new HomeSearchHandler(this);
	private final AbsListView.OnScrollListener scrollListener = new HomeSearchScrollListener(this);

	private void initAdapter() {
		results.clear();
		resultAdapter = new SearchAdapter(this, results);
		listView.setAdapter(resultAdapter);
		loadHotSearch();
	}

	/**
	 * In hot mode, an empty list sets NO_RESULT and returns before the old contents are touched,
	 * while a non-list reply clears them. In history or search mode the loading layout is left
	 * alone and only the empty-view text is updated. A non-empty list is sorted by name and copied
	 * into results before the adapter is notified.
	 */
	void showSearchResult(Object obj) {
		if (obj instanceof List) {
			List list = (List) obj;
			if (searchState == 1) {
				if (list.size() == 0) {
					loadingLayout.setLoadingState(LoadState.NO_RESULT);
					return;
				}
				loadingLayout.setLoadingState(LoadState.FINISH);
			} else {
				showEmptyMessage("");
			}
			AppUtils.sortByName(list);
			results.clear();
			results.addAll(list);
			resultAdapter.notifyDataSetChanged();
		} else {
			results.clear();
			resultAdapter.notifyDataSetChanged();
			if (searchState == 1) {
				loadingLayout.setLoadingState(LoadState.NO_RESULT);
			} else {
				showEmptyMessage(searchEdit.getText().toString());
			}
		}
	}

	private void dispatchResult(Object list) {
		showSearchResult(list);
	}

	/**
	 * The address without its query gives the page to open, and its last value picks a main tab.
	 * Each of the five known fragment names opens the page with mode 0 and posts an Option
	 * carrying that name's tab label. The labels follow the mapping in the code, not the names:
	 * ServiceFragment posts TAB_SEARCH. An unknown name opens nothing. An empty last value opens
	 * the page with mode 1.
	 */
	private void openRoutedPage(String address) {
		Option option = new Option();
		String className = LinkNavigator.stripQuery(address);
		String tabClass = LinkNavigator.extractLastValue(address);

		if (!CommonUtils.isEmpty(tabClass)) {
			if ("MyMobileFragment".equals(tabClass)) {
				option.setText("TAB_MY");
				LinkNavigator.openPage(this, className, null, 0);
				EventBus.getInstance().post(option);
			} else if ("ServiceFragment".equals(tabClass)) {
				option.setText("TAB_SEARCH");
				LinkNavigator.openPage(this, className, null, 0);
				EventBus.getInstance().post(option);
			} else if ("QueryFragment".equals(tabClass)) {
				option.setText("TAB_SERVICE");
				LinkNavigator.openPage(this, className, null, 0);
				EventBus.getInstance().post(option);
			} else if ("HomeFragment".equals(tabClass)) {
				option.setText("TAB_MAIN");
				LinkNavigator.openPage(this, className, null, 0);
				EventBus.getInstance().post(option);
			} else if ("SettingFragment".equals(tabClass)) {
				option.setText("TAB_DISCOVER");
				LinkNavigator.openPage(this, className, null, 0);
				EventBus.getInstance().post(option);
			}
		} else {
			LinkNavigator.openPage(this, className, null, 1);
		}

	}

	/**
	 * Links whose last value trims to "charge" need a logged-in user. Otherwise the title and URL
	 * are stored and a login screen is requested with code 4. Any exception while parsing or
	 * launching becomes a toast instead of a crash.
	 */
	private void openLink(String title, String url) {
		if ((!TextUtils.isEmpty(title)) && (!TextUtils.isEmpty(url))) {
			try {
				String strValue = LinkNavigator.extractLastValue(url);
				if ((!CommonUtils.isEmpty(strValue)) && (strValue.trim().equals("charge"))) {
					if (MainApplication.getInstance().isLoggedIn()) {
						WebViewLauncher.startWebView(this, title, url,
								true);
					} else {
						pendingType = title;
						pendingUrl = url;
						checkLoginForResult(4);
					}
				} else {
					WebViewLauncher.startWebView(this, title, url,
							true);
				}
			} catch (Exception e) {
				MainApplication.getInstance().showToast("链接地址的类型,不符合将要跳转的页面");
			}
		}
	}

	/**
	 * The request uses the upper-cased keyword argument, but history stores the raw edit-box text,
	 * which is what onClick passes in anyway.
	 */
	void doSearch(String keyword) {
		final String text = keyword.toUpperCase();

		String key = searchEdit.getText().toString();
		if (!TextUtils.isEmpty(key)) {
			// Fetched oldest first by id so element 0 is the entry evicted when the list is full.
			List existedInDb = LocalDaoManager.getDaoSession().getSearchHistoryDao().queryBuilder()
					.orderAsc(Properties.Id).list();
			boolean isSaved = isInHistory(key);
			if (!isSaved) {
				// More than nine rows means ten or more. For example, with ten stored keys the
				// oldest is deleted and the new one inserted, keeping ten. A key already stored is
				// neither re-added nor moved to the newest position.
				if (existedInDb.size() > 9) {
					LocalDaoManager.getDaoSession().getSearchHistoryDao()
							.delete((History) existedInDb.get(0));
				}

				History history = new History();
				history.setKeyName(key);
				LocalDaoManager.getDaoSession().getSearchHistoryDao().insertOrReplace(history);
			}
		}
		searchButtonText.setText("取消");
		searchState = 2;
		loadingLayout.setVisibility(View.GONE);
		loadingDialog2 = DialogUtils.showLoadingDialog(this);
		// the keyword is escaped so it stays inside its JSON string literal
		searchCall = ActionRequester.get(
				this,
				("jsonParam=[{\"dynamicURI\":\"/search\",\"dynamicParameter\":{\"method\":\"doSearch\","
						+ "\"keyword\":\"@1\"},\"dynamicDataNodeName\":\"search_node\"}]").replace(
						"@1", text.replace("\\", "\\\\").replace("\"", "\\\"")),
				new SearchResolver(handler));
	}

	void setClearButtonVisible(final boolean visible) {
		clearButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void showLocalHistory() {
		searchState = 0;
		loadingLayout.setVisibility(View.GONE);
		// Posted rather than run directly, so the history list is built on the main looper after
		// the current click or check event finishes.
		handler.post(new HomeSearchHistoryRunnable(HomeSearchActivity.this));
	}

	/**
	 * For NewsItem rows, the title field is treated as a business id and the date field as a link
	 * address. A literal "null" in either counts as empty. A non-empty title wins: its business is
	 * opened if the repository knows the id. Otherwise a non-empty date is routed by subtitle, "0"
	 * to a native page and "1" to a web view, with the item's URL used as the page title.
	 */
	private void openResultItem(int pos) {
		if (results != null && results.size() != 0) {
			Object item = results.get(pos);
			if (item instanceof NewsItem) {
				NewsItem info = (NewsItem) item;
				String inTime = info.getDate();
				String strNewTitle = info.getTitle();
				if (!CommonUtils.isEmpty(inTime) && inTime.trim().equals("null")) {
					inTime = "";
				}
				if (!CommonUtils.isEmpty(strNewTitle) && strNewTitle.trim().equals("null")) {
					strNewTitle = "";
				}
				if (CommonUtils.isEmpty(strNewTitle) && TextUtils.isEmpty(inTime)) {
					MainApplication.getInstance().showToast("链接地址为空！");
				} else if (!CommonUtils.isEmpty(strNewTitle.trim())) {
					BusinessEntity bis = BisRepository.getInstance()
							.findBisBySid(strNewTitle);
					if (bis != null) {
						// 产生业务跳入事件
						BusinessNavigator.getInstance(this).openBusiness(bis);
					} else {
						showToast("链接地址的类型,不符合将要跳转的页面");
					}

				} else if (!CommonUtils.isEmpty(inTime.trim())) {
					String strType = info.getSubtitle();
					if (strType.equals("0")) { // 进入原生模块
						openRoutedPage(inTime);
					} else if (strType.equals("1")) { // 进入webView模块
						openLink(info.getUrl(), inTime);
					}
				}
			}
		}
	}

	void onResultLoaded(Object obj) {
		setClearButtonVisible(false);
		showSearchResult(obj);
	}

	void setSearchModeVisible(boolean visible) {
		this.searchModeGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * The footer is inflated without a parent so it can be attached with addFooterView. Its clear
	 * button is the view onClick later matches by id.
	 */
	private void initViews() {
		footerView = LayoutInflater.from(this).inflate(R.layout.footer_lv_btn, null);

		searchModeGroup = (RadioGroup) findViewById(R.id.id_home_serach_group);
		historyRadio = (RadioButton) findViewById(R.id.id_home_search_history);
		hotRadio = (RadioButton) findViewById(R.id.id_home_search_hot);
		listView = (ListView) findViewById(R.id.search_listview);
		clearButton = (Button) footerView.findViewById(R.id.home_set_null);
		clearButton.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.id_home_search_edit);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_list);
		noResultText = (TextView) findViewById(R.id.tv_response_null);
		listView.setEmptyView(emptyLayout);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(scrollListener);
		clearButton.setOnClickListener(this);
		searchModeGroup.setOnCheckedChangeListener(this);
		findViewById(R.id.id_del_btn).setOnClickListener(this);
		searchButtonText = (TextView) findViewById(R.id.id_search_txt);
		searchButtonText.setOnClickListener(this);
		findViewById(R.id.home_title_btn_back).setOnClickListener(this);
		loadingLayout = (LoadingLayout) findViewById(R.id.ll_main_charge_loading);
		loadingLayout.setOnRetryListener(new HomeSearchClickListener(this));

		this.searchEdit.setOnKeyListener(new HomeSearchKeyListener(this));
		this.listView.addFooterView(this.footerView, null, true);
	}

	/**
	 * Only history mode uses the fixed local-history text. Hot and search modes format the
	 * no-result string with the key, so an empty key gives the generic message.
	 */
	private void showEmptyMessage(final String searchKey) {
		if (searchState != 0) {
			this.noResultText.setText(String.format(getResources().getString(R.string.no_search_result), searchKey));
		} else {
			this.noResultText.setText(R.string.no_search_local_result);
		}
	}

	final void resetEmptyView() {
		showEmptyMessage("");
		resultAdapter.notifyDataSetChanged();
	}

	/**
	 * True when at least one row has exactly this key name and the first returned row is non-null.
	 */
	private boolean isInHistory(String keyword) {
		boolean b = false;
		QueryBuilder<History> qb = LocalDaoManager.getDaoSession().getSearchHistoryDao().queryBuilder()
				.where(Properties.Key_name.eq(keyword));
		if (qb != null) {
			List<History> slist = qb.list();
			if (!CommonUtils.isListEmpty(slist)) {
				if (slist.get(0) != null) {
					b = true;
				}
			}

		}
		return b;
	}

	/**
	 * The in-memory list and the history table are emptied together under a lock on results. The
	 * handler is then told with message 10222.
	 */
	final void clearHistory() {
		synchronized (results) {
			results.clear();
			LocalDaoManager.getDaoSession().getSearchHistoryDao().deleteAll();
		}

		setClearButtonVisible(false);
		handler.sendEmptyMessage(10222);
	}

	private void resetSearch() {
		searchButtonText.setText("搜索");
		setSearchModeVisible(true);
		searchEdit.setText("");
		results.clear();
		resultAdapter.notifyDataSetChanged();
	}

	/**
	 * The state is set to hot before the request, so a reply is shown through the hot-mode branch
	 * of showSearchResult. With no network the layout shows ERROR, and its retry listener can
	 * start the load again.
	 */
	final void loadHotSearch() {
		searchState = 1;
		loadingLayout.setVisibility(View.VISIBLE);
		loadingLayout.setLoadingState(LoadState.LOADING);
		if (RequestUtils.isNetworkConnected()) {
			hotCall = ActionRequester
					.get(this,
							"jsonParam=[{\"dynamicURI\":\"/search\",\"dynamicParameter\":{\"method\":\"queryHOTSearch\" },"
									+ "\"dynamicDataNodeName\":\"hot_search_node\"}]",
							new HotSearchHandler(handler));
		} else {
			loadingLayout.setLoadingState(LoadState.ERROR);
		}

	}

	final void hideKeyboard() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private boolean isSearchModeVisible() {
		return this.searchModeGroup.getVisibility() == View.VISIBLE;
	}

	/**
	 * The UI is reset first, then any unfinished hot or search request is cancelled so its late
	 * reply cannot refill the cleared list. The list is reloaded for whichever radio button is
	 * checked, and the clear-history footer is shown only for history.
	 */
	final void cancelSearch() {
		resetSearch();
		showEmptyMessage("");
		if (hotCall != null && !hotCall.isFinished()) {
			hotCall.cancel(true);
		}
		if (searchCall != null && !searchCall.isFinished()) {
			searchCall.cancel(true);
		}
		if (hotRadio.isChecked()) {
			loadHotSearch();
		} else {
			showLocalHistory();
			setClearButtonVisible(true);
		}

	}

	@Override
	public void doTitleBtnEvent(View btn) {
		finish();
	}

	/**
	 * A launch happens only for result code 100 with a LoginInfo extra, request code 4, and a
	 * stored title and URL. The stored pair is blanked afterwards so a later login result does not
	 * reopen it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((resultCode == 100)
				&& (data != null)
				&& ((data.getSerializableExtra("loginUserBean")) instanceof com.lanvovia.sd.mobileclient.model.LoginInfo)) {
			LoginInfo info = (LoginInfo) data.getSerializableExtra("loginUserBean");
			if ((info != null) && (requestCode == 4)
					&& (!CommonUtils.isEmpty(this.pendingType))
					&& (!CommonUtils.isEmpty(this.pendingUrl))) {
				WebViewLauncher.startWebView(this, pendingType, pendingUrl, true);
				pendingType = "";
				pendingUrl = "";
			}
		}
	}

	/**
	 * Switching to history cancels both requests. Switching to hot cancels only the search, since
	 * loadHotSearch starts a fresh hot request and overwrites hotCall.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group == this.searchModeGroup) {
			if (checkedId == this.historyRadio.getId()) {
				if (hotCall != null && !hotCall.isFinished()) {
					hotCall.cancel(true);
				}
				if (searchCall != null && !searchCall.isFinished()) {
					searchCall.cancel(true);
				}
				results.clear();
				resetEmptyView();
				showLocalHistory();
			} else if (checkedId == this.hotRadio.getId()) {
				if (searchCall != null && !searchCall.isFinished()) {
					searchCall.cancel(true);
				}
				results.clear();
				resetEmptyView();
				setClearButtonVisible(false);
				loadHotSearch();
			}
		}
	}

	/**
	 * Every click, including back, first hides the keyboard and empties the list.
	 */
	@Override
	public void onClick(View v) {
		hideKeyboard();
		results.clear();
		resultAdapter.notifyDataSetChanged();
		if (v.getId() == R.id.home_title_btn_back) {
			finish();
		} else if (v == this.findViewById(R.id.id_del_btn)) {
			// During a search the delete button works as cancel. In other modes it only clears the
			// edit box.
			if (searchState == 2) {
				cancelSearch();
			} else {
				searchEdit.setText("");
			}
		} else if (v == this.findViewById(R.id.home_set_null)) {
			final DialogConfig dc = new DialogConfig(new String[]{"确定要清空历史搜索吗？", "取消", "确定",
					"清空历史记录"});
			dc.setConfirmListener(new HomeSearchDialogClickListener(this));
			dc.setCancelListener(new HomeSearchDismissClickListener(this));
			clearDialog = DialogUtils.showTwoButtonDialog(this, dc);
		} else if (v == this.findViewById(R.id.id_search_txt)) {
			// The same button toggles: outside search mode it starts a search with the non-empty
			// keyword and hides the mode radios, and during a search it cancels.
			if (searchState != 2) {
				String keyword = searchEdit.getText().toString();
				if (TextUtils.isEmpty(keyword)) {
					MainApplication.getInstance().showToast("搜索关键字不能为空！");
				} else {
					setClearButtonVisible(false);
					setSearchModeVisible(false);
					doSearch(keyword);
				}
			} else {
				this.searchButtonText.setText("搜索");
				cancelSearch();
			}

		}

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		setNeedLogin(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_search);
		initViews();
		initAdapter();
	}

	/**
	 * While the mode radios are visible and history is checked, a tapped keyword string is put
	 * into the edit box and a click on the search button is simulated, running the same path as a
	 * typed search. Every other case opens the tapped result.
	 */
	@Override
	public void onItemClick(final AdapterView parent, View view, int pos, long id) {
		if (isSearchModeVisible()) {
			if (this.historyRadio.isChecked()) {
				Object item = resultAdapter.getItem(pos);
				if (item instanceof String) {
					this.searchEdit.setText((String) item);
					this.onClick(this.searchButtonText);
				}
			} else {
				openResultItem(pos);
			}

		} else {
			openResultItem(pos);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

}
