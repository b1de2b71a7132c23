package com.telsator.cllernmeanncr.gusemankta;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Previews what the app announces. Back returns to the exit screen below it.
 */
public class Callername_Previews extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_page);
		((TextView) findViewById(R.id.text_id)).setText(R.string.previews_text);
	}
}
