/*
 * Floating window content that shows call balance, monthly spend and remaining mobile data, in a
 * collapsed form and an expanded form. Construction inflates the layout, fills in values cached
 * for the logged-in user, and posts RefreshTask. RefreshTask calls refreshVisibility every second.
 * When the overlay switch is on and the foreground package is a home-screen package, or no package
 * list is loaded, refreshVisibility shows the view and calls requestData. Responses reach
 * FlowMessageHandler, which writes into the package-visible view fields. Touches drag the window
 * by updating its layout params, and a short tap expands it.
 */
package com.lanvovia.sd.mobileclient.ui.desktop;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.config.AppState;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.ui.resolver.GprsUsageHandler;
import com.lanvovia.sd.mobileclient.ui.resolver.RealTimeCallsHandler;
import com.lanvovia.sd.mobileclient.ui.widget.OverlaysCircleView;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

import java.math.BigDecimal;

/**
 * 程序浮动视图
 * 
 */
public class OverlayView extends LinearLayout {
    static final String TAG = OverlayView.class.getSimpleName();

    /**
     * Collapsed and expanded forms. onTouchEvent switches to the big one and HideClickListener
     * switches back.
     */
    RelativeLayout smallLayout;
    RelativeLayout bigLayout;
    ImageView refreshView;
    private LinearLayout hideView;
    // 小布局流量值
    TextView gprsValueView;
    // 大布局流量值
    TextView bigGprsView;
    // 余额
    TextView bigCallBalanceView;
    // 当月消费
    TextView curMonthView;
    OverlaysCircleView flowCircleView;

    /** 窗口对象 **/
    private WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(
            Context.WINDOW_SERVICE);;

    /** 视图窗口的布局 **/
    private WindowManager.LayoutParams layoutParams = ((MainApplication) getContext().getApplicationContext()).getLayoutParams();
    /**
     * Assigned in the constructor body, after field initializers have run. The initializers above
     * therefore call getContext(), which super(context) has already set.
     */
    Context context = null;
    private View rootView = null;
    /**
     * Bound to the looper of the thread that builds the view. RefreshTask reposts itself on this
     * handler.
     */
    Handler mainHandler = new Handler();
    // 记录刚按下的位置
    private float downX;
    /**
     * downX and downY are the touch point inside the view at ACTION_DOWN. updatePosition subtracts
     * them from the finger's screen position, so the grabbed spot stays under the finger.
     */
    private float downY;

    /**
     * Screen position at ACTION_DOWN; isMoved measures from here to tell a drag from a tap.
     */
    private float startRawX;
    private float startRawY;
    // 当前触摸的屏幕位置
    private float rawX;
    private float rawY;

    /**
     * A press released within 300 ms of touching down counts as a tap.
     */
    private long touchDownTime = 0, touchUpTime = 0;

    /**
     * Given to both response handlers in requestData; the messages it receives update this view.
     */
    private Handler messageHandler = new FlowMessageHandler(this);
    
    /**
     * Rounds half up using a BigDecimal built from the float's exact binary value. 723.5 stays
     * 723.5, but 1.005f is stored slightly below 1.005 and becomes 1.0. The result is converted
     * back to float.
     */
    final float roundToTwoDecimals(float value) {
        final BigDecimal bigDecimal = new BigDecimal(value);
        final BigDecimal result = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return result.floatValue();
    }

    /**
     * 构造函数
     * 
     * @param context
     */
    public OverlayView(Context context) {
        super(context);
        this.context = context;
        // Views are looked up and filled from the cache before the refresh loop is posted. The
        // first refresh pass runs later, when mainHandler's looper reaches it.
        initViews();
        startRefresh();
    }

