/*
 * Settings screen with one switch for announcing caller names. The state is stored in the default
 * shared preferences: "KEY" restores the switch on open and defaults to off, and "callerName"
 * holds the same boolean for other code to read. The back control and the system back press both
 * start the dashboard.
 */
package com.telsator.cllernmeanncr.gusemankta;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class Caller_name extends Activity
{

	Switch tgl_callername_id;
	/**
	 * Both are the default preferences, taken from the activity and the application context, so
	 * they share one file.
	 */
	SharedPreferences pref, prefs;
	TextView back_id;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.caller_name);
		NativeExpressAdView adView = findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		back_id = findViewById(R.id.back_id);
		back_id.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent is = new Intent(getApplicationContext(), Callername_Dashboard.class);
				startActivity(is);
			}
		});
		tgl_callername_id = findViewById(R.id.tgl_callername_id);
		// The switch is restored before the listener is attached, so this setChecked writes
		// nothing back. With no stored value it shows off, and "callerName" stays absent until the
		// user toggles.
		tgl_callername_id.setChecked(prefs.getBoolean("KEY", false));
		// Clearing the texts leaves the switch without labels.
		tgl_callername_id.setText(null);
		tgl_callername_id.setTextOn(null);
		tgl_callername_id.setTextOff(null);
		tgl_callername_id.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Each change commits both keys synchronously, "KEY" here and "callerName" below,
				// so they always hold the same value after a toggle.
				prefs.edit().putBoolean("KEY", isChecked).commit();
				if (isChecked)
				{
					SharedPreferences.Editor edit = pref.edit();
					edit.putBoolean("callerName", true);
					edit.commit();

				}
				else
				{

					SharedPreferences.Editor edit = pref.edit();
					edit.putBoolean("callerName", false);
					edit.commit();
				}
			}
		});
	}

	public void onBackPressed()
	{
		// After super finishes this activity, a new dashboard is started.
		super.onBackPressed();
		Intent is = new Intent(getApplicationContext(), Callername_Dashboard.class);
		startActivity(is);
	}
}
