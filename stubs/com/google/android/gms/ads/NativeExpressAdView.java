/*
 * Stand-in for the ad service (com.google.android.gms.ads), which is not served here: the members
 * the app calls, and no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An empty native banner that layouts inflate.
 */
public class NativeExpressAdView extends AdView
{
	public NativeExpressAdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
