/*
 * A clickable row with a check image, an icon and a title, inflated from pay_type_layout into
 * itself and found by tag. Its setters return this so calls can be chained, and setChecked drives
 * the check image's selected state.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;

public class PayTypeView extends LinearLayout
{
	private ImageView checkImage;
	private ImageView iconImage;
	private TextView titleText;
	private int type;
	
	public PayTypeView(Context context, LinearLayout layout)
	{
		super(context);
		this.initViews();
	}
	
	private void initViews()
	{
		LayoutInflater.from(this.getContext()).inflate(
				R.layout.pay_type_layout, this);
		
		// These tags must match those in pay_type_layout. A missing tag leaves the field null.
		this.checkImage = (ImageView) this.findViewWithTag("img_check");
		this.iconImage = (ImageView) this.findViewWithTag("img_icon");
		this.titleText = (TextView) this.findViewWithTag("txt");
	}
	
	public PayTypeView setType(int type)
	{
		// type is only stored here and returned by getType. The view itself never reads it.
		this.type = type;
		return this;
	}
	
	public PayTypeView setClickListener(OnClickListener listener)
	{
		this.setOnClickListener(listener);
		return this;
	}
	
	public PayTypeView setTitle(String title)
	{
		// A fixed suffix is appended to every title.
		this.titleText.setText(title + "\u652f\u4ed8");
		return this;
	}
	
	public PayTypeView setIconResource(int resource)
	{
		this.iconImage.setImageResource(resource);
		return this;
	}
	
	public int getType()
	{
		return this.type;
	}
	
	public void setChecked(boolean state)
	{
		this.checkImage.setSelected(state);
	}
}
