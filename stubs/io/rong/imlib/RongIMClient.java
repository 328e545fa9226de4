package io.rong.imlib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.RongIM;
import io.rong.imlib.location.RealTimeLocationConstant.RealTimeLocationErrorCode;
import io.rong.imlib.location.RealTimeLocationConstant.RealTimeLocationStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.TypingStatus;

/**
 * Stand-in for the chat service's client library (RongCloud IMLib), in process and in memory.
 * connect takes the chat token that the app's server (backend.AppServer) gave at login; the
 * conversations of this device's local store, with their unread counts, are kept here.
 * It is the chat service too: each user's conversations and messages are kept here, what a user
 * sends is put in the store of each recipient with its unread count, and heard by the receive
 * listener once that user is connected; the app's server hands in system notices
 * (deliverFromServer). Typing notices last until the typist sends; real-time location sharing
 * keeps the participants of each conversation. Listeners are called on the main thread.
 */
public class RongIMClient {
	private static final RongIMClient INSTANCE = new RongIMClient();

	private static OnReceiveMessageListener receiveListener;
	private static TypingStatusListener typingStatusListener;

	private String currentUserId;
	/** Each user's conversations, the latest first. */
	private final Map<String, List<Conversation>> stores = new HashMap<String, List<Conversation>>();
	/** Each user's messages by conversation (type/targetId). */
	private final Map<String, List<Message>> messages = new HashMap<String, List<Message>>();
	/** The messages a user has received that no receive listener has heard yet. */
	private final Map<String, List<Message>> unheard = new HashMap<String, List<Message>>();
	/** For each receiver, who types to it: type/typist to the notice. */
	private final Map<String, Map<String, TypingStatus>> typing = new HashMap<String, Map<String, TypingStatus>>();
	/** Who shares the location in each conversation. */
	private final Map<String, Set<String>> locationSharers = new HashMap<String, Set<String>>();
	private final Map<String, RealTimeLocationListener> locationListeners = new HashMap<String, RealTimeLocationListener>();
	private final List<Runnable> observers = new ArrayList<Runnable>();
	/** Each user's notification setting by conversation (user/type/targetId). */
	private final Map<String, Conversation.ConversationNotificationStatus> notificationStatuses = new HashMap<String, Conversation.ConversationNotificationStatus>();
	private int lastMessageId;

	public static RongIMClient getInstance() {
		return INSTANCE;
	}

	/** Signs in to the chat service: onSuccess(user id), or onTokenIncorrect for an unknown token. */
	public static void connect(String token, ConnectCallback callback) {
		String userId = token == null ? null : backend.AppServer.rongUser(token);
		synchronized (INSTANCE) {
			INSTANCE.currentUserId = userId;
		}
		INSTANCE.changed();
		if (callback == null) {
			return;
		}
		if (userId == null) {
			callback.onTokenIncorrect();
		} else {
			callback.onSuccess(userId);
		}
	}

	public synchronized void logout() {
		currentUserId = null;
	}

	public synchronized String getCurrentUserId() {
		return currentUserId;
	}

