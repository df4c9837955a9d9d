/*
 * Shows business entries as selectable grid cells whose label text is split on "+" into up to
 * three lines. selectedPosition is shared with GridItemClickListener. Each bound cell gets a
 * listener that stores its position there, forwards the click to the parent MaxGridView's item
 * listener and redraws the grid. On that redraw bindHolder paints the selected cell with the
 * pressed background and title color, and every other cell with the normal ones. setItems can
 * preselect the first entry.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.ui.widget.AlwaysMarqueeTextView;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * 当前的标记
	 */
	int selectedPosition = -1;
	private GridHolder holder;
	
	public GridAdapter(Context context, boolean selectFirstItem) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public GridAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel; 12dp at density 1.33 is 15.96,
	 * plus 0.5 is 16.46, which truncates to 16.
	 */
	private int dpToPx(float dp) {
		return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
	}
	
	/**
	 * 绑定视图
	 */
	private void bindHolder(GridHolder holder, final int position, Resources res, ViewGroup parent) {
		// Both branches set the background and all four label colors, so a recycled cell never
		// keeps the look of its earlier state. A new click listener is made on each bind so that
		// it carries the position the cell now shows.
		if (selectedPosition == position) {
			holder.container.setBackgroundResource(R.drawable.charge_select_press);
			holder.label1.setTextColor(res.getColor(R.color.dialog_title_color));
			holder.label2.setTextColor(res.getColor(R.color.dialog_title_color));
			holder.label3.setTextColor(res.getColor(R.color.dialog_title_color));
			holder.marqueeLabel.setTextColor(res.getColor(R.color.dialog_title_color));
		} else {
			holder.container.setBackgroundResource(R.drawable.charge_select);
			holder.label1.setTextColor(res.getColor(R.color.g4_title_color));
			holder.label2.setTextColor(res.getColor(R.color.floor_title_color));
			holder.marqueeLabel.setTextColor(res.getColor(R.color.floor_title_color));
			holder.label3.setTextColor(res.getColor(R.color.floor_title_color));
		}
		//设置监听
		holder.container.setOnClickListener(new GridItemClickListener(this, position, parent));
	}
	
	public int getSelectedPosition() {
		return this.selectedPosition;
	}
	
	/**
	 * The caller's list is kept itself, not copied. When selectFirstItem is false, or the list is
	 * empty, the earlier selectedPosition stays as it was.
	 */
	public void setItems(List items, boolean selectFirstItem) {
		this.items = items;
		if (selectFirstItem) {
			if (items.size() >= 1) {
				this.selectedPosition = 0;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		
		if (null == convertView) {
			holder = new GridHolder();
			convertView = inflater.inflate(R.layout.item_single_business_grid, parent, false);
			holder.container = (LinearLayout) convertView.findViewById(R.id.item_single_grid_llayout);
			holder.label1 = (TextView) convertView.findViewById(R.id.item_single_grid_txt00);
			holder.label2 = (TextView) convertView.findViewById(R.id.item_single_grid_txt01);
			holder.marqueeLabel = (AlwaysMarqueeTextView) convertView.findViewById(R.id.item_single_grid_txt02);
			holder.label3 = (TextView) convertView.findViewById(R.id.item_single_grid_txt03);
			convertView.setTag(holder);
		} else {
			holder = (GridHolder) convertView.getTag();
		}
		
		// A cell is filled only when the list has entries and the entry's trimmed label has text;
		// otherwise the view is returned as inflated or recycled.
		if (items.size() > 0 && !AppUtils.isNullOrEmpty(((BusinessEntity) items.get(position)).getLabel().trim())) {
			
			bindHolder(holder, position, parent.getResources(), parent);
			
			String labels = ((BusinessEntity) items.get(position)).getLabel();
			
			// split takes a regular expression, so the plus sign is escaped; "A+B+C" gives three
			// parts.
			String[] labelArrays = labels.split("\\+");
			
			if (AppUtils.isNullOrEmpty(labelArrays[0].trim())) {
				return null;
			}
			
			// Parts go to label1, label3 and label2 in that order, so the second part shows in
			// label3. The two extra labels are hidden first, so a recycled cell that showed three
			// parts keeps no stale ones when the new label has fewer.
			TextView[] textViews = new TextView[] { holder.label1, holder.label3, holder.label2 };
			holder.label3.setVisibility(View.GONE);
			holder.label2.setVisibility(View.GONE);
			for (int i = 0; i<labelArrays.length; i++) {
				textViews[i].setVisibility(View.VISIBLE);
				textViews[i].setText(labelArrays[i].trim());
			}
			
			//文字填充
			String temp = ((BusinessEntity) items.get(position)).getLabel().trim();
			// Only the text before the first "+" is measured. For "Data+10GB" that is "Data", 4
			// characters, which is under 6, so the container gets 12dp of top and bottom padding.
			int idx = -1;
			if (temp.contains("+")) {
				idx = temp.indexOf("+");
				temp = temp.substring(0, idx);
			}
			
			if (temp.length() < 6) holder.container.setPadding(0, dpToPx(12f), 0, dpToPx(12f));
		}
		
		return convertView;
	}

}
