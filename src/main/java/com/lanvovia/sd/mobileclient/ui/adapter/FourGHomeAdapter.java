/*
 * Grid adapter for the 4G home floor that turns each FloorItem into a cell with a name, an
 * optional description and an image. Names containing "tc" are shown with that text removed and
 * take a different pair of colors. Each image starts as the default_06 placeholder, then loads
 * from a URL with the application's default options or falls back to a bundled resource id.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.FloorItem;
import com.lanvovia.sd.mobileclient.ui.widget.AutoAdjustHeightImageView;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.List;

/**
 * 4G 首页的gridView item adapter
 *
 */
public class FourGHomeAdapter extends BaseAdapter {
    private List items = null;
    private Context context;

    public FourGHomeAdapter(Context ctx, List items) {
        this.context = ctx;
        this.items = items;
    }

    /**
     * The old list is emptied in place before the reference is replaced, so the caller's former
     * list is cleared as well.
     */
    public void setItems(List list) {
        items.clear();
        this.items = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FourGHomeViewHolder holder;
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gv_four_g_home, null);
            holder = new FourGHomeViewHolder();
            holder.descTv = (TextView) view.findViewById(R.id.tv_des);
            holder.nameTv = (TextView) view.findViewById(R.id.tv_name);
            holder.image = (AutoAdjustHeightImageView) view.findViewById(R.id.iv_item_image);
            view.setTag(holder);
        } else {
            holder = (FourGHomeViewHolder) view.getTag();
        }

        FloorItem floorItem = (FloorItem) items.get(i);
        String nameStr = floorItem.getName();

        // Every occurrence of "tc" is removed for display only; the color check below still reads
        // the original name.
        holder.nameTv.setText(nameStr.replace("tc", ""));

        // 第一项与其他项的字体颜色不同
        if (i == 0) {
            holder.nameTv.setTextColor(0xFFEF007C);
        } else {
            holder.nameTv.setTextColor(0xFF0085D0);
        }
        // Runs after the default colors, so for names containing "tc" these two values replace
        // them, again with the first cell treated apart.
        if(floorItem.getName().contains("tc")){
            if(i == 0){
                holder.nameTv.setTextColor(0xFF2197D3);	
            }else{
                holder.nameTv.setTextColor(0xFFF02687);
            }
        }
        // INVISIBLE rather than GONE keeps the description's space, so cells keep the same layout
        // with or without one.
        if (AppUtils.isNullOrEmpty(floorItem.getDescription())) {
            holder.descTv.setVisibility(View.INVISIBLE);
        } else {
            holder.descTv.setVisibility(View.VISIBLE);
            holder.descTv.setText(floorItem.getDescription());
        }
        String url = floorItem.getImageUrl();
        // Any earlier load for this recycled view is cancelled and the placeholder set first, so a
        // late result cannot land on the new cell and items without an image keep default_06.
        ImageLoader.getInstance().cancelDisplayTask(holder.image);
        holder.image.setImageResource(R.drawable.default_06);

        // The literal text "null" counts as no URL.
        if (!AppUtils.isNullOrEmpty(url)
                && !url.equals("null")) {
            ImageLoader.getInstance().displayImage(url, holder.image,
                    MainApplication.getInstance().getDefaultOptions());
        } else if (floorItem.getImageResId() != -1) {
            holder.image.setImageResource(floorItem.getImageResId());
        }
        return view;
    }
}
