package io.rong.imkit.fragment;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.RealTimeLocationConstant;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/**
 * Stand-in for the chat kit's conversation screen (RongCloud IMKit), for the uri
 * rong://package/conversation/type?targetId=...: the messages ("name: message"), an input that
 * tells the other side when one types, a send button, and a board ("+") with a picture from the
 * gallery and real-time location sharing. Shown messages are marked read.
 */
public class ConversationFragment extends Fragment {
	private static final int PICK_PICTURE = 1;

	private Conversation.ConversationType type;
	private String targetId;
	private IInputBoardListener boardListener;
	private ArrayAdapter<String> adapter;
	private EditText input;
	private View board;
	private final Runnable refresh = new Runnable() {
		@Override
		public void run() {
			showMessages();
		}
	};

	public void setUri(Uri uri) {
		type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(java.util.Locale.US));
		targetId = uri.getQueryParameter("targetId");
	}

	public void setInputBoardListener(IInputBoardListener listener) {
		boardListener = listener;
	}

	/** Closes the board when it is open: true when the back press was taken so. */
	public boolean onBackPressed() {
		if (board == null || board.getVisibility() != View.VISIBLE) {
			return false;
		}
		toggleBoard();
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Activity activity = getActivity();
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		ListView list = new ListView(activity);
		list.setId(android.R.id.list);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		// The board holds just two fixed buttons, for a picture and for location sharing, whereas
		// the kit's board shows the plugins registered for the conversation type.
		LinearLayout boardLayout = new LinearLayout(activity);
		board = boardLayout;
		board.setVisibility(View.GONE);
		boardLayout.addView(button("图片", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
			}
		}));
		boardLayout.addView(button("位置共享", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RongIMClient client = RongIMClient.getInstance();
				if (client.startRealTimeLocation(type, targetId) == RealTimeLocationConstant.RealTimeLocationErrorCode.RC_REAL_TIME_LOCATION_IS_ON_GOING) {
					client.joinRealTimeLocation(type, targetId);
				}
				toggleBoard();
			}
		}));
		root.addView(board);

		LinearLayout bar = new LinearLayout(activity);
		bar.addView(button("+", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleBoard();
			}
		}));
		input = new EditText(activity);
		input.setId(android.R.id.edit);
		input.setHint("输入消息");
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					RongIMClient.getInstance().sendTypingStatus(type, targetId, TextMessage.class.getName());
				}
			}
		});
		bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(button("发送", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = input.getText().toString().trim();
				if (text.isEmpty()) {
					Toast.makeText(getActivity(), "不能发送空消息", Toast.LENGTH_SHORT).show();
					return;
				}
				RongIMClient.getInstance().sendMessage(type, targetId, TextMessage.obtain(text), null, null, null);
				input.setText("");
			}
		}));
		root.addView(bar);
		return root;
	}

	private Button button(String text, View.OnClickListener listener) {
		Button button = new Button(getActivity());
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	private void toggleBoard() {
		boolean open = board.getVisibility() != View.VISIBLE;
		board.setVisibility(open ? View.VISIBLE : View.GONE);
		if (boardListener != null) {
			if (open) {
				boardListener.onBoardExpanded(board.getHeight());
			} else {
				boardListener.onBoardCollapsed();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_PICTURE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			RongIMClient.getInstance().sendMessage(type, targetId, ImageMessage.obtain(data.getData()), null, null, null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		RongIMClient.getInstance().addObserver(refresh);
		showMessages();
	}

	@Override
	public void onPause() {
		RongIMClient.getInstance().removeObserver(refresh);
		super.onPause();
	}

	/**
	 * Each message becomes a plain text row built from its content's string form, and the whole
	 * history is rebuilt on every change, whereas the kit's screen draws each message type with
	 * its own item view.
	 */
	private void showMessages() {
		if (adapter == null || type == null) {
			return;
		}
		List<String> rows = new ArrayList<String>();
		for (Message message : RongIMClient.getInstance().getHistoryMessages(type, targetId)) {
			UserInfo sender = RongIM.getInstance().getUserInfo(message.getSenderUserId());
			String name = sender != null && sender.getName() != null && !sender.getName().isEmpty() ? sender.getName()
					: message.getSenderUserId();
			rows.add(name + ": " + message.getContent());
		}
		adapter.clear();
		adapter.addAll(rows);
		RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
	}

	/** Hears the board below the input open and close. */
	public interface IInputBoardListener {
		void onBoardExpanded(int height);

		void onBoardCollapsed();
	}
}
