/*
 * Robolectric tests that start each screen the way the app does and click its buttons, then check
 * the intent of the next activity it starts. Screens are fully set up through resume, so the click
 * listeners from onCreate are in place. The dashboard checks depend on the interstitial behaviour:
 * the first click passes through the loaded ad and leaves the dashboard open, and the second click
 * starts the screen directly and finishes the dashboard. The settings checks confirm that each
 * toggle writes both of its preference keys and that a new instance of the screen restores the
 * toggle's state.
 */
package com.telsator.cllernmeanncr.gusemankta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Arrays;

/**
 * The screens, each started as the app starts it, and their buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{

	private static <T extends Activity> T start(Class<T> screen)
	{
		// setup runs create, start, resume and visible, so the views exist and are shown before
		// any click.
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Clicks the view and returns the activity that the screen started. */
	private static Intent click(Activity activity, int id)
	{
		activity.findViewById(id).performClick();
		// Consumes the recorded start, so a click that starts nothing returns null.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertOpens(Class<?> screen, Intent started)
	{
		// Compares class names because the started intent only names its component.
		assertEquals(screen.getName(), started.getComponent().getClassName());
	}

	@Test
	public void launcherFromTheManifestShowsTheIntro() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		// Resolves the launcher from the manifest, so the test checks which activity the manifest
		// declares, not just that Callername_About works.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity intro = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		assertTrue(intro instanceof Callername_About);
		assertTrue(intro.findViewById(R.id.btn_privacy_id).isShown());
		assertTrue(intro.findViewById(R.id.btn_next_id).isShown());
	}

	@Test
	public void introOpensPrivacyStartPageAndExit()
	{
		Callername_About intro = start(Callername_About.class);
		assertOpens(Callername_Privacy.class, click(intro, R.id.btn_privacy_id));
		assertOpens(Callername_StartPage.class, click(intro, R.id.btn_next_id));
		intro.onBackPressed();
		// Back on the intro opens the exit screen instead of only closing the intro.
		assertOpens(Callername_Exit.class, shadowOf(intro).getNextStartedActivity());
	}

	@Test
	public void startPageOpensDashboardAndPrivacyShowsItsText()
	{
		assertOpens(Callername_Dashboard.class, click(start(Callername_StartPage.class), R.id.start_id));
		TextView text = start(Callername_Privacy.class).findViewById(R.id.text_id);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.privacy_text), text.getText().toString());
	}

	@Test
	public void testVoiceSpeaksOnceTheEngineIsReady()
	{
		Callername_Dashboard dashboard = start(Callername_Dashboard.class);
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// The engine only counts as ready after onInit, so the test voice is spoken only after
		// this call.
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		dashboard.findViewById(R.id.testvoice_id).performClick();
		assertEquals("Hello This is test speech", tts.getLastSpokenText());
	}

	@Test
	public void dashboardNavigatesAndAsksForPermissions()
	{
		Callername_Dashboard dashboard = start(Callername_Dashboard.class);
		ShadowActivity.PermissionsRequest request = shadowOf(dashboard).getLastRequestedPermission();
		// 23 is the request code the dashboard uses; READ_CONTACTS is what the receiver's
		// sender-name lookup needs.
		assertEquals(23, request.requestCode);
		assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_CONTACTS));

		// Masking the intent flags checks that both of these are set while ignoring any others.
		int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
		// first through the loaded interstitial, then directly once it is used up
		Intent viaAd = click(dashboard, R.id.caller_name_id);
		assertOpens(Caller_name.class, viaAd);
		assertEquals(flags, viaAd.getFlags() & flags);
		assertFalse(dashboard.isFinishing());
		Intent direct = click(dashboard, R.id.caller_name_id);
		assertOpens(Caller_name.class, direct);
		assertEquals(flags, direct.getFlags() & flags);
		assertTrue(dashboard.isFinishing());

		// A fresh dashboard is needed because the last one has finished and its ad is used up.
		dashboard = start(Callername_Dashboard.class);
		assertOpens(Caller_sms_read.class, click(dashboard, R.id.full_sms_id));
		assertFalse(dashboard.isFinishing());
		assertOpens(Caller_sms_read.class, click(dashboard, R.id.full_sms_id));
		assertTrue(dashboard.isFinishing());

		dashboard = start(Callername_Dashboard.class);
		assertOpens(Caller_Sms.class, click(dashboard, R.id.sms_id));
		// The dashboard's back button opens the start page, while the Back key opens the exit
		// screen.
		assertOpens(Callername_StartPage.class, click(dashboard, R.id.back_id));
		dashboard.onBackPressed();
		assertOpens(Callername_Exit.class, shadowOf(dashboard).getNextStartedActivity());
	}

	@Test
	public void shareAndRateUseTheStoreLink()
	{
		Callername_Dashboard dashboard = start(Callername_Dashboard.class);
		// Both links end in the package id, for example "id=" followed by the app's package name.
		String id = "id=" + dashboard.getPackageName();
		Intent chooser = click(dashboard, R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Intent.createChooser wraps the ACTION_SEND intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?" + id));
		Intent rate = click(dashboard, R.id.rate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?" + id, rate.getDataString());
	}

	@Test
	public void settingsStoreAndRestoreTheirSwitch()
	{
		// Each toggle writes both keys, and the second key is the one the receiver reads; the
		// default values match the receiver's defaults.
		checkSetting(Caller_name.class, R.id.tgl_callername_id, "KEY", "callerName", false);
		checkSetting(Caller_Sms.class, R.id.tgl_sms_id, "KEYSMS", "message", true);
		checkSetting(Caller_sms_read.class, R.id.tgl__full_sms_id, "KEYFULLMSG", "fullMessage", false);
	}

	private void checkSetting(Class<? extends Activity> screen, int toggle, String key, String name, boolean byDefault)
	{
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		Activity activity = start(screen);
		CompoundButton button = activity.findViewById(toggle);
		assertEquals(byDefault, button.isChecked());
		// Clicks away from the default and then back to it; reading each key with !on as its
		// fallback makes a key that was never written fail the check.
		for (boolean on : new boolean[]{!byDefault, byDefault})
		{
			button.performClick();
			assertEquals(on, pref.getBoolean(key, !on));
			assertEquals(on, pref.getBoolean(name, !on));
		}
		button.performClick();
		// After one more click the state is not the default, so a newly started screen shows it
		// only if it reads the state back from the preferences.
		assertEquals(!byDefault, ((CompoundButton) start(screen).findViewById(toggle)).isChecked());
		assertOpens(Callername_Dashboard.class, click(activity, R.id.back_id));
		activity.onBackPressed();
		// The back button and the Back key both open the dashboard.
		assertOpens(Callername_Dashboard.class, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void exitScreenOnlineShowsPanelAndWallAndOfflineCloses()
	{
		Callername_Exit exit = start(Callername_Exit.class);
		assertFalse(exit.isFinishing());
		// The app-wall strip is added to its container as the only child.
		assertEquals(1, ((LinearLayout) exit.findViewById(R.id.exit_appwall_id)).getChildCount());
		View panel = exit.findViewById(R.id.ll_id);
		assertEquals(View.INVISIBLE, panel.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The panel stays invisible until two seconds of looper time have passed.
		assertEquals(View.VISIBLE, panel.getVisibility());
		exit.onBackPressed();
		// Back does not close the exit screen; leaving it takes the exit, previews or home button.
		assertFalse(exit.isFinishing());
		assertOpens(Callername_ExitDialog.class, click(exit, R.id.exit_id));
		assertOpens(Callername_Previews.class, click(exit, R.id.previews_id));
		assertOpens(Callername_Dashboard.class, click(exit, R.id.home_id));
		assertTrue(exit.isFinishing());

		Callername_ExitDialog dialog = start(Callername_ExitDialog.class);
		dialog.findViewById(R.id.no_id).performClick();
		assertTrue(dialog.isFinishing());
		// No only finishes the dialog and starts nothing.
		assertNull(shadowOf(dialog).getNextStartedActivity());
		dialog = start(Callername_ExitDialog.class);
		dialog.findViewById(R.id.yes_id).performClick();
		// Yes calls finishAffinity, which finishes the dialog as well.
		assertTrue(dialog.isFinishing());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// With no active network, a newly started exit screen finishes immediately.
		assertTrue(start(Callername_Exit.class).isFinishing());
	}
}
