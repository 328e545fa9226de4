package io.rong.imlib.model;

/**
 * Stand-in for the chat service's conversation model (RongCloud IMLib): a conversation of this
 * device's local store, with its unread count.
 */
public class Conversation {
	private final ConversationType conversationType;
	private final String targetId;
	private int unreadMessageCount;
	private boolean top;
	private Message latestMessage;

	public Conversation(ConversationType conversationType, String targetId) {
		this.conversationType = conversationType;
		this.targetId = targetId;
	}

	public ConversationType getConversationType() {
		return conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public int getUnreadMessageCount() {
		return unreadMessageCount;
	}

	public void setUnreadMessageCount(int unreadMessageCount) {
		this.unreadMessageCount = unreadMessageCount;
	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public Message getLatestMessage() {
		return latestMessage;
	}

	public void setLatestMessage(Message latestMessage) {
		this.latestMessage = latestMessage;
	}

	public enum ConversationNotificationStatus {
		DO_NOT_DISTURB, NOTIFY
	}

	public enum ConversationType {
		PRIVATE, DISCUSSION, GROUP, SYSTEM;

		/** The type's name in the kit's uris: private, discussion, group, system. */
		public String getName() {
			return name().toLowerCase(java.util.Locale.US);
		}
	}
}
