/*
 * Shows a screen from a layout resource, turns the application's sound flag off, and finishes when
 * the back button is tapped.
 */
package com.taltavo.babylearn;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class DeclareActivity extends Activity{
	private LinearLayout backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903051);
		backButton = (LinearLayout) findViewById(R.id.declare_back_button);
		MyApplication app = (MyApplication) getApplication();
		app.setSoundEnabled(false);
		backButton.setOnClickListener(new FinishClickListener(this));
	}
}
