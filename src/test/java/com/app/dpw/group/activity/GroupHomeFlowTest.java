/*
 * Drives the group screens end to end under Robolectric against a server built from a seed of two
 * members, two group types, one type-4 shop with id 7, and three files in group 7. Two of those
 * files belong to member 1 and one to member 2. Every test starts signed in as member 1, drives an
 * activity through its views, and then checks both what the screen shows and, through serverPost
 * with the saved token, what the server stored. The helpers stand in for a finger on an option
 * field, for the date and time dialogs, and for a depth-first search of a view tree.
 */
package com.app.dpw.group.activity;

import static com.app.dpw.FlowTests.idle;
import static com.app.dpw.FlowTests.idleUntil;
import static com.app.dpw.FlowTests.idleUntilToast;
import static com.app.dpw.FlowTests.open;
import static com.app.dpw.FlowTests.serve;
import static com.app.dpw.FlowTests.serverPost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Calendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.FlowTests;
import com.app.dpw.R;
import com.app.dpw.ServerTest;
import com.app.dpw.group.entity.GroupTypeBean;
import com.app.dpw.oa.bean.OAMemberListBean;
import com.app.dpw.oa.fragment.OAAddAvatarFragment;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.library.widget.recyclerview.ViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The group (社团) screens through the server's stand-in: A and B belong to group 7. */
@RunWith(RobolectricTestRunner.class)
public class GroupHomeFlowTest extends ServerTest {
	/**
	 * Set by signIn and passed to serverPost, so assertions can read server data as the signed-in
	 * member without going through any screen.
	 */
	private String token;

	@Before
	public void startServer() throws Exception {
		// The group_file rows come from file(): a.pdf and b.pdf belong to member 1 and c.pdf to
		// member 2, so the unfiltered file list shows 3 and the own-files filter shows 2.
		String seed = "{\"member\":[{\"id\":\"1\",\"phone\":\"13900000001\",\"password\":\"pw\",\"nickname\":\"阿甲\"},"
				+ "{\"id\":\"2\",\"phone\":\"13900000002\",\"password\":\"pw\",\"nickname\":\"阿乙\"}],"
				+ "\"group_type\":[{\"name\":\"读书\"},{\"name\":\"运动\"}],"
				+ "\"shop\":[{\"id\":\"7\",\"type\":4,\"name\":\"书友社\",\"intro\":\"每周读一本书\",\"address\":\"图书馆\","
				+ "\"business_hours\":\"09:00-18:00\",\"phone\":\"123\",\"member_id\":\"1\"}],"
				+ "\"group_file\":[" + file("a.pdf", "1") + "," + file("b.pdf", "1") + "," + file("c.pdf", "2") + "]}";
		// A new seed file is written for each test, so every test starts from the same data
		// whatever earlier tests changed.
		server = serve(folder.newFile("seed.json"), seed);
		// Member 1 owns the seeded shop and two of the files, which the file filter and the
		// creation checks below depend on.
		signIn("13900000001");
	}

	/**
	 * Builds one group_file row in group 7 by plain concatenation, so name and member must not
	 * contain quotes or backslashes.
	 */
	private static String file(String name, String member) {
		return "{\"group_id\":\"7\",\"name\":\"" + name + "\",\"member_id\":\"" + member + "\"}";
	}

	@Test
	public void groupTypeIsChosenAndReturned() throws Exception {
		// The wait for 2 rows matches the two seeded group_type entries.
		ChoiceGroupListActivity choice = open(ChoiceGroupListActivity.class, new Intent());
		idleUntil(() -> choice.adapter.getItemCount() == 2);
		// The row is created and bound by hand because the adapter is driven directly rather than
		// through a laid-out RecyclerView. The bound name is read before the click so the returned
		// bean can be compared with it.
		ViewHolder row = choice.adapter.onCreateViewHolder(new android.widget.FrameLayout(choice), choice.adapter.getItemViewType(1));
		choice.adapter.onBindViewHolder(row, 1);
		String name = ((TextView) row.getConvertView().findViewById(R.id.group_type_name_tv)).getText().toString();
		// Clicking a row should finish the chooser and put the chosen GroupTypeBean in the result
		// intent under "extra:choice_group_type".
		row.getConvertView().performClick();
		assertTrue(choice.isFinishing());
		GroupTypeBean picked = shadowOf(choice).getResultIntent().getParcelableExtra("extra:choice_group_type");
		assertEquals(name, picked.getName());
	}

