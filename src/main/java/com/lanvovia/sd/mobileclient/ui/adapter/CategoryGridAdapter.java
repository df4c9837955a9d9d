/*
 * Fills a grid of menu entries with an icon, a title and an optional count badge. getView reuses
 * cells through a CategoryItemHolder, hides the bottom divider for positions after 2, and calls
 * bindItem to set the text, badge and icon. Icons come from the image loader for http URLs, or
 * from a drawable looked up by name otherwise. Each bind attaches a CategoryGridItemClickListener
 * to the icon, which sends taps to the grid's own item-click listener. badgeCount is only read
 * here.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.db.dao.model.ChildrenMenu;
import com.lanvovia.sd.mobileclient.ui.widget.CircleImageView;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {

	private List items;
	private int badgeCount;
	private ViewGroup parent;
	  /**
	   * Reassigned on every getView call, so it only refers to the divider of the most recent
	   * cell.
	   */
	  private ImageView bottomLine;

	public CategoryGridAdapter() {

	}
	public CategoryGridAdapter(ViewGroup parent) {

		this.parent = parent;

	}

	  /**
	   * Only a positive badgeCount makes the badge visible; zero or a negative count hides it.
	   */
	  private void showBadge(TextView textView)
	  {
	    // The badge is shown only for a positive count.
	    if (this.badgeCount > 0)
	    {
	      textView.setVisibility(View.GONE);
	      textView.setText(String.valueOf(this.badgeCount));
	      textView.setVisibility(View.VISIBLE);
	    }
	    else
	    {
	      textView.setVisibility(View.GONE);
	    }
	  }

	  private void bindMailTip(ChildrenMenu item, TextView countTip)
	  {
	    // Both the tag and the visibility are reset first, so a recycled cell never keeps the
	    // badge of a different entry.
	    countTip.setTag("");
	    countTip.setVisibility(View.GONE);
	    // Only the entry with this exact name gets the tag marker and may show the badge.
	    if ("139邮箱".equals(item.getName()))
	    {
	      countTip.setTag("139");
	      showBadge(countTip);
	    }
	  }

	  private void bindItem(CategoryItemHolder holder, int pos)
	  {
	    ChildrenMenu item = getItemAt(pos);
	    if (item != null)
	    {
	      // The plug tip is always hidden, whatever the entry.
	      holder.plugTip.setVisibility(View.GONE);
	      holder.title.setText(item.getName());
	      bindMailTip(item, holder.countTip);
	      loadIcon(item.getIconUrl(), holder.icon);
	    }
	  }

	  /**
	   * A new listener is attached on every bind, so a recycled icon always reports its current
	   * position.
	   */
	  private void setClickCallback(CircleImageView icon, int pos, ViewGroup parent)
	  {
	    icon.setCallBack(new CategoryGridItemClickListener(pos, parent));
	  }

	  // loads remote icons via the image loader, otherwise resolves a drawable by name
	  private void loadIcon(String url, ImageView icon)
	  {
	    if (!(TextUtils.isEmpty(url)))
	    {
	      if (url.startsWith("http"))
	      {
	        ImageLoader.getInstance().displayImage(url, icon, MainApplication.getInstance().getDefaultOptions());
	      }
	      else
	      {
	        // getIdentifier returns 0 when no drawable of that name exists; in that case the icon
	        // is left as it was.
	        int res= MainApplication.getInstance().getResources().getIdentifier(url, "drawable", MainApplication.getInstance().getPackageName());
	        if (res != 0)
	        {
	          icon.setImageResource(res);
	        }
	      }
	    }
	  }

	  /**
	   * Reads the list directly; getCount returns 0 while the list is null, so getView does not
	   * reach this before setItems.
	   */
	  public ChildrenMenu getItemAt(int pos)
	  {
	    return ((ChildrenMenu)this.items.get(pos));
	  }

	  public void setItems(List items)
	  {
	    this.items = items;
	    notifyDataSetChanged();
	  }

	  public int getCount()
	  {
	    return (this.items == null ? 0 : this.items.size());
	  }

	  public Object getItem(int pos)
	  {
	    return getItemAt(pos);
	  }

	  public long getItemId(int pos)
	  {
	    // Always 0, so the grid gets no item ids it could use to tell entries apart.
	    return 0L;
	  }

	  public View getView(int pos, View convertView, ViewGroup parent)
	  {
	    CategoryItemHolder holder;
	    if (convertView == null)
	    {
	      holder = new CategoryItemHolder();
	      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_top_txt_bottom2, parent, false);
	      holder.icon = ((CircleImageView)convertView.findViewById(R.id.item_img));
	      holder.title = ((TextView)convertView.findViewById(R.id.item_txt));
	      holder.plugTip = ((ImageView)convertView.findViewById(R.id.item_plug_tip));
	      holder.countTip = ((TextView)convertView.findViewById(R.id.item_count_tip));
	      bottomLine= (ImageView) convertView.findViewById(R.id.line_bottom);
	      // Only positions 0 to 2 show the bottom divider.
	      if(pos>2){
	    	  bottomLine.setVisibility(View.GONE);
	      }
	      convertView.setTag(holder);
	    }
	    else {
	      holder = (CategoryItemHolder)convertView.getTag();
	      bottomLine= (ImageView) convertView.findViewById(R.id.line_bottom);
	      // Recycled cells set the divider both ways, because they may have come from a different
	      // position.
	      bottomLine.setVisibility(pos > 2 ? View.GONE : View.VISIBLE);
	    }

	    bindItem(holder, pos);

	    setClickCallback(holder.icon, pos, parent);
	    return convertView;
	  }
}
