/*
 * Runs the chat screens against the local app server and chat service. Each test seeds fresh
 * members A, B and C and signs them in one at a time. The seed makes A and B friends and gives B
 * an album of 13 photos, 12 leave messages in A's thread and a shop, while C stays a stranger.
 * signIn pauses and stops the screens the previous member opened, stores the new account, records
 * its token and, by default, connects chat, so switching members mid-test works like handing the
 * phone over. Answers are waited for with idleUntil.
 */
package com.app.dpw.activity;

import static com.app.dpw.FlowTests.idle;
import static com.app.dpw.FlowTests.idleUntil;
import static com.app.dpw.FlowTests.idleUntilToast;
import static com.app.dpw.FlowTests.login;
import static com.app.dpw.FlowTests.serve;
import static com.app.dpw.FlowTests.serverPost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.ServerTest;
import com.app.dpw.api.LoginApi;
import com.app.dpw.bean.UserInfo;
import com.app.dpw.city.activity.LoginActivity;
import com.app.dpw.manager.AccountManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** The chat screens, through the server's and the chat service's stand-ins: A and B are friends, C is a stranger. */
@RunWith(RobolectricTestRunner.class)
public class ChatFlowTest extends ServerTest {
	/** The chat stand-in lives as long as the test run: each test has members of its own. */
	private static int run;

	/**
	 * Derived from run, so each test's members are new to the chat service, which keeps the
	 * earlier tests' members.
	 */
	private String a, b, c;
	/**
	 * The token of each sign-in, in order. Every test signs A in first, so index 0 is A's token.
	 */
	private final List<String> tokens = new ArrayList<String>();
	/**
	 * Controllers of the screens opened since the last sign-in, so that the next sign-in can pause
	 * and stop them.
	 */
	private final List<ActivityController<?>> resumed = new ArrayList<ActivityController<?>>();

	@Before
	public void startServer() throws Exception {
		// Run 1 gives k = 10 and the ids 11, 12 and 13; run 2 gives 21, 22 and 23, and so on.
		int k = ++run * 10;
		a = String.valueOf(k + 1);
		b = String.valueOf(k + 2);
		c = String.valueOf(k + 3);
		StringBuilder photos = new StringBuilder();
		// Thirteen photos, with i running from 10 to 22 and each dated by second i. With pages of
		// 12, the album takes two pages.
		for (int i = 10; i < 23; i++) {
			photos.append(i > 10 ? "," : "").append("{\"album_id\":\"1\",\"url\":\"file:///p").append(i)
					.append(".png\",\"time\":\"2024-01-01 10:00:").append(i).append("\"}");
		}
		StringBuilder notes = new StringBuilder();
		// Twelve notes from B in the thread "a,b", with i running from 10 to 21 in content and
		// time.
		for (int i = 10; i < 22; i++) {
			notes.append(i > 10 ? "," : "").append("{\"thread\":\"").append(a).append(',').append(b)
					.append("\",\"member_id\":\"").append(b).append("\",\"content\":\"旧").append(i)
					.append("\",\"time\":\"2024-01-01 10:00:").append(i).append("\"}");
		}
		// Only A gets a balance and a pay password. The friendship is stored in both directions.
		String seed = "{\"member\":[" + member(a, "阿甲", ",\"balance\":\"100\",\"pay_password\":\"123456\"") + ","
				+ member(b, "阿乙", "") + "," + member(c, "阿丙", "") + "],"
				+ "\"friend\":[{\"member_id\":\"" + a + "\",\"friend_id\":\"" + b + "\"},{\"member_id\":\"" + b
				+ "\",\"friend_id\":\"" + a + "\"}],"
				+ "\"album\":[{\"id\":\"1\",\"member_id\":\"" + b + "\",\"name\":\"旅行\"}],"
				+ "\"album_photo\":[" + photos + "],\"leave_message\":[" + notes + "],"
				+ "\"shop\":[{\"member_id\":\"" + b + "\",\"name\":\"乙的店\",\"type\":1}]}";
		server = serve(folder.newFile("seed.json"), seed);
	}

