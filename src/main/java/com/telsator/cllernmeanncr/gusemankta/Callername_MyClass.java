package com.telsator.cllernmeanncr.gusemankta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Store links for the share and rate buttons.
 */
public class Callername_MyClass
{

	/**
	 * Opens the app's page in the store.
	 */
	public void rateMe(Activity activity)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MyPackageName(activity))));
	}

	/**
	 * Opens a share chooser with the app's store link.
	 */
	public void share(Activity activity)
	{
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text)
				+ "https://play.google.com/store/apps/details?id=" + MyPackageName(activity));
		activity.startActivity(Intent.createChooser(i, activity.getString(R.string.share)));
	}

	public String MyPackageName(Context context)
	{
		return context.getPackageName();
	}
}
