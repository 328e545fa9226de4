/*
 * Turns picker and camera results into capped lists of display paths and of Banner upload items,
 * then uploads the items. onActivityResult takes the request code: codes 1 and 3 start a crop,
 * code 2 takes the single camera file, and code 114 takes the batch chosen in
 * ReleaseMomentManager. Paths reach onPathsReady at once, and ids arrive later through
 * ImageUploadListener, which also closes the loading dialog.
 */
package com.app.dpw.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.app.dpw.R;
import com.app.dpw.bean.Banner;
import com.app.dpw.shop.api.ImageUploader;
import com.app.dpw.utils.PhotoUtils;
import com.app.dpw.widget.release_moment.ImageUtils;
import com.app.dpw.widget.release_moment.ReleaseMomentManager;
import com.app.library.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PhotoResultHandler {
	
	private ArrayList<Banner> banners = new ArrayList<Banner>();
	private ArrayList<String> imagePaths = new ArrayList<String>();
	
	Activity activity;
	PhotoResultCallback callback;
	/**
	 * Upper bound for both lists. It must be at least 1, because at 0 the cap code calls
	 * remove(-1) and throws.
	 */
	private int maxCount;
	private Dialog loadingDialog;
	public PhotoResultHandler(Activity activity, PhotoResultCallback callback, int maxCount) {
		this.activity = activity;
		this.callback = callback;
		this.maxCount = maxCount;
	}
	
	/**
	 * -1 before any result, 0 after a camera result (code 2), and 1 after a changed batch (code
	 * 114).
	 */
	int selectState = -1;
	JSONArray imageIds = new JSONArray();
	
	public interface PhotoResultCallback {
		void onPathsReady(ArrayList<String> paths);
		void onIdsReady(JSONArray ids);
	}
	
	/**
	 * 选取照片通知
	 * 
	 * @param requestCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, Intent data) {
		switch (requestCode) {
		case 1:
			PhotoUtils.startCrop(data, activity, 1, 1, 360, 360);
			break;
		case 2:
			// banners holds only the current upload, so it is cleared; imagePaths is not, so
			// earlier paths stay.
			banners.clear();
			selectState = 0;
			String photoPath = Environment.getExternalStorageDirectory() + "/temp.jpg";
			BitmapFactory.Options opt = new BitmapFactory.Options();
			Bitmap bm = null;
			bm = BitmapFactory.decodeFile(photoPath, opt);
			
			Banner photo = new Banner();
			photo.x2 = ImageUtils.getPath(Uri.parse(photoPath), activity);
			banners.add(photo);
			// The display path is the file's uri. The Banner keeps the resolved path that is sent
			// for upload.
			addPath("file://" + photoPath);
			if (callback != null) {
				callback.onPathsReady(imagePaths);
			}
			if (banners.size() > 0) {
				showLoading();
				uploadBanners(banners);
			}
			ReleaseMomentManager.getInstance().setImageCount(banners.size());
			break;
		case 3:
			PhotoUtils.startCropFromCamera(activity);
			break;
		case 114:
			if (ReleaseMomentManager.getInstance().isChanged()) {
				selectState = 1;
				banners.clear();
				ReleaseMomentManager.getInstance().setChanged(false);
				List<ReleaseMomentManager.ReleaseImage> images = ReleaseMomentManager.getInstance().getImages();
				for (int i = 0; i < images.size(); i++) {
					Banner banner = new Banner();
					banner.x2 = ImageUtils.getPath(Uri.parse(images.get(i).getPath()), activity);
					int count = banners.size();
					// Past the cap each new image overwrites the last slot: with maxCount 3 and
					// images A, B, C, D, the list ends as A, B, D.
					if (count == maxCount) {
						banners.remove(count - 1);
						banners.add(count - 1,banner);
					} else {
						banners.add(banner);
					}
					addPath(images.get(i).getPath());
				}
				if (callback != null) {
					callback.onPathsReady(imagePaths);
				}
				if (banners.size() > 0) {
					showLoading();
					uploadBanners(banners);
				}
				images.clear();
				ReleaseMomentManager.getInstance().getImages().clear();
			}
			break;

		}
	}
	
	/**
	 * Same cap as banners: once the list is full, the last path is replaced instead of a new one
	 * being added.
	 */
	private void addPath(String path) {
		int count = imagePaths.size();
		if (count == maxCount) {
			imagePaths.remove(count - 1);
			imagePaths.add(count - 1,path);
		} else {
			imagePaths.add(count,path);
		}
	}
	
	// 图片上传
	public void uploadBanners(List<Banner> albums) {
		new ImageUploader(new ImageUploadListener(this)).upload(albums);
	}
	
	/**
	 * Created once and reused; show is skipped while the dialog is visible, so back-to-back
	 * uploads do not stack dialogs.
	 */
	private void showLoading() {
		if(loadingDialog == null)
			loadingDialog = DialogUtil.createLoadingDialog(activity,R.string.upload_dialog_loading);

		if(!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	
	final void hideLoading() {
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	
}
