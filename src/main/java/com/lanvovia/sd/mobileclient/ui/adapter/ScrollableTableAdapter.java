/*
 * Shows a table whose header and rows scroll sideways together. The constructor finds the header's
 * scroller and cell container inside the given layout. setData writes one header title per column
 * and stores the rows, each a Map from column key to cell text. getView builds every cell of a row
 * again on each bind. Each newly inflated row registers a ScrollSyncListener on the header
 * scroller, so scrolling the header moves every row.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.DetailField;
import com.lanvovia.sd.mobileclient.ui.widget.commondetail.MyHScrollView;

import java.util.List;
import java.util.Map;

public class ScrollableTableAdapter extends BaseAdapter {
    private LinearLayout dataContainer;
    private MyHScrollView scrollView;
    private LayoutInflater inflater;

    private int rowLayoutId;

    private List rows;
    private List columns;

    public ScrollableTableAdapter(Context context, int rowLayout, RelativeLayout container) {
        this.rowLayoutId = rowLayout;
        // Both ids must exist in the container, because the header scroller and its cell container
        // are found by these ids.
        scrollView = (MyHScrollView) container.findViewById(R.id.horizontalScrollView1);
        dataContainer = (LinearLayout) scrollView.findViewById(R.id.data_container);

        inflater = LayoutInflater.from(context);
    }

    private void fillRow(LinearLayout container, int position) {
        // Existing cells are removed first, so a recycled row never keeps cells from its earlier
        // position.
        container.removeAllViews();

        fillRowCells(container, position);
    }

    private void addTitles(List<DetailField> titles) {
        dataContainer.removeAllViews();

        for (int i = 0; i < titles.size(); i++) {
            DetailField field = titles.get(i);

            TextView title = (TextView) inflater.inflate(R.layout.common_detail_item_txt, dataContainer, false);
            dataContainer.addView(title);
            title.setText(field.getTitle());
        }
    }

    private void fillRowCells(LinearLayout container, int position) {
        // Each row must be a Map; cells are read by each column's key, in the order of the column
        // list.
        Map row = (Map) rows.get(position);
        for (DetailField column : (List<DetailField>) columns) {
            String key = column.getKey();

            TextView text = (TextView) inflater.inflate(R.layout.common_detail_item_txt, container, false);

            Object val = row.get(key);
            // Values must be CharSequence or null; a null value or a missing key leaves the cell
            // empty, and any other type makes the cast fail.
            text.setText((CharSequence) val);
            container.addView(text);
        }
    }

    public void setData(List columns, List rows) {
        // If either list is null, the whole call is ignored, including the header.
        if (columns == null || rows == null) {
            return;
        }

        addTitles(columns);

        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end return null instead of throwing.
        return position < this.rows.size() ? this.rows.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View v;
        ScrollTableHolder holder;
        if (convertView == null) {
            v = inflater.inflate(rowLayoutId, parent, false);
            holder = new ScrollTableHolder();

            MyHScrollView scroll = (MyHScrollView) v.findViewById(R.id.horizontalScrollView1);
            holder.scrollView = scroll;
            holder.dataContainer = (LinearLayout) v.findViewById(R.id.data_container);

            // keep the row's horizontal scroll in sync with the header
            scrollView.addScrollListener(new ScrollSyncListener(scroll));

            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ScrollTableHolder) v.getTag();
        }

        fillRow(holder.dataContainer, pos);

        return v;
    }
}
