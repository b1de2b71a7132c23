/*
 * Main hub of the app. On creation it requests runtime permissions, loads a banner and two
 * interstitial ads, wires the buttons and creates a TextToSpeech engine for a test phrase. The
 * caller-name and full-message buttons show their interstitial when it is loaded, and that ad's
 * close listener then opens the matching settings screen. Without a loaded ad they open the screen
 * directly and finish the dashboard. The other buttons open SMS settings or the start page, or
 * call rateMe and share on Callername_MyClass. A back press opens the exit screen, and onDestroy
 * stops and shuts down the speech engine.
 */
package com.telsator.cllernmeanncr.gusemankta;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

@SuppressWarnings("deprecation")
public class Callername_Dashboard extends Activity implements View.OnClickListener
{

	Button testvoice_id, caller_name_id, sms_id, full_sms_id, share, rate;
	TextView back_id;
	AdView mAdView;
	/**
	 * Used only for the rate and share buttons.
	 */
	Callername_MyClass myClass = new Callername_MyClass();
	/**
	 * mInterstitialAd gates the caller-name screen and mInterstitialAd1 the full-message screen.
	 * loadAd is called for each only from onCreate, through fullpage1 and fullpage2.
	 */
	InterstitialAd mInterstitialAd, mInterstitialAd1;
	private TextToSpeech tts;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		// Runs before any view is wired. The permission dialog, if shown, appears on top of this
		// screen.
		checkPermissions();
		MobileAds.initialize(this, getResources().getString(R.string.idd));
		mAdView = findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		mAdView.loadAd(request);
		fullpage1();
		fullpage2();
		testvoice_id = findViewById(R.id.testvoice_id);
		caller_name_id = findViewById(R.id.caller_name_id);
		sms_id = findViewById(R.id.sms_id);
		full_sms_id = findViewById(R.id.full_sms_id);
		share = findViewById(R.id.share);
		rate = findViewById(R.id.rate);
		back_id = findViewById(R.id.back_id);
		caller_name_id.setOnClickListener(this);
		sms_id.setOnClickListener(this);
		full_sms_id.setOnClickListener(this);
		share.setOnClickListener(this);
		rate.setOnClickListener(this);
		back_id.setOnClickListener(this);
		testvoice_id.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				speak("Hello This is test speech");

			}
		});
		// The listener sets US English once the engine reports success. A missing language or a
		// failed init is only logged.
		tts = new TextToSpeech(this, new TextToSpeech.OnInitListener()
		{
			@Override
			public void onInit(int status)
			{
				if (status == TextToSpeech.SUCCESS)
				{
					int result = tts.setLanguage(Locale.US);
					if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
					{
						Log.e("TTS", "This Language is not supported");
					}
				}
				else
				{
					Log.e("TTS", "Initilization Failed!");
				}
			}
		});
	}

	private void speak(String text)
	{
		// API 21 and later use the four-argument overload with a null utterance id, and older
		// versions the three-argument one. Both use QUEUE_FLUSH, so tapping again restarts the
		// phrase.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
		}
		else
		{
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back_id:
			{
				Intent is = new Intent(getApplicationContext(), Callername_StartPage.class);
				startActivity(is);
			}
			break;
			case R.id.caller_name_id:
			{


				// When the ad shows, navigation waits for onAdClosed in fullpage1 and the
				// dashboard stays in the stack. The direct path below finishes it instead.
				if (mInterstitialAd != null && mInterstitialAd.isLoaded())
				{
					mInterstitialAd.show();
				}
				else
				{
					Intent i = new Intent(getApplicationContext(), Caller_name.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
					finish();
				}
			}
			break;
			case R.id.sms_id:
			{
				Intent is = new Intent(getApplicationContext(), Caller_Sms.class);
				startActivity(is);
			}
			break;
			case R.id.full_sms_id:
			{
				// The same pattern as the caller-name case, using the second interstitial, whose
				// close listener in fullpage2 opens Caller_sms_read.
				if (mInterstitialAd1 != null && mInterstitialAd1.isLoaded())
				{
					mInterstitialAd1.show();
				}
				else
				{
					Intent i = new Intent(getApplicationContext(), Caller_sms_read.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
					finish();
				}
			}
			break;
			case R.id.rate:
			{
				myClass.rateMe(Callername_Dashboard.this);
			}
			break;
			case R.id.share:
			{
				myClass.share(Callername_Dashboard.this);
			}
			break;
		}

	}

	/**
	 * Builds a request and initialises MobileAds with the same app id as onCreate. It then creates
	 * the first interstitial with the fullpageAds_1 unit and starts loading it. The listener opens
	 * Caller_name with CLEAR_TOP and SINGLE_TOP once the ad is closed.
	 */
	private void fullpage1()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		MobileAds.initialize(this, getResources().getString(R.string.idd));
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullpageAds_1));
		mInterstitialAd.loadAd(adRequest);
		mInterstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				Intent i = new Intent(getApplicationContext(), Caller_name.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});
	}

	/**
	 * Mirrors fullpage1 for the second interstitial: the fullpageAds_2 unit, with Caller_sms_read
	 * opened on close.
	 */
	private void fullpage2()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		MobileAds.initialize(this, getResources().getString(R.string.idd));
		mInterstitialAd1 = new InterstitialAd(this);
		mInterstitialAd1.setAdUnitId(getResources().getString(R.string.fullpageAds_2));
		mInterstitialAd1.loadAd(adRequest);
		mInterstitialAd1.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				Intent i = new Intent(getApplicationContext(), Caller_sms_read.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});
	}



	private void checkPermissions()
	{
		// The whole array is requested if any one checked permission is missing.
		// READ_EXTERNAL_STORAGE is in the array but not among the checks, and READ_CONTACTS is
		// checked twice.
		String[] PERMISSIONS = {
				Manifest.permission.READ_CONTACTS,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CALL_PHONE,
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_NOTIFICATION_POLICY,
				Manifest.permission.RECEIVE_BOOT_COMPLETED,
				Manifest.permission.READ_EXTERNAL_STORAGE,

		};
		// Android >= 6.0 Runtime permission//
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NOTIFICATION_POLICY) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_BOOT_COMPLETED) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
			{
				// 23 is the request code matched in onRequestPermissionsResult.
				requestPermissions(PERMISSIONS, 23);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults)
	{
		switch (requestCode)
		{
			case 23:
			{
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
				}
				return;
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		// tts is created unconditionally in onCreate, so it is set by the time this runs.
		tts.stop();
		tts.shutdown();
		super.onDestroy();
	}

	public void onBackPressed()
	{
		super.onBackPressed();
		// super finishes the dashboard, and the exit screen is then started without extra flags.
		Intent i = new Intent(getApplicationContext(), Callername_Exit.class);
		startActivity(i);
	}
}
