/*
 * Server side of the IPushService binder protocol. The constructor registers this object under the
 * descriptor string, so asInterface hands in-process callers the object itself and wraps a remote
 * binder in PushServiceProxy. onTransact unpacks each incoming call, invokes the matching abstract
 * method, and marks the reply as carrying no exception. The descriptor and argument order here
 * must match what the proxy writes.
 */
package com.service.pushservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PushServiceStub extends Binder implements IPushService {
	 public PushServiceStub() {
	        // The descriptor names ISdcmccPushService, not IPushService; queryLocalInterface and
	        // enforceInterface compare against this exact text, so the proxy must use the same
	        // string.
	        this.attachInterface(this, "com.service.pushservice.ISdcmccPushService");
	    }

	    public IBinder asBinder() {
	        return this;
	    }

	    /**
	     * Returns null for a null binder, and the local object when the binder lives in this
	     * process.
	     */
	    public static IPushService asInterface(IBinder obj) {
	        if ((obj == null)) {
	            return null;
	        }
	        IInterface iin = obj.queryLocalInterface("com.service.pushservice.ISdcmccPushService");
	        if (((iin != null) && (iin instanceof IPushService))) {
	            return ((IPushService) iin);
	        }
	        return new PushServiceProxy(obj);
	    }

	    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
	        switch (code) {
	            // This value is IBinder.INTERFACE_TRANSACTION, which a client sends to ask for the
	            // descriptor; it is answered without enforceInterface.
	            case 1598968902: {
	                reply.writeString("com.service.pushservice.ISdcmccPushService");
	                return true;
	            }
	            case 1: {
	                // enforceInterface throws SecurityException when the parcel does not carry
	                // this descriptor, and every method case below starts with it.
	                data.enforceInterface("com.service.pushservice.ISdcmccPushService");
	                String _arg0;
	                // The five strings are read in the order of registerPush's parameters:
	                // uniqueName, phoneNumber, appKey, channel, packageName.
	                _arg0 = data.readString();
	                String _arg1;
	                _arg1 = data.readString();
	                String _arg2;
	                _arg2 = data.readString();
	                String _arg3;
	                _arg3 = data.readString();
	                String _arg4;
	                _arg4 = data.readString();
	                this.registerPush(_arg0,_arg1,_arg2,_arg3,_arg4);
	                reply.writeNoException();
	                return true;
	            }
	            case 2: {
	                data.enforceInterface("com.service.pushservice.ISdcmccPushService");
	                String _result = this.getPushState();
	                // The no-exception marker is written before the result, so the client must
	                // read it first.
	                reply.writeNoException();
	                reply.writeString(_result);
	                return true;
	            }
	            case 3: {
	                data.enforceInterface("com.service.pushservice.ISdcmccPushService");
	                this.stopPushTask();
	                reply.writeNoException();
	                return true;
	            }
	            case 4: {
	                data.enforceInterface("com.service.pushservice.ISdcmccPushService");
	                String _arg0;
	                _arg0 = data.readString();
	                String _arg1;
	                _arg1 = data.readString();
	                String _arg2;
	                _arg2 = data.readString();
	                String _arg3;
	                _arg3 = data.readString();
	                String _arg4;
	                _arg4 = data.readString();
	                this.unregisterPush(_arg0,_arg1,_arg2,_arg3,_arg4);
	                reply.writeNoException();
	                return true;
	            }
	            case 5: {
	                data.enforceInterface("com.service.pushservice.ISdcmccPushService");
	                String _arg0;
	                _arg0 = data.readString();
	                CustomRemoteViews _arg1;
	                // A nonzero int means a CustomRemoteViews parcel follows, and zero means the
	                // caller passed null.
	                if ((0 != data.readInt())) {
	                    _arg1 = CustomRemoteViews.CREATOR.createFromParcel(data);
	                }
	                else {
	                    _arg1 = null;
	                }
	                this.showCustomNotification(_arg0, _arg1);
	                reply.writeNoException();
	                return true;
	            }
	            case 6: {
	                data.enforceInterface("com.service.pushservice.ISdcmccPushService");
	                String _arg0;
	                _arg0 = data.readString();
	                int _arg1;
	                _arg1 = data.readInt();
	                this.setNotificationFlags(_arg0, _arg1);
	                reply.writeNoException();
	                return true;
	            }
	            case 7: {
	                data.enforceInterface("com.service.pushservice.ISdcmccPushService");
	                String _arg0;
	                _arg0 = data.readString();
	                this.removeNotification(_arg0);
	                reply.writeNoException();
	                return true;
	            }
	        }
	        // Unknown codes go to Binder's default handling.
	        return super.onTransact(code, data, reply, flags);
	    }
}
