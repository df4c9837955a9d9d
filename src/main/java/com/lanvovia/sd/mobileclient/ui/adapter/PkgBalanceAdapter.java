/*
 * Drives an expandable list of package balances: groups show a SingleValue title, and children
 * show a CustomerInfo's amounts, used percentage and a colored progress bar. On API 11 and above,
 * the first bind of each child position is recorded in progressMap and starts a ProgressTask. Its
 * timer raises the CustomerInfo count step by step and messages refreshHandler, whose
 * notifyDataSetChanged rebinds rows with the larger count. Below API 11 the bar is set straight to
 * its final value, and only for a freshly inflated row, as flagged by viewCreated.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.CustomerInfo;
import com.lanvovia.sd.mobileclient.model.SingleValue;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PkgBalanceAdapter extends BaseExpandableListAdapter {
	
    /**
     * Group items; only SingleValue entries get their title bound.
     */
    private List groups;
    /**
     * One inner List of child items for each group position.
     */
    private List children;
    private Context context;
	/**
	 * Set by getChildView: true if the current row was just inflated, false if it was reused.
	 * bindChildView reads it below API 11.
	 */
	private boolean viewCreated;
    /**
     * Left, top, right and bottom padding of an inflated group view, as set by the layout.
     */
    private int[] groupPadding;
    /**
     * Maps keys like "0#2" (group 0, child 2) to the consumed value, so each child position starts
     * at most one progress animation during the adapter's life.
     */
    private Map progressMap;
   
    /**
     * Bound to the looper of the thread that builds the adapter, so timer ticks end up rebinding
     * rows on that thread.
     */
    Handler refreshHandler = new RefreshHandler(this);

    public PkgBalanceAdapter(Context context, List groups, List children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        progressMap = new HashMap();
    }

    /**
     * Converts a kilobyte string to megabytes with two decimals, e.g. "2048" gives "2.00M";
     * non-numeric text throws NumberFormatException.
     */
    private String toMegabyteText(String kb) {
        float size = Float.valueOf(kb);
        DecimalFormat df2 = new DecimalFormat("0.00");
        return new StringBuilder().append(df2.format(size / 1024f)).append("M").toString();
    }

    /**
     * 更据进度的百分比动态设置颜色
     */
    private void setProgressDrawableByRatio(ProgressBar progressBar, float ratio) {
        // Starts from the default drawable, which a ratio of zero, a negative ratio or NaN keeps.
        // Above 0 up to 0.5 is green, above 0.5 up to 0.8 is blue, and above 0.8 is red, so 0.6 is
        // blue.
        progressBar.setProgressDrawable(context.getResources().getDrawable(
                R.drawable.progress_bar_default));
        if (ratio > 0 && ratio <= 0.5f) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(
                    R.drawable.progress_bar_green));
        } else if (ratio > 0.5f && ratio <= 0.8) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(
                    R.drawable.progress_bar_blue));
        } else if (ratio > 0.8) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(
                    R.drawable.progress_bar_red));
        }
    }

    /**
     * 更据进度的百分比动态设置颜色和进度值
     */
    private void setProgressDrawableAndValue(ProgressBar progressBar, float ratio,
            int consumedProgress) {
        progressBar.setProgressDrawable(context.getResources().getDrawable(
                R.drawable.progress_bar_default));
        if (ratio > 0 && ratio <= 0.5f) {
        	Drawable drawable = context.getResources().getDrawable(
                    R.drawable.progress_bar_green);
        	// A freshly loaded drawable has empty bounds, so it copies the bounds of the drawable
        	// currently on the bar.
        	drawable.setBounds(progressBar.getProgressDrawable().getBounds());
        	progressBar.setProgressDrawable(drawable);
        } else if (ratio > 0.5f && ratio <= 0.8) {
            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.progress_bar_blue);
            drawable.setBounds(progressBar.getProgressDrawable().getBounds());
            progressBar.setProgressDrawable(drawable);
        } else if (ratio > 0.8) {
            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.progress_bar_red);
            drawable.setBounds(progressBar.getProgressDrawable().getBounds());
            progressBar.setProgressDrawable(drawable);
        }
        progressBar.setProgress(consumedProgress);
    }

    /**
     * Fills a child row from its CustomerInfo; any other item type leaves the row's contents as
     * they were.
     */
    private void bindChildView(ChildViewHolder holder, int groupPosition, int childPosition) {
        int level = Build.VERSION.SDK_INT;
		// API 11 及以上或新建视图时执行
        if (level >= Build.VERSION_CODES.HONEYCOMB || viewCreated) {
        	Object value =  getChild(groupPosition, childPosition);
        	if (value instanceof CustomerInfo) {
        		final CustomerInfo balance = (CustomerInfo) value;
        		
        		// Email holds the total and PostCode the consumed amount; both must parse as
        		// floats, or this throws.
        		float total = Float.valueOf(balance.getEmail());
        		float consume = Float.valueOf(balance.getPostCode());
        		
        		holder.titleText.setText(balance.getType() + "");
                
                // With unit KB, both labels are converted to megabytes. Otherwise the raw value
                // gets the unit appended, e.g. "30" and "min" give "30min". The second label reads
                // Address for KB and Title otherwise.
                if (balance.getName().equals("KB")) {
                    holder.totalText.setText(String.format(context.getResources().getString(R.string.remain_balance_total_unit), toMegabyteText(balance.getEmail())));
                    holder.consumeText.setText(String.format(context.getResources().getString(R.string.remain_balance_remain_unit), toMegabyteText(balance.getAddress())));
                } else {
                    holder.totalText.setText(String.format(context.getResources().getString(R.string.remain_balance_total_unit), (balance.getEmail()) + balance.getName()));
                    holder.consumeText.setText(String.format(context.getResources().getString(R.string.remain_balance_remain_unit), (balance.getTitle()) + balance.getName()));
                }
        		
                // For example, 512 used of 2048 gives 0.25, shown as 25.00%. A ratio of zero or
                // less, or NaN from 0 of 0, prints 0.00%.
                final float ratio = consume / total;
                DecimalFormat df2 = new DecimalFormat("0.00%");
                holder.progressText.setText(new StringBuilder()
                .append("已用")
                .append(ratio > 0 ? df2.format(ratio) : "0.00%")
                .toString());
                
                // Max and consumed are truncated to ints, e.g. 2048.7 becomes 2048.
                holder.progressBar.setMax(Float.valueOf(balance.getEmail()).intValue());
                final int consumed = Float.valueOf(consume).intValue();
                if (level >= Build.VERSION_CODES.HONEYCOMB) {
                	final String str = new StringBuilder().append(String.valueOf(groupPosition)).append("#").append(String.valueOf(childPosition)).toString();
                	if(!progressMap.containsKey(str)) {
                		// Stored before the task starts, so the rebinds the task itself triggers
                		// do not start another one.
                		progressMap.put(str, consumed);
                		new ProgressTask(this).execute(value, consumed);
            		}
                    
                	// Shows the count the timer has reached so far; each tick's rebind moves the
                	// bar closer to the consumed value.
                	holder.progressBar.setProgress(((CustomerInfo)value).getCount());
                	setProgressDrawableByRatio(holder.progressBar, ratio);
                } else {
                	setProgressDrawableAndValue(holder.progressBar, ratio, consumed);
                }
        	}
        }
    }

    private void bindGroupView(GroupViewHolder groupHolder, Object group) {
    	if (group instanceof SingleValue) {
    		SingleValue value = (SingleValue)group;
        	groupHolder.titleText.setText(value.getValue() + "");
    	}
    }

    /**
     * Replaces the child lists and redraws; the group list stays the one passed to the
     * constructor.
     */
    public void setData(List groups, List children) {
        this.children = children;
        notifyDataSetChanged();
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Needs an inner list at groupPosition; a short or null children list throws.
        return ((List) children.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
    	
        ChildViewHolder holder;
    	// 首次创建视图的时候执行
        if (convertView == null) {
            // Marks the row as new for bindChildView's pre-API-11 check.
            viewCreated = true;
            holder = new ChildViewHolder(this);
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.pkg_balance_child_item, parent, false);
            
            holder.titleText = (TextView) convertView.findViewById(R.id.id_pkg_balance_type);
            holder.consumeText = (TextView) convertView.findViewById(R.id.id_pkg_balance_consume);
            holder.totalText = (TextView) convertView.findViewById(R.id.id_pkg_balance_total);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.id_pkg_balance_progressBar);
            holder.progressText = (TextView) convertView.findViewById(R.id.id_pkg_balance_progress_txt);
            convertView.setTag(holder);
        } else {
            viewCreated = false;
            holder = (ChildViewHolder) convertView.getTag();
        }
        bindChildView(holder, groupPosition, childPosition);
        return convertView;
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        return ((List) children.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
    	GroupViewHolder groupHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.pkg_balance_parent_item, parent, false);
            groupHolder = new GroupViewHolder(this);
            groupHolder.titleText = (TextView) convertView.findViewById(R.id.id_pkg_balance_type_txt);
            convertView.setTag(groupHolder);
            // Read from the first inflated header before any padding change, so the values are the
            // layout's own. A reused view always means this ran earlier.
            groupPadding = new int[] {convertView.getPaddingLeft(), convertView.getPaddingTop(),
                    convertView.getPaddingRight(), convertView.getPaddingBottom()};
        } else {
        	groupHolder = (GroupViewHolder) convertView.getTag();
        }
        // Group 0 is drawn with zero padding. Because headers are recycled, every other group must
        // restore the saved padding explicitly.
        if (groupPosition == 0) {
            convertView.setPadding(0, 0, 0, 0);
        } else {
            convertView.setPadding(groupPadding[0], groupPadding[1], groupPadding[2],
                    groupPadding[3]);
        }
        bindGroupView(groupHolder, getGroup(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