    /**
     * 初始化组件
     * 
     */
    private void initViews() {
        // With this view passed as root, the layout is attached as children of this LinearLayout,
        // and rootView is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.overlay_view_new, this);
        smallLayout = (RelativeLayout) rootView.findViewById(R.id.small_layout);
        bigLayout = (RelativeLayout) rootView.findViewById(R.id.big_layout);
        refreshView = (ImageView) rootView.findViewById(R.id.refresh_iv);
        hideView = (LinearLayout) rootView.findViewById(R.id.hide_iv);
        gprsValueView = (TextView) rootView.findViewById(R.id.overlay_gprs_value);
        bigGprsView = (TextView) rootView.findViewById(R.id.big_grps_tv);
        bigCallBalanceView = (TextView) rootView.findViewById(R.id.big_char_tv);
        curMonthView = (TextView) rootView.findViewById(R.id.cur_month_tv);
        flowCircleView = (OverlaysCircleView) rootView.findViewById(R.id.overlay_flow_iv);
        hideView.setOnClickListener(new HideClickListener(this));
        refreshView.setOnClickListener(new RefreshClickListener(this));
        flowCircleView.setOnClickListener(new HousekeeperClickListener(this));
        // Must follow the lookups above, because it writes into those views.
        updateFromCache();
    }

