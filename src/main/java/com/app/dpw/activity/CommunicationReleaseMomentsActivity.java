/*
 * Collects a text and up to MAX_PHOTOS local file paths, then sends both through
 * ReleaseMomentsRequest while a loading indicator shows. Pictures are added in batches:
 * LocalAlbumActivity is started with the number of free slots. Its choices come back through
 * ReleaseMomentManager rather than the result intent. The grid adapter displays each path as a
 * local image.
 */
package com.app.dpw.activity;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.dpw.R;
import com.app.dpw.request.ReleaseMomentsRequest;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.dpw.widget.release_moment.ImageUtils;
import com.app.dpw.widget.release_moment.LocalAlbumActivity;
import com.app.dpw.widget.release_moment.ReleaseMomentManager;
import com.app.library.activity.BaseActivity;
import com.app.library.adapter.BaseListAdapter;
import com.app.library.utils.ImageLoaderHelper;
import com.app.library.utils.ToastUtils;

/**
 * Publishes a moment of text and up to nine pictures chosen from the phone's album; answers
 * RESULT_OK once it is published.
 */
public class CommunicationReleaseMomentsActivity extends BaseActivity implements View.OnClickListener,
		ReleaseMomentsRequest.Callback {
	static final int MAX_PHOTOS = 9;

	private EditText contentEdit;
	/**
	 * Holds file paths, not Uris. The adapter gets the list in initData, onActivityResult fills
	 * it, and the adapter is notified after each batch.
	 */
	private final List<String> photoPaths = new ArrayList<String>();
	private PhotoAdapter photoAdapter;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.communication_release_moments_activity);
		new TitleBarBuilder(this).setLeftText(R.string.cancel).setLeftClickListener(this).setTitle(R.string.release_moments)
				.setRightText(R.string.release).setRightClickListener(this);
	}

	@Override
	protected void initViews() {
		contentEdit = (EditText) findViewById(R.id.content_et);
		GridView photos = (GridView) findViewById(R.id.gridView);
		photoAdapter = new PhotoAdapter();
		photos.setAdapter(photoAdapter);
		findViewById(R.id.add_photo_tv).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		photoAdapter.setDataSource(photoPaths);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_tv:
			finish();
			break;
		case R.id.add_photo_tv:
			// Checked before opening the album, so with all nine slots filled the album never
			// starts.
			if (photoPaths.size() >= MAX_PHOTOS) {
				ToastUtils.show(this, "最多选择" + MAX_PHOTOS + "张图片");
				break;
			}
			Bundle bundle = new Bundle();
			// The album is told how many more it may pick: with 3 photos already chosen it gets 9
			// - 3 = 6.
			bundle.putInt("extra:photo_size", MAX_PHOTOS - photoPaths.size());
			startForResult(LocalAlbumActivity.class, bundle, 114);
			break;
		case R.id.right_tv:
			String content = contentEdit.getText().toString().trim();
			// Text alone, pictures alone, or both are accepted; only both empty is refused.
			if (content.isEmpty() && photoPaths.isEmpty()) {
				ToastUtils.show(this, "请输入内容");
				break;
			}
			// The indicator is hidden again in both onSuccess and onFailure.
			showLoading();
			new ReleaseMomentsRequest(this).release(content, photoPaths);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ReleaseMomentManager manager = ReleaseMomentManager.getInstance();
		// Selection mode must be on in the shared manager, and it is switched off before the
		// images are read.
		if (requestCode == 114 && resultCode == RESULT_OK && manager.isSelectionMode()) {
			manager.setSelectionMode(false);
			for (ReleaseMomentManager.ReleaseImage image : manager.getSelectedImages()) {
				String path = ImageUtils.getPathFromUri(Uri.parse(image.getUriString()), this);
				// Paths that cannot be resolved are dropped, and the cap is applied again in case
				// more came back than there were free slots.
				if (path != null && photoPaths.size() < MAX_PHOTOS) {
					photoPaths.add(path);
				}
			}
			// The shared selection is emptied so the next album visit starts with nothing
			// selected.
			manager.getSelectedImages().clear();
			photoAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSuccess() {
		hideLoading();
		ToastUtils.show(this, "发表成功");
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onFailure(String msg, int code) {
		hideLoading();
		ToastUtils.show(this, msg);
	}

	private class PhotoAdapter extends BaseListAdapter<String> {
		private final ImageLoaderHelper images = new ImageLoaderHelper(CommunicationReleaseMomentsActivity.this);

		PhotoAdapter() {
			super(CommunicationReleaseMomentsActivity.this);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.communication_moments_image_item, parent, false);
			}
			images.display("file://" + getItem(position), (ImageView) convertView.findViewById(R.id.image_iv), null, true, false);
			return convertView;
		}
	}
}
