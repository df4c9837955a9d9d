/*
 * Hosts the bottom-menu tab screen. Menu rows read from MenuDao become menu items whose ids 1 to 5
 * pick one of five tag-named fragments, which switchTab shows and hides inside one container.
 * Deep-link intents and Option events take the same route: a pending path list and child id are
 * handed to the next tab switched to, as fragment arguments, and then cleared. Each onStart
 * restores or repeats the login and, when the network is up, checks for a version upgrade and
 * starts the database check service. Login and upgrade replies return through a shared message
 * handler, and login results reach every fragment that implements ActivityResultCallback.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.service.pushservice.PushServiceHelper;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.selection.Option;
import com.lanvovia.sd.mobileclient.callback.ActivityResultCallback;
import com.lanvovia.sd.mobileclient.config.AppState;
import com.lanvovia.sd.mobileclient.config.PathConfig;
import com.lanvovia.sd.mobileclient.db.dao.model.MainMenu;
import com.lanvovia.sd.mobileclient.db.manager.MenuDao;
import com.lanvovia.sd.mobileclient.eventbus.EventBus;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.http.cookie.ApiCookieStore;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.model.ResultRecord;
import com.lanvovia.sd.mobileclient.ui.fragments.BaseFragment;
import com.lanvovia.sd.mobileclient.ui.fragments.FragmentActionListener;
import com.lanvovia.sd.mobileclient.ui.fragments.HomeFragment;
import com.lanvovia.sd.mobileclient.ui.fragments.MyMobileFragment;
import com.lanvovia.sd.mobileclient.ui.fragments.QueryFragment;
import com.lanvovia.sd.mobileclient.ui.fragments.ServicesFragment;
import com.lanvovia.sd.mobileclient.ui.fragments.SettingFragment;
import com.lanvovia.sd.mobileclient.ui.fragments.setting.logic.AlarmScheduler;
import com.lanvovia.sd.mobileclient.ui.resolver.LoginCallback;
import com.lanvovia.sd.mobileclient.ui.resolver.SoftUpdateResolver;
import com.lanvovia.sd.mobileclient.ui.widget.menu.MenuController;
import com.lanvovia.sd.mobileclient.ui.widget.menu.MenuItem;
import com.lanvovia.sd.mobileclient.ui.widget.menu.MenuItemClickListener;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.CachedPhoneStore;
import com.lanvovia.sd.mobileclient.utils.DeviceInfo;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.FileUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Acts as the FragmentActionListener for its fragments and as the click listener for its own
 * bottom menu, so both menu taps and fragment requests are handled here.
 */
