/*
 * Drives the nearby-places screen through timed steps on handler. initViews starts the pin view's
 * intro animation after 300 ms, and initData puts a marker at the camera's starting target, zooms
 * after 900 ms and lists places right away. Only when that zoom ends does PoiAroundZoomCallback
 * register this activity as camera listener, so onCameraChangeFinish ignores earlier camera moves.
 * Each camera stop moves markerPosition, runs the marker's jump animation and reloads the list 300
 * ms later. refreshLocation sends markerPosition and the trimmed search text to
 * PlaceSearch.around.
 */
package com.app.dpw.activity;

import java.util.ArrayList;
import java.util.List;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps2d.AMap;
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
 * The nearby-places map: after the pin's intro the map zooms to 17, and the places around the
 * map's centre are listed, again each time the camera stops (the marker jumps there) or the
 * search button is pressed with a keyword.
 */
public class PoiAroundSearchActivity extends BaseActivity implements AMap.OnCameraChangeListener, View.OnClickListener {
	AMap map;
	MapView mapView;
	Marker locationMarker;
	LatLng markerPosition;
	View pinView;
	ViewGroup rootLayout;
	View searchLayout;
	/**
	 * Created when the activity is constructed, on the UI thread, so every runnable posted here
	 * runs there.
	 */
	final Handler handler = new Handler();
	private EditText searchEdit;
	private ArrayAdapter<String> placeAdapter;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		// No tiles: AMap's servers can't be had here.
		MapsInitializer.setNetworkEnable(false);
		setContentView(R.layout.map_search_activity);
		mapView = (MapView) findViewById(R.id.map_view);
		// MapView needs the activity lifecycle forwarded: onCreate here, and onResume, onPause and
		// onDestroy below.
		mapView.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		map = mapView.getMap();
		pinView = findViewById(R.id.pin_iv);
		rootLayout = (ViewGroup) findViewById(R.id.root_layout);
		searchLayout = findViewById(R.id.search_layout);
		searchEdit = (EditText) findViewById(R.id.search_et);
		placeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.place_lv)).setAdapter(placeAdapter);
		findViewById(R.id.back_layout).setOnClickListener(this);
		findViewById(R.id.search_btn).setOnClickListener(this);
		pinView.getViewTreeObserver().addOnPreDrawListener(new PoiAroundPreDrawListener(this));
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pinView.animate().scaleX(1f).scaleY(1f).setDuration(500)
						.setListener(new PoiAroundRemoveAnimationListener(PoiAroundSearchActivity.this));
			}
		}, 300);
	}

	@Override
	protected void initData() {
		// The starting target is wherever the map begins, before the zoom.
		markerPosition = map.getCameraPosition().target;
		locationMarker = map.addMarker(new MarkerOptions().position(markerPosition)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)));
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The 1000 ms zoom starts 900 ms after initData, so it ends about 1.9 s in, and
				// the callback then starts camera listening.
				map.animateCamera(com.amap.api.maps2d.CameraUpdateFactory.zoomTo(17F), 1000L,
						new PoiAroundZoomCallback(PoiAroundSearchActivity.this));
			}
		}, 900);
		// The first listing uses the starting target and whatever the search field holds at that
		// moment.
		handler.post(new PoiAroundRefreshRunnable(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_layout) {
			finish();
		} else {
			// Only back_layout and search_btn are registered, so every other click is the search
			// button.
			handler.post(new PoiAroundRefreshRunnable(this));
		}
	}

	@Override
	public void onCameraChange(CameraPosition position) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		markerPosition = position.target;
		// The value runs from 80 px above the map's vertical middle down to the middle, e.g. 320
		// to 400 for an 800 px map.
		ValueAnimator jump = ValueAnimator.ofFloat(mapView.getHeight() / 2f - 80, mapView.getHeight() / 2f);
		jump.setDuration(300);
		jump.addUpdateListener(new PoiAroundAnimationUpdateListener(this));
		jump.addListener(new PoiAroundAnimationEndListener(this));
		jump.start();
		// The 300 ms delay equals the jump's duration, so the list reloads as the jump ends.
		handler.postDelayed(new PoiAroundRefreshRunnable(this), 300);
	}

	/** Lists the places around markerPosition. */
	void refreshLocation() {
		// markerPosition and the field are read when the runnable runs, not when it was posted, so
		// a delayed refresh uses the latest values.
		PlaceSearch.around(markerPosition.latitude, markerPosition.longitude, searchEdit.getText().toString().trim(),
				new PlaceSearch.Callback() {
					@Override
					public void onPlaces(List<JsonObject> places) {
						// null means the request or its parsing failed; the rows already shown
						// stay.
						if (places == null) {
							ToastUtils.show(PoiAroundSearchActivity.this, R.string.map_search_failed);
							return;
						}
						List<String> rows = new ArrayList<String>();
						for (JsonObject p : places) {
							// Each place needs name, distance and address; name Cafe, distance 120
							// and address Main St give the row "Cafe  120m" with "Main St" on the
							// next line.
							rows.add(p.get("name").getAsString() + "  " + p.get("distance").getAsString() + "m\n"
									+ p.get("address").getAsString());
						}
						placeAdapter.clear();
						placeAdapter.addAll(rows);
						// An empty result still clears the old rows before the toast.
						if (places.isEmpty()) {
							ToastUtils.show(PoiAroundSearchActivity.this, R.string.map_no_place);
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
		// The map pauses before the activity, and on destroy it goes before the activity too.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}
