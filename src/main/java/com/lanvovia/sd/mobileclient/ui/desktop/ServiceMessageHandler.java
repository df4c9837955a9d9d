/*
 * Dispatches the service's internal messages. Code 0, sent from onCreate, rebuilds the home-screen
 * package list; all other codes are ignored.
 */
package com.lanvovia.sd.mobileclient.ui.desktop;

import android.os.Handler;
import android.os.Message;

class ServiceMessageHandler extends Handler {
	final SurfDeskTopService service;

	ServiceMessageHandler(SurfDeskTopService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			service.loadHomePackages();
			break;
		default:
			break;

		}
	}
}
