/*
 * Bound to the looper of the thread that creates it. A message with what -2004318072 and a String
 * path in obj starts TaskService.downloadFile, and other messages are ignored.
 */
package com.lanvovia.sd.mobileclient.services;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {

	final TaskService service;

	TaskHandler(TaskService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -2004318072:
			String path = (String) msg.obj;
			service.downloadFile(path);
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}

}