public class HomeActivity extends android.support.v4.app.FragmentActivity implements FragmentActionListener,
        MenuItemClickListener {
    private static final String TAB_MAIN = "TAB_MAIN";
    private static final String TAB_SERVICE = "TAB_SERVICE";
    private static final String TAB_SEARCH = "TAB_SEARCH";
    private static final String TAB_DISCOVER = "TAB_DISCOVER";
    private static final String TAB_MY = "TAB_MY";
    /**
     * One instance, created in initViews, is reused by createTabFragment for every TAB_DISCOVER
     * switch instead of building a new fragment.
     */
    SettingFragment discoverFragment;
    MenuController menuBar;
    /**
     * Pending deep-link path segments; putPathArgs copies them into the next tab fragment's
     * arguments and then empties the list, so each path is delivered only once.
     */
    private ArrayList pathList = new ArrayList();
    /**
     * Pending deep-link tab id as text; openChildTab parses it into a menu item id.
     */
    private String childId = "";
    Dialog updateDialog;
    Dialog exitDialog;
    /**
     * Shared with LoginCallback and SoftUpdateResolver, which receive it when the login and
     * upgrade requests are sent, so both replies arrive through it.
     */
    private Handler handler = new HomeMessageHandler(this);;
    boolean resumeFlag;
    boolean tabReady;
    /**
     * Set by the first back press on the main tab; while true, the next back press leaves to the
     * launcher and finishes.
     */
    boolean exitArmed = false;

    /**
     * Handle of the running update download, stored by downloadFile.
     */
    com.loopj.android.http.RequestHandle downloadTask;
    private PushServiceHelper pushService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initMenu because initMenu fills menuBar. initMenu opens
        // TAB_MAIN before handleIntent, so a deep-link tab chosen from the intent replaces the
        // main tab instead of being replaced by it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        initViews();
        initMenu();
        handleIntent(getIntent());
        initPushService();
        applyPushSetting();
        applySoundSetting();
        // Registration lets onEvent receive Option events; onDestroy unregisters.
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, even offline, while the upgrade check and the database service
        // below start only when a network is connected.
        autoLogin();
        if (RequestUtils.isNetworkConnected()) {
            checkVersionUpgrade();
            startCheckDbService();
        }
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        menuBar = new MenuController(
                (LinearLayout) findViewById(R.id.menubottomlayout), this);
        discoverFragment = new SettingFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    /**
     * 初始化菜单
     */
    private void initMenu() {
        menuBar.clearItems();
        List<MainMenu> menus = MenuDao.getInstance().getMenus();
        // Each menu row's icon name is resolved to a drawable resource id at run time; an unknown
        // name gives 0 from getIdentifier.
        for (int i = 0; i < menus.size(); i++) {
            MainMenu mainMenu = menus.get(i);
            int icon = MainApplication.getInstance().getResources()
                    .getIdentifier(mainMenu.getIconName(), "drawable",
                            MainApplication.getInstance().getPackageName());
            MenuItem menuItem = new MenuItem(this, mainMenu.getId()).setIcon(
                    icon).setTitle(mainMenu.getTitle());
            menuBar.addItem(menuItem);
        }

        // Item clicks are delivered to onItemClick, because this activity was passed to the
        // MenuController as its listener.
        menuBar.build();
        // 加载首页
        switchTab(TAB_MAIN);
    }

    @Override
    public void onItemClick(int itemId) {

        // Menu ids map to tabs 1 TAB_MAIN, 2 TAB_SERVICE, 3 TAB_SEARCH, 4 TAB_DISCOVER and 5
        // TAB_MY, the reverse of currentTabIndex; any other id is ignored.
        switch (itemId) {
            case 1:
                switchTab(TAB_MAIN);
                break;
            case 2:
                switchTab(TAB_SERVICE);
                break;
            case 3:
                switchTab(TAB_SEARCH);
                break;
            case 4:
                switchTab(TAB_DISCOVER);
                break;
            case 5:
                switchTab(TAB_MY);
                break;
        }
    }

    // ///////////////////////////////////////////////////////////////
    // 界面逻辑
    // ///////////////////////////////////////////////////////////////

    private void handleIntent(Intent intent) {
        if (intent != null) {
            // Extras from an internal launch take priority; the scheme data of the intent is only
            // read when this list is missing or empty.
            ArrayList list = intent.getStringArrayListExtra("Schme_ListPath");
            if (list != null && list.size() > 0) {
                if (list != null && list.size() > 0) {
                    pathList.clear();
                    pathList.addAll(list);
                }
                // With no child id, the path list stays pending until the next tab switch,
                // whichever tab that is.
                childId = intent.getStringExtra("Schme_child_id");
                if (!TextUtils.isEmpty(childId)) {
                    openChildTab();
                }
            } else {
                handleSchemeIntent(intent);
            }

        }
    }

    /**
     * Only intents that have an action and use the sdcmcc scheme are handled. The URI authority
     * becomes the tab id and its path segments become the pending path; for example, authority 3
     * with segments a and b opens TAB_SEARCH with path [a, b].
     */
    private void handleSchemeIntent(Intent intent) {
        if (intent != null && intent.getAction() != null
                && intent.getScheme() != null
                && intent.getScheme().equals("sdcmcc")) {
            Uri uri = intent.getData();
            pathList.clear();
            pathList.addAll(uri.getPathSegments());
            childId = uri.getAuthority();
            openChildTab();
        }
    }

    /** Selects the tab that childId names; a link whose tab is not a number keeps the default tab. */
    private void openChildTab() {
        // A numeric id outside 1 to 5 matches no case in onItemClick, so the path and id stay
        // pending until the next switchTab consumes them.
        try {
            onItemClick(Integer.valueOf(childId));
        } catch (NumberFormatException e) {
            pathList.clear();
            childId = "";
        }
    }

    /**
     * Runs on every switch, even with an empty path, so a reused fragment's earlier path is always
     * replaced. The existing Bundle is edited in place rather than calling setArguments again on a
     * fragment that is already added.
     */
    private void putPathArgs(Fragment fragment) {
        if (fragment.getArguments() == null) {
            Bundle bundle = new Bundle();
            bundle.clear();
            bundle.putStringArrayList("Schme_Path",
                    (ArrayList) pathList.clone());
            fragment.setArguments(bundle);
        } else {
            Bundle bundle = fragment.getArguments();
            bundle.clear();
            bundle.putStringArrayList("Schme_Path",
                    (ArrayList) pathList.clone());
        }
        pathList.clear();
        childId = "";
    }

    /**
     * 启动新的Tab
     *
     * @param tag
     *            各个Tab的标识
     */
    private void switchTab(String tag) {
        // The first switch to a tag creates its fragment and adds it under that tag. Later
        // switches only show it again, so each tab fragment keeps its state while hidden.
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();

        Fragment newFragment = fm.findFragmentByTag(tag);
        android.support.v4.app.FragmentTransaction tx = fm.beginTransaction();
        if (newFragment == null) {
            newFragment = createTabFragment(tag);
            putPathArgs(newFragment);
            tx.add(R.id.frame_content, newFragment, tag);
        } else {
            putPathArgs(newFragment);
            tx.show(newFragment);
        }

        // 将其他Tab隐藏
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    String fragTag = fragment.getTag();
                    if (fragTag != null && !fragTag.equals(tag)) {
                        tx.hide(fragment);
                    }
                }
            }
        }

        // 记录当前处于哪一个Tab
        CachedPhoneStore.getInstance().setCurrentTab(tag);
        menuBar.select(currentTabIndex());
        tx.commit();
        // Running the transaction now means findFragmentByTag sees the new fragment straight away,
        // for example in handleBackInFragment.
        fm.executePendingTransactions();
    }

    /**
     * 根据tag创建Fragment
     *
     * @param tag
     *            各个Tab的标识
     * @return 将要展示的Fragment
     */
    private Fragment createTabFragment(String tag) {
        // Any tag other than the four named ones, such as an unknown Option text, yields a
        // MyMobileFragment added under that tag.
        if (TAB_MAIN.equals(tag)) {
            return new HomeFragment();
        } else if (TAB_SERVICE.equals(tag)) {
            return new QueryFragment();
        } else if (TAB_SEARCH.equals(tag)) {
            return new ServicesFragment();
        } else if (TAB_DISCOVER.equals(tag)) {
            return discoverFragment;
        } else {
            return new MyMobileFragment();
        }
    }

    /**
     * 获得当前Tab的索引值
     *
     * @return Tab的标识索引
     */
    private int currentTabIndex() {
        // A null or unknown stored tag maps to 5, the last menu item; for example, after onEvent
        // with text X the menu selects item 5.
        String tag = CachedPhoneStore.getInstance().getCurrentTab();
        if (TAB_MAIN.equals(tag)) {
            return 1;
        } else if (TAB_SERVICE.equals(tag)) {
            return 2;
        } else if (TAB_SEARCH.equals(tag)) {
            return 3;
        } else if (TAB_DISCOVER.equals(tag)) {
            return 4;
        } else {
            return 5;
        }
    }

    private void applyPushSetting() {
        // Schedules alarms from the application's alternate times; applySoundSetting below does
        // the same for flow alarms with the default times.
        AlarmScheduler.getInstance(this).startCharAlarms(
                MainApplication.getInstance().getAlternateTimes());
    }

    private void applySoundSetting() {
        AlarmScheduler.getInstance(this).startFlowAlarms(
                MainApplication.getInstance().getDefaultTimes());
    }

    /**
     * 执行返回操作，先交给当前Fragment处理；如果当前Fragment未处理且不在首页，则到首页显示。
     *
     * @return back事件是否已被处理
     */
    private boolean handleBackInFragment() {
        String tag = CachedPhoneStore.getInstance().getCurrentTab();
        // A true result from the current fragment's needsLogin counts as the back press being
        // handled, and nothing else happens.
        boolean needsToLogin = false;
        // 如果当前存在Fragment
        if (tag != null) {
            BaseFragment currentFragment = (BaseFragment) getSupportFragmentManager()
                    .findFragmentByTag(tag);
            if (currentFragment != null) {
                needsToLogin = currentFragment.needsLogin();
            }
        }
        // 如果当前Fragment未处理，则到首页显示
        if (!needsToLogin && !TAB_MAIN.equals(tag)) {
            switchTab(TAB_MAIN);
            return true;
        }
        return needsToLogin;
    }

    private void handleBackPress() {
        if (!exitArmed) {
            exitArmed = true;
            Toast.makeText(getApplicationContext(), "再按一次退出示例客户端",
                    Toast.LENGTH_SHORT).show();
            // The task is given this activity and runs once after 2000 ms on a Timer thread, not
            // the UI thread; until something resets exitArmed, the next back press exits.
            new Timer().schedule(new HomeResumeTimerTask(this),
                    2000);
        } else {
            goToLauncher();
            finish();
        }
    }

    private void goToLauncher() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
                .cancel(0);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
                .cancel(1);

        // 回到Launcher
        Intent i = new Intent(Intent.ACTION_MAIN);
        // Sends the user to the home screen; handleBackPress then finishes this activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    /**
     * 切换到事件指定的Tab
     *
     * @param option
     *            Tab切换事件
     */
    public void onEvent(Option option) {
        // The event text is used directly as a tab tag, so it should be one of the TAB_ constants;
        // a null text is ignored.
        if (option.getText() != null) {
            switchTab(option.getText());
        }
    }

    // /////////////////////////////////////////////////////////
    // Android回调机制
    // /////////////////////////////////////////////////////////

    /**
     * 按键处理，回退键由当前Tab或退出逻辑处理
     *
     * @param keyCode
     *            Key Code
     * @param event
     *            Key Event
     * @return 是否已处理该按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always reported as handled, so the default back behaviour of the activity
            // never runs; exiting only goes through handleBackPress.
            if (!handleBackInFragment()) {
                handleBackPress();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Always allows the options menu panel to open, without calling super.
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is passed to handleIntent, so a deep link can switch tabs while the
        // activity is already running.
        if (getIntent() != null) {
            handleIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 with a LoginInfo extra is forwarded to the fragments; all other
        // results are dropped here.
        if (resultCode == 100 && data != null
                && data.getSerializableExtra("loginUserBean") instanceof LoginInfo) {
            LoginInfo loginUserBean = (LoginInfo) data.getSerializableExtra("loginUserBean");
            if (loginUserBean != null) {
                dispatchActivityResult(loginUserBean, requestCode, resultCode, data);
            }
        }
    }

    private void initPushService() {
        // Screen size in pixels is saved to the mobile_resolution preferences with commit, which
        // writes synchronously, and is also passed to the push helper.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        SharedPreferences sharePre = getSharedPreferences("mobile_resolution",
                MODE_PRIVATE);
        SharedPreferences.Editor edit = sharePre.edit();
        edit.putInt("width", width);
        edit.putInt("height", height);
        edit.commit();
        String userPhone = MainApplication.getInstance().getUserPhone();
        // Without a stored phone number the helper gets an empty string instead of null.
        pushService = new PushServiceHelper(this, width, height, TextUtils
                .isEmpty(userPhone) ? "" : userPhone, DeviceInfo.getAppKey(),
                DeviceInfo.getChannel(), DeviceInfo.getStatusCode(), DeviceInfo
                .getRemoteViews());
        SharedPreferences sPreferences = getSharedPreferences("push_xml",
                Context.MODE_PRIVATE);
        if (sPreferences != null) {
            // Sending on connect defaults to true when no push_state has been saved. The helper is
            // configured first and bound last.
            boolean pushState = sPreferences.getBoolean("push_state", true);
            pushService.setSendOnConnect(pushState);
        }
        pushService.bind();
    }

    private void startCheckDbService() {
        // The service is started by action name and limited to this app's own package.
        Intent service = new Intent("com.lanvovia.sd.mobileclient.checkdb.action");
        startService(service.setPackage(getPackageName()));
    }

    @Override
    public void onFragmentAction(int code, Fragment sender, Object sendArgs) {
        switch (code) {
            // Code 4 sends a null login to every callback fragment; other codes are ignored.
            case 4:
                dispatchActivityResult(
                        null, 0, 0, null);
                break;
        }
    }

    final void dispatchActivityResult(final LoginInfo loginUserBean,
                                      final int requestCode, final int resultCode, final Intent data) {
        // Every fragment in the manager that implements ActivityResultCallback is called, hidden
        // tabs included.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ActivityResultCallback) {
                ((ActivityResultCallback) fragment).onActivityResult(
                        loginUserBean, requestCode, resultCode, data);
            }
        }
    }

    private void autoLogin() {
        boolean isLogin = false;
        // When not logged in, the stored account and the value saved under account plus _secretPwd
        // fill the @1 and @2 placeholders of the login request, with an empty device code; the
        // reply goes to LoginCallback through the shared handler.
        if (!MainApplication.getInstance().isLoggedIn()) {
            LogUtils.d("HomeActivity", "========is not login===============");
            loginAccount = PreferenceHelper
                    .getInstance(HomeActivity.this)
                    .getString("loginMobile");
            if (!TextUtils.isEmpty(loginAccount)) {
                loginSecret = PreferenceHelper
                        .getInstance(HomeActivity.this)
                        .getString(
                                loginAccount
                                        + "_secretPwd");
                if (!TextUtils.isEmpty(loginSecret)) {
                    ActionRequester.get(
                            this,
                            RequestUtils
                                    .formatArgs(
                                            "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"pwdLogin\",\"m\":\"@1\",\"p\":\"@2\",\"deviceCode\":\"@3\"},\"dynamicDataNodeName\":\"pwdLogin_node\"}]",
                                            loginAccount,
                                            loginSecret,
                                            ""),
                            new LoginCallback(handler));
                }
            }
        } else {
            LogUtils.d("HomeActivity", "========is login===============");
            String userPhone = MainApplication.getInstance()
                    .getUserPhone();
            if (!TextUtils.isEmpty(userPhone)) {
                // When logged in, the cookie saved under phone plus cookie is restored into
                // AppState; without a phone or a saved cookie, all login state is cleared. In both
                // cases the current user bean is then sent to every callback fragment.
                String cookieText = PreferenceHelper.getInstance(this).getString(
                        userPhone + "cookie");
                if (!TextUtils.isEmpty(cookieText)) {
                    isLogin = true;
                    AppState.loginCookie = cookieText;
                }

            }
            if (!isLogin) {
                clearLoginState();
            }
            dispatchActivityResult(
                    MainApplication.getInstance().getUserBean(), 0, 0, null);
        }
    }

    void downloadFile(String url, String fileName) {
        // The target file comes from FileUtils; progress and completion are handled by
        // HomeDownloadListener, which receives this activity, the file and its name.
        File file = FileUtils.getDownloadFile(fileName);
        downloadTask = ActionRequester.post(this, url, (com.loopj.android.http.RequestParams) null,
                new HomeDownloadListener(this, file, fileName, file));
    }

    /**
     * 从url中获取文件名称
     *
     * @param url
     *            网络链接
     * @return 本地文件名
     */
    String extractFileName(String url) {

        // Returns the text after the last slash, so a/b/app.apk gives app.apk; a URL ending in a
        // slash gives an empty string, and an empty URL or one without a slash gives null.
        return (TextUtils.isEmpty(url) || !url.contains("/")) ? null : url
                .substring(url.lastIndexOf("/") + 1);
    }

    final void dismissUpdateDialog() {
        if (updateDialog != null) {
            // Errors from dismiss are ignored; the field is cleared only when dismiss succeeds,
            // and a cleared field makes the next showUpdateDialog build a new dialog.
            try {
                updateDialog.dismiss();
                updateDialog = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * 从消息中获取更新文件地址
     *
     * @param result
     *            消息对象
     * @return 文件地址
     */
    String getUpdateUrl(ResultRecord result) {
        // The code field of the result holds the update file URL.
        return result.getCode();
    }

    /**
     * messageView, progressBar and pauseButton are looked up again each time showUpdateDialog runs
     * and stay null until the first update dialog.
     */
    TextView messageView;

    ProgressBar progressBar;

    Button pauseButton;

    /**
     * 准备下载更新文件
     *
     * @param result
     *            消息对象
     */
    void startUpdateDownload(ResultRecord result) {
        if (result == null) {
            return;
        }

        String fileName = extractFileName(getUpdateUrl(result));
        // A null or empty name, for example from a URL without a slash, closes this activity
        // instead of updating.
        if (TextUtils.isEmpty(fileName)) {
            finish();
            return;
        }

        // 如果外部存储器不存在，则中止更新
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            MainApplication.getInstance()
                    .showToastLong("未检测到SD卡，请插入SD卡");
            finish();
            return;
        }
        // 更新文件存放路径
        File outputDir = new File(PathConfig.sdcardTargetDir);
        // 尝试创建目录
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        File file = new File(outputDir, fileName);

        // An existing file of the same name is deleted so the download starts from scratch.
        if (file.exists()) {
            // 如果目标文件存在，则删除，重新下载
            file.delete();
        }

        // The dialog is shown before the request starts, with progress reset to 0.
        showUpdateDialog(result);
        if (!TextUtils.isEmpty(getUpdateUrl(result))
                && getUpdateUrl(result).contains("/")) {
            if (!TextUtils.isEmpty(fileName)) {
                downloadFile(getUpdateUrl(result), fileName);
            }

        }

    }

    /**
     * 显示更新提示对话框
     *
     * @param result
     *            消息对象
     */
    private void showUpdateDialog(final ResultRecord result) {
        if (result == null) {
            return;
        }

        // The dialog is built once and reused, but its button text, progress and listeners are
        // reset on every call.
        if (updateDialog == null) {
            updateDialog = DialogUtils.createDialogWithLayout(this,
                    R.layout.ver_upd_dia_layout);
        }
        messageView = (TextView) updateDialog
                .findViewById(R.id.msg_tv);
        pauseButton = (Button) updateDialog.findViewById(R.id.pro_btn);
        pauseButton.setText("暂停");
        progressBar = (ProgressBar) updateDialog.findViewById(R.id.pro_bar);
        progressBar.setMax(100);
        progressBar.setProgress(0);

        pauseButton.setOnClickListener(new HomePauseClickListener(this, result));
        // show can fail when the window is no longer valid; the error is logged rather than
        // thrown. The key listener is set only after a successful show.
        try {
            updateDialog.show();
            updateDialog.setOnKeyListener(new HomeExitKeyListener(this));
        } catch (Exception e) {
            LogUtils.e("HomeActivity", e.toString());
        }
    }

    /**
     * 版本升级检查
     */
    private void checkVersionUpgrade() {
        // Called from onStart only when a network is connected; SoftUpdateResolver gets the shared
        // handler and replies through it.
        ActionRequester
                .get(this,
                        "jsonParam=[{\"dynamicURI\":\"/softUpdate\","
                                + "\"dynamicParameter\":{\"method\":\"versionUpgradeInfo\"},"
                                + "\"dynamicDataNodeName\":\"softUpdate_Node\"}]",
                        new SoftUpdateResolver(handler));
    }

    /**
     * 登陆
     */
    String loginAccount, loginSecret;

    private void clearLoginState() {
        Log.v("dev", "dealLogin");
        // Cookie and _overl preferences are keyed by the current phone number and are removed only
        // when one is known.
        String userPhone = MainApplication.getInstance().getUserPhone();
        if (!TextUtils.isEmpty(userPhone)) {
            PreferenceHelper.getInstance(HomeActivity.this).remove(
                    userPhone + "cookie");
            PreferenceHelper.getInstance(HomeActivity.this).remove(
                    userPhone + "_overl");
        }
        MainApplication.userBean = null;
        AppState.loginCookie = "";
        AppState.loginSession = "";
        ApiCookieStore.getInstance().clear();
        // The sync manager is created before CookieManager is used, so that WebView cookies can be
        // cleared on older Android versions.
        CookieSyncManager.createInstance(HomeActivity.this).startSync();
        CookieManager.getInstance().removeAllCookie();
        // 清除缓存的账户信息
        Object newObject = PreferenceHelper.getInstance(HomeActivity.this)
                .getObject("mainUserBean");
        if (newObject != null && newObject instanceof LoginInfo) {
            LogUtils.d("HomeActivity", "remove mainUserBean");
            PreferenceHelper.getInstance(HomeActivity.this).remove(
                    "mainUserBean");
        }

        if (!AppUtils.isNullOrEmpty(PreferenceHelper.getInstance(
                HomeActivity.this).getString("userPayMode"))) {
            PreferenceHelper.getInstance(HomeActivity.this).remove(
                    "userPayMode");
        }
        if (!AppUtils.isNullOrEmpty(PreferenceHelper.getInstance(
                HomeActivity.this).getString("loginMobile"))) {
            PreferenceHelper.getInstance(HomeActivity.this).remove(
                    "loginMobile");
        }
    }
}
