/*
 * Tests the time range screen against the shared config. Before each test a known config is
 * stored, and the screen is expected to open as a floating window with both pickers on the stored
 * times. OK must copy the picked start and stop times into the config and leave the timeout alone.
 * Back must leave the config untouched, and either button closes the screen.
 */
package com.garbetix.LumnKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerSettingTest {
	private TimerSetting screen;
	private TimePicker start, stop;

	@Before
	public void openOnStoredConfig() {
		// Stored before the screen is built, since the screen is expected to read the config when
		// it opens.
		DataType.ConfigData_t config = new DataType.ConfigData_t();
		config.mStartHour = 7;
		config.mStartMinute = 15;
		config.mStopHour = 22;
		config.mStopMinute = 45;
		config.mTimeout = 60;
		// The config lives in a static field, so a throwaway MainActivity is enough to write it,
		// and this also resets it between tests.
		new MainActivity().UpdateConfigData(config);
		screen = Robolectric.buildActivity(TimerSetting.class).setup().get();
		start = (TimePicker)screen.findViewById(R.id.timePickerStart);
		stop = (TimePicker)screen.findViewById(R.id.timePickerStop);
	}

	private static void pick(TimePicker picker, int hour, int minute) {
		picker.setCurrentHour(hour);
		picker.setCurrentMinute(minute);
	}

	private static void assertTimes(int startHour, int startMinute, int stopHour, int stopMinute) {
		DataType.ConfigData_t config = new MainActivity().GetConfigData();
		assertEquals(startHour, config.mStartHour);
		assertEquals(startMinute, config.mStartMinute);
		assertEquals(stopHour, config.mStopHour);
		assertEquals(stopMinute, config.mStopMinute);
	}

	@Test
	public void opensOnStoredTimesAndOkStoresPickedTimes() {
		assertTrue(screen.getWindow().isFloating());
		assertEquals(7, (int)start.getCurrentHour());
		assertEquals(15, (int)start.getCurrentMinute());
		assertEquals(22, (int)stop.getCurrentHour());
		assertEquals(45, (int)stop.getCurrentMinute());

		pick(start, 14, 30);
		pick(stop, 23, 5);
		screen.findViewById(R.id.btn_timersetting_ok).performClick();

		assertTimes(14, 30, 23, 5);
		// The timeout of 60 from setup must survive, so OK is expected to change only the four
		// time fields.
		assertEquals(60, new MainActivity().GetConfigData().mTimeout);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void cancelStoresNothing() {
		pick(start, 14, 30);
		pick(stop, 23, 5);
		screen.findViewById(R.id.btn_timersetting_back).performClick();

		// The picks of 14:30 and 23:05 are dropped, and the setup times 7:15 and 22:45 remain.
		assertTimes(7, 15, 22, 45);
		assertTrue(screen.isFinishing());
	}
}
