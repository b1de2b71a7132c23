/*
 * Stand-in for the app-wall ad service (com.mobmatrix.mobmatrixappwall), which is not served here:
 * the members the app calls, showing an empty strip.
 */
package com.mobmatrix.mobmatrixappwall.AppWall;

import android.app.Activity;
import android.widget.LinearLayout;

public class MobMatrixAppWall
{
	public void MobMatrixAppWall(Activity activity, String packageName, String key)
	{
	}

	/**
	 * The strip that the exit screen adds to its layout.
	 */
	public LinearLayout layout_recycle(Activity activity)
	{
		return new LinearLayout(activity);
	}
}
