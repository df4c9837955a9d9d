/*
 * Supplies the rows of a bill detail list, one line of text per item showing that item's name.
 * getView inflates the detail_bill_item layout only when no recycled view is offered. It keeps the
 * row's TextView in a BillDetailHolder stored as the view's tag, and bindBillItem then writes the
 * current item's name into it.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.BillDetailItem;

import java.util.List;

/**
 * 账单详情中的账单列表Adapter
 */
public class BillDetailAdapter extends ArrayAdapter {
    private Context context;

    public BillDetailAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
    }

    private void bindBillItem(BillDetailHolder holder, BillDetailItem item) {
        String name = item.getName();
        holder.text.setText(name);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillDetailHolder holder;
        if (convertView == null) {
            holder = new BillDetailHolder(this);
            // The row layout is fixed here, so the resource id passed to the constructor does not
            // decide how rows look. attachToRoot is false because the list attaches the row
            // itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_bill_item, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.id_detail_bill_type_name);
            convertView.setTag(holder);
        } else {
            holder = (BillDetailHolder) convertView.getTag();
        }

        // Every list element must be a BillDetailItem; any other type throws ClassCastException at
        // this cast.
        BillDetailItem item = (BillDetailItem) getItem(position);
        bindBillItem(holder, item);
        return convertView;
    }

}
