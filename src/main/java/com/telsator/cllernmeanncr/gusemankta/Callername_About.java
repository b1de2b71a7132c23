/*
 * About screen whose two buttons share one click handler that dispatches by view id: one opens the
 * privacy page and the other the start page. A back press finishes this screen and opens the exit
 * screen.
 */
package com.telsator.cllernmeanncr.gusemankta;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Callername_About extends Activity implements View.OnClickListener
{

	Button btn_privacy_id, btn_next_id;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		btn_privacy_id = findViewById(R.id.btn_privacy_id);
		btn_next_id = findViewById(R.id.btn_next_id);
		// onclick
		btn_privacy_id.setOnClickListener(this);
		btn_next_id.setOnClickListener(this);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		Intent i = new Intent(getApplicationContext(), Callername_Exit.class);
		// CLEAR_TOP with SINGLE_TOP reuses an exit screen already in the task and removes any
		// activities above it, instead of stacking a new copy.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}

	@Override
	public void onClick(View v)
	{

		// Ids other than the two buttons fall through the switch without action.
		switch (v.getId())
		{
			case R.id.btn_privacy_id:
			{
				startActivity(new Intent(getApplicationContext(), Callername_Privacy.class));
			}
			break;
			case R.id.btn_next_id:
			{
				startActivity(new Intent(getApplicationContext(), Callername_StartPage.class));
			}
			break;
		}
	}

}
