/*
 * Item-click handler for the business grid. It reacts only when the clicked list uses the
 * fragment's bisAdapter, then routes by the menu's link type. Link type 0 opens the menu URL
 * through LinkNavigator, and three named entries also post an Option carrying a tab key on the
 * EventBus. Link type 1 opens an embedded web page, either directly or, when login is needed and
 * the user is logged out, after storing the menu and starting login with request code 3.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.model.selection.Option;
import com.lanvovia.sd.mobileclient.eventbus.EventBus;
import com.lanvovia.sd.mobileclient.db.dao.model.ChildrenMenu;
import com.lanvovia.sd.mobileclient.utils.LinkNavigator;
import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;

/**
 * description: 业务办理块的点击事件监听器
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment hostFragment;

    ItemClickListener(HomeFragment homeFragment) {
        this.hostFragment = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks from any other adapter are ignored, as are null items and link types other than 0
        // and 1.
        if (parent.getAdapter() == hostFragment.bisAdapter) {
            // 点击的业务办理模块中的内容
            ChildrenMenu menu = hostFragment.bisAdapter.getItemAt(position);
            if (menu != null) {
                if (menu.getLinkType() == 0) {
                    final String url = menu.getUrl();
                    Option option = new Option();
                    // Names are matched exactly; any other name takes the plain navigation branch
                    // and posts no event.
                    if ("我的移动".equals(menu.getName())) {
                        option.setText("TAB_MY");
                        LinkNavigator.openPage(hostFragment.getActivity(), url, null, menu.getLoginFlag());
                        EventBus.getInstance().post(option);
                    } else if ("业务办理".equals(menu.getName())) {
                        option.setText("TAB_SEARCH");
                        LinkNavigator.openPage(hostFragment.getActivity(), url, null, menu.getLoginFlag());
                        EventBus.getInstance().post(option);
                    } else if ("查询专区".equals(menu.getName())) {
                        option.setText("TAB_SERVICE");
                        LinkNavigator.openPage(hostFragment.getActivity(), url, null, menu.getLoginFlag());
                        EventBus.getInstance().post(option);
                    } else {
                        LinkNavigator.openPage(hostFragment.getActivity(), url, null, menu.getLoginFlag());
                    }
                } else if (menu.getLinkType() == 1) {
                    // H5 内嵌页面
                    final int loginFlag = menu.getLoginFlag();
                    // A login flag of 0 needs no login, 1 requires one, and any other value does
                    // nothing.
                    if (loginFlag == 0) {
                        WebViewLauncher.startWebView(hostFragment.appContext,
                                menu.getTitle(),
                                menu.getUrl(), true);
                    } else if (loginFlag == 1 && menu != null) {
                        if (MainApplication.getInstance().isLoggedIn()) {
                            WebViewLauncher.startWebView(hostFragment.appContext,
                                    menu.getTitle(),
                                    menu.getUrl(), true);
                        } else {
                            hostFragment.pendingPopup = menu;
                            hostFragment.startLoginForResult(3);
                        }
                    }
                }
            }
        }
    }
}
