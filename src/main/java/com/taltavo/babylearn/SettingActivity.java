/*
 * Shows the settings screen and keeps MyApplication's mode in step with a two-option radio group:
 * mode 0 for the first radio, mode 2 otherwise. initState reads the current mode to pre-check the
 * matching radio, and it also turns sound off in MyApplication each time the screen is created.
 * The speed seek bar gets a range of 0 to 2, with this activity as its listener.
 */
package com.taltavo.babylearn;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

public class SettingActivity extends Activity implements RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener{
	
	private LinearLayout backLayout;
	private SeekBar speedSeekBar;
	private RadioGroup modeGroup;
	private RadioButton firstRadio;
	private RadioButton secondRadio;
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked change that leaves the first radio unchecked stores mode 2.
		if (firstRadio.isChecked()) {
			((MyApplication)getApplication()).setMode(0);
		}
		else {
			((MyApplication)getApplication()).setMode(2);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		
		backLayout = (LinearLayout) findViewById(R.id.setting_back_layout);
		speedSeekBar = (SeekBar) findViewById(R.id.speed_seekbar);
		speedSeekBar.setOnSeekBarChangeListener(this);
		speedSeekBar.setMax(2);
		backLayout.setOnClickListener(new SettingBackClickListener(this));
		initState();
	}
	
	private void initState(){
		modeGroup = (RadioGroup) findViewById(R.id.setting_mode_group);
		firstRadio = (RadioButton) findViewById(R.id.first_mode_radio);
		secondRadio = (RadioButton) findViewById(R.id.second_mode_radio);
		// The listener is attached before the initial check, so setChecked below fires
		// onCheckedChanged and writes the same mode back.
		modeGroup.setOnCheckedChangeListener(this);
		
		MyApplication app = (MyApplication)getApplication();
		
		app.setSoundEnabled(false);

		// A stored mode other than 0 or 2 leaves both radios unchecked.
		if (app.getMode() == 0) {
			firstRadio.setChecked(true);
		}
		else if(app.getMode() == 2){
			secondRadio.setChecked(true);
		}
	}
}
