/*
 * Shows remaining data traffic plus six derived counts in the music, email, movie, story, game and
 * dm views. onCreate binds the views and fills the tip with an empty amount. onStart queries total
 * and used traffic when online and a user bean exists. handleResult then turns a FlowUsage into
 * the tip text, the counts and a rotation task posted to trafficHandler. The six item layouts
 * share one click listener, and the title buttons use a TrafficTipsTitleListener.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.FlowUsage;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.MailSsoRegistrar;
import com.lanvovia.sd.mobileclient.ui.resolver.GprsSummaryResolver;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.text.DecimalFormat;

public class TrafficTipsActivity extends BaseActivity {

	/**
	 * rotateTo uses this as its fixed start; rotateToLevel subtracts the same 120, so level 0 maps
	 * to the start angle.
	 */
	private final int startAngle = -120;
	private float pivotX;
	private float pivotY;
	private final int animationDuration = 1000;
	private TextView remainTrafficView;
	private TextView musicView;
	private TextView emailView;
	private TextView movieView;
	private TextView storyView;
	private TextView gameView;
	private TextView dmView;
	private final Handler trafficHandler = new TrafficTipsHandler(this);
	private final View.OnClickListener clickListener = new TrafficTipsClickListener(this);

	// Loading 提示
	Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_tips);
		bindViews();
		refreshTraffic();
	}

	/**
	 * 突出显示某一段文字
	 */
	private SpannableStringBuilder highlightRange(TextView targetView,
			int fromIndex, int toIndex) {
		// Copies the view's current text so the returned builder can replace it. Characters from
		// fromIndex to toIndex get the grid text color and a 25-pixel size; indices outside the
		// text throw.
		SpannableStringBuilder ssb = new SpannableStringBuilder(
				targetView.getText());
		ssb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()
				.getResources().getColor(R.color.grid_text_color)), fromIndex,
				toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new AbsoluteSizeSpan(25), fromIndex, toIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}

	/**
	 * 以空内容初始化剩余流量提示，已登录时由 onStart 异步更新
	 */
	private void refreshTraffic() {
		showTipsContent("", "");
	}

	/**
	 * 显示邮件数目和歌曲数目信息
	 * 
	 * @param remainTraffic
	 */
	private void showCounts(float remainTraffic) {
		// Each count is the remaining amount divided by a fixed per-item size, truncated toward
		// zero by the int cast; for 1000 remaining: music 200, email 2000, movie 3, game 10, story
		// 500, dm 20.
		musicView.setText(String.format(
				getResources().getString(R.string.traffic_music_count),
				(int) (remainTraffic / 5)));
		emailView.setText(String.format(
				getResources().getString(R.string.traffic_email_count),
				(int) (remainTraffic / 0.5f)));

		movieView.setText(String.format(
				getString(R.string.traffic_movie_count),
				(int) (remainTraffic / 300)));

		gameView.setText(String.format(
				getString(R.string.traffic_game_count), (int) (remainTraffic / 100)));

		storyView.setText(String.format(
				getString(R.string.traffic_story_count),
				(int) (remainTraffic / 2)));

		dmView.setText(String.format(getString(R.string.traffic_dm_count),
				(int) (remainTraffic / 50)));

		// 突出显示数值部分
		musicView.setText(highlightRange(musicView, 3, musicView.length()));

		emailView.setText(highlightRange(emailView, 3, emailView.length()));

		movieView.setText(highlightRange(movieView, 3, movieView.length()));

		gameView.setText(highlightRange(gameView, 3, gameView.length()));

		storyView.setText(highlightRange(storyView, 3, storyView.length()));

		dmView.setText(highlightRange(dmView, 3, dmView.length()));
	}

	private void showTrafficInfo(FlowUsage flowUsage) {
		String strTotal = flowUsage.getTotal();
		String strUsed = flowUsage.getUsed();

		LogUtils.debug(TrafficTipsActivity.class.getSimpleName(), "the total is :"
				+ strTotal + "----the use is:" + strUsed);

		// A missing total or used value leaves the empty tip from onCreate in place; non-numeric
		// strings make Float.valueOf throw NumberFormatException.
		if (TextUtils.isEmpty(strTotal) || TextUtils.isEmpty(strUsed))
			return;

		float remainTraffic = Float.valueOf(strTotal)
				- Float.valueOf(strUsed);

		showCounts(remainTraffic);

		// "##%" multiplies by 100 with no decimals, so 0.256 shows as "26%"; "##.##" keeps up to
		// two decimals, so 123.456 shows as "123.46".
		DecimalFormat decfmtRemain = new DecimalFormat("##%");
		// This is used divided by total; a total of "0" gives Infinity or NaN from float division
		// rather than an exception.
		float dblRemainRatio = Float.valueOf(strUsed)
				/ Float.valueOf(strTotal);
		DecimalFormat decrm = new DecimalFormat("##.##");
		showTipsContent(decrm.format(remainTraffic),
				decfmtRemain.format(dblRemainRatio));
		if (!TextUtils.isEmpty(strTotal) && !TextUtils.isEmpty(strUsed))
			postAngle(dblRemainRatio);
	}

	/**
	 * 显示流量信息
	 * 
	 * @param result
	 */
	void handleResult(Object result) {
		// Any other object, null included, is ignored.
		if (result instanceof FlowUsage) {
			showTrafficInfo((FlowUsage) result);
		}
	}

	/**
	 * 显示小贴士的提示信息
	 * 
	 * @param remainTraffic
	 */
	private void showTipsContent(String remainTraffic, String usedRatio) {
		remainTrafficView.setText(String.format(
				getResources().getString(R.string.traffice_tips_content_txt),
				remainTraffic));
	}

	/**
	 * 按已用比例投递旋转任务
	 */
	private void postAngle(float rotateRation) {
		// The runnable runs later through trafficHandler's queue, after showTrafficInfo has
		// returned.
		trafficHandler.post(new TrafficTipsRunnable(this, rotateRation));
	}

	private void bindViews() {
		remainTrafficView = (TextView) findViewById(R.id.id_remain_traffic);
		TitleWidget titleWidget = (TitleWidget) findViewById(R.id.id_traffic_title_layout);
		titleWidget.setTitleButtonEvents(new TrafficTipsTitleListener(this));

		musicView = (TextView) findViewById(R.id.id_traffic_music);
		emailView = (TextView) findViewById(R.id.id_traffic_email);
		movieView = (TextView) findViewById(R.id.id_traffic_movie); 
		storyView = (TextView) findViewById(R.id.id_traffic_story); 
		gameView = (TextView) findViewById(R.id.id_traffic_game); 
		dmView = (TextView) findViewById(R.id.id_traffic_dm);
		// 监听
		findViewById(R.id.id_email_layout).setOnClickListener(clickListener);
    findViewById(R.id.id_story_layout).setOnClickListener(clickListener);
		findViewById(R.id.id_dm_layout).setOnClickListener(clickListener);

		findViewById(R.id.id_music_layout).setOnClickListener(clickListener);
		findViewById(R.id.id_movie_layout).setOnClickListener(clickListener);
		findViewById(R.id.id_game_layout).setOnClickListener(clickListener);
		
	}

	private void rotateTo(float targetAngle) {
		RotateAnimation rotateAnim = new RotateAnimation(startAngle,
				targetAngle, pivotX, pivotY);
		rotateAnim.setDuration(animationDuration);
		rotateAnim.setFillAfter(true);

	}

	void rotateToLevel(int level) {
		// Offsets the level by the start angle: level 0 gives -120 and level 120 gives 0.
		rotateTo(level - 120);
	}

	final void showHelpDialog() {
		new MailSsoRegistrar(this).registerMail();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 如果已经处于登录状态，则异步加载流量的使用情况
		if (RequestUtils.isNetworkConnected()
				&& MainApplication.getInstance().getUserBean() != null) {
			// onStart runs on every return to this activity, so the loading dialog and the query
			// repeat each time; the dialog is kept in progressDialog.
			progressDialog = DialogUtils.showLoadingDialog(this);
			// Asks for total and used traffic with flushFlag 0; GprsSummaryResolver reports to
			// trafficHandler.
			String requestUrl = "jsonParam=[{"
							+ "\"dynamicURI\":\"/queryGprs\","
							+ "\"dynamicParameter\":{\"method\":\"queryTotalAndUsedGprsNew\","
							+ "\"flushFlag\":\"0\"},"
							+ "\"dynamicDataNodeName\": \"queryGprs_node\","
							+ "\"dynamicPriority\": 1}]";
			ActionRequester.get(this, requestUrl, new GprsSummaryResolver(
					trafficHandler));
		}
	}

}
