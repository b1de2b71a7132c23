/*
 * Replacement for the app wall's network check (com.mobmatrix.mobmatrixappwall), which is not served
 * here: it asks the ConnectivityManager.
 */
package com.mobmatrix.mobmatrixappwall.rest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppStatus
{
	private final ConnectivityManager manager;

	private AppStatus(Context context)
	{
		manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static AppStatus getInstance(Context context)
	{
		return new AppStatus(context);
	}

	/**
	 * True when the active network is connected.
	 */
	@SuppressWarnings("deprecation")
	public boolean isOnline()
	{
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
