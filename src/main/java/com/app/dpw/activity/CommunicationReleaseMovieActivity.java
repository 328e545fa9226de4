/*
 * Previews the video's thumbnail, takes an optional text and sends it with the video url and
 * thumbnail through releaseMovie. A loading indicator covers the request. Success toasts and
 * closes, while failure toasts the server message and keeps the screen open.
 */
package com.app.dpw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.dpw.R;
import com.app.dpw.request.ReleaseMomentsRequest;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ImageLoaderHelper;
import com.app.library.utils.ToastUtils;

/**
 * Publishes a moment of a recorded video (extra:url, already uploaded, with its thumbnail
 * extra:thumbnail) and a text; then tells the moments to reload (event 54).
 */
public class CommunicationReleaseMovieActivity extends BaseActivity implements View.OnClickListener,
		ReleaseMomentsRequest.Callback {
	private EditText contentEdit;
	private String url;
	private String thumbnail;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.communication_release_movie_activity);
		new TitleBarBuilder(this).setLeftText(R.string.cancel).setLeftClickListener(this).setTitle(R.string.release_moments)
				.setRightText(R.string.release).setRightClickListener(this);
	}

	@Override
	protected void initViews() {
		contentEdit = (EditText) findViewById(R.id.content_et);
	}

	@Override
	protected void initData() {
		// Both extras are used as given; neither is checked for null before being shown or sent.
		url = getIntent().getStringExtra("extra:url");
		thumbnail = getIntent().getStringExtra("extra:thumbnail");
		new ImageLoaderHelper(this).display(thumbnail, (ImageView) findViewById(R.id.vedio_iv), null, true, true);
	}

	@Override
	public void onClick(View v) {
		// Only the right text publishes; any other click, such as the left cancel text, closes the
		// screen.
		if (v.getId() == R.id.right_tv) {
			showLoading();
			// Empty text is accepted here, unlike on the picture screen.
			new ReleaseMomentsRequest(this).releaseMovie(contentEdit.getText().toString().trim(), url, thumbnail);
		} else {
			finish();
		}
	}

	@Override
	public void onSuccess() {
		hideLoading();
		ToastUtils.show(this, "发表成功");
		sendEvent(54);
		finish();
	}

	@Override
	public void onFailure(String msg, int code) {
		hideLoading();
		ToastUtils.show(this, msg);
	}
}
