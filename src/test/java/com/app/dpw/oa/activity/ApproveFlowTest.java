/*
 * Drives the approval screens under Robolectric against a server seeded with two members (ids 1
 * and 2) and six control kinds with ids 0 to 5. The tests design a form with every control kind,
 * decide an approval as the approver, edit and delete one as the applicant, recover from a failed
 * load, and meet the identity check on a call. submit() creates approvals through the app's own
 * ApproveAddBiz and ApproveApi instead of the form screen. The list helpers find the visible
 * fragment of ApproveListActivity and lay its list out so rows exist as child views. The editor
 * helpers must run in pairs: editor() only peeks at the started intent and finishEditor() consumes
 * it.
 */
package com.app.dpw.oa.activity;

import static com.app.dpw.FlowTests.await;
import static com.app.dpw.FlowTests.serve;
import static com.app.dpw.FlowTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.Arrays;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.ServerTest;
import com.app.dpw.activity.MyPersonIdentifyActivity;
import com.app.dpw.oa.bean.ApproveListBean;
import com.app.dpw.oa.bean.OAApproveDetailsDataBean;
import com.app.dpw.oa.bean.OAMemberListBean;
import com.app.dpw.oa.fragment.OAUnApproveFragment;
import com.app.dpw.oa.biz.ApproveAddBiz;
import com.app.dpw.widget.ApproveDialog;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AppServer;

/** The approvals through the server's stand-in: the form and its controls, the lists, the decision, the track. */
@RunWith(RobolectricTestRunner.class)
public class ApproveFlowTest extends ServerTest {
	/**
	 * WANG signs in as member 1 and LI as member 2; member() maps these phones to those ids.
	 */
	static final String WANG = "13900000001";
	static final String LI = "13900000002";

	/**
	 * Kept so that a test which stops the server can start a new one from the same seed file.
	 */
	private File seed;

