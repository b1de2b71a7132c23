package com.telsator.cllernmeanncr.gusemankta;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Speaks the "text" extra of each start once its engine is ready, and stops itself when the last
 * start's utterance is done.
 */
public class Caller_SmsService extends Service implements TextToSpeech.OnInitListener
{
	TextToSpeech tts;
	boolean ready;
	/**
	 * Texts that arrive before the engine is ready, by start id.
	 */
	Map<String, String> waiting = new LinkedHashMap<>();

	@Override
	public void onCreate()
	{
		super.onCreate();
		tts = new TextToSpeech(this, this);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		speak(String.valueOf(startId), intent.getStringExtra("text"));
		return START_NOT_STICKY;
	}

	/**
	 * The utterance id is the start id, so that only the last start's utterance stops the service.
	 */
	private void speak(String startId, String text)
	{
		if (ready)
		{
			tts.speak(text, TextToSpeech.QUEUE_ADD, null, startId);
		}
		else
		{
			waiting.put(startId, text);
		}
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
				stopSelf(Integer.parseInt(utteranceId));
			}

			@Override
			public void onError(String utteranceId)
			{
				stopSelf(Integer.parseInt(utteranceId));
			}
		});
		ready = true;
		for (Map.Entry<String, String> e : waiting.entrySet())
		{
			speak(e.getKey(), e.getValue());
		}
		waiting.clear();
	}

	@Override
	public void onDestroy()
	{
		tts.shutdown();
		super.onDestroy();
	}
}
