/*
 * Replaces the text field with an UploadPictureFragment and overrides content(), so save sends the
 * pictures' addresses instead of typed text.
 */
package com.app.dpw.oa.activity;

import android.view.View;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OAApproveDetailsDataBean;
import com.app.dpw.oa.biz.ControlAddBiz;
import com.app.dpw.oa.biz.ControlDeleteBiz;
import com.app.dpw.oa.biz.ControlModifyBiz;
import com.app.dpw.oa.biz.OARequest;
import com.app.dpw.oa.fragment.UploadPictureFragment;

/**
 * Edits a picture control of an approval form (图片).
 */
public class OAApproveCreatePictureActivity extends OAApproveControlActivity {
	OAApproveDetailsDataBean pictureBean;
	/**
	 * Attached in initContent, and content() reads its pictures, so it must exist before done is
	 * tapped.
	 */
	UploadPictureFragment pictureFragment;

	@Override
	OAApproveDetailsDataBean bean() {
		return pictureBean;
	}

	@Override
	void setBean(OAApproveDetailsDataBean bean) {
		pictureBean = bean;
	}

	@Override
	ControlAddBiz.AddCallback addCallback() {
		return new OAApproveCreatePictureAddCallback(this);
	}

	@Override
	ControlModifyBiz.ModifyCallback modifyCallback() {
		return new OAApproveCreatePictureModifyCallback(this);
	}

	@Override
	ControlDeleteBiz.DeleteCallback deleteCallback() {
		return new OAApproveCreatePictureDeleteCallback(this);
	}

	@Override
	View.OnTouchListener touchListener() {
		return new OAApproveCreatePictureTouchListener(this);
	}

	@Override
	void initContent() {
		// Hiding the field also turns off the base's empty-content check, which applies only while
		// the field is visible.
		contentEdit.setVisibility(View.GONE);
		findViewById(R.id.control_pictures).setVisibility(View.VISIBLE);
		pictureFragment = UploadPictureFragment.newInstance();
		getSupportFragmentManager().beginTransaction().add(R.id.control_pictures, pictureFragment).commit();
	}

	/** The uploaded pictures' addresses; the ones the control had when none is added. */
	@Override
	String content() {
		// This is the value save stores in the bean and sends for add or modify.
		String pictures = OARequest.join(pictureFragment.getPictures());
		return pictures != null ? pictures : pictureBean.content == null ? "" : pictureBean.content;
	}
}