	@Before
	public void startServer() throws Exception {
		seed = folder.newFile("seed.json");
		// Builds the six approve_control_type rows with ids 0 to 5 in the order of names, putting
		// a comma before every row but the first. The form waits until its popup holds all six.
		StringBuilder kinds = new StringBuilder();
		String[] names = { "单行输入框", "数字输入框", "单选框", "日期", "图片", "备注" };
		for (int i = 0; i < names.length; i++) {
			kinds.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"name\":\"").append(names[i]).append("\"}");
		}
		server = serve(seed, "{\"member\":[{\"id\":\"1\",\"phone\":\"" + WANG + "\",\"password\":\"pw\",\"nickname\":\"老王\"},"
				+ "{\"id\":\"2\",\"phone\":\"" + LI + "\",\"password\":\"pw\",\"nickname\":\"小李\"}],"
				+ "\"approve_control_type\":[" + kinds + "]}");
	}

	@Test
	public void designsAFormWithEachKindOfControlAndSubmitsIt() throws Exception {
		signIn(WANG);
		OAApproveCreateActivity form = Robolectric.setupActivity(OAApproveCreateActivity.class);
		form.findViewById(R.id.right_tv).performClick();
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.approve_title)).setText("出差申请");
		// The loop index doubles as the popup row and as the result code that finishEditor
		// asserts. Only kind 0 checks the empty-title toast. The content field is filled only
		// where it is visible, and kind 3 keeps the content already in it.
		for (int kind = 0; kind < 6; kind++) {
			form.findViewById(R.id.approve_add_control).performClick();
			// The popup's names arrive from the server, so the click waits for both the popup and
			// all 6 names.
			await(() -> form.controlPopup.isShowing() && form.controlNames.size() == 6);
			form.onItemClick(null, null, kind, kind);
			OAApproveControlActivity editor = editor(form);
			if (kind == 0) {
				editor.findViewById(R.id.right_tv).performClick();
				assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
			}
			editor.titleEdit.setText("项" + kind);
			if (editor.contentEdit.getVisibility() == View.VISIBLE) {
				editor.contentEdit.setText(kind == 3 ? editor.contentEdit.getText().toString() : "内容" + kind);
			}
			finishEditor(form, editor, kind);
		}
		assertEquals(6, ((android.view.ViewGroup) form.findViewById(R.id.approve_controls)).getChildCount());

		// the first control is edited, the last deleted
		((android.view.ViewGroup) form.findViewById(R.id.approve_controls)).getChildAt(0).performClick();
		// Tapping row 0 reopens its editor, and the edited content then shows in the row as
		// "项0：北京".
		OAApproveControlActivity first = editor(form);
		first.contentEdit.setText("北京");
		finishEditor(form, first, 0);
		((android.view.ViewGroup) form.findViewById(R.id.approve_controls)).getChildAt(5).performClick();
		OAApproveControlActivity last = editor(form);
		// Delete finishes the editor by itself, so finishEditor skips its done tap and only checks
		// result code 5 and hands the result back; one row fewer remains.
		last.findViewById(R.id.control_delete).performClick();
		await(last::isFinishing);
		finishEditor(form, last, 5);
		android.view.ViewGroup rows = (android.view.ViewGroup) form.findViewById(R.id.approve_controls);
		assertEquals(5, rows.getChildCount());
		assertEquals("项0：北京", ((TextView) rows.getChildAt(0)).getText().toString());

		form.findViewById(R.id.right_tv).performClick();
		assertEquals("请选择审批人", ShadowToast.getTextOfLatestToast());
		// Checker row 1 is chosen, then notice rows 0 and 1. Submitting then finishes the form
		// with result code 6.
		choose(form, R.id.approve_checkers, 1);
		choose(form, R.id.approve_notices, 0, 1);
		form.findViewById(R.id.right_tv).performClick();
		await(form::isFinishing);
		assertEquals(6, shadowOf(form).getResultCode());
	}

	@Test
	public void theApproverApprovesWithAReasonAndBothSeeItInTheListsAndTrack() throws Exception {
		signIn(WANG);
		// Approver LI, with both members notified; the applicant's mine tab shows the one
		// approval.
		submit("请假", LI, WANG, LI);
		ApproveListActivity mine = Robolectric.setupActivity(ApproveListActivity.class);
		mine.findViewById(R.id.approve_tab_mine).performClick();
		await(() -> shownCount(mine) == 1);

		// LI's default tab lists the pending approval. Clicking it starts the details screen for a
		// result, which is built from that exact intent.
		signIn(LI);
		ApproveListActivity lists = Robolectric.setupActivity(ApproveListActivity.class);
		await(() -> shownCount(lists) == 1);
		ListView list = shownList(lists);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent open = shadowOf(lists).getNextStartedActivityForResult().intent;
		ApproveDetailsActivity details = Robolectric.buildActivity(ApproveDetailsActivity.class, open).setup().get();
		// The action area appears only once the details have loaded for the approver.
		await(() -> details.findViewById(R.id.details_actions).getVisibility() == View.VISIBLE);
		((EditText) details.findViewById(R.id.details_reason)).setText("早去早回");
		details.findViewById(R.id.details_agree).performClick();
		await(details::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
		// Handing the OK result back makes the list reload. The pending tab empties, while the
		// passed tab and the notice tab (LI was also notified) each show the approval.
		shadowOf(lists).receiveResult(open, Activity.RESULT_OK, null);
		await(() -> shownCount(lists) == 0 && "暂无审批".equals(emptyText(lists)));
		lists.findViewById(R.id.approve_tab_pass).performClick();
		await(() -> shownCount(lists) == 1);
		lists.findViewById(R.id.approve_tab_notice).performClick();
		await(() -> shownCount(lists) == 1);

		// The bean is read from the list opened while WANG was signed in. Its track starts with 2
		// rows, and posting a comment adds a third.
		signIn(WANG);
		ApproveListBean approve = shownBean(mine);
		ApproveDetailTrackListActivity track = Robolectric.buildActivity(ApproveDetailTrackListActivity.class,
				new Intent().putExtra("approve_id", approve.id)).setup().get();
		await(() -> trackRows(track) == 2);
		track.commentInput.setText("收到");
		track.findViewById(R.id.group_discuss_submit).performClick();
		await(() -> trackRows(track) == 3);
	}

	@Test
	public void theApplicantEditsAndDeletesAnApprovalInProgress() throws Exception {
		signIn(WANG);
		// submit returns the new approval's id, which opens the form in edit mode further down.
		String id = submit("报销", LI);
		ApproveListActivity progress = Robolectric.setupActivity(ApproveListActivity.class);
		progress.findViewById(R.id.approve_tab_doing).performClick();
		await(() -> shownCount(progress) == 1);
		OAApproveCreateActivity form = Robolectric.buildActivity(OAApproveCreateActivity.class,
				new Intent().putExtra("extra:id", id)).setup().get();
		EditText title = (EditText) form.findViewById(R.id.approve_title);
		// In edit mode the form loads the saved title and hides anchorView; saving the edit
		// finishes with result code 8.
		await(() -> "报销".equals(title.getText().toString()) && form.anchorView.getVisibility() == View.GONE);
		title.setText("报销差旅费");
		form.findViewById(R.id.right_tv).performClick();
		await(form::isFinishing);
		assertEquals(8, shadowOf(form).getResultCode());

		OAApproveCreateActivity again = Robolectric.buildActivity(OAApproveCreateActivity.class,
				new Intent().putExtra("extra:id", id)).setup().get();
		await(() -> "报销差旅费".equals(((EditText) again.findViewById(R.id.approve_title)).getText().toString()));
		// Delete asks for confirmation, and only the positive button removes the approval.
		again.findViewById(R.id.approve_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(again::isFinishing);
		// a pull empties the in-progress tab, and its list is told so, so no deleted row stays shown
		ListView doing = shownList(progress);
		// A one-element array, because the anonymous observer can only write through a final
		// reference.
		final boolean[] told = { false };
		doing.getAdapter().registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				told[0] = true;
			}
		});
		((OAUnApproveFragment) shownFragment(progress)).onRefresh(null);
		await(() -> told[0]);
		assertEquals(0, doing.getAdapter().getCount());
		ApproveListActivity lists = Robolectric.setupActivity(ApproveListActivity.class);
		lists.findViewById(R.id.approve_tab_mine).performClick();
		await(() -> "暂无审批".equals(emptyText(lists)));
	}

	@Test
	public void aFailedLoadOffersARetryAndACallMeetsTheIdentityCheck() throws Exception {
		signIn(LI);
		// LI applies with WANG as approver. WANG then opens the lists with the server stopped, so
		// the load fails and the empty view shows the load-error text.
		submit("用车", WANG);
		signIn(WANG);
		server.stop();
		ApproveListActivity lists = Robolectric.setupActivity(ApproveListActivity.class);
		await(() -> "加载异常,请重新加载".equals(emptyText(lists)));
		// The new server starts from the same seed file. A token is fetched again and one approval
		// is submitted, so the retry button has exactly one row to show.
		server = AppServer.start(seed);
		signIn(WANG);
		submit("用车", WANG);
		shownFragment(lists).getView().findViewById(R.id.empty_btn_view).performClick();
		await(() -> shownCount(lists) == 1);

		ListView list = shownList(lists);
		// The contact button opens an ApproveDialog popup. Its phone item raises an alert whose
		// positive button starts the identity screen.
		list.getChildAt(0).findViewById(R.id.item_contact).performClick();
		ApproveDialog sheet = (ApproveDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(sheet.isShowing());
		sheet.getContentView().findViewById(R.id.phone_tv).performClick();
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("通过平台拨打电话需要先实名认证", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the posted work of the button click so the identity screen's start is recorded
		// before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MyPersonIdentifyActivity.class.getName(), shadowOf(lists).getNextStartedActivity().getComponent().getClassName());
	}

	/** Submits an approval as the signed-in member, through the app's own request, with one control. */
	private static String submit(String title, String checker, String... notices) throws Exception {
		OAApproveDetailsDataBean control = new OAApproveDetailsDataBean();
		control.type = "0";
		control.title = "事由";
		control.content = title;
		final boolean[] done = { false };
		new ApproveAddBiz(new ApproveAddBiz.ApproveAddCallback() {
			public void onAdded() {
				done[0] = true;
			}

			// Errors are ignored, so a failed add leaves done false and the await that follows
			// never sees it set.
			public void onAddError(String result, int flag) {
			}
		}).add(title, new Gson().toJson(Arrays.asList(control)), Arrays.asList(member(checker)), members(notices));
		await(() -> done[0]);
		final ApproveListBean[] added = { null };
		new com.app.dpw.oa.presenter.ApproveApi(new com.app.dpw.oa.presenter.ApproveApi.ApproveApiCallback() {
			public void showApproveList(java.util.List<ApproveListBean> list) {
				added[0] = list.get(0);
			}

			public void showLoadError(String error, int flag) {
			}
		}).loadList(1, "1", "");
		await(() -> added[0] != null);
		return added[0].id;
	}

	/**
	 * Any phone other than WANG maps to member 2.
	 */
	private static OAMemberListBean member(String phone) {
		OAMemberListBean member = new OAMemberListBean();
		member.id = WANG.equals(phone) ? "1" : "2";
		member.name = WANG.equals(phone) ? "老王" : "小李";
		return member;
	}

	private static java.util.List<OAMemberListBean> members(String... phones) {
		java.util.List<OAMemberListBean> list = new java.util.ArrayList<OAMemberListBean>();
		for (String phone : phones) {
			list.add(member(phone));
		}
		return list;
	}

	/** Taps the add cell of the member chooser in the container and ticks the members at those rows. */
	private static void choose(OAApproveCreateActivity form, int container, int... rows) throws Exception {
		RecyclerView grid = (RecyclerView) form.findViewById(container).findViewById(R.id.avatar_grid);
		grid.measure(0, 0);
		grid.layout(0, 0, 1000, 1000);
		grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_image).performClick();
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		for (int row : rows) {
			dialog.getListView().performItemClick(dialog.getListView().getChildAt(row), row, row);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * peek leaves the intent in the started queue, so finishEditor can still take the same intent
	 * with getNext and hand the result back to the form.
	 */
	private static OAApproveControlActivity editor(Activity form) {
		Intent intent = shadowOf(form).peekNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(editorClass(intent), intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends OAApproveControlActivity> editorClass(Intent intent) {
		try {
			return (Class<? extends OAApproveControlActivity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps done (unless the editor is already finishing) and hands its result back to the form. */
	private static void finishEditor(OAApproveCreateActivity form, OAApproveControlActivity editor, int code) throws Exception {
		if (!editor.isFinishing()) {
			editor.findViewById(R.id.right_tv).performClick();
		}
		await(editor::isFinishing);
		assertEquals(code, shadowOf(editor).getResultCode());
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, code, shadowOf(editor).getResultIntent());
	}

	/**
	 * Returns the first visible fragment, or null while none is visible.
	 */
	private static Fragment shownFragment(ApproveListActivity lists) {
		for (Fragment fragment : lists.getSupportFragmentManager().getFragments()) {
			if (fragment.isVisible()) {
				return fragment;
			}
		}
		return null;
	}

	/**
	 * Idling first commits pending fragment changes. The list is looked up under approve_pull_lv,
	 * then under list, and laid out at 1000x2000 so getChildAt can reach its rows.
	 */
	private static ListView shownList(ApproveListActivity lists) {
		shadowOf(Looper.getMainLooper()).idle();
		Fragment fragment = shownFragment(lists);
		View view = fragment == null ? null : fragment.getView().findViewById(R.id.approve_pull_lv);
		if (view == null && fragment != null) {
			view = fragment.getView().findViewById(R.id.list);
		}
		if (view == null) {
			return null;
		}
		ListView list = ((PullToRefreshListView) view).getRefreshableView();
		list.measure(0, 0);
		list.layout(0, 0, 1000, 2000);
		return list;
	}

	/**
	 * Returns -1 while there is no list or adapter, so a wait for 0 rows cannot pass before
	 * anything has loaded.
	 */
	private static int shownCount(ApproveListActivity lists) {
		ListView list = shownList(lists);
		return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	private static ApproveListBean shownBean(ApproveListActivity lists) {
		return (ApproveListBean) shownList(lists).getAdapter().getItem(0);
	}

	/**
	 * Returns null unless the empty view is visible, so a wait on its text only passes when it is
	 * actually shown.
	 */
	private static String emptyText(ApproveListActivity lists) {
		Fragment fragment = shownFragment(lists);
		if (fragment == null || fragment.getView().findViewById(R.id.empty_view).getVisibility() != View.VISIBLE) {
			return null;
		}
		return ((TextView) fragment.getView().findViewById(R.id.first_empty_text)).getText().toString();
	}

	/**
	 * The track's row count is its RecyclerView adapter's item count; the waits above expect 2,
	 * then 3 once the comment is posted.
	 */
	private static int trackRows(ApproveDetailTrackListActivity track) {
		RecyclerView.Adapter<?> adapter = track.recyclerView.getRefreshableView().getAdapter();
		return adapter.getItemCount();
	}
}
