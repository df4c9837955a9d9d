/*
 * Background thread that creates a PushRequester from the application context and calls
 * buildRequest, then sendRequest, once per broadcast.
 */
package com.service.pushservice;

import android.content.Context;

class TaskThread extends Thread
{
	final TaskReceiver receiver;
	private final Context context;
	TaskThread(TaskReceiver tr, Context c){
		super();
		this.receiver = tr;
		context = c;
	}
	@Override
	public void run(){
		PushRequester pushRequester = new PushRequester(context.getApplicationContext());
		pushRequester.buildRequest();
		pushRequester.sendRequest();
	}
}
