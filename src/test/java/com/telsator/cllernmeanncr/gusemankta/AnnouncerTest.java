/*
 * Robolectric tests that send phone-state and SMS broadcasts to the manifest receiver and then run
 * the service it started against a shadow speech engine. The Contacts provider replaces the
 * phone's contacts, so each lookup either finds contactName or finds nothing. The run helper takes
 * the started-service intent, creates and starts that service, reports the engine ready by hand,
 * and idles the main looper, so speech queued before the engine was ready is spoken. The checks
 * cover the spoken text, how the ringer mode is saved and given back, and how each service stops.
 */
package com.telsator.cllernmeanncr.gusemankta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.HexFormat;

/**
 * Incoming calls and SMS, delivered as broadcasts to the app's manifest receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncerTest
{
	/**
	 * Used both as the call's incoming-number extra and as the number the Contacts provider
	 * matches, so only this number can find a name.
	 */
	static final String NUMBER = "5551234";
	/** An SMS-DELIVER PDU from NUMBER with the text "Hi there". */
	static final String PDU = "00040781551532F400006221712213000008C834888E2ECBCB";

	/** The phone's contacts: NUMBER is contactName's, when that is set. */
	public static class Contacts extends ContentProvider
	{
		/**
		 * Static so that setUp and each test can set the name the provider instance answers with;
		 * null makes every lookup empty, and the receiver then falls back to "unknown".
		 */
		static String contactName;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order)
		{
			// The cursor takes the caller's projection, so the receiver's single DISPLAY_NAME
			// column is column 0, which senderName reads; with no matching row, moveToFirst fails.
			MatrixCursor c = new MatrixCursor(projection);
			// Uri.encode leaves digits unchanged, so the last segment of the PhoneLookup filter
			// URI for "5551234" is NUMBER itself.
			if (contactName != null && NUMBER.equals(uri.getLastPathSegment()))
			{
				c.addRow(new Object[]{contactName});
			}
			return c;
		}

		@Override
		public boolean onCreate()
		{
			return true;
		}

		@Override
		public String getType(Uri uri)
		{
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args)
		{
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args)
		{
			return 0;
		}
	}

	Application app;
	SharedPreferences pref;
	AudioManager audio;
	ServiceController<? extends Service> service;

	@Before
	public void setUp()
	{
		app = RuntimeEnvironment.getApplication();
		pref = PreferenceManager.getDefaultSharedPreferences(app);
		audio = app.getSystemService(AudioManager.class);
		// Registers the provider under the contacts authority, so the receiver's PhoneLookup
		// queries are answered here.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		// Reset for each test, because a test that sets the static field to null would otherwise
		// affect the tests after it.
		Contacts.contactName = "John Smith";
	}

	private void broadcast(Intent intent)
	{
		app.sendBroadcast(intent);
		// The broadcast is delivered through the main looper, so idling runs onReceive before the
		// test checks its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void phone(String state)
	{
		// The receiver acts on EXTRA_STATE alone: RINGING may start Caller_Service, and any other
		// state stops it.
		broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, NUMBER));
	}

	/** Runs the service that the last broadcast started, with its engine ready; returns its speech. */
	private ShadowTextToSpeech run(Class<? extends Service> type)
	{
		// getNextStartedService consumes the recorded start, so each run sees only the start from
		// the latest broadcast; null here would fail on getComponent.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(type.getName(), started.getComponent().getClassName());
		// Start id 1: Caller_SmsService uses it as the utterance id and passes it back to stopSelf
		// once the utterance ends.
		service = Robolectric.buildService(type, started).create().startCommand(0, 1);
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// The shadow engine never initializes on its own; for Caller_SmsService this call marks it
		// ready and speaks the text held in waiting.
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		shadowOf(Looper.getMainLooper()).idle();
		return tts;
	}

	@Test
	public void ringingAnnouncesTheCallerEvery4sUntilTheCallEnds()
	{
		// "callerName" defaults to false in the receiver, so without this the ringing broadcast
		// starts nothing.
		pref.edit().putBoolean("callerName", true).commit();
		phone(TelephonyManager.EXTRA_STATE_RINGING);
		assertEquals(NUMBER, shadowOf(app).peekNextStartedService().getStringExtra("number"));
		// The ringer starts in normal mode, so the receiver stores "normal" and silences it before
		// the service starts.
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		ShadowTextToSpeech tts = run(Caller_Service.class);
		assertEquals("John Smith Call ", tts.getLastSpokenText());
		// Four seconds of looper time should bring exactly one repeat, which makes two spoken
		// texts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(2, tts.getSpokenTextList().size());

		phone(TelephonyManager.EXTRA_STATE_IDLE);
		// stopService is only recorded, not carried out, so the test destroys the service itself
		// on the next lines.
		assertEquals(Caller_Service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		assertTrue(tts.isStopped());
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		// Eight more seconds add nothing, so the repeats stopped with the service.
		assertEquals(2, tts.getSpokenTextList().size());
	}

	@Test
	public void ringingFromANumberWithNoContactAnnouncesUnknown()
	{
		Contacts.contactName = null;
		pref.edit().putBoolean("callerName", true).commit();
		phone(TelephonyManager.EXTRA_STATE_RINGING);
		// For a call with no contact, the expected text carries a prefix that the SMS text for an
		// unknown sender lacks.
		assertEquals("incoming call from unknown Call ", run(Caller_Service.class).getLastSpokenText());
	}

	@Test
	public void aStickyRestartWithNoIntentStopsTheServiceAndGivesTheRingerBack()
	{
		// Recreates the state the receiver leaves while a call rings: "normal" stored and the
		// ringer silenced.
		pref.edit().putString("RingerMode", "normal").commit();
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		Caller_Service restarted = Robolectric.setupService(Caller_Service.class);
		// A null intent is what a sticky service gets on restart; the service is expected to stop
		// itself and to restore the ringer in onDestroy.
		restarted.onStartCommand(null, 0, 1);
		assertTrue(shadowOf(restarted).isStoppedBySelf());
		restarted.onDestroy();
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
	}

	@Test
	public void ringingWithTheSwitchOffStartsNothing()
	{
		// With default preferences "callerName" is false: no service starts and the ringer is left
		// as it was.
		phone(TelephonyManager.EXTRA_STATE_RINGING);
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
	}

	private String sms()
	{
		// getMessagesFromIntent reads the "pdus" array together with its "format".
		Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
				.putExtra("pdus", new Object[]{HexFormat.of().parseHex(PDU)})
				.putExtra("format", "3gpp");
		broadcast(intent);
		String spoken = run(Caller_SmsService.class).getLastSpokenText();
		// onDone gets utterance id "1", and stopSelf(1) matches the only start id, so the service
		// stops itself.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		return spoken;
	}

	@Test
	public void smsSpeaksTheSenderAndTheTextWhenChosen()
	{
		// "message" defaults to true, so the sender is announced without the text until
		// "fullMessage" is set.
		assertEquals("John Smith Message", sms());
		pref.edit().putBoolean("fullMessage", true).commit();
		assertEquals("John Smith Message Hi there", sms());
		Contacts.contactName = null;
		assertEquals("unknown Message Hi there", sms());
	}

	@Test
	public void smsWithMessageOffSpeaksNothing()
	{
		pref.edit().putBoolean("message", false).commit();
		// No PDUs are needed, because with "message" off the receiver returns before reading the
		// intent.
		broadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
		assertNull(shadowOf(app).getNextStartedService());
	}
}
