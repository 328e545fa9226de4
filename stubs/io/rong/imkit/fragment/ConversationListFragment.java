package io.rong.imkit.fragment;

import java.util.ArrayList;
import java.util.List;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for the chat kit's conversation list (RongCloud IMKit), for the uri
 * rong://package/conversationlist?private=false&group=false&system=true: the connected user's
 * conversations of the types that the uri names, a row each ("name | latest message | unread n"),
 * or one row for a type whose value is true. A tap opens the conversation.
 */
public class ConversationListFragment extends Fragment {
	private final List<Conversation.ConversationType> types = new ArrayList<Conversation.ConversationType>();
	private final List<Conversation.ConversationType> gathered = new ArrayList<Conversation.ConversationType>();
	private final List<Conversation> shown = new ArrayList<Conversation>();
	private final List<String> titles = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private final Runnable refresh = new Runnable() {
		@Override
		public void run() {
			showConversations();
		}
	};

	public void setUri(Uri uri) {
		for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
			String value = uri.getQueryParameter(type.getName());
			if (value != null) {
				types.add(type);
				if (value.equals("true")) {
					gathered.add(type);
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		list.setId(android.R.id.list);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap on a gathered row opens only the conversation behind that row, the first
				// of its type in the client's list, whereas the kit's list opens a sub-list of all
				// conversations of that type.
				Conversation conversation = shown.get(position);
				RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
						conversation.getTargetId(), titles.get(position));
			}
		});
		return list;
	}

	@Override
	public void onResume() {
		super.onResume();
		RongIMClient.getInstance().addObserver(refresh);
		showConversations();
	}

	@Override
	public void onPause() {
		RongIMClient.getInstance().removeObserver(refresh);
		super.onPause();
	}

	private void showConversations() {
		if (adapter == null) {
			return;
		}
		shown.clear();
		titles.clear();
		List<String> rows = new ArrayList<String>();
		List<Conversation.ConversationType> done = new ArrayList<Conversation.ConversationType>();
		for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
			Conversation.ConversationType type = conversation.getConversationType();
			if (!types.contains(type) || done.contains(type)) {
				continue;
			}
			String title = conversation.getTargetId();
			int unread = conversation.getUnreadMessageCount();
			if (gathered.contains(type)) {
				done.add(type);
				// A gathered row takes its unread count across the whole type, while the latest
				// message shown is still only that first conversation's.
				title = type == Conversation.ConversationType.SYSTEM ? "系统消息" : type.getName();
				unread = RongIMClient.getInstance().getUnreadCount(type);
			} else if (type == Conversation.ConversationType.PRIVATE) {
				UserInfo user = RongIM.getInstance().getUserInfo(conversation.getTargetId());
				title = user != null && user.getName() != null && !user.getName().isEmpty() ? user.getName() : title;
			} else {
				Group group = RongIM.getInstance().getGroupInfo(conversation.getTargetId());
				title = group != null && group.getName() != null ? group.getName() : title;
			}
			shown.add(conversation);
			titles.add(title);
			String latest = conversation.getLatestMessage() == null ? "" : String.valueOf(conversation.getLatestMessage().getContent());
			rows.add(title + " | " + latest + (unread > 0 ? " | 未读 " + unread : ""));
		}
		adapter.clear();
		adapter.addAll(rows);
	}
}
