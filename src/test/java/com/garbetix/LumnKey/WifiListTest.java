/*
 * Tests the wifi screen, using Robolectric shadows of the wifi and connectivity services and a
 * file in the app's data folder as the stored list. Each test may seed that file and a connected
 * network, then builds the screen and reads back both list views and the file's lines. The tests
 * cover the not-connected case, adding the connected network twice and then removing it, and
 * adding a network whose name lies inside one already stored.
 */
package com.garbetix.LumnKey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiListTest {
	private File listFile;

	/** Installing the app makes its data folder; SystemConfig.txt starts out missing. */
	@Before
	public void installApp() {
		// Built from WifiList's own path and file name constants, so the test reads the same file
		// the screen uses.
		File folder = new File(Environment.getDataDirectory(), WifiList._defaultPath);
		folder.mkdirs();
		listFile = new File(folder, WifiList._defaulFileName);
		// Deleting the file keeps tests independent, since entries added by one test would
		// otherwise appear in the next.
		listFile.delete();
	}

	private static void connectTo(String ssid) {
		Application app = RuntimeEnvironment.getApplication();
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		// Robolectric reports the SSID wrapped in double quotes, as Android does. Later checks
		// expect the screen to show the bare name, so it must strip them.
		assertEquals("\"" + ssid + "\"", info.getSSID());
		shadowOf((WifiManager)app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		// Both services are set, so the screen sees one connected wifi network whichever manager
		// it asks.
		shadowOf((ConnectivityManager)app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** The four texts of a list's only row, as the list shows them. */
	private static List<String> onlyRow(WifiList screen, int listId) {
		ListView list = (ListView)screen.findViewById(listId);
		// Each list must hold exactly one row, even when nothing is found.
		assertEquals(1, list.getAdapter().getCount());
		// Asks the adapter for a fresh row with no recycled view, so the texts come straight from
		// the adapter's map.
		View row = list.getAdapter().getView(0, null, list);
		return Arrays.asList(text(row, R.id.tv_id_head), text(row, R.id.tv_id_title),
				text(row, R.id.tv_id_detail), text(row, R.id.tv_id_status));
	}

	private static String text(View row, int id) {
		return ((TextView)row.findViewById(id)).getText().toString();
	}

	private List<String> storedLines() throws Exception {
		return Files.readAllLines(listFile.toPath());
	}

	@Test
	public void notConnectedShowsNotFoundAndAddStoresNothing() throws Exception {
		WifiList screen = Robolectric.buildActivity(WifiList.class).setup().get();
		assertEquals(Arrays.asList("", "", "Not Found", ""), onlyRow(screen, R.id.lv_id_CurrentWifi));
		assertEquals(Arrays.asList("Not Found", "", "", ""), onlyRow(screen, R.id.lv_id_DesignatedWifi));

		screen.findViewById(R.id.btn_Add_Wifi).performClick();
		// readAllLines throws NoSuchFileException on a missing file, so this also requires the
		// file to exist by now, though with no lines.
		assertEquals(Arrays.asList(), storedLines());
	}

	@Test
	public void addStoresConnectedWifiOnceAndRemoveClearsIt() throws Exception {
		connectTo("HomeLamp");
		WifiList screen = Robolectric.buildActivity(WifiList.class).setup().get();
		assertEquals(Arrays.asList("", "", "HomeLamp", "Connected"), onlyRow(screen, R.id.lv_id_CurrentWifi));

		screen.findViewById(R.id.btn_Add_Wifi).performClick();
		screen.findViewById(R.id.btn_Add_Wifi).performClick();
		// Two clicks give one line: adding a name already in the file must not repeat it.
		assertEquals(Arrays.asList("HomeLamp"), storedLines());
		assertEquals(Arrays.asList("WifiList-0:", "", "", "HomeLamp"), onlyRow(screen, R.id.lv_id_DesignatedWifi));

		screen.findViewById(R.id.btn_Remove_Wifi).performClick();
		// Checks a length of 0 rather than an empty line list, so Remove must empty the file
		// completely and not leave even a blank line.
		assertEquals(0, listFile.length());
		assertEquals(Arrays.asList("Not Found", "", "", ""), onlyRow(screen, R.id.lv_id_DesignatedWifi));
	}

	@Test
	public void addStoresWifiWhoseNameIsPartOfAStoredOne() throws Exception {
		// Seeded with a CRLF ending. The expected result lists HomeLamp and Home as separate
		// lines, so a stored name that merely contains the connected one must not count as a
		// duplicate.
		Files.write(listFile.toPath(), "HomeLamp\r\n".getBytes());
		connectTo("Home");
		WifiList screen = Robolectric.buildActivity(WifiList.class).setup().get();

		screen.findViewById(R.id.btn_Add_Wifi).performClick();
		assertEquals(Arrays.asList("HomeLamp", "Home"), storedLines());
	}
}
