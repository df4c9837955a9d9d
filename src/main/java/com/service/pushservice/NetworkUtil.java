/*
 * Reports whether the device has a connected active network, returning false when the connectivity
 * service or the active network info is unavailable.
 */
package com.service.pushservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil
{
	public static boolean isNetworkConnected(Context context)
	{

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null)
		{
			NetworkInfo info = connectivity.getActiveNetworkInfo();

			if (info != null)
			{
				return info.isConnected();

			}

		}

		return false;
	}
}
