/*
 * Drives shop, company and news home screens under Robolectric against a server that startServer
 * seeds with four members, five shops, goods classes, goods, two news desks and 25 articles, and
 * then signs in as member 1. open wraps an id and name in a MyShopsBean under "extra:shop_item"
 * with jump type 1, so every screen is reached the same way. CartManager is a singleton that
 * outlives a test, so it is emptied first. The last tests use a shop home only as the host
 * activity for PhotoChoiceDialog, PhotoResultHandler and PermissionHelper.
 */
package com.app.dpw.shop.activity;

import static com.app.dpw.FlowTests.await;
import static com.app.dpw.FlowTests.idle;
import static com.app.dpw.FlowTests.serve;
import static com.app.dpw.FlowTests.signIn;
import static com.app.dpw.FlowTests.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.ServerTest;
import com.app.dpw.activity.CallTempActivity;
import com.app.dpw.activity.ImagePagerActivity;
import com.app.dpw.activity.MyPersonIdentifyActivity;
import com.app.dpw.city.activity.CityNewsArticleDetailActivity;
import com.app.dpw.city.widget.PinnedHeadListView;
import com.app.dpw.common.PermissionHelper;
import com.app.dpw.common.PhotoChoiceDialog;
import com.app.dpw.common.PhotoResultHandler;
import com.app.dpw.oa.activity.OAHomeActivity;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.dpw.utils.CartManager;
import com.app.dpw.widget.AdBanner;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A shop's and a news desk's homes through the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeFlowTest extends ServerTest {
	@Before
	public void startServer() throws Exception {
		// Without this, goods left from an earlier test would change the cart sizes and totals
		// asserted here.
		CartManager.getInstance().getCartGoods().clear();
		StringBuilder articles = new StringBuilder();
		// Builds 25 articles for news 7; the first 3 go to desk "1" and the rest to desk "2", so i
		// = 3 gives desk 1 and i = 4 gives desk 2, making 3 and 22.
		for (int i = 1; i <= 25; i++) {
			articles.append(i > 1 ? "," : "").append("{\"news_id\":\"7\",\"desk_id\":\"" + (i <= 3 ? "1" : "2")
					+ "\",\"title\":\"第" + i + "篇\",\"content\":\"正文" + i + "\"}");
		}
		// Member 3 has allow_stranger "0" and member 4 has identified "1"; shop 5 has two banners,
		// shop 9 is the company, and shop 8 has no articles; class ids are listed 2 before 1, and
		// only 月饼 has a pay price and a discount flag.
		server = serve(folder.newFile(), "{\"member\":[{\"id\":\"1\",\"phone\":\"13900000001\",\"password\":\"pw\",\"nickname\":\"老王\"},"
				+ "{\"id\":\"2\",\"phone\":\"13900000002\",\"password\":\"pw\",\"nickname\":\"店主\"},"
				+ "{\"id\":\"3\",\"phone\":\"13900000003\",\"password\":\"pw\",\"nickname\":\"店长\",\"allow_stranger\":\"0\"},"
				+ "{\"id\":\"4\",\"phone\":\"13900000004\",\"password\":\"pw\",\"nickname\":\"老李\",\"identified\":\"1\"}],"
				+ "\"shop\":[{\"id\":\"5\",\"name\":\"小店\",\"intro\":\"卖茶\",\"phone\":\"05710001\","
				+ "\"owner\":{\"member_id\":\"2\",\"nickname\":\"店主\"},\"manager\":{\"member_id\":\"2\",\"nickname\":\"店主\"},"
				+ "\"banners\":[{\"img\":\"file:///a.png\"},{\"img\":\"file:///b.png\"}]},"
				+ "{\"id\":\"9\",\"name\":\"公司\",\"phone\":\"05710009\",\"manager\":{\"member_id\":\"2\",\"nickname\":\"店主\"}},"
				+ "{\"id\":\"6\",\"name\":\"冷店\",\"phone\":\"05710002\",\"manager\":{\"member_id\":\"3\",\"nickname\":\"店长\"}},"
				+ "{\"id\":\"7\",\"name\":\"晚报\",\"phone\":\"05710007\"},{\"id\":\"8\",\"name\":\"空报\"}],"
				+ "\"goods_class\":[{\"id\":\"2\",\"shop_id\":\"5\",\"name\":\"点心\"},{\"id\":\"1\",\"shop_id\":\"5\",\"name\":\"茶\"},"
				+ "{\"id\":\"3\",\"shop_id\":\"9\",\"name\":\"服务\"}],"
				+ "\"goods\":[{\"class_id\":\"1\",\"goods_id\":\"g1\",\"goods_name\":\"绿茶\",\"goods_price\":\"10\",\"goods_num\":0},"
				+ "{\"class_id\":\"1\",\"goods_id\":\"g2\",\"goods_name\":\"红茶\",\"goods_price\":\"12\",\"goods_num\":0},"
				+ "{\"class_id\":\"3\",\"goods_id\":\"g4\",\"goods_name\":\"保洁\",\"goods_price\":\"50\",\"goods_num\":0},"
				+ "{\"class_id\":\"2\",\"goods_id\":\"g3\",\"goods_name\":\"月饼\",\"goods_price\":\"9\",\"goods_pay_price\":\"6.5\",\"discount\":\"1\",\"goods_num\":0}],"
				+ "\"news_desk\":[{\"id\":\"2\",\"news_id\":\"7\",\"name\":\"体育\"},{\"id\":\"1\",\"news_id\":\"7\",\"name\":\"要闻\"}],"
				+ "\"article\":[" + articles + "]}");
		// Member 1 has no identified flag, so calls made in these tests meet the identity dialog.
		signIn("13900000001");
	}

	@Test
	public void shopDetailShowsBannersCallsChatsAndAsksTheOwnerToBeAFriend() throws Exception {
		final MyShopIndexActivity home = open(MyShopIndexActivity.class, "5", "小店");
		await(() -> "卖茶".equals(text(home, R.id.shop_intro_tv)));
		AdBanner banner = (AdBanner) home.findViewById(R.id.shop_banner);
		// The banner adapter holds both seeded images, and tapping the first opens
		// ImagePagerActivity with both URLs in order.
		assertEquals(2, banner.getAdapter().getCount());
		banner.getChildAt(0).performClick();
		Intent pager = shadowOf(home).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
		assertArrayEquals(new String[] { "file:///a.png", "file:///b.png" }, pager.getStringArrayExtra("image_urls"));

		// not identified: the call meets the identity step first
		home.findViewById(R.id.shop_call_tv).performClick();
		// Because member 1 is not identified, the call ends in the 实名认证 alert, whose positive
		// button starts MyPersonIdentifyActivity.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("实名认证", shadowOf(gate).getTitle().toString());
		gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(MyPersonIdentifyActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		home.findViewById(R.id.shop_chat_tv).performClick();
		await(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent chat = shadowOf(home).getNextStartedActivity();
		// The chat intent targets the shop's manager, member "2".
		assertEquals("2", chat.getData().getQueryParameter("targetId"));

		// Reset so that getLatestAlertDialog returns the friend dialog and not the identity alert
		// from before.
		ShadowAlertDialog.reset();
		home.findViewById(R.id.shop_add_friend_tv).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button sends the friend request and toasts once it succeeds.
		await(() -> "好友申请已发送".equals(ShadowToast.getTextOfLatestToast()));
		home.findViewById(R.id.shop_add_friend_tv).performClick();
		// The negative button sends nothing, so the latest toast is still the one from the first
		// request.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Shop 6 is managed by member 3, who refuses strangers, so chat gives a toast and starts no
	 * activity.
	 */
	@Test
	public void aManagerWhoRefusesStrangersIsNotChattedWithAndAFailedLoadIsTold() throws Exception {
		final MyShopIndexActivity home = open(MyShopIndexActivity.class, "6", "冷店");
		await(() -> "冷店".equals(text(home, R.id.shop_name_tv)));
		home.findViewById(R.id.shop_chat_tv).performClick();
		await(() -> "您设置了不允许和陌生人聊天".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(home).getNextStartedActivity());

		// Id 99 is not seeded, so loading fails and the server's message is shown as a toast.
		open(MyShopIndexActivity.class, "99", "没有的店");
		await(() -> "没有这条记录".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void goodsOfTwoCategoriesGoInTheCartWithTheirTotalAndACategoryTapJumpsTheList() throws Exception {
		MyShopIndexActivity home = open(MyShopIndexActivity.class, "5", "小店");
		home.findViewById(R.id.server_tab).performClick();
		final ListView classes = (ListView) home.findViewById(R.id.class_list);
		final PinnedHeadListView goods = (PinnedHeadListView) home.findViewById(R.id.goods_list);
		// 5 rows are two class headers plus three goods; class 茶 (id 1) comes first and starts out
		// selected.
		await(() -> goods.getAdapter().getCount() == 5);
		assertEquals(2, classes.getAdapter().getCount());
		assertEquals("茶", ((TextView) classes.getAdapter().getView(0, null, classes)).getText().toString());
		assertTrue(((TextView) classes.getAdapter().getView(0, null, classes)).isSelected());

		// rows: 茶, 绿茶, 红茶, 点心, 月饼
		plus(goods, 1);
		plus(goods, 1);
		plus(goods, 4);
		idle();
		// Worked total: 绿茶 twice is 10 + 10 and 月饼 once counts its pay price 6.5 rather than 9,
		// giving 26.5; the cart keeps one entry per goods, so 2 entries.
		assertEquals("合计：¥26.5", text(home, R.id.total_tv));
		assertEquals(2, CartManager.getInstance().getCartGoods().size());
		// Taking 月饼 out leaves 20 and a single cart entry.
		minus(goods, 4);
		idle();
		assertEquals("合计：¥20", text(home, R.id.total_tv));
		assertEquals(1, CartManager.getInstance().getCartGoods().size());

		// Tapping class 1 (点心) moves the goods list to its header at row 3 and moves the selected
		// state from class 0 to class 1.
		classes.performItemClick(null, 1, 1);
		assertEquals(3, goods.getSelectedItemPosition());
		assertTrue(((TextView) classes.getAdapter().getView(1, null, classes)).isSelected());
		assertFalse(((TextView) classes.getAdapter().getView(0, null, classes)).isSelected());
	}

	/**
	 * Member 4 is identified, so the company's call button skips the identity alert and starts
	 * CallTempActivity directly.
	 */
	@Test
	public void aCompanyHomeBesideTheOaButtonsCallsStraightAwayAndSellsItsServices() throws Exception {
		signIn("13900000004");
		MyShopsBean company = new MyShopsBean();
		company.company_id = "9";
		company.name = "公司";
		company.type = 3;
		final OAHomeActivity home = Robolectric.buildActivity(OAHomeActivity.class,
				new Intent().putExtra("extra:shop_item", company)).setup().get();
		home.findViewById(R.id.company_home_btn).performClick();
		await(() -> "05710009".equals(text(home, R.id.shop_phone_tv)));
		home.findViewById(R.id.shop_call_tv).performClick();
		await(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(CallTempActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.shop_chat_tv).performClick();
		await(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals("2", shadowOf(home).getNextStartedActivity().getData().getQueryParameter("targetId"));

		home.findViewById(R.id.company_server_btn).performClick();
		final PinnedHeadListView goods = (PinnedHeadListView) home.findViewById(R.id.goods_list);
		// Shop 9 has one class and one goods item, so 2 rows; adding 保洁 once totals 50.
		await(() -> goods.getAdapter().getCount() == 2);
		plus(goods, 1);
		idle();
		assertEquals("合计：¥50", text(home, R.id.total_tv));
	}

	@Test
	public void newsPagesToItsEndOpensAnArticleAndJumpsToADesk() throws Exception {
		NewsIndexActivity home = open(NewsIndexActivity.class, "7", "晚报");
		final PullToRefreshListView list = (PullToRefreshListView) home.findViewById(R.id.news_list);
		// The first page shows 20 of the 25 articles, and row 0 is article 25, whose body 正文25 the
		// detail screen loads.
		await(() -> list.getRefreshableView().getCount() == 20);
		list.getRefreshableView().performItemClick(null, 0, 0);
		Intent open = shadowOf(home).getNextStartedActivity();
		final CityNewsArticleDetailActivity article = Robolectric.buildActivity(CityNewsArticleDetailActivity.class, open)
				.setup().get();
		await(() -> "正文25".equals(text(article, R.id.article_content_tv)));

		list.onRefreshComplete();
		((com.app.library.widget.pulltorefresh.PullToRefreshBase.OnLastItemVisibleListener) home
				.getSupportFragmentManager().getFragments().get(0)).onLastItemVisible();
		// The second page adds the remaining 5, for 25; a third request adds none and toasts
		// 没有更多了.
		await(() -> list.getRefreshableView().getCount() == 25);
		((com.app.library.widget.pulltorefresh.PullToRefreshBase.OnLastItemVisibleListener) home
				.getSupportFragmentManager().getFragments().get(0)).onLastItemVisible();
		await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(25, list.getRefreshableView().getCount());

		home.findViewById(R.id.desk_news_tab).performClick();
		final ListView desks = (ListView) home.findViewById(R.id.desk_list);
		final PinnedHeadListView articles = (PinnedHeadListView) home.findViewById(R.id.article_list);
		await(() -> desks.getAdapter().getCount() == 2);
		// 要闻 with articles 1..3, then 体育 with 4..25
		assertEquals(2 + 25, articles.getAdapter().getCount());
		desks.performItemClick(null, 1, 1);
		assertTrue(((TextView) desks.getAdapter().getView(1, null, desks)).isSelected());
		// Position 5 is article 4: 要闻 header 0, articles 1 to 3 at 1 to 3, the 体育 header at 4,
		// then article 4.
		articles.performItemClick(null, 5, 5);
		assertEquals("4", shadowOf(home).getNextStartedActivity().getStringExtra("extra:article_id"));

		// The detail tab loads the shop's own record, so its phone appears.
		home.findViewById(R.id.detail_tab).performClick();
		await(() -> "05710007".equals(text(home, R.id.shop_phone_tv)));
	}

	@Test
	public void newsWithoutArticlesShowsItsBlank() throws Exception {
		// Shop 8 has no articles, so the blank view is shown.
		final NewsIndexActivity home = open(NewsIndexActivity.class, "8", "空报");
		await(() -> home.findViewById(R.id.blank_tv).getVisibility() == View.VISIBLE);
	}

	@Test
	public void aPickedPhotoIsCroppedAndUploadedAndACancelledPickLeavesNothing() throws Exception {
		MyShopIndexActivity home = open(MyShopIndexActivity.class, "5", "小店");
		PhotoChoiceDialog chooser = new PhotoChoiceDialog(home);
		chooser.showDialog(false, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Cancelling the chooser dismisses it and starts no activity.
		dialog.findViewById(R.id.take_phone_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());

		chooser.setBackgroundColor(android.graphics.Color.WHITE);
		chooser.showDialog(true, "换图");
		// The colour set before showDialog lands on the sheet that holds title_layout.
		View sheet = (View) ShadowDialog.getLatestDialog().findViewById(R.id.title_layout).getParent();
		assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) sheet.getBackground()).getColor());
		ShadowDialog.getLatestDialog().findViewById(R.id.local_phone).performClick();
		assertEquals(Intent.ACTION_PICK, shadowOf(home).getNextStartedActivity().getAction());
		final List<String> shown = new ArrayList<String>();
		final JSONArray[] uploaded = { null };
		PhotoResultHandler handler = new PhotoResultHandler(home, new PhotoResultHandler.PhotoResultCallback() {
			public void onPathsReady(ArrayList<String> paths) {
				shown.addAll(paths);
			}

			public void onIdsReady(JSONArray ids) {
				uploaded[0] = ids;
			}
		}, 1);
		// Request 1 with a picked image URI starts the crop action.
		handler.onActivityResult(1, new Intent().setData(Uri.parse("content://media/external/images/1")));
		assertEquals("com.android.camera.action.CROP", shadowOf(home).getNextStartedActivity().getAction());
		File cropped = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
		// The crop output file is written before request 2, since handling request 2 reads
		// temp.jpg from external storage.
		Files.write(cropped.toPath(), new byte[] { 1, 2, 3 });
		handler.onActivityResult(2, null);
		assertEquals("file://" + cropped.getPath(), shown.get(0));
		await(() -> uploaded[0] != null);
		assertEquals(1, uploaded[0].length());
		assertEquals("1", uploaded[0].getString(0));
	}

	@Test
	public void aPermissionIsAskedForOrItsRationaleLeadsToTheSettingsOrOut() throws Exception {
		MyShopIndexActivity home = open(MyShopIndexActivity.class, "5", "小店");
		PermissionHelper helper = new PermissionHelper(home);
		// CALL_PHONE is not granted, so the first request goes straight to the system with code 7.
		assertFalse(helper.hasPermission(home, Manifest.permission.CALL_PHONE));
		helper.requestPermission(home, Manifest.permission.CALL_PHONE, 7);
		assertEquals(7, shadowOf(home).getLastRequestedPermission().requestCode);

		// Once a rationale is due, the request shows an alert instead; its positive button opens
		// the app's settings page and dismisses rationaleDialog.
		shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
		helper.requestPermission(home, Manifest.permission.CALL_PHONE, 7);
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
		assertFalse(helper.rationaleDialog.isShowing());
		helper.requestPermission(home, Manifest.permission.CALL_PHONE, 7);
		idle();
		// The negative button finishes the host activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(home.isFinishing());
	}

	/**
	 * Row views are built with getView instead of taken from the list layout, and the row's plus
	 * control is clicked.
	 */
	private static void plus(ListView list, int row) {
		list.getAdapter().getView(row, null, list).findViewById(R.id.goods_plus_tv).performClick();
	}

	private static void minus(ListView list, int row) {
		list.getAdapter().getView(row, null, list).findViewById(R.id.goods_minus_tv).performClick();
	}

	/**
	 * setup runs the activity through create, start and resume, so loads it starts from there are
	 * already under way when it is returned.
	 */
	private static <T extends Activity> T open(Class<T> cls, String id, String name) {
		MyShopsBean shop = new MyShopsBean();
		shop.id = id;
		shop.name = name;
		Intent intent = new Intent().putExtra("extra:shop_item", shop).putExtra("extra:jump_to_home_shop_type", 1);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
