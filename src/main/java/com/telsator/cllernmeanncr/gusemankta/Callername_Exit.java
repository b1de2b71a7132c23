/*
 * Exit screen with three buttons: exit opens the exit dialog, previews opens the previews screen,
 * and home returns to the dashboard and finishes this one. A hidden layout slides into view two
 * seconds after creation. When AppStatus reports the device online, an app-wall strip from
 * MobMatrixAppWall is added to the exit_appwall_id container; offline, the activity finishes at
 * the end of onCreate. The back key is swallowed, so the screen is left only through its buttons.
 */
package com.telsator.cllernmeanncr.gusemankta;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class Callername_Exit extends Activity
{
	Button exit_id, previews_id, home_id;
	LinearLayout ll_id;
	SharedPreferences pref;
	AlphaAnimation buttonClickeffect;
	MobMatrixAppWall mobMatrixAppWall = new MobMatrixAppWall();
	LinearLayout layout_ad, strip_ad;
	Callername_MyClass utils = new Callername_MyClass();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_page);
		exit_id = findViewById(R.id.exit_id);
		home_id = findViewById(R.id.home_id);
		previews_id = findViewById(R.id.previews_id);
		previews_id.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent is = new Intent(getApplicationContext(), Callername_Previews.class);
				startActivity(is);

			}
		});
		ll_id = findViewById(R.id.ll_id);
		// The layout starts invisible so it does not show before the delayed slide-in.
		ll_id.setVisibility(View.INVISIBLE);
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// The layout moves on translationY from 150 px down to 1 px over 1000 ms at
				// constant speed, and is made visible as the animation starts.
				ObjectAnimator animation = ObjectAnimator.ofFloat(ll_id, "translationY", 150f, 1f);
				animation.setDuration(1000); // duration 1 second
				animation.setInterpolator(new LinearInterpolator());
				animation.start();
				ll_id.setVisibility(View.VISIBLE);

			}
		}, 2000);
		exit_id.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				startActivity(new Intent(getApplicationContext(), Callername_ExitDialog.class));

			}
		});
		home_id.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getApplicationContext(), Callername_Dashboard.class));
				finish();
			}
		});
		// The online check decides between filling the ad container and closing the screen.
		if (AppStatus.getInstance(Callername_Exit.this).isOnline())
		{
			pref = PreferenceManager.getDefaultSharedPreferences(this);
			layout_ad = findViewById(R.id.exit_appwall_id);
			buttonClickeffect = new AlphaAnimation(1F, 0.2F);
			// The app wall is set up with this app's package name from utils.MyPackageName and the
			// fixed string argument as written. layout_recycle then returns the view that is added
			// to the container.
			mobMatrixAppWall.MobMatrixAppWall(Callername_Exit.this, utils.MyPackageName(this), "GFM");
			strip_ad = mobMatrixAppWall.layout_recycle(Callername_Exit.this);
			layout_ad.addView(strip_ad);
		}
		else
		{
			// Offline, the screen closes as soon as onCreate returns. The delayed animation was
			// already posted above.
			finish();
		}

	}

	/**
	 * The empty body ignores the back key, so only the exit, previews and home buttons leave this
	 * screen.
	 */
	@Override
	public void onBackPressed()
	{

	}

}
