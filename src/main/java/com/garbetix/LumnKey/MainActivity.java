package com.garbetix.LumnKey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

/**
 * The app's start screen: opens the timer, timeout and wifi screens, and holds the lamp's config.
 */
public class MainActivity extends Activity {
	public static final String TAG = "MainActivity";

	/**
	 * The screens read and write the config on a fresh MainActivity, so one config is shared by
	 * every instance.
	 */
	private static DataType.ConfigData_t mConfigData = new DataType.ConfigData_t();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		// Set before the OpenOnClick calls, which find their buttons in this layout.
		setContentView(R.layout.main);
		OpenOnClick(R.id.btn_timerange, TimerSetting.class);
		OpenOnClick(R.id.btn_time_Config, TimeroutConfig.class);
		OpenOnClick(R.id.btn_wifi, WifiList.class);
	}

	/** A click on the button opens the screen. */
	private void OpenOnClick(int buttonId, final Class<? extends Activity> screen) {
		Button btn = (Button)findViewById(buttonId);
		btn.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, screen));
			}
		});
	}

	public DataType.ConfigData_t GetConfigData() {
		// Hands out the shared object itself, so field writes by a caller change the config every
		// screen sees.
		return mConfigData;
	}

	public void UpdateConfigData(DataType.ConfigData_t data) {
		// Keeps the reference, not a copy, so later edits to data show through.
		mConfigData = data;
	}
}
