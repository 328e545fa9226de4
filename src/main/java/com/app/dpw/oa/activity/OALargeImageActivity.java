/*
 * Shows one picture from the intent across the whole screen. When it is opened with a row
 * position, the user can delete that row: the screen answers RESULT_OK with the same position
 * back.
 */
package com.app.dpw.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.app.dpw.R;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ImageLoaderHelper;

/**
 * A picture (extra:image) over the whole screen. Opened for the picture of a list's row
 * (extra:position), its delete button returns RESULT_OK with that position.
 */
public class OALargeImageActivity extends BaseActivity implements View.OnClickListener {
	private int position;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_large_image_activity);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		// Without extra:position the value stays -1, so no delete button is added and the screen
		// only displays the picture.
		position = getIntent().getIntExtra("extra:position", -1);
		TitleBarBuilder builder = new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this);
		if (position >= 0) {
			builder.setRightText(R.string.delete).setRightClickListener(this);
		}
		new ImageLoaderHelper(this).display(getIntent().getStringExtra("extra:image"),
				(ImageView) findViewById(R.id.large_image), null, true, true);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.right_tv) {
			setResult(RESULT_OK, new Intent().putExtra("extra:position", position));
		}
		// Both title buttons end here. The back button leaves the result unset, which the platform
		// reports as RESULT_CANCELED.
		finish();
	}
}
