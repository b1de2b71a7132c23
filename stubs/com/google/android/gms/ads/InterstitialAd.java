/*
 * Stand-in for the ad service (com.google.android.gms.ads), which is not served here: the members
 * the app calls, and no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-page ad that is loaded once loadAd is called; show() uses it up and reports it closed at
 * once, as a user who closes it straight away.
 */
public class InterstitialAd
{
	private boolean loaded;
	private AdListener listener;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void loadAd(AdRequest request)
	{
		loaded = true;
	}

	public void setAdListener(AdListener adListener)
	{
		listener = adListener;
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		loaded = false;
		if (listener != null)
		{
			listener.onAdClosed();
		}
	}
}
