/*
 * Marshals IPushService calls into Binder transactions on the remote IBinder. Each call starts a
 * Parcel with the interface token, appends its arguments, and transacts with a fixed code from 1
 * to 7. call waits for the reply, rethrows any remote exception through readException, and
 * recycles both parcels, so a Parcel must not be used after it is passed to call. Only code 2,
 * getPushState, reads a string result.
 */
package com.service.pushservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IPushService in another process: writes each call in the order PushServiceStub reads it.
 */
class PushServiceProxy implements IPushService {

	private static final String DESCRIPTOR = "com.service.pushservice.ISdcmccPushService";
	private final IBinder remote;

	PushServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	private Parcel begin() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(DESCRIPTOR);
		return data;
	}

	private String call(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			// Flags 0 makes the call two-way: transact blocks until the service replies.
			remote.transact(code, data, reply, 0);
			reply.readException();
			// The result string is read only after readException has consumed the reply's
			// exception header; other codes return null.
			return code == 2 ? reply.readString() : null;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	private Parcel strings(String... values) {
		Parcel data = begin();
		for (String value : values) {
			data.writeString(value);
		}
		return data;
	}

	@Override
	public void registerPush(String uniqueName, String phoneNumber, String appKey, String channel, String packageName) throws RemoteException {
		call(1, strings(uniqueName, phoneNumber, appKey, channel, packageName));
	}

	@Override
	public String getPushState() throws RemoteException {
		return call(2, begin());
	}

	@Override
	public void stopPushTask() throws RemoteException {
		call(3, begin());
	}

	@Override
	public void unregisterPush(String uniqueName, String phoneNumber, String appKey, String channel, String packageName) throws RemoteException {
		call(4, strings(uniqueName, phoneNumber, appKey, channel, packageName));
	}

	@Override
	public void showCustomNotification(String uniqueName, CustomRemoteViews remoteViews) throws RemoteException {
		Parcel data = strings(uniqueName);
		// A 1 or 0 marker tells the reader whether a CustomRemoteViews follows, so null can be
		// sent.
		if (remoteViews != null) {
			data.writeInt(1);
			remoteViews.writeToParcel(data, 0);
		} else {
			data.writeInt(0);
		}
		call(5, data);
	}

	@Override
	public void setNotificationFlags(String uniqueName, int flags) throws RemoteException {
		Parcel data = strings(uniqueName);
		// The int follows uniqueName in the parcel, in the order the other side reads them.
		data.writeInt(flags);
		call(6, data);
	}

	@Override
	public void removeNotification(String uniqueName) throws RemoteException {
		call(7, strings(uniqueName));
	}
}
