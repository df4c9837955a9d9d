/*
 * Menu tab view that inflates the menu_item layout into itself. It shows a centred 12sp title with
 * an optional icon above it and a hidden badge image that showTip reveals, and its title colour
 * follows its selected state.
 */
package com.lanvovia.sd.mobileclient.ui.widget.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewDebug;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;

/**
 * 一个具有共同功能的类别
 */
public class MenuItem extends LinearLayout {

	/**
	 * Menu id chosen by the caller, which getId reports instead of the view's own id; setId still
	 * controls that id.
	 */
	private int id;
	private TextView titleView;
	private ImageView tipView;
	
	public MenuItem(Context context, int menuId) {
		super(context);
		this.id = menuId;
		initView();
	}
	
	public MenuItem setTitle(String title) {
		titleView.setText(title);
		return this;
	}
	
	public MenuItem setTitleRes(int resid) {
		titleView.setText(resid);
		return this;
	}
	
	/**
	 * Runs from the constructor and has to come before the setters, which all use titleView.
	 */
	public void initView() {
		LayoutInflater li = LayoutInflater.from(getContext());
		li.inflate(R.layout.menu_item, this);
		titleView = (TextView) findViewById(R.id.txt);
		tipView = (ImageView) findViewById(R.id.tips);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
	}
	
	public MenuItem setIcon(int resId) {
		Drawable dr = getResources().getDrawable(resId);
		titleView.setCompoundDrawablesWithIntrinsicBounds(
				null, dr, null, null);
		return this;
	}

	public void showTip() {
		tipView.setVisibility(View.VISIBLE);
	}
	
	@Override
	@ViewDebug.CapturedViewProperty
    public int getId() {
		return this.id;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// Reads the state back after super, so the colour matches the stored selected flag.
		if (isSelected()) {
			titleView.setTextColor(getResources().getColor(R.color.menu_selected_color));
		} else {
			titleView.setTextColor(getResources().getColor(R.color.menu_defaule_color));
		}
	}

}
