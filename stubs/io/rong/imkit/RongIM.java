package io.rong.imkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for the chat service's UI kit entry (RongCloud IMKit), in process: connect, and the
 * unread-count listener, which hears the count of its conversation types when it is set and
 * whenever the local conversations change.
 * It also opens a conversation (the app's activity that takes rong://package/conversation/type
 * uris), and keeps the names and portraits of users and groups that the app's providers answer,
 * at once or later through refreshUserInfoCache and refreshGroupInfoCache.
 */
public class RongIM {
	private static final RongIM INSTANCE = new RongIM();

	private OnReceiveUnreadCountChangedListener unreadListener;
	private Conversation.ConversationType[] unreadTypes;
	private static UserInfoProvider userInfoProvider;
	private static GroupInfoProvider groupInfoProvider;
	private final Map<String, UserInfo> users = new HashMap<String, UserInfo>();
	private final Map<String, Group> groups = new HashMap<String, Group>();
	private RequestPermissionListener permissionListener;
	private IGroupMembersProvider groupMembersProvider;

	public static RongIM getInstance() {
		return INSTANCE;
	}

	public static void connect(String token, RongIMClient.ConnectCallback callback) {
		RongIMClient.connect(token, callback);
	}

	public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
			Conversation.ConversationType... types) {
		unreadListener = listener;
		unreadTypes = types;
		unreadCountChanged();
	}

	/** Tells the listener the unread count of its types; the client calls it on each change. */
	public void unreadCountChanged() {
		if (unreadListener != null) {
			unreadListener.onMessageIncreased(RongIMClient.getInstance().getUnreadCount(unreadTypes));
		}
	}

	public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
		userInfoProvider = provider;
	}

	public static void setGroupInfoProvider(GroupInfoProvider provider, boolean cache) {
		groupInfoProvider = provider;
	}

	public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
		RongIMClient.setOnReceiveMessageListener(listener);
	}

	public RongIMClient getRongIMClient() {
		return RongIMClient.getInstance();
	}

	public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
		return RongIMClient.getInstance().getCurrentConnectionStatus();
	}

	public String getCurrentUserId() {
		return RongIMClient.getInstance().getCurrentUserId();
	}

	/** Opens the conversation: rong://package/conversation/type?targetId=...&title=... */
	public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
		Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon().appendPath("conversation")
				.appendPath(type.getName()).appendQueryParameter("targetId", targetId)
				.appendQueryParameter("title", title).build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void startPrivateChat(Context context, String targetId, String title) {
		startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
	}

	public void startGroupChat(Context context, String groupId, String title) {
		startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
	}

	public void clearMessages(Conversation.ConversationType type, String targetId) {
		RongIMClient.getInstance().clearMessages(type, targetId);
	}

	public void insertMessage(Conversation.ConversationType type, String targetId, String senderId,
			MessageContent content) {
		RongIMClient.getInstance().insertMessage(type, targetId, senderId, content, null);
	}

	public void setRequestPermissionListener(RequestPermissionListener listener) {
		permissionListener = listener;
	}

	public void setGroupMembersProvider(IGroupMembersProvider provider) {
		groupMembersProvider = provider;
	}

	/** The user's name and portrait: kept by refreshUserInfoCache, else what the provider answers now for that id. */
	public UserInfo getUserInfo(String userId) {
		UserInfo user;
		synchronized (users) {
			user = users.get(userId);
		}
		if (user == null && userInfoProvider != null) {
			user = userInfoProvider.getUserInfo(userId);
		}
		return user != null && userId.equals(user.getUserId()) ? user : null;
	}

	public Group getGroupInfo(String groupId) {
		Group group;
		synchronized (groups) {
			group = groups.get(groupId);
		}
		if (group == null && groupInfoProvider != null) {
			group = groupInfoProvider.getGroupInfo(groupId);
		}
		return group != null && groupId.equals(group.getId()) ? group : null;
	}

	public void refreshUserInfoCache(UserInfo user) {
		synchronized (users) {
			users.put(user.getUserId(), user);
		}
		RongIMClient.getInstance().changed();
	}

	public void refreshGroupInfoCache(Group group) {
		synchronized (groups) {
			groups.put(group.getId(), group);
		}
		RongIMClient.getInstance().changed();
	}

	public interface OnReceiveUnreadCountChangedListener {
		void onMessageIncreased(int count);
	}

	public interface UserInfoProvider {
		UserInfo getUserInfo(String userId);
	}

	public interface GroupInfoProvider {
		Group getGroupInfo(String groupId);
	}

	/** Asked by the kit for the Android permissions that a feature needs. */
	public interface RequestPermissionListener {
		void onPermissionRequest(String[] permissions, int requestCode);
	}

	/** Answers a group's members, for mentioning them in a group conversation. */
	public interface IGroupMembersProvider {
		void getGroupMembers(String groupId, IGroupMemberCallback callback);
	}

	public interface IGroupMemberCallback {
		void onGetGroupMembersResult(List<UserInfo> members);
	}
}
