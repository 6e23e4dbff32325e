/*
 * Robolectric tests of the start screen. The launcher intent must name MainActivity, and a click
 * on each of its three buttons must start the matching screen. A config written through one
 * MainActivity must be the very object read back through another, because the field holding it is
 * static.
 */
package com.garbetix.LumnKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensMainAndEachButtonOpensItsScreen() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Checks that the manifest's launcher entry resolves to MainActivity rather than to one of
		// the other screens.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		assertOpens(main, R.id.btn_timerange, TimerSetting.class);
		assertOpens(main, R.id.btn_time_Config, TimeroutConfig.class);
		assertOpens(main, R.id.btn_wifi, WifiList.class);
	}

	private static void assertOpens(Activity main, int buttonId, Class<?> screen) {
		main.findViewById(buttonId).performClick();
		// getNextStartedActivity takes the oldest intent not yet taken, so each click is checked
		// against its own intent, in order.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
	}

	@Test
	public void configIsSharedByEveryInstance() {
		DataType.ConfigData_t config = new DataType.ConfigData_t();
		config.mTimeout = 42;
		new MainActivity().UpdateConfigData(config);
		// assertSame, not assertEquals: ConfigData_t has no equals, and the point is that both
		// instances hand out one shared object.
		assertSame(config, new MainActivity().GetConfigData());
	}
}
