/*
 * Drives the map search and nearby screens against a PoiServer started from a JSON file of three
 * places. Each test builds its activity with Robolectric, waits with await for the list or a
 * toast, and advances the main looper by fixed durations so that delayed map work runs. The picker
 * test starts from CreateGroupActivity and hands the picked place back to it.
 */
package com.app.dpw.activity;

import static com.app.dpw.FlowTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.app.dpw.R;
import com.app.dpw.group.activity.CreateGroupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import poi.PoiServer;

/** The two map screens through the place service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapFlowTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Null once a test has stopped it itself.
	 */
	private PoiServer server;

	@Before
	public void startServer() throws Exception {
		File file = folder.newFile("places.json");
		// The first two places lie within about 0.01 degrees of each other, while the third lies
		// about 0.1 degrees away, and its address holds the character searched for below.
		Files.write(file.toPath(), ("[{\"name\":\"故宫\",\"address\":\"景山前街4号\",\"lat\":39.9163,\"lon\":116.3972},"
				+ "{\"name\":\"天安门\",\"address\":\"东长安街\",\"lat\":39.9087,\"lon\":116.3975},"
				+ "{\"name\":\"颐和园\",\"address\":\"新建宫门路19号\",\"lat\":39.9999,\"lon\":116.2755}]").getBytes(StandardCharsets.UTF_8));
		server = PoiServer.start(file);
	}

	@After
	public void stopServer() {
		// The failure test stops and clears server itself, so this check keeps it from being
		// stopped twice.
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void searchWithoutThePlaceServiceSaysItFailed() throws Exception {
		// With the place service gone, a search must end with the map_search_failed toast.
		server.stop();
		server = null;
		MapLocationSearchActivity activity = Robolectric.buildActivity(MapLocationSearchActivity.class).setup().get();
		activity.findViewById(R.id.search_btn).performClick();
		await(() -> activity.getString(R.string.map_search_failed).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void nearbyMapShowsThePlacesAroundItsCentreAfterTheIntro() throws Exception {
		PoiAroundSearchActivity activity = Robolectric.buildActivity(PoiAroundSearchActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.place_lv);
		// Around the starting centre only the two close places are listed, with 故宫 first.
		await(() -> list.getCount() == 2);
		assertTrue(list.getItemAtPosition(0).toString().startsWith("故宫"));
		// Three seconds of looper time lets the intro finish; after that the pin view is detached
		// and the map shows at zoom 17.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(activity.pinView.getParent());
		assertEquals(View.VISIBLE, activity.mapView.getVisibility());
		assertEquals(17f, activity.map.getCameraPosition().zoom, 0.01f);
		activity.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.9999, 116.2755)));
		// Moving the camera to the third place's coordinates moves locationMarker there and
		// reloads the list with only that place.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(39.9999, activity.locationMarker.getPosition().latitude, 1e-3);
		await(() -> list.getCount() == 1);
		assertTrue(list.getItemAtPosition(0).toString().startsWith("颐和园"));
	}

	@Test
	public void pickerSearchesByNameAndReturnsThePickedPlace() throws Exception {
		CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
		create.findViewById(R.id.group_iv_location).performClick();
		Intent intent = shadowOf(create).getNextStartedActivity();
		MapLocationSearchActivity activity = Robolectric.buildActivity(MapLocationSearchActivity.class, intent).setup().get();
		EditText search = (EditText) activity.findViewById(R.id.search_et);
		ListView list = (ListView) activity.findViewById(R.id.place_lv);
		// No place has this text in its name or address, so the search ends with the map_no_place
		// toast.
		search.setText("长城");
		activity.findViewById(R.id.search_btn).performClick();
		await(() -> activity.getString(R.string.map_no_place).equals(ShadowToast.getTextOfLatestToast()));
		// Worked example: 宫 appears in the name 故宫 and in 颐和园's address 新建宫门路19号, but not in 天安门
		// or 东长安街, so two rows show.
		search.setText("宫");
		activity.findViewById(R.id.search_btn).performClick();
		await(() -> list.getCount() == 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Confirming before a row is picked only shows map_pick_place and keeps the screen open.
		activity.findViewById(R.id.sure_tv).performClick();
		assertEquals(activity.getString(R.string.map_pick_place), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Position 1 is 颐和园, and after the delay the pin sits at its longitude.
		list.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(116.2755, activity.pinMarker.getPosition().longitude, 1e-3);
		activity.findViewById(R.id.sure_tv).performClick();
		assertTrue(activity.isFinishing());
		// The result carries that place's address, latitude and longitude under the extra:location
		// keys.
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("新建宫门路19号", result.getStringExtra("extra:location_address"));
		assertEquals(39.9999, result.getDoubleExtra("extra:location_lat", 0), 1e-9);
		assertEquals(116.2755, result.getDoubleExtra("extra:location_lon", 0), 1e-9);
		// Handing the result back fills the create screen's location field with the address.
		shadowOf(create).receiveResult(intent, Activity.RESULT_OK, result);
		assertEquals("新建宫门路19号", ((EditText) create.findViewById(R.id.group_et_location)).getText().toString());
	}
}
