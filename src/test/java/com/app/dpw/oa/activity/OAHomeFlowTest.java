/*
 * Drives the OA home screens under Robolectric against a server seeded with two members and a
 * permission id 2 granted to member_id 1. start() puts any further tables in front of that seed.
 * The tests cover publishing an announcement with a picture and an attachment and then commenting
 * on and deleting it, paging through comments, a failed load, a member without the grant, a vote
 * taken by a second member, and the first-use pages. Screens started for a result are built from
 * the exact intent and their results are handed back with receiveResult. The small helpers at the
 * end find grid cells, popups and file rows.
 */
package com.app.dpw.oa.activity;

import static com.app.dpw.FlowTests.await;
import static com.app.dpw.FlowTests.idle;
import static com.app.dpw.FlowTests.open;
import static com.app.dpw.FlowTests.serve;
import static com.app.dpw.FlowTests.signIn;
import static com.app.dpw.FlowTests.started;
import static com.app.dpw.FlowTests.text;
import static com.app.dpw.FlowTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.dpw.FlowTests.MediaProvider;
import com.app.dpw.R;
import com.app.dpw.ServerTest;
import com.app.dpw.oa.fragment.OAVoteCheckFragment;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.dpw.oa.fragment.OAVoteUnCheckFragment;
import com.app.dpw.widget.release_moment.LocalAlbumActivity;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import backend.AppServer;

