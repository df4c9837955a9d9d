/*
 * Single-method callback that receives a LoginInfo with two int values.
 */
package com.lanvovia.sd.mobileclient.listener;

import com.lanvovia.sd.mobileclient.model.LoginInfo;

/**
 * 用户信息变化的监听
 */
public interface UserBeanListener {

	void onUserUpdate(LoginInfo user, int count, int editable);
}
