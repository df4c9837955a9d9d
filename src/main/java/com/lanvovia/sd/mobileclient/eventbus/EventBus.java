/*
 * Delivers each posted event to one shared subscriber list by reflection, scanning every
 * subscriber's public methods on each post.
 */
package com.lanvovia.sd.mobileclient.eventbus;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用内的事件总线: post的事件交给已注册对象中参数类型相符的public onEvent方法, 在post的线程上调用
 */
public class EventBus {
	private static final EventBus instance = new EventBus();
	/**
	 * The copy-on-write list lets post iterate over a snapshot while another thread registers or
	 * unregisters.
	 */
	private final List<Object> subscribers = new CopyOnWriteArrayList<Object>();

	public static EventBus getInstance() {
		return instance;
	}

	public void register(Object subscriber) {
		// contains uses equals, so an object equal to a registered one is not added again.
		if (!subscribers.contains(subscriber)) {
			subscribers.add(subscriber);
		}
	}

	public void unregister(Object subscriber) {
		subscribers.remove(subscriber);
	}

	public void post(Object event) {
		for (Object subscriber : subscribers) {
			for (Method m : subscriber.getClass().getMethods()) {
				// isInstance also matches supertypes, so each matching onEvent overload is
				// invoked. A null event matches none.
				if (m.getName().equals("onEvent") && m.getParameterTypes().length == 1
						&& m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(subscriber, event);
					} catch (Exception e) {
						// Any failure, including an exception thrown inside onEvent, stops
						// delivery to the remaining subscribers and reaches the poster.
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
