/*
 * Splash and first-run guide screen. onCreate sets the splash logo, reads the first-launch flag
 * and builds a three-page ViewPager guide with dot indicators. onStart shows the guide on a first
 * launch and otherwise hides it and starts CopyDbTask at once. The RequestCallback methods decide
 * what follows: success posts a delayed IntentRunnable that moves to HomeActivity through
 * handleIntent, while failure posts only a runnable that does nothing. The listener classes in
 * this package read and write the package-private fields firstLaunch, firstLaunchPrefs and
 * enterLayout directly, so those fields are shared state.
 */
package com.lanvovia.sd.mobileclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanvovia.sd.mobileclient.config.PathConfig;
import com.lanvovia.sd.mobileclient.task.RequestCallback;
import com.lanvovia.sd.mobileclient.ui.activity.HomeActivity;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.CachedPhoneStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoadingActivity extends Activity implements RequestCallback {

    static final String TAG = LoadingActivity.class.getSimpleName();

    private ImageView logoView;
    // 引导图片资源
    private static final int[] guideImages = {R.drawable.loading_one, R.drawable.loading_two,
            R.drawable.loading_three};
    // 引导图片列表
    private List guideViews;
    private ViewPager guidePager;
    private ImagePagerAdapter guideAdapter;
    // 底部小点图片
    private ImageView[] indicators;
    /**
     * Index of the dot that is disabled to mark the selected page; initIndicators sets it to 0,
     * and afterwards only selectIndicator changes it.
     */
    private int currentIndex;
    /**
     * Clickable enter area inflated from the last guide page; GuidePageChangeListener gives it
     * focus on each scroll state change.
     */
    LinearLayout enterLayout;

    // 是否延迟跳转
    boolean canDelay = true;

    // 判断程序是否第一次运行
    boolean firstLaunch;

    /**
     * Private preferences file "is_first" holding the "first_launcher" flag; EnterClickListener
     * writes it and onStart reads it again.
     */
    SharedPreferences firstLaunchPrefs;
    SharedPreferences versionPrefs;

    /**
     * Created while the activity is constructed, so it binds to that thread's looper; it runs the
     * delayed runnables, and its messages go to handleMessage, which is empty in this class.
     */
    protected Handler handler = new LoadingHandler(this);

    // 延迟跳转首页的任务
    private Runnable intentRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);

        // initLogo and initGuide must follow setContentView, because both look up views from the
        // welcome layout.
        initLogo();
        readPreferences();
        initGuide();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is read again on each start, so once EnterClickListener has stored false the
        // guide is skipped and the copy task starts immediately.
        firstLaunch = firstLaunchPrefs.getBoolean("first_launcher", true);
        if (firstLaunch) {
            setGuideVisible(true);
        } else {
            setGuideVisible(false);
            new CopyDbTask(this, this).execute();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels a pending jump to the home screen when the activity leaves view; a later onStart
        // with the flag false runs the copy task again, and its success posts the jump again.
        if (intentRunnable != null) {
            handler.removeCallbacks(intentRunnable);
        }
    }

    /**
     * Out-of-range indices are ignored; with three guide images only 0 to 2 move the pager.
     */
    final void showPage(int index) {
        if (index >= 0 && index < guideImages.length)
            guidePager.setCurrentItem(index);
    }

    void handleIntent(Intent intent) {
        ArrayList<String> Schme_ListPath = null;
        String Schme_child_id = "";
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                String scheme = intent.getScheme();
                if (scheme != null && (scheme.equals("sdcmcc"))) {
                    Uri uri = intent.getData();
                    Schme_ListPath = new ArrayList<String>();
                    Schme_ListPath.addAll(uri.getPathSegments());
                    Schme_child_id = uri.getAuthority();
                }
            }
        }
        // The myapp scheme only shows a toast; the app still goes on to HomeActivity below.
        if (intent != null) {
            String scheme = intent.getScheme();
            if (scheme != null && (scheme.equals("myapp"))) {
                Toast.makeText(this, "sorry", Toast.LENGTH_SHORT).show();
            }
        }

        Intent launchIntent = new Intent();

        launchIntent.setClass(this, HomeActivity.class);

        // The extras are added only for sdcmcc links, so on a normal launch HomeActivity does not
        // receive them.
        if (Schme_ListPath != null) {
            launchIntent.putExtra("Schme_ListPath", Schme_ListPath);
            launchIntent.putExtra("Schme_child_id", Schme_child_id);
        }

        startActivity(launchIntent);
        finish();
    }

    /**
     * Shows either the guide layout or the splash logo with its progress bar, never both together.
     */
    void setGuideVisible(boolean visible) {
        findViewById(R.id.guide_layout).setVisibility(visible ? View.VISIBLE : View.GONE);
        logoView.setVisibility(visible ? View.GONE : View.VISIBLE);
        findViewById(R.id.rectangleProgressBar).setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Empty hook that LoadingHandler calls for every message it receives.
     */
    protected void handleMessage(Message msg) {
    }

    /**
     * 当前页指示器
     *
     * @param position 当前选择页
     */
    final void selectIndicator(int position) {
        // Dots mark the page through their enabled state: the selected dot is disabled and the
        // previous one is enabled again. Calls with the current position or an index out of range
        // change nothing. For example, moving from 0 to 2 disables dot 2, enables dot 0 and sets
        // currentIndex to 2.
        if (position >= 0 && position <= guideImages.length - 1 && currentIndex != position) {
            indicators[position].setEnabled(false);
            indicators[currentIndex].setEnabled(true);

            currentIndex = position;
        }
    }

    private void initGuide() {
        guideViews = new ArrayList();

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 初始化引导图列表
        for (int i = 0; i < guideImages.length - 1; i++) {
            // The loop stops one short of the end, so only the first two images become plain
            // ImageViews; the third page is the inflated loading_last_view layout instead.
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(mParams);
            iv.setImageResource(guideImages[i]);
            guideViews.add(iv);
        }
        // 初始化最后一个引导图片
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.loading_last_view, null);
        enterLayout = (LinearLayout) v.findViewById(R.id.enter);
        enterLayout.setOnClickListener(new EnterClickListener(this));
        guideViews.add(v);

        guidePager = (ViewPager) findViewById(R.id.wel_guide_viewpager);
        guideAdapter = new ImagePagerAdapter(LoadingActivity.this, guideViews);
        guidePager.setAdapter(guideAdapter);
        // pageChangeListener and indicatorClickListener are field initializers, so they already
        // exist by the time onCreate calls initGuide.
        guidePager.setOnPageChangeListener(pageChangeListener);

        initIndicators();
    }

    /**
     * 初始化指示器
     */
    private void initIndicators() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.wel_guide_ll);
        // Takes the first three children of wel_guide_ll as the dots. The layout needs at least
        // that many ImageView children, because getChildAt returns null past the child count.
        indicators = new ImageView[guideImages.length];

        for (int i = 0; i < guideImages.length; i++) {
            indicators[i] = (ImageView) ll.getChildAt(i);
            indicators[i].setEnabled(true);
            indicators[i].setOnClickListener(indicatorClickListener);
            // The tag holds the page index that IndicatorClickListener reads back.
            indicators[i].setTag(i);
        }

        // Starts on page 0 with its dot disabled, which matches the pager's initial item.
        currentIndex = 0;
        indicators[currentIndex].setEnabled(false);
    }

    private View.OnClickListener indicatorClickListener = new IndicatorClickListener(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);

    @Override
    public void onRequestStart() {

    }

    private void initLogo() {
        logoView = (ImageView) findViewById(R.id.id_wel_img_welLogo);
        // A downloaded welcome image takes priority; only when none is shown is a built-in splash
        // background chosen by screen shape.
        boolean isWelImage = loadWelcomeImage();
        if (!isWelImage) {
            double height = AppUtils.getScreenHeight(LoadingActivity.this);
            double width = AppUtils.getScreenWidth(LoadingActivity.this);
            // A width of 1200 or more always uses the 56 background. Otherwise the width/height
            // ratio decides: 720x1080 gives 0.667 and picks 67, 720x1200 gives exactly 0.6 and
            // picks 60, and 720x1280 gives 0.5625 and picks 56.
            if (width >= 1200.0) {
                logoView.setImageResource(R.drawable.bg_splash_56);
            } else if (width / height >= 0.66) {
                logoView.setImageResource(R.drawable.bg_splash_67);
            } else if (width / height >= 0.6) {
                logoView.setImageResource(R.drawable.bg_splash_60);
            } else {
                logoView.setImageResource(R.drawable.bg_splash_56);
            }
        }
    }

    /**
     * @return 是否存在运营图
     */
    private boolean loadWelcomeImage() {
        boolean isWelImage = false;
        File fileDir = new File(PathConfig.sdcardImageDir);
        File file = new File(fileDir, "wel.jpg");

        // Any wel.jpg in the image directory is deleted on every launch; only the copy in the
        // files directory is ever shown.
        if (file.exists()) {
            Log.i("WEL", "文件存在---------------------");
            file.delete();
        } else {
            Log.i("WEL", "文件不存在---------------------");
        }

        // The files-directory image is tried only when a cached phone number exists.
        if (TextUtils.isEmpty(CachedPhoneStore.getInstance().getPhoneNumber())) {
            Log.i("WEL", "zzzzzzzzzzzzzzzzzzzzzzzzz");
        } else {
            File filesDir = new File(PathConfig.sdcardFilesDir);
            File fileWel = new File(filesDir, "wel.jpg");
            if (fileWel.exists()) {
                String path = PathConfig.sdcardFilesDir + File.separator + "wel.jpg";
                // decodeFile returns null for a file it cannot read or decode, and in that case
                // the caller falls back to the default background.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    Log.i("WEL", "zzzzzzzzzzzzzzzzzzzzzzzzz2222222222222222");
                    logoView.setImageBitmap(bitmap);
                    isWelImage = true;
                } else {
                    Log.i("WEL", "zzzzzzzzzzzzzzzzzzzzzzzzz33333333333333333");
                }
            } else {
                Log.i("WEL", "zzzzzzzzzzzzzzzzzzzzzzzzz111111111111111111");
            }
        }
        return isWelImage;
    }

    /**
     * 读取检测程序是否是第一次运行的配置文件
     */
    private void readPreferences() {
        // getBoolean defaults to true, so a fresh install counts as a first launch. The catch
        // covers a value of another type stored under that key, which makes getBoolean throw
        // ClassCastException; in that case the launch is treated as not the first.
        firstLaunchPrefs = getSharedPreferences("is_first", Context.MODE_PRIVATE);
        try {
            firstLaunch = firstLaunchPrefs.getBoolean("first_launcher", true);
        } catch (Exception e) {
            firstLaunch = false;
        }
        versionPrefs = getSharedPreferences("version_code", Context.MODE_PRIVATE);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // The delay is 2 seconds while canDelay is true and 0 otherwise.
        int d = canDelay ? 2000 : 0;
        // 延迟后跳转到首页
        if (intentRunnable != null) {
            // Cancelling the earlier runnable means that only one jump to the home screen is
            // queued, even if success is reported more than once.
            handler.removeCallbacks(intentRunnable);
        }
        intentRunnable = new IntentRunnable(this);
        handler.postDelayed(intentRunnable, d);
    }

    @Override
    public void onRequestFailure(Object result, Throwable error) {
        int d = canDelay ? 500 : 0;
        // Failure posts only a runnable that does nothing, so no navigation follows and the splash
        // screen stays.
        handler.postDelayed(new NoopRunnable(this), d);
    }

}
