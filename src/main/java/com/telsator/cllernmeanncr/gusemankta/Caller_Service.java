/*
 * Announces an incoming caller by voice. onStartCommand takes the number from the "number" extra,
 * looks up the matching contact's display name and hands it to RepeatSpeakerRunnable; if no name
 * is found, a fixed unknown-caller phrase is used instead. The runnable raises the music stream to
 * full volume and speaks the text. It then reposts itself every 4 seconds until onDestroy removes
 * it. onDestroy also sets the ringer back to normal when the "RingerMode" preference is "normal",
 * and shuts down the TextToSpeech engine, which each start command creates anew and onInit sets to
 * US English.
 */
package com.telsator.cllernmeanncr.gusemankta;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class Caller_Service extends Service implements TextToSpeech.OnInitListener
{
	TextToSpeech tts;
	SharedPreferences pref;
	AudioManager aManager;
	String number;
	/**
	 * The handler and runnable form the repeat loop: once posted, the runnable keeps reposting
	 * itself, and only removeCallbacks in onDestroy stops it.
	 */
	private Handler repeatSpeakHandler = new Handler();
	private RepeatSpeakerRunnable repeatSpeakRunnable = new RepeatSpeakerRunnable();

	@Nullable
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)

	{
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		// A sticky restart after the system killed the service brings no intent, so no number to
		// announce: the service stops, and onDestroy gives the ringer back.
		if (intent == null)
		{
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		number = intent.getStringExtra("number");
		tts = new TextToSpeech(this, this);
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		Cursor c = getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
		// When no contact matches, the cursor is empty and moveToFirst leaves it before the first
		// row, so getString below throws and the catch supplies the unknown-caller phrase.
		c.moveToFirst();
		int index = c.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
		String callername = "";
		try
		{
			// tts was just assigned from a constructor, so this test passes and the name lookup
			// always runs.
			if (tts != null)
			{
				callername = c.getString(index);
				if (TextUtils.isEmpty(callername))
				{
					callername = "incoming call from unknown";
				}
			}
		}
		catch (Exception e)
		{
			callername = "incoming call from unknown";
		}
		c.close();
		// Every path above leaves a non-empty text, so the announcement is scheduled on every
		// start that carries an intent.
		if (!TextUtils.isEmpty(callername))
		{
			repeatSpeakRunnable.setCallerName(callername);
			repeatSpeakHandler.postDelayed(repeatSpeakRunnable, 0);
		}
		// START_STICKY lets the system restart the service after killing it; that restart comes
		// with a null intent, which is the case handled at the top.
		return START_STICKY;
	}

	@Override
	public void onDestroy()
	{
		// pref is set at the start of onStartCommand. The "" default means the ringer is restored
		// only when "normal" was stored.
		if (pref.getString("RingerMode", "").equals("normal"))
		{
			aManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			aManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		}
		if (tts != null)
		{
			tts.stop();
			tts.shutdown();
		}
		repeatSpeakHandler.removeCallbacks(repeatSpeakRunnable);
		super.onDestroy();
	}

	@Override
	public void onInit(int status)
	{
		// A failed init or a missing language is only logged; no state changes here.
		if (status == TextToSpeech.SUCCESS)
		{
			int result = tts.setLanguage(Locale.US);
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
			{
				Log.d("TAG", "Language not available");
			}
		}
	}

	private class RepeatSpeakerRunnable implements Runnable
	{
		private String callerName;

		public void setCallerName(String callername)
		{
			// Each call raises STREAM_MUSIC to its maximum volume, with flag 0 so no volume UI is
			// shown.
			AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
			// The text is followed by " Call ", so "John" is spoken as "John Call ".
			this.callerName = callername + " Call ";
		}

		@Override
		public void run()
		{
			if (!TextUtils.isEmpty(callerName))
			{
				// QUEUE_FLUSH drops any unfinished utterance, so each repeat restarts the phrase
				// instead of queueing behind it.
				tts.speak(callerName, TextToSpeech.QUEUE_FLUSH, null);
				// Posted first with delay 0, the text is spoken at about 0, 4000 and 8000 ms and
				// so on until the service is destroyed.
				repeatSpeakHandler.postDelayed(repeatSpeakRunnable, 4000);
			}
		}
	}
}
