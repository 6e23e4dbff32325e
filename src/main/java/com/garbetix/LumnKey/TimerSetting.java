/*
 * Lets the user set the lamp's daily on and off times with two time pickers. onCreate loads the
 * four hour and minute values from the config returned by MainActivity.GetConfigData into fields
 * and shows them in the pickers. Each picker's listener copies later changes back into its pair of
 * fields. OK writes the fields into the config through UpdateConfigData and closes, while Cancel
 * closes without writing, so picker changes are dropped.
 */
package com.garbetix.LumnKey;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;

public class TimerSetting extends Activity  {
	public static final String TAG = "TimerInfor";
	
	/**
	 * Working copy of the times in 24-hour values, written to the config only when OK is pressed.
	 */
	private int mStartHour,mStartMinute;
	private int mStopHour,mStopMinute;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		setContentView(R.layout.timer_setting);
		WindowManager.LayoutParams params = getWindow().getAttributes();  
		// Anchors the window to the top of the screen, 200 pixels down.
		params.gravity = Gravity.TOP;
		params.y = 200;
		params.width = getWindow().getAttributes().width;
		MainActivity act = new MainActivity();
		DataType.ConfigData_t tmp = act.GetConfigData();
		mStartHour = tmp.mStartHour;
		mStartMinute = tmp.mStartMinute;
		mStopHour = tmp.mStopHour;
		mStopMinute = tmp.mStopMinute;
		
		TimePicker start = (TimePicker)findViewById(R.id.timePickerStart);
		// The picker shows AM/PM, but the listener still gets a 24-hour value: choosing 7:30 PM
		// gives hourOfDay 19 and minute 30.
		start.setIs24HourView(false);
		start.setCurrentHour(mStartHour);
		start.setCurrentMinute(mStartMinute);
		start.setOnTimeChangedListener ( new OnTimeChangedListener() {
     	   public void onTimeChanged(TimePicker view, int hourOfDay,
     	     int minute) {
     		 Log.d(TAG, "Lamp Timer On Setting:" + hourOfDay + "," + minute );
     		 mStartHour = hourOfDay;
     		 mStartMinute = minute;
     	   }
     	  });
		
		TimePicker stop = (TimePicker)findViewById(R.id.timePickerStop);
		stop.setIs24HourView(false);
		stop.setCurrentHour(mStopHour);
		stop.setCurrentMinute(mStopMinute);
		stop.setOnTimeChangedListener ( new OnTimeChangedListener() {
     	   public void onTimeChanged(TimePicker view, int hourOfDay,
     	     int minute) {
     		 Log.d(TAG, "Lamp Timer Off Setting:" + hourOfDay + "," + minute );
     		 mStopHour = hourOfDay;
     		 mStopMinute = minute;
     	   }
     	  });
		
		Button ok = (Button)findViewById(R.id.btn_timersetting_ok);
		ok.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				MainActivity act = new MainActivity();
				DataType.ConfigData_t tmp = act.GetConfigData();
				// Only the four time fields are overwritten, so every other field of the config
				// keeps the value GetConfigData returned.
				tmp.mStartHour = mStartHour;
				tmp.mStartMinute = mStartMinute;
				tmp.mStopHour = mStopHour;
				tmp.mStopMinute = mStopMinute;
				act.UpdateConfigData(tmp);
				finish();
			}
		 
	 });
		Button cancel = (Button)findViewById(R.id.btn_timersetting_back);
		cancel.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		 
	 });
	}

	/**
	 * These lifecycle overrides only call through to Activity.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	
}
