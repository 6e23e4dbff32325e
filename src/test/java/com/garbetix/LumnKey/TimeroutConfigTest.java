/*
 * Tests the timeout screen. It must show the stored timeout of 30 as text and store the number
 * typed when OK is clicked. On an empty field it must keep 30 and still close.
 */
package com.garbetix.LumnKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeroutConfigTest {
	private TimeroutConfig screen;
	private EditText value;

	@Before
	public void openOnStoredConfig() {
		DataType.ConfigData_t config = new DataType.ConfigData_t();
		config.mTimeout = 30;
		// Written through a throwaway MainActivity because the config field is static, which also
		// resets it before each test.
		new MainActivity().UpdateConfigData(config);
		screen = Robolectric.buildActivity(TimeroutConfig.class).setup().get();
		value = (EditText)screen.findViewById(R.id.tv_timerout_value);
	}

	@Test
	public void showsStoredTimeoutAndOkStoresTypedNumber() {
		assertEquals("30", value.getText().toString());
		value.setText("45");
		screen.findViewById(R.id.btn_timerout_ok).performClick();

		assertEquals(45, new MainActivity().GetConfigData().mTimeout);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void okOnEmptyFieldKeepsStoredTimeoutAndCloses() {
		// An empty field holds no number, so the screen is expected to skip the update rather than
		// fail.
		value.setText("");
		screen.findViewById(R.id.btn_timerout_ok).performClick();

		assertEquals(30, new MainActivity().GetConfigData().mTimeout);
		assertTrue(screen.isFinishing());
	}
}
