package com.telsator.cllernmeanncr.gusemankta;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Asks whether to exit: yes closes all the app's activities, no returns to the exit screen.
 */
public class Callername_ExitDialog extends Activity implements View.OnClickListener
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_dialog);
		findViewById(R.id.yes_id).setOnClickListener(this);
		findViewById(R.id.no_id).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.yes_id)
		{
			finishAffinity();
		}
		else
		{
			finish();
		}
	}
}
