/*
 * Place picker on an AMap 2D map. initContentView creates the map view, and initViews wires the
 * search box, result list and buttons and starts the pin's grow animation. initData drops a marker
 * at the camera's current target and schedules the zoom. A search fills places and the list
 * adapter in the same order, so a list position indexes places; picking one stores it in picked
 * and moves the camera there. Confirm returns a result only once picked is set, and the MapView
 * lifecycle follows the activity's own.
 */
package com.app.dpw.activity;

import java.util.ArrayList;
import java.util.List;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.app.dpw.R;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;
import com.google.gson.JsonObject;

/**
 * The location picker: after the pin's intro the map zooms to 17; a place searched by name and
 * picked from the list moves the map and the pin there, and the confirm button returns it as
 * extra:location_lon, extra:location_lat and extra:location_address (the street address alone when
 * extra:is_only_location_street, else the address and the place's name).
 */
public class MapLocationSearchActivity extends BaseActivity implements AMap.OnCameraChangeListener, View.OnClickListener,
		AdapterView.OnItemClickListener {
	AMap map;
	MapView mapView;
	Marker pinMarker;
	LatLng pinTarget;
	View pinView;
	ViewGroup rootLayout;
	View topLayout;
	final Handler handler = new Handler();
	private EditText searchEdit;
	private ArrayAdapter<String> placeAdapter;
	private final List<JsonObject> places = new ArrayList<JsonObject>();
	private JsonObject picked;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		// No tiles: AMap's servers can't be had here.
		MapsInitializer.setNetworkEnable(false);
		setContentView(R.layout.map_search_activity);
		mapView = (MapView) findViewById(R.id.map_view);
		// The MapView must get onCreate with the saved state before initViews calls getMap.
		mapView.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		map = mapView.getMap();
		pinView = findViewById(R.id.pin_iv);
		rootLayout = (ViewGroup) findViewById(R.id.root_layout);
		topLayout = findViewById(R.id.search_layout);
		searchEdit = (EditText) findViewById(R.id.search_et);
		placeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView list = (ListView) findViewById(R.id.place_lv);
		list.setAdapter(placeAdapter);
		list.setOnItemClickListener(this);
		findViewById(R.id.back_layout).setOnClickListener(this);
		findViewById(R.id.search_btn).setOnClickListener(this);
		findViewById(R.id.sure_tv).setOnClickListener(this);
		findViewById(R.id.sure_tv).setVisibility(View.VISIBLE);
		// PreDrawScaleListener acts before the pin is first drawn. 300 ms later the pin scales to
		// full size over 500 ms, and RemoveViewAnimatorListener handles the animation's end.
		pinView.getViewTreeObserver().addOnPreDrawListener(new PreDrawScaleListener(this));
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pinView.animate().scaleX(1f).scaleY(1f).setDuration(500)
						.setListener(new RemoveViewAnimatorListener(MapLocationSearchActivity.this));
			}
		}, 300);
	}

	@Override
	protected void initData() {
		// The marker starts wherever the camera points when the screen opens; onCameraChangeFinish
		// later replaces pinTarget.
		pinTarget = map.getCameraPosition().target;
		pinMarker = map.addMarker(new MarkerOptions().position(pinTarget)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)));
		// At 900 ms the zoom comes after the pin's 300 ms delay and 500 ms scale have both ended.
		handler.postDelayed(new MapZoomRunnable(this), 900);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_layout) {
			finish();
		} else if (v.getId() == R.id.search_btn) {
			handler.post(new MapSearchRunnable(this));
		} else if (picked == null) {
			ToastUtils.show(this, R.string.map_pick_place);
		} else {
			String address = picked.get("address").getAsString();
			// The lon and lat fields of the picked place go back as they are. An address "A Road
			// 1" and a name "Park" give "A Road 1Park", with no separator, unless only the street
			// was asked for.
			setResult(RESULT_OK, new Intent().putExtra("extra:location_lon", picked.get("lon").getAsDouble())
					.putExtra("extra:location_lat", picked.get("lat").getAsDouble())
					.putExtra("extra:location_address", getIntent().getBooleanExtra("extra:is_only_location_street", false)
							? address : address + picked.get("name").getAsString()));
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list and places share their order, so position picks the matching JSON object.
		picked = places.get(position);
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(
				new LatLng(picked.get("lat").getAsDouble(), picked.get("lon").getAsDouble()), 17F));
	}

	@Override
	public void onCameraChange(CameraPosition position) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		pinTarget = position.target;
		// Animates from 80 pixels above the map's vertical middle down to the middle. A
		// 1000-pixel-high map gives 420 to 500 over 300 ms, values that MapTranslateUpdateListener
		// receives.
		ValueAnimator jump = ValueAnimator.ofFloat(mapView.getHeight() / 2f - 80, mapView.getHeight() / 2f);
		jump.setDuration(300);
		jump.addUpdateListener(new MapTranslateUpdateListener(this));
		jump.addListener(new MapAnimationEndListener(this));
		jump.start();
	}

	/** Lists the places whose name or address holds the search text; tells when none does. */
	void searchLocation() {
		PlaceSearch.search(searchEdit.getText().toString().trim(), new PlaceSearch.Callback() {
			@Override
			public void onPlaces(List<JsonObject> found) {
				// A null result means the search failed, and the old list stays.
				if (found == null) {
					ToastUtils.show(MapLocationSearchActivity.this, R.string.map_search_failed);
					return;
				}
				// places is refilled before the adapter so their positions stay aligned for
				// onItemClick.
				places.clear();
				places.addAll(found);
				placeAdapter.clear();
				for (JsonObject p : found) {
					placeAdapter.add(p.get("name").getAsString() + "\n" + p.get("address").getAsString());
				}
				if (found.isEmpty()) {
					ToastUtils.show(MapLocationSearchActivity.this, R.string.map_no_place);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		// The map is paused, and in onDestroy destroyed, before the activity's own callback runs,
		// the reverse of onResume's order.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}