	public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
		return currentUserId == null ? ConnectionStatusListener.ConnectionStatus.DISCONNECTED
				: ConnectionStatusListener.ConnectionStatus.CONNECTED;
	}

	/** The listener hears each message received for the connected user, with the count still to come. */
	public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
		receiveListener = listener;
		INSTANCE.changed();
	}

	public static void setTypingStatusListener(TypingStatusListener listener) {
		typingStatusListener = listener;
		INSTANCE.changed();
	}

	/** The kit's screens watch the store: the runnable runs on the main thread after each change. */
	public synchronized void addObserver(Runnable observer) {
		observers.add(observer);
	}

	public synchronized void removeObserver(Runnable observer) {
		observers.remove(observer);
	}

	private List<Conversation> conversations() {
		return store(String.valueOf(currentUserId));
	}

	private List<Conversation> store(String userId) {
		List<Conversation> store = stores.get(userId);
		if (store == null) {
			store = new ArrayList<Conversation>();
			stores.put(userId, store);
		}
		return store;
	}

	private static String key(Conversation.ConversationType type, String targetId) {
		return type + "/" + targetId;
	}

	private List<Message> messages(String userId, Conversation.ConversationType type, String targetId) {
		String key = userId + "/" + key(type, targetId);
		List<Message> list = messages.get(key);
		if (list == null) {
			list = new ArrayList<Message>();
			messages.put(key, list);
		}
		return list;
	}

	private Conversation find(String userId, Conversation.ConversationType type, String targetId) {
		for (Conversation conversation : store(userId)) {
			if (conversation.getConversationType() == type && conversation.getTargetId().equals(targetId)) {
				return conversation;
			}
		}
		return null;
	}

	/** Puts a message in the user's conversation, which moves to the top (below the pinned ones). */
	private Message keep(String userId, Conversation.ConversationType type, String targetId, String senderId,
			MessageContent content, boolean unread) {
		Message message = new Message(++lastMessageId, type, targetId, senderId, content, System.currentTimeMillis());
		Conversation conversation = find(userId, type, targetId);
		List<Conversation> store = store(userId);
		if (conversation == null) {
			conversation = new Conversation(type, targetId);
		}
		store.remove(conversation);
		int at = 0;
		while (at < store.size() && store.get(at).isTop() && !conversation.isTop()) {
			at++;
		}
		store.add(at, conversation);
		conversation.setLatestMessage(message);
		if (unread) {
			conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
		}
		messages(userId, type, targetId).add(message);
		return message;
	}

	private void receive(String userId, Conversation.ConversationType type, String targetId, String senderId,
			MessageContent content) {
		List<Message> list = unheard.get(userId);
		if (list == null) {
			list = new ArrayList<Message>();
			unheard.put(userId, list);
		}
		list.add(keep(userId, type, targetId, senderId, content, true));
	}

	/**
	 * Sends as the connected user: a private message goes to its target, a group or discussion
	 * message to every other user who holds that conversation. Fails unless connected.
	 */
	public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
			String pushContent, String pushData, final SendMessageCallback callback) {
		final Message sent;
		synchronized (this) {
			if (currentUserId == null || targetId == null) {
				sent = null;
			} else {
				String me = currentUserId;
				sent = keep(me, type, targetId, me, content, false);
				Map<String, TypingStatus> typed = typing.get(targetId);
				if (typed != null) {
					typed.remove(key(type, me));
				}
				List<String> recipients = new ArrayList<String>();
				if (type == Conversation.ConversationType.PRIVATE) {
					recipients.add(targetId);
				} else if (type != Conversation.ConversationType.SYSTEM) {
					for (Map.Entry<String, List<Conversation>> store : stores.entrySet()) {
						if (find(store.getKey(), type, targetId) != null) {
							recipients.add(store.getKey());
						}
					}
				}
				recipients.remove(me);
				for (String recipient : recipients) {
					receive(recipient, type, type == Conversation.ConversationType.PRIVATE ? me : targetId, me, content);
				}
			}
		}
		changed();
		if (callback != null) {
			post(new Runnable() {
				@Override
				public void run() {
					if (sent == null) {
						callback.onError(-1, ErrorCode.NOT_CONNECTED);
					} else {
						callback.onSuccess(sent.getMessageId());
					}
				}
			});
		}
	}

	/** The app's server sends a system notice from one user to another. */
	public void deliverFromServer(String fromUserId, String toUserId, MessageContent content) {
		synchronized (this) {
			receive(toUserId, Conversation.ConversationType.SYSTEM, fromUserId, fromUserId, content);
		}
		changed();
	}

	/** Puts a message in the connected user's conversation, as sent by senderId, without sending it. */
	public void insertMessage(Conversation.ConversationType type, String targetId, String senderId,
			MessageContent content, final ResultCallback<Message> callback) {
		final Message message;
		synchronized (this) {
			message = keep(String.valueOf(currentUserId), type, targetId, senderId, content, false);
		}
		changed();
		if (callback != null) {
			post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(message);
				}
			});
		}
	}

	/** Answers the connected user's conversation, or null when there is none. */
	public void getConversation(Conversation.ConversationType type, String targetId,
			final ResultCallback<Conversation> callback) {
		final Conversation conversation;
		synchronized (this) {
			conversation = find(String.valueOf(currentUserId), type, targetId);
		}
		post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(conversation);
			}
		});
	}

	/** Pins the connected user's conversation to the top of its list, or unpins it; a new one is made if needed. */
	public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top) {
		synchronized (this) {
			Conversation conversation = find(String.valueOf(currentUserId), type, targetId);
			List<Conversation> store = conversations();
			if (conversation == null) {
				conversation = new Conversation(type, targetId);
			}
			store.remove(conversation);
			conversation.setTop(top);
			int at = 0;
			while (!top && at < store.size() && store.get(at).isTop()) {
				at++;
			}
			store.add(at, conversation);
		}
		changed();
	}

	/** The connected user's notification setting of a conversation (NOTIFY unless set otherwise). */
	public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
			final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
		final Conversation.ConversationNotificationStatus status;
		synchronized (this) {
			Conversation.ConversationNotificationStatus kept = notificationStatuses.get(currentUserId + "/" + key(type, targetId));
			status = kept == null ? Conversation.ConversationNotificationStatus.NOTIFY : kept;
		}
		post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(status);
			}
		});
	}

	public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
			final Conversation.ConversationNotificationStatus status,
			final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
		synchronized (this) {
			notificationStatuses.put(currentUserId + "/" + key(type, targetId), status);
		}
		post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(status);
			}
		});
	}

	public synchronized List<Conversation> getConversationList() {
		return new ArrayList<Conversation>(conversations());
	}

	public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
		return new ArrayList<Message>(messages(String.valueOf(currentUserId), type, targetId));
	}

	public boolean removeConversation(Conversation.ConversationType type, String targetId) {
		boolean removed;
		synchronized (this) {
			removed = conversations().remove(find(String.valueOf(currentUserId), type, targetId));
		}
		changed();
		return removed;
	}

	public boolean clearMessages(Conversation.ConversationType type, String targetId) {
		synchronized (this) {
			messages(String.valueOf(currentUserId), type, targetId).clear();
			Conversation conversation = find(String.valueOf(currentUserId), type, targetId);
			if (conversation != null) {
				conversation.setLatestMessage(null);
				conversation.setUnreadMessageCount(0);
			}
		}
		changed();
		return true;
	}

	public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
		synchronized (this) {
			Conversation conversation = find(String.valueOf(currentUserId), type, targetId);
			if (conversation == null || conversation.getUnreadMessageCount() == 0) {
				return;
			}
			conversation.setUnreadMessageCount(0);
		}
		changed();
	}

	/** Tells the target that the connected user types a message of that class, until it is sent. */
	public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
		synchronized (this) {
			if (currentUserId == null || type != Conversation.ConversationType.PRIVATE) {
				return;
			}
			Map<String, TypingStatus> typed = typing.get(targetId);
			if (typed == null) {
				typed = new HashMap<String, TypingStatus>();
				typing.put(targetId, typed);
			}
			typed.put(key(type, currentUserId), new TypingStatus(currentUserId, typingContentType));
		}
		changed();
	}

	/** Removes the connected user's local conversations of the given types; fails unless connected. */
	public void clearConversations(ResultCallback callback, Conversation.ConversationType... types) {
		boolean connected;
		synchronized (this) {
			connected = currentUserId != null;
			List<Conversation.ConversationType> cleared = Arrays.asList(types);
			for (Iterator<Conversation> i = conversations().iterator(); i.hasNext();) {
				if (cleared.contains(i.next().getConversationType())) {
					i.remove();
				}
			}
		}
		RongIM.getInstance().unreadCountChanged();
		if (callback != null && connected) {
			callback.onSuccess(Boolean.TRUE);
		} else if (callback != null) {
			callback.onError(ErrorCode.NOT_CONNECTED);
		}
	}

	/** The unread messages in the local conversations of the given types. */
	public synchronized int getUnreadCount(Conversation.ConversationType... types) {
		List<Conversation.ConversationType> counted = Arrays.asList(types);
		int count = 0;
		for (Conversation conversation : conversations()) {
			if (counted.contains(conversation.getConversationType())) {
				count += conversation.getUnreadMessageCount();
			}
		}
		return count;
	}

	// ---- real-time location sharing, as the connected user ----

	private String locationKey(Conversation.ConversationType type, String targetId) {
		if (type != Conversation.ConversationType.PRIVATE) {
			return key(type, targetId);
		}
		String me = String.valueOf(currentUserId);
		return me.compareTo(targetId) < 0 ? key(type, me + "," + targetId) : key(type, targetId + "," + me);
	}

	public synchronized RealTimeLocationErrorCode getRealTimeLocation(Conversation.ConversationType type,
			String targetId) {
		if (currentUserId == null || type == Conversation.ConversationType.SYSTEM) {
			return RealTimeLocationErrorCode.RC_REAL_TIME_LOCATION_NOT_INIT;
		}
		return locationSharers.containsKey(locationKey(type, targetId))
				? RealTimeLocationErrorCode.RC_REAL_TIME_LOCATION_IS_ON_GOING
				: RealTimeLocationErrorCode.RC_REAL_TIME_LOCATION_SUCCESS;
	}

	public synchronized void addRealTimeLocationListener(Conversation.ConversationType type, String targetId,
			RealTimeLocationListener listener) {
		locationListeners.put(currentUserId + "@" + locationKey(type, targetId), listener);
	}

	public synchronized RealTimeLocationStatus getRealTimeLocationCurrentState(Conversation.ConversationType type,
			String targetId) {
		Set<String> sharers = locationSharers.get(locationKey(type, targetId));
		if (sharers == null) {
			return RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_IDLE;
		}
		if (!sharers.contains(currentUserId)) {
			return RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_INCOMING;
		}
		return sharers.size() == 1 ? RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_OUTGOING
				: RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_CONNECTED;
	}

	public synchronized List<String> getRealTimeLocationParticipants(Conversation.ConversationType type,
			String targetId) {
		Set<String> sharers = locationSharers.get(locationKey(type, targetId));
		return sharers == null ? new ArrayList<String>() : new ArrayList<String>(sharers);
	}

	/** Starts sharing the connected user's location in the conversation, unless it is already shared. */
	public RealTimeLocationErrorCode startRealTimeLocation(Conversation.ConversationType type, String targetId) {
		RealTimeLocationErrorCode code = getRealTimeLocation(type, targetId);
		if (code == RealTimeLocationErrorCode.RC_REAL_TIME_LOCATION_SUCCESS) {
			synchronized (this) {
				locationSharers.put(locationKey(type, targetId), new LinkedHashSet<String>(Collections.singleton(currentUserId)));
			}
			locationChanged(type, targetId, true);
		}
		return code;
	}

	public void joinRealTimeLocation(Conversation.ConversationType type, String targetId) {
		synchronized (this) {
			Set<String> sharers = locationSharers.get(locationKey(type, targetId));
			if (sharers == null || !sharers.add(currentUserId)) {
				return;
			}
		}
		locationChanged(type, targetId, true);
	}

	public void quitRealTimeLocation(Conversation.ConversationType type, String targetId) {
		synchronized (this) {
			Set<String> sharers = locationSharers.get(locationKey(type, targetId));
			if (sharers == null || !sharers.remove(currentUserId)) {
				return;
			}
			if (sharers.isEmpty()) {
				locationSharers.remove(locationKey(type, targetId));
			}
		}
		locationChanged(type, targetId, false);
	}

	private void locationChanged(Conversation.ConversationType type, String targetId, boolean joined) {
		RealTimeLocationListener listener;
		String me;
		synchronized (this) {
			me = currentUserId;
			listener = locationListeners.get(me + "@" + locationKey(type, targetId));
		}
		if (listener != null) {
			listener.onStatusChange(getRealTimeLocationCurrentState(type, targetId));
			if (joined) {
				listener.onParticipantsJoin(me);
			} else {
				listener.onParticipantsQuit(me);
			}
		}
	}

	// ---- telling the app ----

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/** After a change: the unread count, the kit's screens, then what the connected user has to hear. */
	public void changed() {
		post(new Runnable() {
			@Override
			public void run() {
				RongIM.getInstance().unreadCountChanged();
				List<Runnable> now;
				List<Message> heard = new ArrayList<Message>();
				List<TypingStatus> typists = new ArrayList<TypingStatus>();
				List<String> typed = new ArrayList<String>();
				synchronized (RongIMClient.this) {
					now = new ArrayList<Runnable>(observers);
					if (currentUserId != null && receiveListener != null && unheard.containsKey(currentUserId)) {
						heard.addAll(unheard.remove(currentUserId));
					}
					if (currentUserId != null && typing.containsKey(currentUserId)) {
						for (Map.Entry<String, TypingStatus> entry : typing.get(currentUserId).entrySet()) {
							typed.add(entry.getKey());
							typists.add(entry.getValue());
						}
					}
				}
				for (Runnable observer : now) {
					observer.run();
				}
				for (int i = 0; i < heard.size() && receiveListener != null; i++) {
					receiveListener.onReceived(heard.get(i), heard.size() - 1 - i);
				}
				for (int i = 0; i < typists.size() && typingStatusListener != null; i++) {
					String typedKey = typed.get(i);
					Collection<TypingStatus> statuses = Collections.singletonList(typists.get(i));
					typingStatusListener.onTypingStatusChanged(
							Conversation.ConversationType.valueOf(typedKey.substring(0, typedKey.indexOf('/'))),
							typists.get(i).getUserId(), statuses);
				}
			}
		});
	}

	public interface OnReceiveMessageListener {
		boolean onReceived(Message message, int left);
	}

	public interface TypingStatusListener {
		void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> statuses);
	}

	public interface RealTimeLocationListener {
		void onStatusChange(RealTimeLocationStatus status);

		void onReceiveLocation(double latitude, double longitude, String userId);

		void onParticipantsJoin(String userId);

		void onParticipantsQuit(String userId);

		void onError(RealTimeLocationErrorCode errorCode);
	}

	public interface ConnectionStatusListener {
		enum ConnectionStatus {
			CONNECTED, DISCONNECTED
		}
	}

	public static abstract class ResultCallback<T> {
		public abstract void onSuccess(T t);

		public abstract void onError(ErrorCode errorCode);
	}

	public static abstract class ConnectCallback extends ResultCallback<String> {
		public abstract void onTokenIncorrect();
	}

	public static abstract class SendMessageCallback {
		public abstract void onSuccess(Integer messageId);

		public abstract void onError(Integer messageId, ErrorCode errorCode);
	}

	public enum ErrorCode {
		NOT_CONNECTED
	}
}
