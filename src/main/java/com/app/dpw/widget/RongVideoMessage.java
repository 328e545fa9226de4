package com.app.dpw.widget;

import io.rong.imlib.model.MessageContent;

/** The app's short-video chat message: the sender, the receiver, the thumbnail's and the video's urls. */
public class RongVideoMessage extends MessageContent {
	public String userId;
	public String targetId;
	public String thumbUrl;
	public String videoUrl;

	public static RongVideoMessage obtain(String userId, String targetId, String thumbUrl, String videoUrl) {
		RongVideoMessage message = new RongVideoMessage();
		message.userId = userId;
		message.targetId = targetId;
		message.thumbUrl = thumbUrl;
		message.videoUrl = videoUrl;
		return message;
	}

	@Override
	public String toString() {
		return "[小视频] " + videoUrl;
	}
}
