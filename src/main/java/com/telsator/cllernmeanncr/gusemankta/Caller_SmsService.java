package com.telsator.cllernmeanncr.gusemankta;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * Speaks the "text" extra once its engine is ready, and stops itself when the utterance is done.
 */
public class Caller_SmsService extends Service implements TextToSpeech.OnInitListener
{
	TextToSpeech tts;
	String text;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		text = intent.getStringExtra("text");
		tts = new TextToSpeech(this, this);
		return START_NOT_STICKY;
	}

	@Override
	public void onInit(int status)
	{
		if (status != TextToSpeech.SUCCESS)
		{
			stopSelf();
			return;
		}
		tts.setLanguage(Locale.US);
		tts.setOnUtteranceProgressListener(new UtteranceProgressListener()
		{
			@Override
			public void onStart(String utteranceId)
			{
			}

			@Override
			public void onDone(String utteranceId)
			{
				stopSelf();
			}

			@Override
			public void onError(String utteranceId)
			{
				stopSelf();
			}
		});
		tts.speak(text, TextToSpeech.QUEUE_ADD, null, "sms");
	}

	@Override
	public void onDestroy()
	{
		tts.shutdown();
		super.onDestroy();
	}
}
