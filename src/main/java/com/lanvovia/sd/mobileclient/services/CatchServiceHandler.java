/*
 * Dispatches messages to its CatchService: a message with what 0 runs the service's update check
 * on its updateInfo, and every other value is ignored.
 */
package com.lanvovia.sd.mobileclient.services;

import android.os.Handler;
import android.os.Message;

class CatchServiceHandler extends Handler {

	final CatchService service;

	CatchServiceHandler(CatchService service) {
		this.service = service;
	}

	// 对Service所发的消息进行处理
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			service.checkUpdate(service.updateInfo);
			break;
		default:
			break;
		}
	}

}