	private static String member(String id, String nickname, String more) {
		// The phone is 1390000 followed by the id (139000011 for id 11), and every member shares
		// the password pw that FlowTests.login sends.
		return "{\"id\":\"" + id + "\",\"phone\":\"1390000" + id + "\",\"password\":\"pw\",\"nickname\":\"" + nickname + "\"" + more + "}";
	}

	@Test
	public void twoMembersChatWithTextPictureTypingAndUnreadCount() throws Exception {
		signIn(a);
		NewTextMessageActivity pick = open(NewTextMessageActivity.class);
		idleUntil(() -> pick.userAdapter.getCount() == 2);
		ListView users = (ListView) pick.findViewById(R.id.user_lv);
		// Which of the two rows holds B is not fixed, so the row is chosen by id.
		int row = pick.userAdapter.getItem(0).getId().equals(b) ? 0 : 1;
		users.performItemClick(null, row, row);
		ConversationActivity chat = open(ConversationActivity.class, shadowOf(pick).getNextStartedActivity());
		assertEquals("阿乙", chat.titleView.getText().toString());
		send(chat, "你好");
		// The picture button is found by its label anywhere in the window.
		View pictureButton = find(chat.getWindow().getDecorView(), "图片");
		pictureButton.performClick();
		Intent gallery = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		// A file uri handed back as the gallery result is sent as A's second message.
		shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/p.png")));
		((EditText) chat.findViewById(android.R.id.edit)).setText("在吗");
		// This last text is typed but not sent. B's reply screen later expects the typing title
		// from it.
		idle();

		signIn(b);
		MainActivity main = open(MainActivity.class);
		// B's badge counts A's text and picture, hence 2.
		idleUntil(() -> "2".equals(main.unreadCountView.getText().toString()));
		ConversationListDynamicActivtiy list = open(ConversationListDynamicActivtiy.class);
		// The row joins A's name, the latest message (the picture) and the unread count with " |
		// ".
		idleUntil(() -> rows(list).contains("阿甲 | [图片] file:///sdcard/p.png | 未读 2"));
		((ListView) list.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
		ConversationActivity reply = open(ConversationActivity.class, shadowOf(list).getNextStartedActivity());
		idleUntil(() -> "对方正在输入...".equals(reply.titleView.getText().toString()));
		assertEquals("阿甲: 你好", rows(reply).get(0));
		// Opening the conversation clears B's private unread count before B replies.
		idleUntil(() -> RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE) == 0);
		send(reply, "在的");

		signIn(a);
		// Back as A, only B's reply is unread, and it is the last entry in the history with B.
		assertEquals(1, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE));
		List<Message> history = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, b);
		assertEquals("在的", history.get(history.size() - 1).getContent().toString());
	}

	@Test
	public void blacklistThenRemovalThenFriendshipEndsWithTheOthersConversation() throws Exception {
		signIn(a);
		RongPersonSettingActivity settings = open(RongPersonSettingActivity.class, withMember(b));
		idleUntil(() -> settings.personDetail != null);
		settings.findViewById(R.id.blacklist_cb).performClick();
		idleUntil(settings::isFinishing);
		// Blacklisting finishes the settings screen with result code 73.
		assertEquals(73, shadowOf(settings).getResultCode());

		RongStrangerPersonDetailActivity detail = open(RongStrangerPersonDetailActivity.class, withMember(b));
		TextView add = (TextView) detail.findViewById(R.id.add_btn);
		idleUntil(() -> "移除黑名单".equals(add.getText().toString()));
		assertEquals(View.VISIBLE, detail.blacklistView.getVisibility());
		add.performClick();
		idleUntil(detail::isFinishing);
		// Asked with A's token, the server reports B's black_status as "0" again.
		assertEquals("0", serverPost("member/detail", tokens.get(0), "id", b).getAsJsonObject("data").get("black_status").getAsString());

		signIn(b);
		send(open(ConversationActivity.class, chatWith(a, "阿甲")), "再见");
		// A signs in without connecting chat, so the chat client stays connected as B and hears
		// what the server sends B.
		signIn(a, false);
		RongPersonSettingActivity again = open(RongPersonSettingActivity.class, withMember(b));
		// The delete button appears only once the friend's details have loaded.
		idleUntil(() -> again.findViewById(R.id.delete_friend_btn).getVisibility() == View.VISIBLE);
		again.findViewById(R.id.delete_friend_btn).performClick();
		idleUntil(again::isFinishing);
		assertEquals("成功删除", ShadowToast.getTextOfLatestToast());
		// B, still in the chat with A, hears the notice of the server: the chat with A is removed
		idleUntil(() -> RongIMClient.getInstance().getConversationList().size() == 1);
		assertEquals(Conversation.ConversationType.SYSTEM,
				RongIMClient.getInstance().getConversationList().get(0).getConversationType());
	}

	@Test
	public void friendRequestReachesTheStrangerAndNotAFriend() throws Exception {
		signIn(a);
		RongStrangerPersonDetailActivity detail = open(RongStrangerPersonDetailActivity.class, withMember(c));
		idleUntil(() -> "添加".equals(((TextView) detail.findViewById(R.id.add_btn)).getText().toString()));
		assertEquals("未真名", detail.authView.getText().toString());
		detail.findViewById(R.id.add_btn).performClick();
		RongAddFriendSayHelloActivity hello = open(RongAddFriendSayHelloActivity.class, shadowOf(detail).getNextStartedActivity());
		assertEquals("我是阿甲", hello.helloInput.getText().toString());
		hello.findViewById(R.id.right_tv).performClick();
		idleUntil(hello::isFinishing);
		assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());

		RongAddFriendSayHelloActivity toFriend = open(RongAddFriendSayHelloActivity.class, withMember(b));
		toFriend.findViewById(R.id.right_tv).performClick();
		// B is already a friend, so the server refuses the request, and the screen stays open.
		idleUntilToast("你们已经是好友了");
		assertFalse(toFriend.isFinishing());

		signIn(c);
		// C's friend request arrives as one unread system message.
		idleUntil(() -> RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.SYSTEM) == 1);
	}

	@Test
	public void reportNeedsAReason() throws Exception {
		signIn(a);
		RongPersonSettingComplainReasonActivity report = open(RongPersonSettingComplainReasonActivity.class, withMember(c));
		report.findViewById(R.id.right_tv).performClick();
		// With no reason picked, the submit is stopped on the device.
		assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
		android.support.v7.widget.RecyclerView reasons = (android.support.v7.widget.RecyclerView) report.findViewById(R.id.reason_rv);
		reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
		report.descriptionInput.setText("发广告");
		report.findViewById(R.id.right_tv).performClick();
		idleUntil(report::isFinishing);
		assertEquals(RongPersonSettingCompleteActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
		// The first complaint in A's list on the server is the one just sent, with the reason at
		// position 1 and C as target.
		JsonObject complaint = serverPost("complain/list", tokens.get(0)).getAsJsonArray("data").get(0).getAsJsonObject();
		assertEquals("广告骚扰", complaint.get("reason").getAsString());
		assertEquals(c, complaint.get("target_id").getAsString());
	}

	@Test
	public void albumPhotosComePageByPageAndAPictureIsSaved() throws Exception {
		signIn(a);
		RongAlbumActivity albums = open(RongAlbumActivity.class, withMember(b));
		idleUntil(() -> albums.albumAdapter.getCount() == 1);
		albums.albumGrid.performItemClick(null, 0, 0);
		RongAlbumChoiceActivity photos = open(RongAlbumChoiceActivity.class, shadowOf(albums).getNextStartedActivity());
		// The first page holds 12 of the 13 photos. Reaching the end loads the 13th, and the next
		// attempt finds none and toasts, leaving 13.
		idleUntil(() -> photos.photoList.size() == 12);
		photos.onLastItemVisible();
		idleUntil(() -> photos.photoList.size() == 13);
		photos.onLastItemVisible();
		idleUntilToast("暂无更多");
		assertEquals(13, photos.photoAdapter.getCount());

		File png = folder.newFile("p.png");
		try (OutputStream out = new FileOutputStream(png)) {
			// An 8x8 PNG in a temporary file gives the picture screen a real image to save.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		RongPictureActivity picture = open(RongPictureActivity.class,
				new Intent().putExtra("extra:url", Uri.fromFile(png).toString()));
		picture.findViewById(R.id.right_tv).performClick();
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("图片保存成功"));
		assertTrue(new File(picture.savedPath).isFile());
		// Calls the listener's failure path directly, with null arguments, to check its toast.
		new PictureSaveListener(picture, true).onLoadingFailed(null, null, null);
		idleUntilToast("发送失败");
	}

	@Test
	public void leaveMessagesPageBackAndRefreshWithoutRepeats() throws Exception {
		signIn(a);
		MessageLeaveActivity notes = open(MessageLeaveActivity.class, withMember(b));
		// The first page is the 10 newest notes (i from 12 to 21), oldest first, so the top one
		// carries 12.
		idleUntil(() -> notes.messages.size() == 10);
		assertEquals("旧12", notes.messages.get(0).getContent());
		// Pulling down loads the 2 older notes, giving 12 in all with i = 10 at the top.
		notes.onPullDownToRefresh(notes.pullRefreshView);
		idleUntil(() -> notes.messages.size() == 12);
		assertEquals("旧10", notes.messages.get(0).getContent());

		notes.findViewById(R.id.send_btn).performClick();
		assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
		((EditText) notes.findViewById(R.id.content_et)).setText("新留言");
		notes.findViewById(R.id.send_btn).performClick();
		idleUntilToast("发送成功");
		// Pulling up after sending adds only the new note, at index 12, without repeating the
		// earlier ones.
		notes.onPullUpToRefresh(notes.pullRefreshView);
		idleUntil(() -> notes.messages.size() == 13);
		assertEquals("新留言", notes.messages.get(12).getContent());
		assertEquals("我: 新留言", notes.messageAdapter.text(notes.messages.get(12)));
	}

	@Test
	public void locationSharingShowsItsBarAndEndsWhenLeaving() throws Exception {
		signIn(a);
		ConversationActivity chat = open(ConversationActivity.class, chatWith(b, "阿乙"));
		find(chat.getWindow().getDecorView(), "位置共享").performClick();
		View bar = chat.findViewById(R.id.layout);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals("你正在共享位置", ((TextView) bar.findViewById(android.R.id.text1)).getText().toString());

		// Back while sharing asks for confirmation. The positive button ends sharing, hides the
		// bar, finishes the screen and adds an end notice to the history.
		chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(chat.isFinishing());
		assertEquals(View.GONE, bar.getVisibility());
		List<Message> history = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, b);
		assertEquals("位置共享已结束", history.get(history.size() - 1).getContent().toString());

		// once the screen is gone, sharing started again no longer reaches it
		resumed.get(resumed.size() - 1).pause().stop().destroy();
		// The last entry in resumed is this chat's controller, since it is the only screen opened
		// after A signed in.
		RongIMClient.getInstance().startRealTimeLocation(Conversation.ConversationType.PRIVATE, b);
		idle();
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void aPrivateConversationOpensOnceUnderATurkishLocale() throws Exception {
		signIn(a);
		java.util.Locale locale = java.util.Locale.getDefault();
		// Under tr-TR, default-locale case conversion maps i to dotted capital İ, so upper-casing
		// "private" with the default locale would not give PRIVATE.
		java.util.Locale.setDefault(new java.util.Locale("tr", "TR"));
		try {
			ConversationActivity chat = open(ConversationActivity.class, chatWith(b, "阿乙"));
			assertEquals(Conversation.ConversationType.PRIVATE, chat.conversationType);
			// Exactly one conversation view must be added to rong_content.
			assertEquals(1, ((ViewGroup) chat.findViewById(R.id.rong_content)).getChildCount());
		} finally {
			// Restored even when an assertion fails, so that later tests run under the usual
			// locale.
			java.util.Locale.setDefault(locale);
		}
	}

	@Test
	public void aConversationOpenedOfflineReconnectsOrAsksForLogin() throws Exception {
		signIn(a);
		RongIMClient.getInstance().logout();
		ConversationActivity chat = open(ConversationActivity.class, chatWith(b, "阿乙"));
		// With chat logged out, the screen opens empty and fills only after it reconnects as A.
		assertEquals(0, ((ViewGroup) chat.findViewById(R.id.rong_content)).getChildCount());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		idleUntil(() -> ((ViewGroup) chat.findViewById(R.id.rong_content)).getChildCount() == 1);
		assertEquals(a, RongIM.getInstance().getCurrentUserId());

		RongIMClient.getInstance().logout();
		// Blanking the stored rong_token leaves no way to reconnect, so a conversation opened from
		// a push sends the user to login and finishes.
		app().getSharedPreferences("account", 0).edit().putString("rong_token", "").commit();
		ConversationActivity pushed = open(ConversationActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.app.dpw/conversation/private?targetId=" + b + "&isFromPush=true")));
		assertEquals(LoginActivity.class.getName(), shadowOf(pushed).getNextStartedActivity().getComponent().getClassName());
		assertTrue(pushed.isFinishing());
	}

	@Test
	public void callingAFriendMeetsTheGateOfItsFirstStep() throws Exception {
		signIn(a);
		RongPersonDetailActivity friend = open(RongPersonDetailActivity.class, withMember(b));
		idleUntil(() -> friend.personDetail != null);
		friend.findViewById(R.id.call_tv).performClick();
		// Calling B opens an AlertDialog, and its positive button starts MyPersonIdentifyActivity.
		idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(MyPersonIdentifyActivity.class.getName(), shadowOf(friend).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aMembersShopsOrNone() throws Exception {
		signIn(a);
		RongPersonWorkActivity shops = open(RongPersonWorkActivity.class, withMember(b));
		// dataLoaded is awaited for both members, because C's empty answer has no rows to wait
		// for.
		idleUntil(() -> shops.dataLoaded);
		assertEquals("乙的店", shops.adapter.text(shops.adapter.getItem(0)));
		RongPersonWorkActivity none = open(RongPersonWorkActivity.class, withMember(c));
		idleUntil(() -> none.dataLoaded);
		// C has no shop, so the no-data layout is shown.
		assertEquals(View.VISIBLE, none.findViewById(R.id.no_data_layout).getVisibility());
	}

	// ---- helpers ----

	private static android.app.Application app() {
		return com.app.dpw.app.App.getInstance();
	}

	private void signIn(String id) throws Exception {
		signIn(id, true);
	}

	/** Signs the member in through the server (LoginApi) and keeps it in AccountManager; connects to chat when asked. */
	private void signIn(String id, boolean chat) throws Exception {
		// login runs the main looper once before polling for the answer.
		UserInfo user = login("1390000" + id, true);
		// as on a phone, the screens of the one signed in before are left for the login screen
		for (ActivityController<?> controller : resumed) {
			// Paused and stopped but not destroyed; the list is then cleared so that the next
			// member starts with none.
			controller.pause().stop();
		}
		resumed.clear();
		AccountManager.getInstance().saveUser(user);
		tokens.add(user.token);
		if (chat) {
			// Connects the chat client as this member with its chat token, with a null callback.
			RongIM.connect(user.rong_token, null);
		}
		idle();
	}

	private static Intent withMember(String id) {
		// The member screens read the member to show from extra:member_id.
		return new Intent().putExtra("extra:member_id", id);
	}

	private static Intent chatWith(String id, String title) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.app.dpw/conversation/private?targetId=" + id + "&title=" + title));
	}

	private <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
		// setup runs create, start and resume. The class is set here, so callers may pass plain
		// intents.
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent.setClass(app(), cls)).setup();
		resumed.add(controller);
		idle();
		return controller.get();
	}

	private <T extends Activity> T open(Class<T> cls) throws Exception {
		return open(cls, new Intent());
	}

	private static void send(ConversationActivity chat, String text) throws Exception {
		((EditText) chat.findViewById(android.R.id.edit)).setText(text);
		find(chat.getWindow().getDecorView(), "发送").performClick();
		// Idles so that the send is handled before the next step.
		idle();
	}

	private static List<String> rows(Activity activity) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are the adapter items' string forms, so assertions compare their toString
			// output.
			rows.add(String.valueOf(list.getAdapter().getItem(i)));
		}
		return rows;
	}

	private static View find(View view, String text) {
		// Depth-first in child order; the first exact match wins, and null is returned when no
		// TextView carries the text.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
