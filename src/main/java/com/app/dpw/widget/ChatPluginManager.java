package com.app.dpw.widget;

import io.rong.imlib.model.Conversation;

/**
 * Keeps the conversation that is open, for the chat's plugin screens (such as the red packet) that
 * send into it.
 */
public class ChatPluginManager {
	private static final ChatPluginManager INSTANCE = new ChatPluginManager();

	private String targetId;
	private Conversation.ConversationType conversationType;

	public static ChatPluginManager getInstance() {
		return INSTANCE;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public Conversation.ConversationType getConversationType() {
		return conversationType;
	}

	public void setConversationType(Conversation.ConversationType conversationType) {
		this.conversationType = conversationType;
	}
}