    /**
     * Sends the balance request and the data-usage request, each with messageHandler, so results
     * arrive as messages in FlowMessageHandler. refreshVisibility calls this every second while
     * the overlay is showing, and the refresh icon calls it on demand.
     */
    final void requestData() {
        String callsParam = "jsonParam=[{\"dynamicURI\":\"/consumeCondition\",\"dynamicParameter\":{\"method\":\"queryRealTimeCalls\",\"busiNum\":\"SSHF\"},\"dynamicDataNodeName\":\"queryRealTimeCalls_node\"}]";
        ActionRequester.get(context, callsParam, new RealTimeCallsHandler(messageHandler));
        String gprsParam = "jsonParam=[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":{\"method\":\"queryTotalAndUsedGprsNew\",\"flushFlag\":\"@1\"},\"dynamicDataNodeName\":\"queryGprs_node\"}]";
        // The data-usage parameter contains "@1" and is passed through RequestUtils.formatArgs
        // with "1" before sending.
        gprsParam = RequestUtils.formatArgs(gprsParam, "1");
        ActionRequester.get(context, gprsParam, new GprsUsageHandler(messageHandler));
    }

    /**
     * Shows the values last stored for the current user, so the overlay has numbers before any
     * response arrives. Keys are the user's phone number plus a suffix. Nothing changes when no
     * user is logged in.
     */
    private void updateFromCache() {
        final MainApplication app = MainApplication.getInstance();
        final boolean isLoggedIn = app.isLoggedIn();
        if (isLoggedIn) {
            final String userPhone = MainApplication.getInstance().getUserPhone();
            String callBalance = PreferenceHelper.getInstance(context).getString(
                    userPhone + "hfye");
            String monthExpense = PreferenceHelper.getInstance(context).getString(
                    userPhone + "monthExpense");
            // Cached balance strings are shown as stored, while FlowMessageHandler shows parsed
            // floats.
            if (!TextUtils.isEmpty(callBalance)) {
                bigCallBalanceView.setText(callBalance + "元");
            }
            if (!TextUtils.isEmpty(monthExpense)) {
                curMonthView.setText(monthExpense + "元");
            }
            String allFlow = PreferenceHelper.getInstance(context).getString(userPhone + "_totalFlow");
            String usedFlow = PreferenceHelper.getInstance(context).getString(userPhone + "_usedFlow");
            float all = 0, used = 0, res = 0;
            if (!TextUtils.isEmpty(allFlow) && !TextUtils.isEmpty(usedFlow)) {
                try {
                    all = Float.parseFloat(allFlow);
                    used = Float.parseFloat(usedFlow);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Remaining data is shown only when it is positive; otherwise the layout's existing
            // text stays. Total "500" and used "120" show "380.0M" and progress 120 * 100 / 500 =
            // 24.
            res = roundToTwoDecimals(all - used);
            if (res > 0) {
                gprsValueView.setText(res + "M");
                bigGprsView.setText(res + "M");
            }
            int progress = 0;
            if (0 != all) {
                progress = Math.round(used * 100 / all);
            }
            flowCircleView.setProgress(progress);
        }

    }

    /** 启动任务刷新APP界面 **/
    private void startRefresh() {
        // Runs refreshTask on mainHandler's looper; RefreshTask then reposts itself every second.
        mainHandler.post(refreshTask);
    }

    /** 任务启动轮询刷新APP界面 **/
    Runnable refreshTask = new RefreshTask(this);

    /** 刷新悬浮视图 **/
    final void refreshVisibility() {
        // Any exception is caught and printed, leaving visibility unchanged. That includes get(0)
        // on an empty list from getRunningTasks.
        try {
            final ActivityManager manager = (ActivityManager) getContext().getApplicationContext().getSystemService(
                    Context.ACTIVITY_SERVICE);
            // Only the package of the topmost running task is compared.
            final String cp = manager.getRunningTasks(1).get(0).topActivity.getPackageName();
            // With no home-package list loaded, visibility depends only on the overlay switch.
            if (AppState.cachedList == null || AppState.cachedList.isEmpty()) {
                if (isOverlayEnabled()) {
                    setVisibility(View.VISIBLE);
                    requestData();
                } else {
                    setVisibility(View.INVISIBLE);
                }
                return;
            }
            // Each non-matching entry hides the view, and a match returns at once. So the view
            // ends visible only when the foreground package equals an entry, ignoring case, and
            // the switch is on.
            for (final String pn : AppState.cachedList) {
                if (cp.equalsIgnoreCase(pn)) {
                    if (isOverlayEnabled()) {
                        setVisibility(View.VISIBLE);
                        requestData();
                    } else {
                        setVisibility(View.INVISIBLE);
                    }
                    return;
                } else {
                    setVisibility(View.INVISIBLE);
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据当前状态宽度高度设定使浮动窗口跟随手指
     * 
     */
    private void updatePosition() {
        // The window origin is the finger's screen position minus the touch offset inside the
        // view. A touch 40 px into the view at raw x 300 puts the window at x 260.
        final int targetX = (int) (rawX - downX);
        final int targetY = (int) (rawY - downY);
        layoutParams.x = targetX;
        layoutParams.y = targetY;
        // Writes into the params returned by MainApplication.getLayoutParams and reapplies them to
        // this window.
        windowManager.updateViewLayout(OverlayView.this, layoutParams);
    }

    /**
     * Returns false when logged out, whatever the stored switch says. A missing key also counts as
     * off.
     */
    private boolean isOverlayEnabled() {
        final MainApplication app = MainApplication.getInstance();
        final boolean isLoggedIn = app.isLoggedIn();
        if (isLoggedIn) {
            // The settings screen's float-window switch.
            return context.getSharedPreferences("push_xml", Context.MODE_PRIVATE).getBoolean("float_window_state", false);
        }
        return false;
    }

    /**
     * A drag starts once the finger is 5 px or more from the press point on either axis, after
     * truncating to int. A move of 4.9 px truncates to 4 and still counts as a tap.
     */
    public boolean isMoved(final float currentX, final float currentY) {
        final int x = (int) (currentX - startRawX);
        final int y = (int) (currentY - startRawY);
        if (Math.abs(x) >= 5 || Math.abs(y) >= 5) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The 25 px subtraction is applied to both rawY and startRawY, so it cancels out in
        // isMoved and only shifts the window's y in updatePosition.
        rawX = event.getRawX();
        // 需要减去透明状态栏的高度
        rawY = event.getRawY() - 25;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // 获取相对View的坐标，即以此View左上角为原点
            downX = event.getX();
            downY = event.getY();
            startRawX = event.getRawX();
            startRawY = event.getRawY() - 25;
            touchDownTime = System.currentTimeMillis();

            break;
        case MotionEvent.ACTION_MOVE:
            if (isMoved(rawX, rawY)) {
                updatePosition();
            }
            break;

        case MotionEvent.ACTION_UP:
            // Applies the final position when the finger moved enough, so the window lands where
            // the finger was lifted.
            if (isMoved(rawX, rawY)) {
                updatePosition();
            }
            touchUpTime = System.currentTimeMillis();
            downX = downY = 0;
            // The time check runs whether or not the window moved, so a quick drag under 300 ms
            // also expands the overlay.
            if (touchUpTime - touchDownTime <= 300) {
                smallLayout.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                bigLayout.setVisibility(View.VISIBLE);

            }
            break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the move and up events of the gesture
        // coming to this view.
        return true;
    }

}
