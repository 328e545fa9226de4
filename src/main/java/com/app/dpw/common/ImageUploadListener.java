/*
 * Receives ImageUploader results for a PhotoResultHandler. On success it appends the returned
 * album ids to the handler's imageIds and passes the whole array to its callback; on failure it
 * shows the message as a toast. Both paths hide the handler's loading dialog first.
 */
package com.app.dpw.common;

import com.app.dpw.bean.AlbumInfo;
import com.app.dpw.shop.api.ImageUploader;
import com.app.library.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;

class ImageUploadListener implements ImageUploader.ImageUploadCallback {
		final PhotoResultHandler owner;
		
		ImageUploadListener(PhotoResultHandler owner) {
			this.owner = owner;
		}
		
		@Override
		public void onSuccess(List<AlbumInfo> albums) {
			owner.hideLoading();
			try {
				if (albums != null && albums.size() > 0) {
					// Ids are appended after the existing entries: with 2 stored and 3 albums
					// returned, they go to indexes 2, 3 and 4.
					int length = owner.imageIds.length();
					if (length == 0) {
						for (int i = 0; i < albums.size(); i++) {
							owner.imageIds.put(i,albums.get(i).id);
						}
					} else {
						for (int i = 0; i < albums.size(); i++) {
							owner.imageIds.put(length+i,albums.get(i).id);
						}
					}
					// A JSONException from put is only logged.
					if (owner.callback != null) {
						owner.callback.onIdsReady(owner.imageIds);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public void onFailure(String msg, int code) {
			owner.hideLoading();
			ToastUtils.show(owner.activity, msg);
		}
	}
