/*
 * Settings screen with one toggle for the SMS option. The toggle's state is kept in the default
 * shared preferences under two keys. "KEYSMS" restores the toggle when the screen opens, and
 * "message" stores the same boolean for other code to read. Both the on-screen back control and
 * the system back press open the dashboard.
 */
package com.telsator.cllernmeanncr.gusemankta;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class Caller_Sms extends Activity
{
	ToggleButton tgl_sms_id;
	TextView back_id;

	/**
	 * Both fields come from getDefaultSharedPreferences, so they refer to the same preferences
	 * file.
	 */
	SharedPreferences pref, prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.caller_sms);
		NativeExpressAdView adView = findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		back_id = findViewById(R.id.back_id);
		back_id.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent is = new Intent(getApplicationContext(), Callername_Dashboard.class);
				startActivity(is);
			}});
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		tgl_sms_id = findViewById(R.id.tgl_sms_id);
		// The default is true, so the toggle shows on before any choice is made, while "message"
		// stays unwritten until the first change. The state is restored before the listener is
		// attached, so restoring it writes nothing.
		tgl_sms_id.setChecked(prefs.getBoolean("KEYSMS", true));
		// Clearing all three texts leaves the toggle without on and off labels.
		tgl_sms_id.setText(null);
		tgl_sms_id.setTextOn(null);
		tgl_sms_id.setTextOff(null);
		tgl_sms_id.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// commit writes synchronously, so the stored value is in place before the mirrored
				// "message" write below.
				prefs.edit().putBoolean("KEYSMS", isChecked).commit();
				if (isChecked)
				{
					SharedPreferences.Editor edit = pref.edit();
					edit.putBoolean("message", true);
					edit.commit();

				}
				else
				{
					SharedPreferences.Editor edit = pref.edit();
					edit.putBoolean("message", false);
					edit.commit();
				}
			}
		});
	}
	

	public void onBackPressed()
	{
		// super.onBackPressed finishes this screen; the dashboard is then started as a new
		// activity.
		super.onBackPressed();
		Intent is = new Intent(getApplicationContext(), Callername_Dashboard.class);
		startActivity(is);
	}
}