	@Test
	public void groupHomeShowsItsDetailAndOpensFilesAndVotes() throws Exception {
		MyShopsBean shop = new MyShopsBean();
		shop.id = "7";
		shop.name = "书友社";
		shop.type = 4;
		// The test waits until the intro text matches the seeded intro, which only the server's
		// record for id 7 supplies; the hours are then checked against the same record.
		GroupHomeActivity home = open(GroupHomeActivity.class, new Intent().putExtra("extra:complain_data", shop));
		idleUntil(() -> "每周读一本书".equals(((TextView) home.findViewById(R.id.content)).getText().toString()));
		assertEquals("09:00-18:00", ((TextView) home.findViewById(R.id.time_tv)).getText().toString());
		home.findViewById(R.id.my_file_tv).performClick();
		// The files button must pass the group's id on, here 7.
		assertEquals("7", shadowOf(home).getNextStartedActivity().getStringExtra("extra:group_id"));
		home.findViewById(R.id.vote_release_tv).performClick();
		assertEquals(GroupVoteReleaseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// Id 99 is not in the seed, so loading the detail ends in the server's missing-record
		// toast instead of filled views.
		shop.id = "99";
		open(GroupHomeActivity.class, new Intent().putExtra("extra:shop_item", shop));
		idleUntilToast("没有这条记录");
	}

	@Test
	public void filesAreListedByTypeAndDeleted() throws Exception {
		GroupMyFileActivity files = open(GroupMyFileActivity.class, new Intent().putExtra("extra:group_id", "7"));
		ListView list = (ListView) files.findViewById(R.id.list_view);
		// The adapter can still be null just after opening, so the wait checks for it before
		// counting all 3 seeded files.
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		// The own-files tab keeps only member 1's rows, a.pdf and b.pdf, leaving 2, and sets the
		// activity's type to 1.
		files.findViewById(R.id.my_file_tv).performClick();
		idleUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals(1, files.type);
		// A long click on row 0 opens a confirmation. The negative button must delete nothing,
		// which the server count of 3 proves.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(3, serverPost("group_file/list", token, "group_id", "7").getAsJsonArray("data").size());
		// The second long click is confirmed this time. After the success toast the filtered list
		// drops from 2 to 1 and the server keeps 2 of the 3 files.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntilToast("删除成功");
		idleUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals(2, serverPost("group_file/list", token, "group_id", "7").getAsJsonArray("data").size());
	}

	@Test
	public void voteIsCheckedThenReleased() throws Exception {
		// Each tap on right_tv meets the next failing check in order: no content, fewer than two
		// options, no participant, start after end. Only once all pass is the vote published.
		GroupVoteReleaseActivity vote = open(GroupVoteReleaseActivity.class, new Intent());
		vote.findViewById(R.id.right_tv).performClick();
		assertEquals("请输入投票内容", ShadowToast.getTextOfLatestToast());
		((EditText) vote.findViewById(R.id.vote_et_content)).setText("周末去哪");
		RecyclerView options = (RecyclerView) vote.findViewById(R.id.vote_list);
		// Only option 0 is filled at this point, which is what triggers the two-option check.
		typeOption(vote, options, 0, "爬山");
		vote.findViewById(R.id.right_tv).performClick();
		assertEquals("投票项不能少于两项", ShadowToast.getTextOfLatestToast());
		// the keyboard's next action moves to the second option, untouched
		((EditText) options.getChildAt(0).findViewById(R.id.item_text)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
		// Lets the focus move to the second option row so its field can be filled.
		idle();
		((EditText) options.getChildAt(1).findViewById(R.id.item_text)).setText("看书");
		vote.findViewById(R.id.right_tv).performClick();
		assertEquals("请选择参与者", ShadowToast.getTextOfLatestToast());
		// The participant chooser's result is fed straight into the fragment in vote_container
		// instead of running the chooser screen.
		OAAddAvatarFragment members = (OAAddAvatarFragment) vote.getSupportFragmentManager().findFragmentById(R.id.vote_container);
		OAMemberListBean member = new OAMemberListBean();
		ArrayList<OAMemberListBean> chosen = new ArrayList<OAMemberListBean>();
		chosen.add(member);
		// a participant without an id is none
		members.onActivityResult(0x110, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra:list", chosen));
		// The next toast has the same text as the one already shown, so the reset makes sure the
		// assertion sees a new toast and not a leftover.
		ShadowToast.reset();
		vote.findViewById(R.id.right_tv).performClick();
		assertEquals("请选择参与者", ShadowToast.getTextOfLatestToast());
		// With id 2, the second seeded member, the participant counts; the server later stores
		// member_ids "2".
		member.id = "2";
		members.onActivityResult(0x110, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra:list", chosen));
		// Choosing the multi button in the method popup is what the server stores as type "1".
		vote.findViewById(R.id.vote_btn_method).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_btn_multi).performClick();
		// Start is set to 2 days ahead at 23:xx. End at 1 day ahead falls before it and is
		// refused; end at 3 days ahead is accepted.
		pickTime(vote, R.id.vote_btn_start, "start", 2);
		assertTrue(((TextView) vote.findViewById(R.id.vote_tv_start)).getText().toString().contains(" 23:"));
		pickTime(vote, R.id.vote_btn_end, "end", 1);
		vote.findViewById(R.id.right_tv).performClick();
		assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
		pickTime(vote, R.id.vote_btn_end, "end", 3);
		vote.findViewById(R.id.right_tv).performClick();
		idleUntilToast("发布成功");
		// The page is read with size 10 and its first entry is taken; the seed holds no votes, so
		// that entry is the one just published.
		JsonObject kept = serverPost("vote/list", token, "size", "10").getAsJsonArray("data").get(0).getAsJsonObject();
		assertEquals("1", kept.get("type").getAsString());
		assertEquals("2", kept.get("member_ids").getAsString());
		// The options reach the server as a JSON array inside a string, and both filled options
		// must be in it.
		assertEquals(2, JsonParser.parseString(kept.get("options").getAsString()).getAsJsonArray().size());
	}

	@Test
	public void groupIsCreatedAfterItsChecks() throws Exception {
		// The create checks fire in order: missing name, a name that already exists (the seeded
		// shop's name), missing banner, missing type, then success.
		CreateGroupActivity create = open(CreateGroupActivity.class, new Intent());
		create.findViewById(R.id.group_tv_submit).performClick();
		assertEquals("您尚未填写社团名称！", ShadowToast.getTextOfLatestToast());
		EditText name = (EditText) create.findViewById(R.id.group_et_name);
		// Moving the focus to the intro field takes it off the name field, and that loss of focus
		// is what makes the screen check the typed name against the server.
		name.requestFocus();
		name.setText("书友社");
		create.findViewById(R.id.group_et_intro).requestFocus();
		idleUntilToast("社团名称已存在，请重新填写");
		name.setText("跑步社");
		create.findViewById(R.id.group_tv_submit).performClick();
		assertEquals("您尚未选择banner图片！", ShadowToast.getTextOfLatestToast());
		// The banner picker's started intent is answered with one AlbumInfo of id 31, which the
		// server stores as banner_ids "31".
		create.findViewById(R.id.group_rl_banner).performClick();
		com.app.dpw.bean.AlbumInfo banner = new com.app.dpw.bean.AlbumInfo();
		banner.id = "31";
		ArrayList<com.app.dpw.bean.AlbumInfo> banners = new ArrayList<com.app.dpw.bean.AlbumInfo>();
		banners.add(banner);
		shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putParcelableArrayListExtra("extra:img_list", banners));
		// The location result supplies the address part; the server joins it with the detail field
		// by a space, giving "体育场 东门".
		create.findViewById(R.id.group_iv_location).performClick();
		shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
				.putExtra("extra:location_lon", 116.3).putExtra("extra:location_lat", 39.9).putExtra("extra:location_address", "体育场"));
		((EditText) create.findViewById(R.id.address_detail_et)).setText("东门");
		// the licence: the picture picker, then its crop, is uploaded
		create.findViewById(R.id.group_ll_license).performClick();
		// The crop callback is called directly with a 4x4 bitmap instead of running the picker,
		// and the test waits until the activity resets pickTarget to -1 before going on.
		create.cropCallback.onCropped(null, android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
		idleUntil(() -> create.pickTarget == -1);
		((android.widget.CheckBox) create.findViewById(R.id.group_cb_agree)).setChecked(true);
		create.findViewById(R.id.group_tv_submit).performClick();
		assertEquals("您尚未选择社团类型！", ShadowToast.getTextOfLatestToast());
		// The chooser is opened with the very intent that create started, so its result can be
		// handed back to create through receiveResult.
		create.findViewById(R.id.group_type_tv).performClick();
		Intent typeIntent = shadowOf(create).getNextStartedActivity();
		ChoiceGroupListActivity choice = open(ChoiceGroupListActivity.class, typeIntent);
		idleUntil(() -> choice.adapter.getItemCount() == 2);
		ViewHolder row = choice.adapter.onCreateViewHolder(new android.widget.FrameLayout(choice), choice.adapter.getItemViewType(0));
		choice.adapter.onBindViewHolder(row, 0);
		row.getConvertView().performClick();
		// Row 0 was picked, so the first seeded type is the one that reaches create as its result.
		shadowOf(create).receiveResult(typeIntent, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
		create.findViewById(R.id.group_tv_submit).performClick();
		idleUntilToast("创建成功~");
		// The new group is found on the server by type 4 and its name. Its licence picture must
		// have been stored with type business_license.
		JsonObject shop = serverPost("shop/list", token, "type", "4", "name", "跑步社").getAsJsonArray("data").get(0).getAsJsonObject();
		assertEquals("体育场 东门", shop.get("address").getAsString());
		assertEquals("31", shop.get("banner_ids").getAsString());
		assertEquals("business_license", serverPost("picture/get", token, "id", shop.get("licence_id").getAsString())
				.getAsJsonObject("data").get("type").getAsString());
	}

	// ---- helpers ----

	/** Touches the option's field, as a finger does, and types into it. */
	private static void typeOption(GroupVoteReleaseActivity vote, RecyclerView options, int position, String text) {
		EditText field = (EditText) options.getChildAt(position).findViewById(R.id.item_text);
		long now = android.os.SystemClock.uptimeMillis();
		field.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		field.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
		field.requestFocus();
		field.setText(text);
		idle();
	}

	/** Opens the time picker of that button and picks 23 o'clock, days later, the hour typed into its spinner. */
	private static void pickTime(GroupVoteReleaseActivity vote, int button, String tag, int days) {
		vote.findViewById(button).performClick();
		idle();
		DialogFragment picker = (DialogFragment) vote.getSupportFragmentManager().findFragmentByTag(tag);
		AlertDialog dialog = (AlertDialog) picker.getDialog();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		DatePicker date = (DatePicker) find(dialog.getWindow().getDecorView(), DatePicker.class);
		date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		EditText hour = (EditText) find(find(dialog.getWindow().getDecorView(), android.widget.TimePicker.class), EditText.class);
		hour.requestFocus();
		hour.setText("23");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Depth-first search that returns the view itself if it matches, otherwise the first match
	 * among its descendants in child order, or null. The loop condition checks for ViewGroup on
	 * every pass, so a leaf view falls straight through to null.
	 */
	private static android.view.View find(android.view.View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			android.view.View found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private void signIn(String phone) throws Exception {
		// The second argument of FlowTests.signIn is passed as true here; only the returned token
		// is kept.
		token = FlowTests.signIn(phone, true).token;
	}
}
