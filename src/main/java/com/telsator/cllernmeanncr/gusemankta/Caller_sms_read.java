/*
 * Settings screen with one toggle for reading full message text. "KEYFULLMSG" restores the toggle
 * and defaults to off. "fullMessage" is written with the same boolean whenever the user changes
 * it. Both keys are in the default shared preferences. The back control and the back press each
 * open the dashboard.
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

public class Caller_sms_read extends Activity
{
	ToggleButton tgl__full_sms_id;
	/**
	 * The two fields name the same default preferences file, reached through different contexts.
	 */
	SharedPreferences pref, prefs;
	TextView back_id;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.caller_sms_read);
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
		tgl__full_sms_id = findViewById(R.id.tgl__full_sms_id);

		// The labels are cleared before the checked state is set, so the toggle never shows on/off
		// text.
		tgl__full_sms_id.setText(null);
		tgl__full_sms_id.setTextOff(null);
		tgl__full_sms_id.setTextOn(null);
		// The state is restored before the listener exists, so opening the screen causes no
		// writes. With no stored choice the toggle is off and "fullMessage" is absent.
		tgl__full_sms_id.setChecked(prefs.getBoolean("KEYFULLMSG", false));
		tgl__full_sms_id.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// "KEYFULLMSG" and "fullMessage" are committed in turn on each change, keeping the
				// two in step.
				prefs.edit().putBoolean("KEYFULLMSG", isChecked).commit();
				if (isChecked)
				{
					SharedPreferences.Editor edit = pref.edit();
					edit.putBoolean("fullMessage", true);
					edit.commit();

				}
				else
				{
					SharedPreferences.Editor edit = pref.edit();
					edit.putBoolean("fullMessage", false);
					edit.commit();

				}
			}
		});
	}
	

	public void onBackPressed()
	{
		// super finishes this screen first; the dashboard is then launched as a new activity.
		super.onBackPressed();
		Intent is = new Intent(getApplicationContext(), Callername_Dashboard.class);
		startActivity(is);
	}
}
