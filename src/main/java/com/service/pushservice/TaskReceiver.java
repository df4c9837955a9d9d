/*
 * Receives the com.service.pushservice.task broadcast and runs the push request on a new
 * TaskThread, so the network work stays off the thread that delivers broadcasts.
 */
package com.service.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.service.log.Logger;

public class TaskReceiver extends BroadcastReceiver
{ 
	@Override
	public void onReceive(Context context, Intent intent){
		String action = intent.getAction();
		Logger.debug("TaskReceiver", "TaskReceiver onReceive");
		if (action!= null && action.equals("com.service.pushservice.task")){
			TaskThread taskThread = new TaskThread(this, context);
			taskThread.start();
		}
	}
}