/** OA home, announcements with pictures, attachments and comments, and votes, through the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OAHomeFlowTest extends ServerTest {
	/**
	 * WANG signs in as the member with the announcement permission, and LI as one without it.
	 */
	static final String WANG = "13900000001";
	static final String LI = "13900000002";


	@Before
	public void startServer() throws Exception {
		server = start("");
	}

	/**
	 * tables is placed as-is after the opening brace, so it must be empty or end with a comma, as
	 * the callers' strings do.
	 */
	private AppServer start(String tables) throws Exception {
		return serve(folder.newFile(), "{" + tables + "\"permission\":[{\"id\":\"2\",\"name\":\"公告管理\"}],"
				+ "\"permission_member\":[{\"permission_id\":\"2\",\"member_id\":\"1\"}],\"member\":[{\"phone\":\"" + WANG + "\",\"password\":\"pw\",\"nickname\":\"老王\"},"
				+ "{\"phone\":\"" + LI + "\",\"password\":\"pw\",\"nickname\":\"小李\"}]}");
	}

	@Test
	public void publishesAnAnnouncementWithAPictureAndAnAttachmentThenCommentsAndDeletes() throws Exception {
		signIn(WANG);
		OAHomeActivity home = Robolectric.setupActivity(OAHomeActivity.class);
		// The home screen loads the permission flag from the server, and the test waits for it
		// before opening announcements.
		await(() -> home.permission);
		home.findViewById(R.id.oa_announcement_btn).performClick();
		final AnnouncementActivity list = started(home, AnnouncementActivity.class);
		await(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
		assertEquals("暂无公告", text(list, R.id.first_empty_text));

		list.findViewById(R.id.right_iv).performClick();
		// The text item of the right_iv popup starts the release screen for a result; the list is
		// later given that result.
		popup().getContentView().findViewById(R.id.text).performClick();
		ShadowActivity.IntentForResult releaseRequest = shadowOf(list).getNextStartedActivityForResult();
		final AnnouncementReleaseActivity release = Robolectric.buildActivity(AnnouncementReleaseActivity.class,
				releaseRequest.intent).setup().get();
		idle();
		release.findViewById(R.id.right_tv).performClick();
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
		type(release, R.id.announcement_et_title, "放假通知");
		release.findViewById(R.id.right_tv).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		type(release, R.id.announcement_et_content, "周五放假");

		// a photo of the phone's album, compressed and uploaded
		File photo = folder.newFile("photo.png");
		writePng(photo);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider(photo));
		lastCell(release, R.id.announcement_add_picture).performClick();
		popup().getContentView().findViewById(R.id.popup_local_phone).performClick();
		ShadowActivity.IntentForResult albumRequest = shadowOf(release).getNextStartedActivityForResult();
		LocalAlbumActivity album = Robolectric.buildActivity(LocalAlbumActivity.class, albumRequest.intent).setup().get();
		((GridView) album.findViewById(R.id.album_gv)).performItemClick(new TextView(album), 0, 0);
		album.findViewById(R.id.right_tv).performClick();
		shadowOf(release).receiveResult(albumRequest.intent, Activity.RESULT_OK, null);
		await(() -> cells(release, R.id.announcement_add_picture) == 2);

		// a file of the phone's storage, chosen in the file home
		Files.write(new File(Environment.getExternalStorageDirectory(), "plan.txt").toPath(), "计划".getBytes(StandardCharsets.UTF_8));
		lastCell(release, R.id.announcement_add_annex).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(release).getNextStartedActivityForResult();
		OAFileHomeActivity files = Robolectric.buildActivity(OAFileHomeActivity.class, pick.intent).setup().get();
		ListView fileList = (ListView) files.findViewById(R.id.file_list);
		fileList.performItemClick(null, indexOf(fileList, "plan.txt"), 0);
		files.findViewById(R.id.right_tv).performClick();
		shadowOf(release).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(files).getResultIntent());
		await(() -> cells(release, R.id.announcement_add_annex) == 2);

		release.findViewById(R.id.right_tv).performClick();
		await(release::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
		shadowOf(list).receiveResult(releaseRequest.intent, Activity.RESULT_OK, null);
		// Once the release's result reaches the list, it reloads, shows the one announcement and
		// hides the empty view.
		final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.list)).getRefreshableView();
		await(() -> rows.getAdapter().getCount() == 1);
		assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());

		rows.performItemClick(null, 0, 0);
		final OAAnnouncementDetailsActivity details = started(list, OAAnnouncementDetailsActivity.class);
		// The detail has loaded when the comment count label reads zero. It shows one picture and
		// the attachment's name, and one comment then raises the count to 1.
		await(() -> "评论( 0 )".equals(details.commentCountTv.getText().toString()));
		assertEquals("放假通知", text(details, R.id.details_title));
		assertEquals(1, ((LinearLayout) details.findViewById(R.id.details_pictures)).getChildCount());
		LinearLayout annexes = (LinearLayout) details.findViewById(R.id.details_files);
		assertEquals("plan.txt", ((TextView) annexes.getChildAt(0)).getText().toString());
		type(details, R.id.comment_et, "收到");
		details.findViewById(R.id.comment_send_btn).performClick();
		await(() -> details.commentAdapter.getCount() == 1);
		assertEquals("评论( 1 )", details.commentCountTv.getText().toString());
		assertEquals("老王", details.commentList.get(0).nickname);

		// The confirmation message contains the announcement's title. Confirming empties the list
		// and the empty view shows again.
		AdapterView.OnItemLongClickListener longClick = rows.getOnItemLongClickListener();
		longClick.onItemLongClick(rows, null, 0, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否删除放假通知", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> rows.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
	}

	@Test
	public void commentsPageOnAndANewCommentShowsFirst() throws Exception {
		// Restarts the server with announcement 1 and 25 comments on it. The detail loads a first
		// page of 20 and the total of 25, and a pull up adds the other 5. Newest comments come
		// first: the 25th comment sits at index 0 and the 1st at index 24.
		server.stop();
		StringBuilder comments = new StringBuilder();
		for (int i = 1; i <= 25; i++) {
			comments.append(i > 1 ? "," : "").append("{\"announcement_id\":\"1\",\"content\":\"第" + i + "条\",\"nickname\":\"小李\"}");
		}
		server = start("\"announcement\":[{\"id\":\"1\",\"title\":\"通知\",\"content\":\"内容\",\"author\":\"小李\"}],"
				+ "\"announcement_comment\":[" + comments + "],");
		signIn(WANG);
		Intent open = new Intent().putExtra("extra:id", "1");
		final OAAnnouncementDetailsActivity details = Robolectric.buildActivity(OAAnnouncementDetailsActivity.class, open).setup().get();
		await(() -> details.commentList.size() == 20 && "评论( 25 )".equals(details.commentCountTv.getText().toString()));
		new OAAnnouncementDetailsRefreshListener(details).onPullUpToRefresh(details.refreshListView);
		await(() -> details.commentList.size() == 25);
		assertEquals("第25条", details.commentList.get(0).content);
		assertEquals("第1条", details.commentList.get(24).content);

		// A comment of only spaces is refused with the empty-content toast.
		type(details, R.id.comment_et, "  ");
		details.findViewById(R.id.comment_send_btn).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		type(details, R.id.comment_et, "新评论");
		// After a new comment the list shows a fresh first page, 20 entries with the new one on
		// top, and the total reads 26.
		details.findViewById(R.id.comment_send_btn).performClick();
		await(() -> "新评论".equals(details.commentList.get(0).content));
		assertEquals("评论( 26 )", details.commentCountTv.getText().toString());
		assertEquals(20, details.commentList.size());
	}

	@Test
	public void aFailedLoadOffersARetryAndWithoutPermissionNothingIsDeleted() throws Exception {
		signIn(WANG);
		// The list opens with the server stopped, so the load fails and right_iv stays hidden.
		server.stop();
		final AnnouncementActivity list = Robolectric.setupActivity(AnnouncementActivity.class);
		await(() -> "加载异常,请重新加载".equals(text(list, R.id.first_empty_text)));
		assertEquals(View.GONE, list.findViewById(R.id.right_iv).getVisibility());

		// The new server has one announcement. Retrying fills the list, but the long click is
		// consumed without any confirmation dialog, so nothing can be deleted.
		server = start("\"announcement\":[{\"title\":\"通知\",\"content\":\"内容\"}],");
		signIn(WANG);
		list.findViewById(R.id.empty_btn_view).performClick();
		final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.list)).getRefreshableView();
		await(() -> rows.getAdapter().getCount() == 1);
		assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());
		assertTrue(rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aMemberWithoutAGrantGetsNoPublishingAndNoPermissionList() throws Exception {
		// LI holds no grant, so the list hides right_iv and the permission screen shows its
		// no_permission view.
		signIn(LI);
		OAHomeActivity home = open(OAHomeActivity.class, new Intent());
		home.findViewById(R.id.oa_announcement_btn).performClick();
		AnnouncementActivity list = started(home, AnnouncementActivity.class);
		assertEquals(View.GONE, list.findViewById(R.id.right_iv).getVisibility());
		home.findViewById(R.id.oa_permission_btn).performClick();
		OAPermissionActivity permissions = started(home, OAPermissionActivity.class);
		assertEquals(View.VISIBLE, permissions.findViewById(R.id.permission_all).findViewById(R.id.no_permission).getVisibility());
	}

	@Test
	public void aReleasedVoteIsVotedInByASecondMemberAndChangesTheirList() throws Exception {
		signIn(WANG);
		OAVoteActivity wangVotes = Robolectric.setupActivity(OAVoteActivity.class);
		wangVotes.findViewById(R.id.right_tv).performClick();
		ShadowActivity.IntentForResult releaseRequest = shadowOf(wangVotes).getNextStartedActivityForResult();
		final VoteReleaseActivity release = Robolectric.buildActivity(VoteReleaseActivity.class, releaseRequest.intent).setup().get();
		release.findViewById(R.id.right_tv).performClick();
		assertEquals("请输入投票内容", ShadowToast.getTextOfLatestToast());
		type(release, R.id.vote_et_content, "团建去哪里");
		// Option fields are children of vote_options. With only child 0 filled the two-option
		// check fails; the add button makes a third field, and with 0 and 2 filled the middle one
		// stays empty and the vote gets 2 options.
		LinearLayout options = (LinearLayout) release.findViewById(R.id.vote_options);
		((EditText) options.getChildAt(0)).setText("爬山");
		release.findViewById(R.id.right_tv).performClick();
		assertEquals("投票项不能少于两项", ShadowToast.getTextOfLatestToast());
		release.findViewById(R.id.vote_btn_add).performClick();
		((EditText) options.getChildAt(2)).setText("露营");
		release.findViewById(R.id.right_tv).performClick();
		await(release::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
		shadowOf(wangVotes).receiveResult(releaseRequest.intent, Activity.RESULT_OK, null);
		// The creator's own vote screen shows 1 unchecked and 0 checked.
		awaitLists(wangVotes, 1, 0);

		signIn(LI);
		OAVoteActivity liVotes = Robolectric.setupActivity(OAVoteActivity.class);
		// LI also sees the vote as unchecked. Clicking it starts the manage screen for a result,
		// and the go button appears once it knows LI has not voted.
		ListView unchecked = awaitLists(liVotes, 1, 0)[0];
		unchecked.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult manageRequest = shadowOf(liVotes).getNextStartedActivityForResult();
		final OAVoteManageDetailsActivity manage = Robolectric.buildActivity(OAVoteManageDetailsActivity.class,
				manageRequest.intent).setup().get();
		await(() -> manage.findViewById(R.id.vote_go_btn).getVisibility() == View.VISIBLE);
		assertEquals("团建去哪里", text(manage, R.id.vote_content));
		manage.findViewById(R.id.vote_go_btn).performClick();
		ShadowActivity.IntentForResult voteRequest = shadowOf(manage).getNextStartedActivityForResult();
		final OAVoteDetailsActivity vote = Robolectric.buildActivity(OAVoteDetailsActivity.class, voteRequest.intent).setup().get();
		final RadioGroup choices = (RadioGroup) vote.findViewById(R.id.vote_options);
		// The voting screen has one radio button per option, 2 here. Submitting with none checked
		// shows the select-an-option toast.
		await(() -> choices.getChildCount() == 2);
		vote.findViewById(R.id.right_tv).performClick();
		assertEquals("请选择投票项", ShadowToast.getTextOfLatestToast());
		((CompoundButton) choices.getChildAt(1)).setChecked(true);
		vote.findViewById(R.id.right_tv).performClick();
		await(vote::isFinishing);
		assertEquals("投票成功", ShadowToast.getTextOfLatestToast());

		// After the vote the manage screen reloads, hides the go button, and shows 1 vote on the
		// second option and LI among the voters. Handing its result back moves the vote to LI's
		// checked list, while WANG's lists stay 1 and 0.
		shadowOf(manage).receiveResult(voteRequest.intent, Activity.RESULT_OK, null);
		await(() -> manage.findViewById(R.id.vote_go_btn).getVisibility() == View.GONE);
		LinearLayout results = (LinearLayout) manage.findViewById(R.id.vote_options);
		assertEquals("露营：1票", ((TextView) results.getChildAt(1)).getText().toString());
		assertEquals("已投票：小李", text(manage, R.id.vote_voters));
		assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
		shadowOf(liVotes).receiveResult(manageRequest.intent, Activity.RESULT_OK, null);
		awaitLists(liVotes, 0, 1);

		signIn(WANG);
		awaitLists(Robolectric.setupActivity(OAVoteActivity.class), 1, 0);
	}

	/** The unchecked and the checked lists once they hold these many votes. */
	private static ListView[] awaitLists(OAVoteActivity votes, final int unchecked, final int checked) throws Exception {
		final ListView[] lists = new ListView[2];
		for (Fragment fragment : votes.getSupportFragmentManager().getFragments()) {
			ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.list)).getRefreshableView();
			lists[fragment instanceof OAVoteUnCheckFragment ? 0 : fragment instanceof OAVoteCheckFragment ? 1 : -1] = list;
		}
		await(() -> lists[0].getCount() == unchecked && lists[1].getCount() == checked);
		return lists;
	}

	/** The last cell, the one that adds, of the grid in the fragment that the container holds. */
	private static View lastCell(Activity activity, int container) {
		idle();
		RecyclerView grid = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(container)).getChildAt(0);
		return grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_image);
	}

	/**
	 * The count includes the add cell, so one added item gives 2.
	 */
	private static int cells(Activity activity, int container) {
		RecyclerView grid = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(container)).getChildAt(0);
		return grid.getAdapter().getItemCount();
	}

	private static android.widget.PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Matches rows by the File's name and fails with that name when no row has it.
	 */
	private static int indexOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((File) list.getAdapter().getItem(i)).getName().equals(name)) {
				return i;
			}
		}
		throw new AssertionError(name);
	}

	/**
	 * Creates the parent folders, then writes a 4x4 ARGB bitmap as a PNG at quality 100.
	 */
	private static void writePng(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void theFirstUsePagesEndInTheCompanyHome() throws Exception {
		// forward, back and forward again: the pager holds only the pages beside the shown one
		OaFirstUserActivity guide = Robolectric.setupActivity(OaFirstUserActivity.class);
		// Pages are switched without animation and idled each time. Ending on page 2 leaves the
		// pager with 2 children, pages 1 and 2.
		for (int page : new int[] { 1, 2, 1, 2 }) {
			guide.viewPager.setCurrentItem(page, false);
			idle();
		}
		assertEquals(2, guide.viewPager.getChildCount());

		// Without a shop extra, tapping through the pages finishes the guide.
		guide = Robolectric.setupActivity(OaFirstUserActivity.class);
		tapPages(guide);
		assertTrue(guide.isFinishing());

		// A type-3 shop with no company_id gives the missing-company toast and the guide stays
		// open. Once company_id is set, the last tap opens OAHomeActivity titled with the shop's
		// name and finishes the guide.
		MyShopsBean company = new MyShopsBean();
		company.type = 3;
		company.name = "大鹏湾公司";
		Intent open = new Intent().putExtra("extra:shop_item", company);
		guide = Robolectric.buildActivity(OaFirstUserActivity.class, open).setup().get();
		tapPages(guide);
		assertEquals("无法获取该公司信息", ShadowToast.getTextOfLatestToast());
		assertFalse(guide.isFinishing());

		company.company_id = "8";
		guide = Robolectric.buildActivity(OaFirstUserActivity.class, open).setup().get();
		tapPages(guide);
		OAHomeActivity home = started(guide, OAHomeActivity.class);
		assertEquals("大鹏湾公司", text(home, R.id.txt_title));
		assertTrue(guide.isFinishing());
	}

	/** Taps each page: the first two move on, the last ends the pages. */
	private static void tapPages(OaFirstUserActivity guide) {
		for (int page = 0; page < 3; page++) {
			idle();
			assertEquals(page, guide.viewPager.getCurrentItem());
			guide.pageViews.get(page).performClick();
		}
	}
}
