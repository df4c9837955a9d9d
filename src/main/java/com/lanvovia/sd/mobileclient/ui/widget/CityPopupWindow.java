/*
 * Keeps two parallel lists, items holding the StatusInfo objects and names holding their display
 * text, so a picked row's position indexes both; clear and addItem change them together. The popup
 * is focusable, and showAt dims the host activity's window to half opacity.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanvovia.sd.mobileclient.model.StatusInfo;

import java.util.ArrayList;
import java.util.List;

/** A list of regions that drops down under its anchor and dims the screen behind it. */
public class CityPopupWindow extends PopupWindow {
	final List<StatusInfo> items = new ArrayList<StatusInfo>();
	OnItemPickListener listener;
	private final Activity activity;
	private final ListView list;
	private final ArrayAdapter<String> names;

	public CityPopupWindow(Activity activity, int width, int height) {
		// The ListView is created inline as the content view, and the last argument makes the
		// window focusable, so it takes touches and back presses until dismissed.
		super(new ListView(activity), width, height, true);
		this.activity = activity;
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		list = (ListView) getContentView();
		names = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice);
		list.setAdapter(names);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setOnItemClickListener(new PopupItemClickListener(this));
	}

	public void setOnItemPickListener(OnItemPickListener listener) {
		this.listener = listener;
	}

	public void clear() {
		items.clear();
		names.clear();
	}

	public void addItem(StatusInfo item) {
		items.add(item);
		names.add(item.getStatus());
	}

	/** Opens under the anchor with the item at position marked. */
	public void showAt(View anchor, int position) {
		list.setItemChecked(position, true);
		list.setSelection(position);
		setBackgroundAlpha(0.5f);
		showAsDropDown(anchor);
	}

	public void setBackgroundAlpha(float alpha) {
		// Changes the alpha of the whole activity window through its layout params; the 0.5 from
		// showAt makes everything behind the popup half transparent.
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = alpha;
		activity.getWindow().setAttributes(params);
	}
}
