/*
 * Shows the start page, whose start button opens the dashboard; the page never calls finish, so it
 * stays below the dashboard in the back stack.
 */
package com.telsator.cllernmeanncr.gusemankta;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The page between the intro and the dashboard.
 */
public class Callername_StartPage extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_page);
		findViewById(R.id.start_id).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				startActivity(new Intent(getApplicationContext(), Callername_Dashboard.class));
			}
		});
	}
}
