/*
 * Base screen for the message lists: onCreate sets the shared message_base layout, finds its
 * ListView and binds the adapter a subclass supplies through createAdapter. It also gives empty
 * RequestCallback methods for subclasses to override, and helpers that show and dismiss one
 * loading dialog held in loadingDialog.
 */
package com.lanvovia.sd.mobileclient.ui.message;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.task.RequestCallback;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

/**
 * Description: 消息界面基类
 */
public abstract class BaseMessageActivity extends BaseActivity implements RequestCallback {

	protected ListView listView;
	protected BaseAdapter adapter;

	private void initListView() {
		listView = (ListView) findViewById(R.id.id_message_base_list);
	}

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestSuccess(Object object) {

    }

    @Override
    public void onRequestFailure(Object object, Throwable error) {

    }

	protected abstract BaseAdapter createAdapter();

	/**
	 * Any dialog still showing is dismissed and dropped first, so only one loading dialog is
	 * referenced at a time.
	 */
	protected void showLoading() {
		if ((loadingDialog != null) && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = DialogUtils.showLoadingDialog(this);
	}


	protected void dismissLoading() {
		if ((loadingDialog != null) && loadingDialog.isShowing()) {
			DialogUtils.dismissDialog(loadingDialog);
			loadingDialog = null;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_base);
		initListView();
		// createAdapter is called here and again on the next line, so it must return non-null on
		// every call; a null result stops onCreate with IllegalStateException.
		if (createAdapter() == null) {
			throw new IllegalStateException("the adapter must be not null!");
		}
		adapter = createAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		// The dialog is closed before super.onDestroy so it is not left attached to a finished
		// activity.
		if ((loadingDialog != null) && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}
}
