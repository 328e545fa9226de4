package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

/** Stand-in for the chat service's picture message (RongCloud IMLib): the picture's uri. */
public class ImageMessage extends MessageContent {
	private final Uri uri;

	private ImageMessage(Uri uri) {
		this.uri = uri;
	}

	public static ImageMessage obtain(Uri uri) {
		return new ImageMessage(uri);
	}

	public Uri getUri() {
		return uri;
	}

	@Override
	public String toString() {
		return "[图片] " + uri;
	}
}
