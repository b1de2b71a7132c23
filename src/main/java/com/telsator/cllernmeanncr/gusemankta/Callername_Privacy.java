/*
 * Shows the privacy text in the shared text_page layout, which Callername_Previews fills with its
 * own string instead.
 */
package com.telsator.cllernmeanncr.gusemankta;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the app's privacy text.
 */
public class Callername_Privacy extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_page);
		((TextView) findViewById(R.id.text_id)).setText(R.string.privacy_text);
	}
}
