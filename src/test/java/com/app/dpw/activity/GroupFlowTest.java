/*
 * Drives the group screens end to end under Robolectric against a server seeded fresh for each
 * test. startServer builds a JSON seed and passes it to serve: three members A, B and C, their
 * friend rows, and one group whose row names A, with A and B as members. Each test first calls
 * signIn, which stores the user's token for the direct serverPost checks and connects the RongIM
 * client. It then opens screens with open and waits with idleUntil or idleUntilToast, checking
 * both the views and what the server now holds. Results pass between screens through
 * getNextStartedActivity and receiveResult, which the tests call by hand.
 */
package com.app.dpw.activity;

import static com.app.dpw.FlowTests.idle;
import static com.app.dpw.FlowTests.idleUntil;
import static com.app.dpw.FlowTests.idleUntilToast;
import static com.app.dpw.FlowTests.open;
import static com.app.dpw.FlowTests.serve;
import static com.app.dpw.FlowTests.serverPost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.FlowTests;
import com.app.dpw.R;
import com.app.dpw.ServerTest;
import com.app.dpw.bean.UserInfo;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.InformationNotificationMessage;

/** The group screens through the server's and the chat's stand-ins: A owns group 1 with B; C is A's friend only. */
@RunWith(RobolectricTestRunner.class)
public class GroupFlowTest extends ServerTest {
	/**
	 * Static, so it keeps counting across the tests of one class load and gives each test its own
	 * block of ids.
	 */
	private static int run;

	/**
	 * Member ids of A, B and C for the current test, and the token of whoever signed in last,
	 * which every serverPost check sends.
	 */
	private String a, b, c, token;

	@Before
	public void startServer() throws Exception {
		// Worked example: on the first test run becomes 1 and k is 510, so A, B and C get ids 511,
		// 512 and 513; the second test gets 521 to 523.
		int k = 500 + ++run * 10;
		a = String.valueOf(k + 1);
		b = String.valueOf(k + 2);
		c = String.valueOf(k + 3);
		// A lists B and C as friends and C lists only A, so C's friend picker shows one row; the
		// group row's member_id is A, and in group_member A has status 3 and B status 1.
		String seed = "{\"member\":[" + member(a, "阿甲") + "," + member(b, "阿乙") + "," + member(c, "阿丙") + "],"
				+ "\"friend\":[" + friend(a, b) + "," + friend(a, c) + "," + friend(c, a) + "],"
				+ "\"group\":[{\"id\":\"1\",\"group_name\":\"读书会\",\"member_id\":\"" + a + "\"}],"
				+ "\"group_member\":[" + groupMember(a, "阿甲", "3") + "," + groupMember(b, "阿乙", "1") + "]}";
		// The seed goes into a new file of the inherited folder rule, and what serve returns is
		// kept in the inherited server field.
		server = serve(folder.newFile("seed.json"), seed);
	}

	private static String member(String id, String nickname) {
		// The phone is "1390000" plus the id, for example 1390000511, which signIn rebuilds from
		// the id the same way; every member gets password "pw".
		return "{\"id\":\"" + id + "\",\"phone\":\"1390000" + id + "\",\"password\":\"pw\",\"nickname\":\"" + nickname + "\"}";
	}

	private static String friend(String one, String other) {
		// Each row is one direction of a friendship, so the seed adds each direction it needs
		// separately.
		return "{\"member_id\":\"" + one + "\",\"friend_id\":\"" + other + "\"}";
	}

	private static String groupMember(String id, String nickname, String status) {
		// Every row belongs to group 1, and status is stored as a string.
		return "{\"group_id\":\"1\",\"member_id\":\"" + id + "\",\"nickname\":\"" + nickname + "\",\"status\":\"" + status + "\"}";
	}

