/*
 * Binder interface of the push service. PushServiceStub dispatches transaction codes 1 to 7 to
 * these methods in declaration order, and PushServiceProxy implements the client side.
 */
package com.service.pushservice;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IPushService extends IInterface {
	public abstract void registerPush(String uniqueName, String phoneNumber, String appKey, String channel, String packageName) throws RemoteException;

	public abstract String getPushState() throws RemoteException;

	public abstract void stopPushTask() throws RemoteException;

	public abstract void unregisterPush(String uniqueName, String phoneNumber, String appKey, String channel, String packageName) throws RemoteException;

	/**
	 * remoteViews arrives as null when the caller writes a zero marker instead of the parcel.
	 */
	public abstract void showCustomNotification(String uniqueName, CustomRemoteViews remoteViews) throws RemoteException;

	public abstract void setNotificationFlags(String uniqueName, int flags) throws RemoteException;

	public abstract void removeNotification(String uniqueName) throws RemoteException;

}
