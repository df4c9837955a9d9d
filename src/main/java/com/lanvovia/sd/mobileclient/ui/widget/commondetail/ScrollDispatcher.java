/*
 * Holds ScrollListener registrations and forwards each scroll change to them in the order they
 * were added.
 */
package com.lanvovia.sd.mobileclient.ui.widget.commondetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll事件派发分发器
 *
 */
public class ScrollDispatcher {
	
	List listeners = new ArrayList();
	
	public void dispatchScroll(int left, int top, int oldLeft, int oldTop) {
		if (listeners == null || listeners.size() == 0) {
			return ;
		}
		
		for (int i = 0; i < listeners.size(); i++) {
			// addListener accepts null, so null entries are skipped here rather than called.
			if (listeners.get(i) != null) {
				((ScrollListener)listeners.get(i)).onScrolled(left, top, oldLeft, oldTop);
			}
		}
	}
	
	public void addListener(ScrollListener listener) {
		listeners.add(listener);
	}

}
