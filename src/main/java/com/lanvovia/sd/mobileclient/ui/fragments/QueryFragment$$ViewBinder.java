/*
 * Connects a QueryFragment to its views: for a given source, it assigns the title widget and
 * twelve row layouts to the target's fields. For each row it also records the view in a fresh
 * unbinder and sets a new click listener built around the target. The rows are handled one after
 * another, in the same order as the code below, and the unbinder filled along the way is returned
 * to the caller. The binding should run once the source holds all thirteen ids, since each one is
 * looked up by its R.id constant.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.c;
import butterknife.internal.h;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

public class QueryFragment$$ViewBinder<T extends QueryFragment> implements h {
  @Override
  public final Unbinder a(c finder, Object targetObject, Object source) {
    // The target arrives as a plain Object, so a target that is not a QueryFragment throws
    // ClassCastException here, before any field is assigned.
    QueryFragment target = (QueryFragment) targetObject;
    // Each clickable row view is stored on this unbinder as it is bound. Returning the unbinder
    // leaves the caller holding those views along with the listeners set on them.
    QueryFragmentUnbinder unbinder = new QueryFragmentUnbinder<>();
    // The title is only assigned to its field. Unlike the twelve rows below, it gets no listener
    // and is not recorded in the unbinder.
    target.fragmentSearchTitle = (TitleWidget) c.a((View) finder.a(source, R.id.fragment_search_title, "field 'fragmentSearchTitle'"));
    // One local is reused for every row, so the field, the unbinder entry and the listener for a
    // row must all be set before the next lookup overwrites it. The description string passed for
    // each id names the field and the 'onClick' method tied to that id.
    View view;
    view = (View) finder.a(source, R.id.bill_query, "field 'billQuery' and method 'onClick'");
    target.billQuery = (RelativeLayout) c.a(view);
    unbinder.billQueryView = view;
    // A new listener object is made for each row, and each takes the same target.
    view.setOnClickListener(new BillQueryClickListener(target));
    view = (View) finder.a(source, R.id.detailed_list_query, "field 'detailedListQuery' and method 'onClick'");
    target.detailedListQuery = (RelativeLayout) c.a(view);
    unbinder.detailedListQueryView = view;
    view.setOnClickListener(new DetailedListClickListener(target));
    view = (View) finder.a(source, R.id.flower_query, "field 'flowerQuery' and method 'onClick'");
    target.flowerQuery = (RelativeLayout) c.a(view);
    unbinder.flowerQueryView = view;
    view.setOnClickListener(new FlowerQueryClickListener(target));
    view = (View) finder.a(source, R.id.bill_left_query, "field 'billLeftQuery' and method 'onClick'");
    target.billLeftQuery = (RelativeLayout) c.a(view);
    unbinder.billLeftQueryView = view;
    view.setOnClickListener(new BillLeftQueryClickListener(target));
    view = (View) finder.a(source, R.id.had_business, "field 'hadBusiness' and method 'onClick'");
    target.hadBusiness = (RelativeLayout) c.a(view);
    unbinder.hadBusinessView = view;
    view.setOnClickListener(new HadBusinessClickListener(target));
    view = (View) finder.a(source, R.id.had_enter_activity, "field 'hadEnterActivity' and method 'onClick'");
    target.hadEnterActivity = (RelativeLayout) c.a(view);
    unbinder.hadEnterActivityView = view;
    view.setOnClickListener(new HadEnterActivityClickListener(target));
    view = (View) finder.a(source, R.id.handle_histroy, "field 'handleHistroy' and method 'onClick'");
    target.handleHistroy = (RelativeLayout) c.a(view);
    unbinder.handleHistroyView = view;
    view.setOnClickListener(new HandleHistoryClickListener(target));
    view = (View) finder.a(source, R.id.pay_record, "field 'payRecord' and method 'onClick'");
    target.payRecord = (RelativeLayout) c.a(view);
    unbinder.payRecordView = view;
    view.setOnClickListener(new PayRecordClickListener(target));
    view = (View) finder.a(source, R.id.puk_query, "field 'pukQuery' and method 'onClick'");
    target.pukQuery = (RelativeLayout) c.a(view);
    unbinder.pukQueryView = view;
    view.setOnClickListener(new PukQueryClickListener(target));
    view = (View) finder.a(source, R.id.num_belong_search, "field 'numBelongSearch' and method 'onClick'");
    target.numBelongSearch = (RelativeLayout) c.a(view);
    unbinder.numBelongSearchView = view;
    view.setOnClickListener(new NumBelongSearchClickListener(target));
    view = (View) finder.a(source, R.id.customer_info, "field 'customerInfo' and method 'onClick'");
    target.customerInfo = (RelativeLayout) c.a(view);
    unbinder.customerInfoView = view;
    view.setOnClickListener(new CustomerInfoClickListener(target));
    view = (View) finder.a(source, R.id.manager_query, "field 'managerQuery' and method 'onClick'");
    target.managerQuery = (RelativeLayout) c.a(view);
    unbinder.managerQueryView = view;
    view.setOnClickListener(new ManagerQueryClickListener(target));
    // The returned unbinder holds only the twelve row views stored above, not the title.
    return unbinder;
  }
}
