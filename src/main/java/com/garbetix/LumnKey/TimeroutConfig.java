/*
 * Edits the timeout value of the stored config in a text field. onCreate shows the current
 * mTimeout from GetConfigData. OK parses the text, writes it into a freshly read config through
 * UpdateConfigData and closes, while Cancel closes without writing.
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
import android.widget.EditText;

public class TimeroutConfig extends Activity  {
	public static final String TAG = "TimerInfor";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		setContentView(R.layout.timerout_config);
		WindowManager.LayoutParams params = getWindow().getAttributes();  
		params.gravity = Gravity.TOP;
		// Places the window at the top of the screen, 200 pixels down, as in the timer dialog.
		params.y = 200;
		MainActivity act = new MainActivity();
		DataType.ConfigData_t tmp = act.GetConfigData();
		EditText txt = (EditText)findViewById(R.id.tv_timerout_value);
		txt.setText(String.valueOf(tmp.mTimeout));
		
		Button ok = (Button)findViewById(R.id.btn_timerout_ok);
		ok.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				try{
				EditText txt = (EditText)findViewById(R.id.tv_timerout_value);
				// Empty or non-numeric text, or a number beyond int range, makes this throw. The
				// catch then skips the update, the old timeout stays, and the screen still closes.
				int value = Integer.valueOf(txt.getText().toString());
		
				MainActivity act = new MainActivity();
				DataType.ConfigData_t tmp = act.GetConfigData();
				tmp.mTimeout = value;
				act.UpdateConfigData(tmp);
				}catch(Exception e)
				{}
				finish();
			}
		 
	 });
		Button cancel = (Button)findViewById(R.id.btn_timerout_back);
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
