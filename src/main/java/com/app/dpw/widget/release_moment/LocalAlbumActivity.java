/*
 * Lists the media store's image uris newest first in a grid and keeps the ones chosen in tapping
 * order. BaseActivity's onCreate runs initContentView, initViews and initData in turn, so the
 * adapter exists before initData fills the list and reads the limit. Taps toggle a picture in the
 * chosen list. The finish button copies that list into the shared ReleaseMomentManager, replacing
 * what it held, and sets its selection flag for the opening screen to read.
 */
package com.app.dpw.widget.release_moment;

import java.util.ArrayList;
import java.util.List;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.dpw.R;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.library.activity.BaseActivity;
import com.app.library.adapter.BaseListAdapter;
import com.app.library.utils.ImageLoaderHelper;
import com.app.library.utils.ToastUtils;

/**
 * The phone's pictures (the media store's), newest first, to choose up to extra:photo_size of
 * them (by default what 9 leaves beside the manager's image count); "完成" hands the choice to
 * ReleaseMomentManager and returns RESULT_OK. With no pictures here, one may be picked in another
 * album app, and is handed on at once.
 */
public class LocalAlbumActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Content uri strings of every image, in the media store's order; the adapter shows this same
	 * list, so positions here and in the grid match.
	 */
	private final List<String> pictures = new ArrayList<String>();
	/**
	 * Chosen uris in the order they were tapped; this order becomes the manager's.
	 */
	private final List<String> chosen = new ArrayList<String>();
	/**
	 * Most pictures a tap may choose, set in initData. Example: with 3 images held by the manager
	 * and no extra, it is 9 - 3 = 6; at zero or less every new tap only shows the limit toast.
	 */
	private int limit;
	private AlbumAdapter adapter;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.local_album_activity);
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle(R.string.local_album)
				.setRightText(R.string.finish).setRightClickListener(this);
	}

	@Override
	protected void initViews() {
		GridView grid = (GridView) findViewById(R.id.album_gv);
		adapter = new AlbumAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		// The empty view shows only while the adapter has no rows; tapping it opens another album
		// app, and onActivityResult takes a picked image from a result with request code 0.
		grid.setEmptyView(findViewById(R.id.no_data_tv));
		findViewById(R.id.no_data_tv).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		limit = getIntent().getIntExtra("extra:photo_size", 9 - ReleaseMomentManager.getInstance().getImageCount());
		// Only the _ID column is read; each row becomes a content uri under the external images
		// uri, which the image loader can show.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves the list empty, so the empty view shows.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				pictures.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).toString());
			}
			cursor.close();
		}
		adapter.setDataSource(pictures);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String picture = pictures.get(position);
		// A second tap on a chosen picture drops it even at the limit; a new one is added only
		// while fewer than limit are chosen.
		if (chosen.contains(picture)) {
			chosen.remove(picture);
		} else if (chosen.size() < limit) {
			chosen.add(picture);
		} else {
			ToastUtils.show(this, getString(R.string.album_limit, limit));
		}
		// Redraws every cell, so each check box follows the chosen list.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0 && resultCode == RESULT_OK && data != null && data.getData() != null) {
			// The picked picture is appended to the choice, and the finish path then runs as if
			// its button had been pressed.
			chosen.add(data.getData().toString());
			// Passing the view with id right_tv makes onClick take its finish branch.
			onClick(findViewById(R.id.right_tv));
		}
	}

	@Override
	public void onClick(View v) {
		// The empty view opens the picker and keeps this page open; every other clicked view
		// finishes the page, and only right_tv first hands over the choice and sets RESULT_OK.
		if (v.getId() == R.id.no_data_tv) {
			CropPhotoHelper.pickFromAlbum(this);
			return;
		}
		if (v.getId() == R.id.right_tv) {
			ReleaseMomentManager manager = ReleaseMomentManager.getInstance();
			// Clearing first makes the manager hold exactly this choice, not a mix with an earlier
			// one.
			manager.getSelectedImages().clear();
			for (String picture : chosen) {
				manager.getSelectedImages().add(new ReleaseMomentManager.ReleaseImage(picture));
			}
			manager.setSelectionMode(true);
			setResult(RESULT_OK);
		}
		finish();
	}

	private class AlbumAdapter extends BaseListAdapter<String> {
		private final ImageLoaderHelper images = new ImageLoaderHelper(LocalAlbumActivity.this);

		AlbumAdapter() {
			super(LocalAlbumActivity.this);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.local_album_item, parent, false);
			}
			// Cells are recycled, so the image and the check state are set on every call, not only
			// when a cell is inflated; images are cached in memory but not on disk.
			images.display(getItem(position), (ImageView) convertView.findViewById(R.id.image_iv), null, true, false);
			((CheckBox) convertView.findViewById(R.id.check_cb)).setChecked(chosen.contains(getItem(position)));
			return convertView;
		}
	}
}
