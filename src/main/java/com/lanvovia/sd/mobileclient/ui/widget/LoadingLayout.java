package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;

/**
 * Stands in for a screen's content while it loads: a progress bar, the error text with a retry
 * button, or the no-result text. It shows nothing until the screen sets a state; FINISH hides it.
 */
public class LoadingLayout extends LinearLayout {
	private final View progress;
	private final TextView stateText;
	private final View retryButton;
	private final TextView noResultText;

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setVisibility(GONE);
		LayoutInflater.from(context).inflate(R.layout.widget_loading, this);
		progress = findViewById(R.id.loading_progress);
		stateText = (TextView) findViewById(R.id.loading_state_text);
		retryButton = findViewById(R.id.loading_retry);
		noResultText = (TextView) findViewById(R.id.loading_no_result);
	}

	public void setLoadingState(LoadState state) {
		setVisibility(state == LoadState.FINISH ? GONE : VISIBLE);
		progress.setVisibility(state == LoadState.LOADING ? VISIBLE : GONE);
		stateText.setVisibility(state == LoadState.LOADING || state == LoadState.ERROR ? VISIBLE : GONE);
		stateText.setText(state == LoadState.ERROR ? R.string.widget_load_error : R.string.widget_loading);
		retryButton.setVisibility(state == LoadState.ERROR ? VISIBLE : GONE);
		noResultText.setVisibility(state == LoadState.NO_RESULT ? VISIBLE : GONE);
	}

	public void setOnRetryListener(View.OnClickListener listener) {
		retryButton.setOnClickListener(listener);
	}

	public void setNoResultText(String text) {
		noResultText.setText(text);
	}
}
