/*
 * Adapter for a grid of recharge amounts. setItems splits ChargeItems into recommended ones, which
 * are shown, and the rest, which this class only uses in price lookup, then appends a
 * custom-amount item of type 1 as the last cell. The index in selected drives highlighting, the
 * editable custom field and the selected amount and price getters. Label clicks go to
 * ItemClickListener and custom input to PriceTextWatcher, both built with this adapter. After each
 * non-empty setItems, ValueChangeListener receives the default selection's price and sale price.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.ChargeItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChargeLimitAdapter extends BaseAdapter{
    /**主推充值金额*/
    private List items = new ArrayList<ChargeItem>();
    /**非主推充值金额*/
    private List otherItems = new ArrayList<ChargeItem>();
    /**
     * This receiver has an empty body, so the keyboard-hide result is ignored. Its Handler binds
     * to the Looper of the thread that builds the adapter, so the adapter must be constructed on a
     * thread with a Looper, such as the main thread.
     */
    private ResultReceiver receiver = new ResultReceiver(new Handler()) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
        }
    };
    /**
     * Index into items of the highlighted cell; setItems moves it to the first recommended amount
     * of 50, or resets it to 0 when it is out of range.
     */
    int selected = 0;
    /**
     * Optional; when null, setItems skips the notification.
     */
    ValueChangeListener listener;

    /**
     * Both constructors start with only the custom-amount cell, so the grid shows one cell until
     * setItems runs.
     */
    public ChargeLimitAdapter() {
        addDefaultItem();
    }

    public ChargeLimitAdapter(ValueChangeListener listener) {
        addDefaultItem();
        setListener(listener);
    }

    /**
     * 按充值金额查找对应的价格，找不到时返回 0
     */
    double getDiscount(double amount) {
        // Reads items.get(0), so items must be non-empty. Inputs below the first cell's amount
        // give 0. Otherwise the first recommended non-custom item whose amount is at least the
        // input wins, then the other items in their order; e.g. cells 30, 50 and 100 with input 40
        // return the sale price of the 50 item.
        if (amount < ((ChargeItem) items.get(0)).getAmount()) {
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            ChargeItem chargeItem = (ChargeItem) items.get(i);
            // The type-1 custom cell is skipped so it never matches.
            if (chargeItem.getType() == 1) {
                continue;
            }
            if (amount <= chargeItem.getAmount()) {
                return chargeItem.getSalePrice();
            }
        }
        // Used only when no recommended item covers the input, e.g. input 200 with recommended
        // cells up to 100.
        for (Iterator iterator = otherItems.iterator(); iterator.hasNext();) {
            ChargeItem chargeItem = (ChargeItem) iterator.next();
            if (amount <= chargeItem.getAmount()) {
                return chargeItem.getSalePrice();
            }
        }

        return 0;
    }

    @SuppressLint({ "ServiceCast", "InlinedApi" })
    void hideKeyboard(View view) {
        // Uses the application context's input method service; HIDE_NOT_ALWAYS leaves a keyboard
        // shown with SHOW_FORCED open.
        InputMethodManager imm = (InputMethodManager) MainApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS, this.receiver);
    }

    private void bindItem(InputItemHolder holder, final int position, Resources resources) {
        // Backgrounds and label color are reset on every bind, so a recycled cell never keeps
        // another position's highlight.
        if (selected == position) {
            holder.label.setBackgroundResource(R.drawable.charge_select_press);
            holder.value.setBackgroundResource(R.drawable.charge_select_press);
            holder.label.setTextColor(resources.getColor(R.color.dialog_title_color));
        } else {
            holder.label.setBackgroundResource(R.drawable.charge_select);
            holder.value.setBackgroundResource(R.drawable.charge_select);
            holder.label.setTextColor(resources.getColor(R.color.grid_text_color));
        }
        ChargeItem chargeItem = getChargeItem(position);
        // A position past the list gets only the styling above.
        if (chargeItem == null) {
            return;
        }
        // The selected custom cell swaps the label for the edit field. A watcher from an earlier
        // bind, kept in the R.id.txt_edit tag, is removed first so input does not reach several
        // watchers. The field is emptied before the new watcher is attached, so clearing it does
        // not trigger that watcher.
        if (chargeItem.getType() == 1) {
            if (selected == position) {
                holder.label.setVisibility(View.GONE);
                holder.value.setVisibility(View.VISIBLE);
                Object oldWatcher = holder.value.getTag(R.id.txt_edit);
                if (oldWatcher != null) {
                    holder.value.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                holder.value.setText("");
                holder.value.setTextColor(resources.getColor(R.color.grid_text_color));
                PriceTextWatcher watcher = new PriceTextWatcher(this, holder.value, position);
                holder.value.setTag(R.id.txt_edit, watcher);
                holder.value.addTextChangedListener(watcher);
            } else {
                holder.label.setText("");
                holder.label.setHint(resources.getString(R.string.charge_item_other));
                holder.label.setHintTextColor(resources.getColor(R.color.grid_text_color));
                holder.label.setVisibility(View.VISIBLE);
                holder.value.setVisibility(View.GONE);
            }
        } else {
            // Fixed amounts are shown through the charge_item_str format, and the edit field is
            // hidden and loses focus.
            holder.label.setText(resources.getString(R.string.charge_item_str, String.valueOf(chargeItem.getAmount())));
            holder.label.setVisibility(View.VISIBLE);
            holder.value.setVisibility(View.GONE);
            holder.value.clearFocus();
        }
        // A new listener is set on each bind so it carries the current position and holder.
        holder.label.setOnClickListener(new ItemClickListener(this, position, holder));
    }

    /**
     * Type 1 marks the custom-amount cell for bindItem and getDiscount.
     */
    private void addDefaultItem() {
        ChargeItem item = new ChargeItem();
        item.setType(1);
        items.add(item);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getChargeItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InputItemHolder holder;
        if (convertView == null) {
            holder = new InputItemHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_limit_item, parent, false);
            holder.label = (TextView) convertView.findViewById(R.id.txt);
            holder.value = (TextView) convertView.findViewById(R.id.txt_edit);
            convertView.setTag(holder);
        } else {
            holder = (InputItemHolder) convertView.getTag();
        }

        bindItem(holder, position, parent.getResources());
        return convertView;
    }

    /**
     * Returns 0 when selected points past the list.
     */
    public int getSelectedAmount() {
        ChargeItem chargeItem = getChargeItem(selected);
        if (chargeItem == null) {
            return 0;
        }
        return chargeItem.getAmount();
    }

    /**
     * Returns getPrice, not the sale price that getDiscount and the listener's second argument
     * use.
     */
    public double getSelectedPrice() {
        ChargeItem chargeItem = getChargeItem(selected);
        if (chargeItem == null) {
            return 0;
        }
        return chargeItem.getPrice();
    }

    /**
     * Positions at or past the end give null instead of throwing.
     */
    public ChargeItem getChargeItem(int position) {
        return (position >= items.size()) ? null : (ChargeItem) items.get(position);
    }

    public void setListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty input leaves both lists empty, without the custom cell, and sends no
     * notification.
     */
    public void setItems(List items) {
        this.items.clear();
        this.otherItems.clear();
        if (items == null || items.isEmpty()) {
            return;
        }
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            ChargeItem chargeItem = (ChargeItem) iterator.next();
            if (chargeItem != null) {
                // recommendFlag 1 puts an item in the grid, any other value sends it to
                // otherItems, and null entries are dropped.
                if (chargeItem.getRecommendFlag() == 1) {
                    this.items.add(chargeItem);
                } else {
                    otherItems.add(chargeItem);
                }
            }
        }
        // Picks the first recommended item worth 50 as the default; when there is none, selected
        // keeps its earlier value.
        if (this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); i++) {
                if (((ChargeItem) this.items.get(i)).getAmount() == 50) {
                    selected = i;
                    break;
                }
            }
        }
        // The clamp uses the recommended count before the custom cell is added, so with no
        // recommended items the selection becomes 0, which is then the custom cell.
        if (selected > this.items.size() - 1) {
            selected = 0;
        }
        // Added after all recommended items, so the custom cell is the final cell.
        addDefaultItem();
        notifyDataSetChanged();
        if (listener != null) {
            // Reports the default selection's price and sale price; when that is the custom cell,
            // both come from the custom item itself.
            listener.onValueChanged(((ChargeItem) this.items.get(selected)).getPrice(), ((ChargeItem) this.items.get(selected)).getSalePrice());
        }
    }
}