	@Test
	public void createGroupAfterEmptyNameAndSeeItInMyGroups() throws Exception {
		// C belongs to no group, so the screen must show its empty-state view before the create
		// flow starts.
		signIn(c);
		CommunicationMyGroupActivity groups = open(CommunicationMyGroupActivity.class, new Intent());
		idleUntil(() -> groups.findViewById(R.id.txt_nochat).getVisibility() == android.view.View.VISIBLE);
		groups.findViewById(R.id.right_tv).performClick();
		CommuAddGroupChatActivity add = open(CommuAddGroupChatActivity.class, shadowOf(groups).getNextStartedActivity());
		ListView list = (ListView) add.findViewById(R.id.list_view);
		// The only candidate is A, C's single friend in the seed.
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.setItemChecked(0, true);
		add.findViewById(R.id.right_tv).performClick();
		// With a friend checked but no name, submitting only shows a toast and creates nothing.
		assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.name_cet)).setText("新群");
		add.findViewById(R.id.right_tv).performClick();
		idleUntilToast("创建成功");
		// event 69 reloads my groups
		idleUntil(() -> groups.groupAdapter.getCount() == 1);
		assertEquals("新群", groups.groupAdapter.getItem(0).group_name);
		// The new group holds C and the checked friend A, hence two members.
		JsonArray members = serverPost("group_member/list", token, "group_id", groups.groupAdapter.getItem(0).group_id).getAsJsonArray("data");
		assertEquals(2, members.size());
		groups.groupListView.performItemClick(null, 0, 0);
		Intent chat = shadowOf(groups).getNextStartedActivity();
		// Clicking a group opens a chat whose data URI targets that group's id.
		assertTrue(chat.getData().toString().contains("conversation/group?targetId=" + groups.groupAdapter.getItem(0).group_id));
	}

	@Test
	public void ownerRenamesPinsMutesDeletesAndAddsMembers() throws Exception {
		signIn(a);
		// A is named on the group row, so the exit button shows the disband text and the count
		// shows both members.
		GroupSettingActivity setting = openSetting();
		assertEquals("解散群组", setting.exitButton.getText().toString());
		assertEquals("全部群成员(2)", setting.allMembersText.getText().toString());
		// rename
		setting.findViewById(R.id.group_name_tv).performClick();
		CommunicationModifyGroupNameActivity rename = open(CommunicationModifyGroupNameActivity.class, shadowOf(setting).getNextStartedActivity());
		// A name made only of spaces is refused like an empty one.
		rename.nameEdit.setText("  ");
		rename.findViewById(R.id.ok_btn).performClick();
		assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
		rename.nameEdit.setText("新读书会");
		rename.findViewById(R.id.ok_btn).performClick();
		idleUntilToast("修改成功");
		assertEquals("新读书会", serverPost("group/get", token, "id", "1").getAsJsonObject("data").get("group_name").getAsString());
		// The new name is saved on the server and also returned to the caller under
		// extra:group_name.
		assertEquals("新读书会", shadowOf(rename).getResultIntent().getStringExtra("extra:group_name"));
		// pin and do not disturb, read back on the next visit
		setting.topSwitch.performClick();
		setting.notifySwitch.performClick();
		// Both switches act through the RongIM client; after idle the conversation is pinned
		// there.
		idle();
		assertTrue(RongIMClient.getInstance().getConversationList().get(0).isTop());
		GroupSettingActivity again = openSetting();
		// A new setting screen must read both switches back as checked.
		idleUntil(() -> again.topSwitch.isChecked() && again.notifySwitch.isChecked());
		// delete mode: yourself is refused, B is removed
		android.widget.GridView members = (android.widget.GridView) again.findViewById(R.id.gridView);
		// With two members the grid has four cells: members at 0 and 1, then the cell at
		// members.size() that opens the picker, then the one after it that turns on delete mode.
		assertEquals(4, members.getAdapter().getCount());
		again.memberAdapter.getView(3, null, members).performClick();
		assertTrue(again.memberAdapter.editMode);
		// The order of members is not fixed, so the test looks up which of the two cells is A.
		int self = a.equals(again.members.get(0).getId()) ? 0 : 1;
		again.memberAdapter.getView(self, null, members).performClick();
		// In delete mode, tapping your own cell only shows a toast.
		assertEquals("不能删除自己", ShadowToast.getTextOfLatestToast());
		again.memberAdapter.getView(1 - self, null, members).performClick();
		idleUntilToast("删除成功");
		assertEquals(1, again.members.size());
		// The removal reaches the server as well as the local list.
		assertEquals(1, serverPost("group_member/list", token, "group_id", "1").getAsJsonArray("data").size());
		// add C back through the picker, which leaves out the members
		again.memberAdapter.getView(again.members.size(), null, members).performClick();
		// The add cell sits at index members.size(), which is now 1 after B was removed.
		Intent pick = shadowOf(again).getNextStartedActivity();
		CommuAddGroupChatActivity add = open(CommuAddGroupChatActivity.class, pick);
		ListView list = (ListView) add.findViewById(R.id.list_view);
		// A's friends are B and C and neither is a member now, so the picker lists two rows.
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		list.setItemChecked(0, true);
		add.findViewById(R.id.right_tv).performClick();
		idleUntilToast("添加成功");
		// The picker's result is delivered by hand so that the setting screen reloads its members.
		shadowOf(again).receiveResult(pick, Activity.RESULT_OK, null);
		idleUntil(() -> again.members.size() == 2);
	}

	@Test
	public void announcementPublishedEditedListedAndOpened() throws Exception {
		signIn(a);
		Intent intent = new Intent().putExtra("extra:group_id", "1").putExtra("extra:is_member", true);
		CommunicationGroupAnnouncementActivity first = open(CommunicationGroupAnnouncementActivity.class, intent);
		// Content is typed and submitted only after the screen has disabled right_tv.
		idleUntil(() -> !first.findViewById(R.id.right_tv).isEnabled());
		EditText content = (EditText) first.findViewById(R.id.group_et_complete);
		content.setText("周六读书");
		first.findViewById(R.id.right_tv).performClick();
		// Publishing closes the screen.
		idleUntil(() -> first.isFinishing());
		CommunicationGroupAnnouncementActivity edit = open(CommunicationGroupAnnouncementActivity.class, intent);
		TextView editContent = (TextView) edit.findViewById(R.id.group_et_complete);
		// Reopening with the same intent loads the published text into the same field.
		idleUntil(() -> "周六读书".equals(editContent.getText().toString()));
		// There are two clicks, one before and one after the text changes; the server check below
		// shows the first announcement was replaced rather than a second one added.
		edit.findViewById(R.id.right_tv).performClick();
		editContent.setText("周日读书");
		edit.findViewById(R.id.right_tv).performClick();
		idleUntil(() -> edit.isFinishing());
		JsonArray kept = serverPost("group_announcement/list", token, "group_id", "1").getAsJsonArray("data");
		assertEquals(1, kept.size());
		assertEquals("周日读书", kept.get(0).getAsJsonObject().get("content").getAsString());
		// The announcement carries the nickname of A, who is signed in.
		assertEquals("阿甲", kept.get(0).getAsJsonObject().get("nickname").getAsString());

		CommunicationGroupAnnouncementListActivity list = open(CommunicationGroupAnnouncementListActivity.class, intent);
		idleUntil(() -> list.adapter.getCount() == 1);
		// release_tv starts the writer screen, which answers empty content with a toast.
		list.findViewById(R.id.release_tv).performClick();
		Intent release = shadowOf(list).getNextStartedActivity();
		CommunicationReleaseAnnouActivity writer = open(CommunicationReleaseAnnouActivity.class, release);
		writer.findViewById(R.id.right_tv).performClick();
		assertEquals("请输入公告内容", ShadowToast.getTextOfLatestToast());
		((EditText) writer.findViewById(R.id.group_et_complete)).setText("下周停一次");
		writer.findViewById(R.id.right_tv).performClick();
		idleUntil(() -> writer.isFinishing());
		// Delivering OK by hand makes the list reload and show both announcements.
		shadowOf(list).receiveResult(release, Activity.RESULT_OK, null);
		idleUntil(() -> list.adapter.getCount() == 2);
		ListView rows = list.listView.getRefreshableView();
		// Rows sit in a pull-to-refresh view, so the first data row is at the header count; it
		// opens the newest announcement, as the detail check confirms.
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		CommunicationAnnouDetailActivity detail = open(CommunicationAnnouDetailActivity.class, shadowOf(list).getNextStartedActivity());
		idleUntil(() -> "下周停一次".equals(((TextView) detail.findViewById(R.id.content)).getText().toString()));
	}

	@Test
	public void searchWithoutMatchThenTransferOwnership() throws Exception {
		signIn(a);
		// With extra:group_transfer set, tapping a member offers a transfer; the screen first
		// lists both members.
		Intent intent = new Intent().putExtra("extra:group_id", "1").putExtra("extra:group_transfer", true);
		CommunicationMyGroupAllPeopleAcitvity people = open(CommunicationMyGroupAllPeopleAcitvity.class, intent);
		idleUntil(() -> people.adapter.getCount() == 2);
		assertEquals("群成员(2)", ((TextView) people.findViewById(R.id.txt_title)).getText().toString());
		EditText search = (EditText) people.findViewById(R.id.search_et);
		search.setText("无此人");
		// The list filters as the text changes: a name matching nobody empties it, and B's
		// nickname leaves one row.
		idleUntil(() -> people.adapter.getCount() == 0);
		search.setText("阿乙");
		idleUntil(() -> people.adapter.getCount() == 1);
		people.adapter.getView(0, null, null).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Confirming the dialog transfers the group and closes the screen.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntilToast("转让群成功");
		assertTrue(people.isFinishing());
		for (com.google.gson.JsonElement row : serverPost("group_member/list", token, "group_id", "1").getAsJsonArray("data")) {
			String id = row.getAsJsonObject().get("member_id").getAsString();
			// After the transfer B has status 3, which the seed gave A, and every other row, A's
			// included, has status 1.
			assertEquals(id.equals(b) ? "3" : "1", row.getAsJsonObject().get("status").getAsString());
		}
		// The transfer also leaves an InformationNotificationMessage as the first message RongIM
		// returns for group 1.
		assertTrue(RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, "1").get(0)
				.getContent() instanceof InformationNotificationMessage);
	}

	@Test
	public void memberQuitsAndOwnerDisbands() throws Exception {
		// B is a plain member, so the exit button shows the quit text.
		signIn(b);
		GroupSettingActivity setting = openSetting();
		assertEquals("删除并退出", setting.exitButton.getText().toString());
		setting.findViewById(R.id.rl_release_group).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntilToast("退出群组成功");
		// Quitting sets result code 67 on the screen and leaves only A on the server.
		assertEquals(67, shadowOf(setting).getResultCode());
		assertEquals(1, serverPost("group_member/list", token, "group_id", "1").getAsJsonArray("data").size());

		signIn(a);
		// B has left, so the setting screen now waits for one member.
		GroupSettingActivity owner = openSetting(1);
		owner.findViewById(R.id.rl_release_group).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntilToast("解散群成功");
		assertEquals(56, shadowOf(owner).getResultCode());
		// After disbanding, group/get for id 1 answers with code 1.
		assertEquals(1, serverPost("group/get", token, "id", "1").get("code").getAsInt());
		// the disbanded group can no longer be renamed
		CommunicationModifyGroupNameActivity rename = open(CommunicationModifyGroupNameActivity.class,
				new Intent().putExtra("extra:group_id", "1").putExtra("extra:group_name", "读书会"));
		rename.findViewById(R.id.ok_btn).performClick();
		idleUntilToast("没有这条记录");
		// The server's error for the missing group shows as a toast, and the rename screen stays
		// open.
		assertFalse(rename.isFinishing());
	}

	// ---- helpers ----

	private String loginRong;

	private GroupSettingActivity openSetting() throws Exception {
		// Two is the seeded size of group 1.
		return openSetting(2);
	}

	private GroupSettingActivity openSetting(int members) throws Exception {
		GroupSettingActivity setting = open(GroupSettingActivity.class,
				new Intent().putExtra("extra:group_id", "1").putExtra("extra:group_name", "读书会"));
		// Returns only once the members have loaded, so callers can read members and the grid
		// right away.
		idleUntil(() -> setting.members.size() == members);
		return setting;
	}

	private void signIn(String id) throws Exception {
		// Rebuilds the phone number that member() seeded; the returned user supplies both the
		// server token and the RongIM token.
		UserInfo user = FlowTests.signIn("1390000" + id, true);
		token = user.token;
		loginRong = user.rong_token;
		// Connecting RongIM as the new user lets later checks read that user's conversations and
		// history; idle runs the queued work before any screen opens.
		RongIM.connect(loginRong, null);
		idle();
	}
}
