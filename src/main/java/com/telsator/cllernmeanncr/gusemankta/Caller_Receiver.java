package com.telsator.cllernmeanncr.gusemankta;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

/**
 * Starts Caller_Service while the phone rings and stops it when the call is answered or ends, and
 * hands an incoming SMS to Caller_SmsService, as the settings screens choose.
 */
public class Caller_Receiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction()))
		{
			// "message" defaults to on, as the SMS toggle shows.
			if (pref.getBoolean("message", true))
			{
				String sender = null, body = "";
				for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent))
				{
					sender = sms.getOriginatingAddress();
					body += sms.getMessageBody();
				}
				String text = senderName(context, sender) + " Message";
				if (pref.getBoolean("fullMessage", false))
				{
					text += " " + body;
				}
				context.startService(new Intent(context, Caller_SmsService.class).putExtra("text", text));
			}
			return;
		}
		Intent service = new Intent(context, Caller_Service.class);
		if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE)))
		{
			if (pref.getBoolean("callerName", false))
			{
				// The ringer is silenced so the announcement is heard; Caller_Service.onDestroy
				// restores it when "normal" is stored.
				AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
				boolean normal = am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
				pref.edit().putString("RingerMode", normal ? "normal" : "").commit();
				if (normal)
				{
					am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				}
				service.putExtra("number", intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
				context.startService(service);
			}
		}
		else
		{
			// Answered (OFFHOOK) or ended (IDLE).
			context.stopService(service);
		}
	}

	/**
	 * The contact name of the number, or "unknown" when it has none.
	 */
	private String senderName(Context context, String number)
	{
		String name = "unknown";
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		Cursor c = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
		if (c != null)
		{
			if (c.moveToFirst())
			{
				name = c.getString(0);
			}
			c.close();
		}
		return name;
	}
}
