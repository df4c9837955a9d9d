/*
 * Lays out MenuItems added by the caller as a tab bar, with overflow items in a drop-down popup.
 * After addItem calls, build() clears the old views, splits the items into MenuRow pages, attaches
 * only the first page and registers this controller as click listener on every item. Up to five
 * items share one row. With more, the first row holds four items plus a generated "more" item, and
 * the rest go into popup rows of five. select() drives the highlighting, while clicks are
 * forwarded by id to the MenuItemClickListener.
 */
package com.lanvovia.sd.mobileclient.ui.widget.menu;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanvovia.sd.mobileclient.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 管理TAB菜单展示逻辑，包括布局、事件触发、选中状态等
 */
public class MenuController implements View.OnClickListener {
	
	/**
	 * Reserved id of the generated "more" item. Caller ids must differ from it, since
	 * toggleSelection and onClick tell the two apart only by id.
	 */
	private static final int MENU_MORE_ID = 9999128;
	/* 父容器 */
	private LinearLayout container;
	/* 所有菜单项 */
	private List items;
	/* 记录首行展示的菜单项id */
	private Map selectedIds = new HashMap();
	/* 菜单项的分页展示容器 */
	private List pages;
	/* 多余菜单的浮层展示 */
	private PopupWindow popupWindow;
	/* 菜单项点击事件侦听器 */
	private MenuItemClickListener listener;
	/* "更多"中的菜单项高度 */
	private int itemHeight;
	
	public MenuController(ViewGroup container, MenuItemClickListener listener) {
		this.items = new ArrayList();
		this.container = (LinearLayout) container;
		this.listener = listener;
		this.itemHeight = this.container.getResources().getDimensionPixelOffset(R.dimen.menu_line_height);
	}
	
	/**
	 * 记录首行展示的菜单项
	 * 
	 * @param menus
	 */
	private void recordSelection(List menus) {
		Iterator it = menus.iterator();
		while (it.hasNext()) {
			MenuItem menuItem = (MenuItem) it.next();
			selectedIds.put(menuItem.getId(), true);
		}
	}
	
	private void toggleSelection(int menuItemId) {
		if (menuItemId == MENU_MORE_ID) {
			showPopup();
			return;
		}
		
		// An id missing from selectedIds selects just that item plus the "more" item. This is
		// every id when five or fewer items were built, because nothing is recorded then. A
		// first-row id instead flips the selected state of every item.
		boolean willAll = (selectedIds.get(menuItemId) == null);
		if (willAll) { // 非多选
			Iterator it = items.iterator();
			while (it.hasNext()) {
				MenuItem menuItem = (MenuItem) it.next();
				if ((menuItem.getId() == menuItemId) || (menuItem.getId() == MENU_MORE_ID)) {
					menuItem.setSelected(true);
				} else {
					menuItem.setSelected(false);
				}
			}
		} else { // 多选状态切换
			Iterator it = items.iterator();
			while (it.hasNext()) {
				MenuItem menuItem = (MenuItem) it.next();
				menuItem.setSelected(!menuItem.isSelected());
			}
		}
	}

	private void clearViews() {
		container.removeAllViews();
		if(popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	
	private void buildPages() {
		if (items == null || items.isEmpty()) {
			container.setVisibility(View.GONE);
			return;
		}
		
		if (pages == null) {
			pages = new ArrayList();
		} else {
			pages.clear();
		}
		
		if (items.size() <= 5) { // all in line
			pages.add(new MenuRow(container.getContext(), items));
		} else {
			// subList is a view backed by items, so adding "more" to it inserts that item into
			// items at index 4: with items A to H, items becomes A, B, C, D, more, E, F, G, H.
			List onLine = items.subList(0, 4); // #0~#3
			recordSelection(onLine);
			onLine.add(createMoreItem()); // 产生一个固定的"更多"菜单项
			pages.add(new MenuRow(container.getContext(), onLine)); // first line
			
			// Index 5 starts just after the inserted "more" item, so this view holds every
			// original item from the fifth onward.
			List morePage = items.subList(5, items.size());
			// Ceiling division into rows of five: 8 overflow items give (8 + 4) / 5 = 2 pages,
			// holding 5 and 3 items.
			int createMorePageCount = (morePage.size() + 5 -1)/ 5; 
			for (int i = 0; i < createMorePageCount; i++) {
				List oneRow = morePage.subList(i * 5, (i == createMorePageCount - 1) ? morePage.size() : (i + 1) * 5);
				MenuRow row = new MenuRow(container.getContext(), oneRow);
				pages.add(row);
			}
		}
	}
	
	private MenuItem createMoreItem() {
		MenuItem more = new MenuItem(container.getContext(), MENU_MORE_ID);
		more.setIcon(R.drawable.foot_setting_selector).setTitleRes(R.string.menu_more);
		return more;
	}
	
	private void addFirstPage() {
		if (pages == null || pages.isEmpty()) {
			return;
		}
		
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Only page 0 goes into the container; the other rows stay detached until showPopup moves
		// them into the popup.
		MenuRow tab = (MenuRow) pages.get(0);
		p.gravity = Gravity.CENTER_VERTICAL;
		container.addView(tab, p);
	}
	
	private void bindClicks() {
		for (int i = 0; i < items.size(); i++) {
			((MenuItem)items.get(i)).setOnClickListener(this);
		}
	}
	
	public void build() {
		clearViews();
		buildPages();
		addFirstPage();
		bindClicks();
	}	

	public void select(int menuItemId) {
		toggleSelection(menuItemId);
	}
	
	public void addItem(MenuItem item) {
		items.add(item);
	}
	
	/**
	 * 展示"更多"的列表
	 */
	public void showPopup() {
		// The popup is built once from the current pages and reused until clearViews dismisses it
		// and drops the reference.
		if (popupWindow == null) {
			// 获取PopupWindow容器
			LayoutInflater li = LayoutInflater.from(container.getContext());
			LinearLayout popLayout = (LinearLayout) li.inflate(R.layout.menu_pop, null);
			
			// 除首行外的每一行按5等分放入浮层
			for (int i = 1; i < pages.size(); i++) {
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
				LinearLayout tab = (LinearLayout) pages.get(i);
				// A weight sum of 5 keeps each item in a short row at one fifth of the width
				// instead of stretching the items to fill it.
				tab.setWeightSum(5);
				popLayout.addView(tab, p);
			}
			
			// popup
			popupWindow = new PopupWindow(container.getContext());
			popupWindow.setContentView(popLayout);
			popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
			popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// The height fits the overflow rows exactly: three pages give two rows of itemHeight.
			popupWindow.setHeight((pages.size() - 1) * itemHeight);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
		
		popupWindow.showAsDropDown(container);
	}
	
	public void showBadge(int menuId) {
		if (items == null) return;
		Iterator it = items.iterator();
		while (it.hasNext()) {
			MenuItem item = (MenuItem) it.next();
			if (item.getId() == menuId) {
				item.showTip();
				break;
			}
		}
	}
	
	public void clearItems() {
		items.clear();
		clearViews();
	}
	
	@Override
	public void onClick(View v) {
		// Only MenuItems get this listener, in bindClicks, so the cast holds. Clicks on the "more"
		// item are not forwarded and change no selection here.
		MenuItem menu = (MenuItem) v;
		int menuItemId = menu.getId();
		
		if (listener == null || menuItemId == MENU_MORE_ID) {
			return;
		}
		
		listener.onItemClick(menuItemId);
	}

}
