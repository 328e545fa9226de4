/*
 * Drives the OA organisation and work screens end to end under Robolectric against a server that
 * startServer seeds with three members, two roster rows in department "0", three permissions and
 * two grants for member 2. Each test acts as a member through signIn, starts an activity, clicks
 * its views, builds the next activity from the captured intent, and hands results back with
 * receiveResult. await is used wherever a view changes only after a server reply. The server field
 * is shared through ServerTest. The tests cover roster edits, granting and revoking a permission,
 * the failed-load text, releasing and confirming a task with search, work-log replies and sign-in
 * records.
 */
package com.app.dpw.oa.activity;

import static com.app.dpw.FlowTests.await;
import static com.app.dpw.FlowTests.serve;
import static com.app.dpw.FlowTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.ServerTest;
import com.app.dpw.oa.fragment.OALogDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The OA organisation and work screens through the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OAOrgFlowTest extends ServerTest {
	/**
	 * Phones of seeded members 1 (老王) and 2 (小李); signIn takes one of these to switch who the
	 * following requests act for, even while activities opened by the other member stay alive.
	 */
	static final String WANG = "13900000001";
	static final String LI = "13900000002";


	@Before
	public void startServer() throws Exception {
		// Member 3 (小张) has no department_member row, so its phone 13900000003 is the registered
		// one that the roster test adds; member 2 is the only holder of grants, permissions 2 and
		// 1.
		server = serve(folder.newFile("seed.json"), "{\"member\":[{\"id\":\"1\",\"phone\":\"" + WANG + "\",\"password\":\"pw\",\"nickname\":\"老王\"},"
				+ "{\"id\":\"2\",\"phone\":\"" + LI + "\",\"password\":\"pw\",\"nickname\":\"小李\"},"
				+ "{\"id\":\"3\",\"phone\":\"13900000003\",\"password\":\"pw\",\"nickname\":\"小张\"}],"
				+ "\"department_member\":[{\"member_id\":\"1\",\"name\":\"老王\",\"phone\":\"" + WANG + "\",\"department_id\":\"0\"},"
				+ "{\"member_id\":\"2\",\"name\":\"小李\",\"phone\":\"" + LI + "\",\"department_id\":\"0\"}],"
				+ "\"permission\":[{\"id\":\"1\",\"name\":\"超级管理员\"},{\"id\":\"2\",\"name\":\"公告管理\"},{\"id\":\"3\",\"name\":\"审批管理\"}],"
				+ "\"permission_member\":[{\"permission_id\":\"2\",\"member_id\":\"2\"},{\"permission_id\":\"1\",\"member_id\":\"2\"}]}");
	}

	/**
	 * Adds a department and then a member to it, checking the validation on each form before the
	 * valid submit.
	 */
	@Test
	public void addsADepartmentAndAMemberAndSeesThemInTheRoster() throws Exception {
		signIn(WANG);
		OAHomeActivity home = Robolectric.setupActivity(OAHomeActivity.class);
		home.findViewById(R.id.oa_roster_btn).performClick();
		OARosterActivity roster = Robolectric.buildActivity(OARosterActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		// Before any department exists, both seeded roster rows sit in department "0", which the
		// roster shows as its single group "其他".
		await(() -> roster.rosterAdapter.getGroupCount() == 1);
		assertEquals("其他", roster.rosterAdapter.getGroup(0).title);

		// right_tv opens addDialog, whose two entries each start an activity for result; the
		// captured IntentForResult is reused when the result is returned.
		roster.findViewById(R.id.right_tv).performClick();
		roster.addDialog.findViewById(R.id.roster_add_department).performClick();
		ShadowActivity.IntentForResult add = shadowOf(roster).getNextStartedActivityForResult();
		AddDepartmentActivity department = Robolectric.buildActivity(AddDepartmentActivity.class, add.intent).setup().get();
		// With the name still empty the submit must not finish the activity, so only the second
		// click reaches the server.
		department.findViewById(R.id.right_tv).performClick();
		assertFalse(department.isFinishing());
		((EditText) department.findViewById(R.id.department_et_name)).setText("销售部");
		department.findViewById(R.id.right_tv).performClick();
		await(department::isFinishing);
		// The result is delivered by hand so the roster reloads; the new department takes group 0
		// and pushes "其他" to group 1, giving 2 groups.
		shadowOf(roster).receiveResult(add.intent, shadowOf(department).getResultCode(), null);
		await(() -> roster.rosterAdapter.getGroupCount() == 2);
		assertEquals("销售部", roster.rosterAdapter.getGroup(0).title);

		roster.findViewById(R.id.right_tv).performClick();
		roster.addDialog.findViewById(R.id.roster_add_member).performClick();
		add = shadowOf(roster).getNextStartedActivityForResult();
		AddMemberActivity member = Robolectric.buildActivity(AddMemberActivity.class, add.intent).setup().get();
		member.findViewById(R.id.right_tv).performClick();
		// Both fields empty gives a toast before any request is made.
		assertEquals("请填写姓名和手机号", ShadowToast.getTextOfLatestToast());
		((EditText) member.findViewById(R.id.member_tv_name)).setText("张三");
		((EditText) member.findViewById(R.id.member_tv_phone)).setText("13900000009");
		member.findViewById(R.id.right_tv).performClick();
		// 13900000009 belongs to no seeded member, so the server rejects it; the phone is then
		// switched to member 3's.
		await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) member.findViewById(R.id.member_tv_phone)).setText("13900000003");
		member.findViewById(R.id.member_btn_department).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(member).getNextStartedActivityForResult();
		SelectDepartmentActivity departments = Robolectric.buildActivity(SelectDepartmentActivity.class, pick.intent).setup().get();
		ListView list = (ListView) departments.findViewById(R.id.list);
		// The department picker lists only the one added department, so row 0 is "销售部".
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		// The picker's own result intent carries the chosen department back into the member form.
		shadowOf(member).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(departments).getResultIntent());
		assertEquals("销售部", ((TextView) member.findViewById(R.id.member_tv_department)).getText().toString());
		member.findViewById(R.id.right_tv).performClick();
		await(member::isFinishing);
		shadowOf(roster).receiveResult(add.intent, shadowOf(member).getResultCode(), null);
		// Adding a member keeps the group count at 2; only the children change.
		await(() -> roster.rosterAdapter.getGroupCount() == 2);
		((ExpandableListView) roster.findViewById(R.id.roster_list)).expandGroup(0);
		// Children load when a group is expanded; the new member shows under the name typed in the
		// form, 张三, not the seeded nickname 小张.
		await(() -> roster.rosterAdapter.getChildrenCount(0) == 1);
		assertEquals("张三", roster.rosterAdapter.getChild(0, 0).name);
		((ExpandableListView) roster.findViewById(R.id.roster_list)).expandGroup(1);
		// Group 1 is "其他" and still holds the two seeded roster rows.
		await(() -> roster.rosterAdapter.getChildrenCount(1) == 2);
	}

	/**
	 * Member 2 grants permission 3 to member 1, both members' own lists are checked, and then the
	 * grant is revoked.
	 */
	@Test
	public void grantsAPermissionThatTheMemberThenHolds() throws Exception {
		signIn(LI);
		OAHomeActivity home = Robolectric.setupActivity(OAHomeActivity.class);
		// The permission button is clicked only after home.permission turns true from the server
		// reply for member 2.
		await(() -> home.permission);
		home.findViewById(R.id.oa_permission_btn).performClick();
		OAPermissionActivity permissions = Robolectric.buildActivity(OAPermissionActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		ListView all = (ListView) permissions.findViewById(R.id.permission_all).findViewById(R.id.list);
		ListView mine = (ListView) permissions.findViewById(R.id.permission_self).findViewById(R.id.list);
		// The all-permissions list shows the 3 seeded permissions, while member 2's own list shows
		// a single row.
		await(() -> all.getCount() == 3 && mine.getCount() == 1);
		// Position 2 is the third seeded permission, so the manage screen is opened with
		// "extra:id" "3".
		all.performItemClick(null, 2, 2);
		ShadowActivity.IntentForResult open = shadowOf(permissions).getNextStartedActivityForResult();
		assertEquals("3", open.intent.getStringExtra("extra:id"));
		OAPermissionManageActivity manage = Robolectric.buildActivity(OAPermissionManageActivity.class, open.intent).setup().get();
		manage.findViewById(R.id.right_tv).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(manage).getNextStartedActivityForResult();
		SelectMemberRadioActivity picker = Robolectric.buildActivity(SelectMemberRadioActivity.class, pick.intent).setup().get();
		ListView members = (ListView) picker.findViewById(R.id.list);
		// The picker offers the 2 roster members, with 老王 at position 1.
		await(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
		assertEquals("老王", members.getAdapter().getItem(1));
		members.performItemClick(null, 1, 1);
		shadowOf(manage).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		ListView holders = (ListView) manage.findViewById(R.id.list);
		await(() -> holders.getAdapter() != null && holders.getAdapter().getCount() == 1);
		// Once a holder is added, the manage screen sets RESULT_OK so its caller can refresh.
		assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());

		// As member 1, the own list now has the granted row, while the all-permissions panel shows
		// its no_permission view.
		signIn(WANG);
		OAPermissionActivity again = Robolectric.setupActivity(OAPermissionActivity.class);
		ListView mineNow = (ListView) again.findViewById(R.id.permission_self).findViewById(R.id.list);
		await(() -> mineNow.getCount() == 1 && mineNow.getAdapter().getItem(0) != null);
		assertEquals(View.VISIBLE, again.findViewById(R.id.permission_all).findViewById(R.id.no_permission).getVisibility());
		signIn(LI);
		OAPermissionActivity li = Robolectric.setupActivity(OAPermissionActivity.class);
		ListView liMine = (ListView) li.findViewById(R.id.permission_self).findViewById(R.id.list);
		await(() -> liMine.getCount() == 1 && liMine.getAdapter().getItem(0) != null);
		// Member 2's own list still starts with permission "1" after the grant.
		assertEquals("1", ((com.app.dpw.oa.bean.OAPermissionListBean) liMine.getAdapter().getItem(0)).id);

		// revoked again, the member holds none
		holders.performItemClick(null, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// holders still belongs to the manage screen opened as member 2, so the revoke is made
		// through it after signing back in as member 2.
		await(() -> holders.getAdapter().getCount() == 0);
	}

	/**
	 * Stopping the server before the screen starts makes its first load fail, and the
	 * own-permissions panel shows the retry text in its empty view.
	 */
	@Test
	public void myPermissionsOfferARetryWhenTheServerFails() throws Exception {
		signIn(WANG);
		server.stop();
		OAPermissionActivity permissions = Robolectric.setupActivity(OAPermissionActivity.class);
		View self = permissions.findViewById(R.id.permission_self);
		await(() -> self.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
		assertEquals("数据异常,请重新获取", ((TextView) self.findViewById(R.id.first_empty_text)).getText().toString());
	}

	/**
	 * Releases a task from member 1 to member 2, walks the validation dialogs in order, then has
	 * member 2 confirm it and finds it by keyword.
	 */
	@Test
	public void releasesATaskThatItsExecutorConfirmsAndFindsItBySearch() throws Exception {
		signIn(WANG);
		OATaskReleaseActivity release = Robolectric.setupActivity(OATaskReleaseActivity.class);
		release.findViewById(R.id.right_tv).performClick();
		// The title is checked before the executor, so the first dialog asks for the title.
		assertEquals("请输入任务标题", dialogText(release));
		// The ok button dismisses the dialog and leaves the form open for editing.
		release.dialog.findViewById(R.id.task_dialog_ok).performClick();
		((EditText) release.findViewById(R.id.task_title)).setText("整理季度报表");
		release.findViewById(R.id.right_tv).performClick();
		assertEquals("请选择执行人", dialogText(release));
		// A missing executor is reported through TaskReleaseExecutorDialog rather than the plain
		// prompt dialog.
		assertTrue(release.dialog instanceof TaskReleaseExecutorDialog && release.dialog.isShowing());
		release.dialog.findViewById(R.id.task_dialog_ok).performClick();

		GridView executor = (GridView) release.findViewById(R.id.task_executor);
		// Grid cell 0 starts the member picker; after one pick the grid holds 2 cells.
		executor.getAdapter().getView(0, null, executor).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(release).getNextStartedActivityForResult();
		SelectMemberRadioActivity picker = Robolectric.buildActivity(SelectMemberRadioActivity.class, pick.intent).setup().get();
		ListView members = (ListView) picker.findViewById(R.id.list);
		await(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
		// Position 0 in the picker is 小李, the executor chosen here.
		assertEquals("小李", members.getAdapter().getItem(0));
		members.performItemClick(null, 0, 0);
		shadowOf(release).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals(2, executor.getAdapter().getCount());
		release.findViewById(R.id.right_tv).performClick();
		// A successful release replaces the dialog with TaskReleasedDialog, and its ok button
		// finishes the screen with RESULT_OK.
		await(() -> release.dialog instanceof TaskReleasedDialog);
		release.dialog.findViewById(R.id.task_dialog_ok).performClick();
		assertTrue(release.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());

		signIn(LI);
		TaskActivity tasks = Robolectric.setupActivity(TaskActivity.class);
		ListView list = (ListView) tasks.findViewById(R.id.list);
		// As the executor, member 2 sees the one released task.
		await(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult open = shadowOf(tasks).getNextStartedActivityForResult();
		OATaskDetailsActivity details = Robolectric.buildActivity(OATaskDetailsActivity.class, open.intent).setup().get();
		View confirm = details.findViewById(R.id.task_confirm);
		// The confirm button becomes visible only after the details have loaded for the executor.
		await(() -> confirm.getVisibility() == View.VISIBLE);
		confirm.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> confirm.getVisibility() == View.GONE);
		// Confirming and accepting the alert sets status "4", hides the button and sets RESULT_OK.
		assertEquals("4", details.status);
		assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
		// The release tab lists tasks member 2 released, of which there are none.
		tasks.findViewById(R.id.task_tab_release).performClick();
		await(() -> list.getAdapter().getCount() == 0);

		OASearchActivity search = Robolectric.setupActivity(OASearchActivity.class);
		// An empty keyword gives a toast before any request is made.
		search.searchButton.performClick();
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		EditText input = (EditText) search.findViewById(R.id.search_input);
		input.setText("没有的");
		// The IME done action also runs the search; a keyword with no match shows emptyView.
		input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		await(() -> search.emptyView.getVisibility() == View.VISIBLE);
		input.setText("季度");
		search.searchButton.performClick();
		await(() -> search.tasks.size() == 1);
		assertEquals("4", search.tasks.get(0).status);
		// After the one matching page has loaded, page reads 2.
		assertEquals(2, search.page);
	}

	/**
	 * Member 1 writes a weekly log, member 2 replies to it, and member 1 answers that reply.
	 */
	@Test
	public void writesAWorkLogAndRepliesToItAndToAReply() throws Exception {
		signIn(WANG);
		ReportActivity report = Robolectric.setupActivity(ReportActivity.class);
		report.findViewById(R.id.right_tv).performClick();
		// Empty content is refused with a toast before the type or text are set.
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		// Choosing weekly makes the detail fragment shown after saving an
		// OALogDetailWeeklyFragment.
		report.findViewById(R.id.report_type_weekly).performClick();
		((EditText) report.findViewById(R.id.report_content)).setText("本周完成了报表");
		report.findViewById(R.id.right_tv).performClick();
		await(() -> report.getSupportFragmentManager().findFragmentById(R.id.report_detail) != null);
		OALogDetailFragment log = (OALogDetailFragment) report.getSupportFragmentManager().findFragmentById(R.id.report_detail);
		assertTrue(log instanceof com.app.dpw.oa.fragment.OALogDetailWeeklyFragment);
		TextView content = (TextView) log.getView().findViewById(R.id.log_content);
		await(() -> content.getText().toString().contains("本周完成了报表"));

		signIn(LI);
		// The same fragment keeps being used; only the member behind the requests changes.
		log.getView().findViewById(R.id.log_reply).performClick();
		assertEquals(View.VISIBLE, log.getView().findViewById(R.id.log_reply_box).getVisibility());
		// An empty reply gets the same toast as an empty log.
		log.getView().findViewById(R.id.log_reply_send).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		((EditText) log.getView().findViewById(R.id.log_reply_input)).setText("辛苦了");
		log.getView().findViewById(R.id.log_reply_send).performClick();
		ListView replies = (ListView) log.getView().findViewById(R.id.log_replies);
		await(() -> replies.getAdapter().getCount() == 1);
		// A sent reply closes the reply box.
		assertEquals(View.GONE, log.getView().findViewById(R.id.log_reply_box).getVisibility());

		signIn(WANG);
		// Clicking a reply row targets that reply, so the second row reads replier, 回复, replied-to
		// member, then text: "老王 回复 小李: 谢谢".
		replies.getAdapter().getView(0, null, replies).performClick();
		((EditText) log.getView().findViewById(R.id.log_reply_input)).setText("谢谢");
		log.getView().findViewById(R.id.log_reply_send).performClick();
		await(() -> replies.getAdapter().getCount() == 2);
		assertEquals("老王 回复 小李: 谢谢",
				((TextView) replies.getAdapter().getView(1, null, replies)).getText().toString());
	}

	/**
	 * Member 1 signs in and the query lists that record, while member 2's query is empty.
	 */
	@Test
	public void signsInAndSeesTheSignInInTheQuery() throws Exception {
		signIn(WANG);
		OASignInActivity signIn = Robolectric.setupActivity(OASignInActivity.class);
		signIn.findViewById(R.id.sign_in_btn).performClick();
		TextView result = (TextView) signIn.findViewById(R.id.sign_in_result);
		// The result text begins with "签到成功" once the server accepts the sign-in; right_tv then
		// opens the query.
		await(() -> result.getText().toString().startsWith("签到成功"));
		signIn.findViewById(R.id.right_tv).performClick();
		OASignQueryActivity query = Robolectric.buildActivity(OASignQueryActivity.class,
				shadowOf(signIn).getNextStartedActivity()).setup().get();
		ListView list = (ListView) query.findViewById(R.id.list);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		// Each query row begins with the member's nickname.
		assertTrue(((String) list.getAdapter().getItem(0)).startsWith("老王"));

		signIn(LI);
		OASignQueryActivity other = Robolectric.setupActivity(OASignQueryActivity.class);
		ListView none = (ListView) other.findViewById(R.id.list);
		// The adapter is set even when there are no records, so the count can be read as 0.
		await(() -> none.getAdapter() != null);
		assertEquals(0, none.getAdapter().getCount());
	}

	/**
	 * Fails unless release.dialog is showing, then returns the text of its task_dialog_text view.
	 */
	private static String dialogText(OATaskReleaseActivity release) {
		Dialog dialog = release.dialog;
		assertTrue(dialog.isShowing());
		return ((TextView) dialog.findViewById(R.id.task_dialog_text)).getText().toString();
	}
}
