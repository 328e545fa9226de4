/*
 * Drives a signed-in member's screens end to end under Robolectric against a server started from a
 * JSON seed: shop display settings, credit and fans lists, nickname edit, pay password set and
 * reset, address choice, QR scans, red packets, banner upload and the service agreement page. Each
 * test starts from the seed written in startServer, and several stop that server and start another
 * from their own seed when they need different data. The private helpers hold the shared
 * mechanics: shops waits for a list to fill, type fills the password forms, scan turns text into a
 * QR image handed back to the screen's picker, and assertOpensEachType checks where each row
 * leads.
 */
package com.app.dpw.activity;

import static com.app.dpw.FlowTests.await;
import static com.app.dpw.FlowTests.serve;
import static com.app.dpw.FlowTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.ServerTest;
import com.app.dpw.bean.AlbumInfo;
import com.app.dpw.group.activity.GroupHomeActivity;
import com.app.dpw.http.HttpRequest;
import com.app.dpw.shop.activity.MyShopUploadBannerActivity;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.oa.activity.OAHomeActivity;
import com.app.dpw.setting.activity.SettingPayPasswordActivity;
import com.app.dpw.shop.activity.MyShopIndexActivity;
import com.app.dpw.shop.activity.NewsIndexActivity;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;

import backend.AppServer;

/** A member's shops, profile, pay password, addresses and scans through the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFlowTest extends ServerTest {
	@Before
	public void startServer() throws Exception {
		// Seeds three members, a friendship between members 1 and 2, one unused ticket T100 and
		// five shops. Member 1 owns four of them, of types 4, 1, 3 and 0, with the type 0 shop
		// already shown in moments, so member 1's shop lists hold exactly four rows.
		server = serve(folder.newFile(), "{\"member\":[{\"id\":\"1\",\"phone\":\"13900000001\",\"password\":\"pw\",\"nickname\":\"老王\"},"
				+ "{\"id\":\"2\",\"phone\":\"13900000002\",\"password\":\"pw\"},{\"id\":\"3\",\"phone\":\"13900000003\",\"password\":\"pw\"}],"
				+ "\"friend\":[{\"member_id\":\"1\",\"friend_id\":\"2\"}],\"ticket\":[{\"code\":\"T100\",\"status\":\"0\"}],"
				+ "\"shop\":[{\"id\":\"4\",\"member_id\":\"1\",\"name\":\"书友社\",\"type\":4},{\"id\":\"5\",\"member_id\":\"1\",\"name\":\"小店\",\"type\":1},{\"id\":\"6\",\"member_id\":\"1\",\"name\":\"公司\",\"type\":3},"
				+ "{\"id\":\"7\",\"member_id\":\"1\",\"name\":\"晚报\",\"type\":0,\"show_in_moments\":\"1\"},{\"id\":\"8\",\"member_id\":\"2\",\"name\":\"别家\",\"type\":1}]}");
		// Screens opened afterwards load member 1's data.
		signIn("13900000001");
	}

	@Test
	public void editShopSavesTheShopShownInMomentsAndOpensEachType() throws Exception {
		CommunicationEditShopActivity edit = Robolectric.setupActivity(CommunicationEditShopActivity.class);
		// Waits for member 1's four shops; shop 8 belongs to member 2 and must not appear.
		final ListView list = shops(edit, R.id.edit_shop_listview, 4);
		// Inflates row 2 through the adapter and clicks its select button directly, so the choice
		// is made without the list having to lay out its rows.
		list.getAdapter().getView(2, null, list).findViewById(R.id.select_rb).performClick();
		edit.findViewById(R.id.sure_tv).performClick();
		// Saving goes through the server, so the test polls for the success toast before checking
		// that the screen closed.
		await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(edit.isFinishing());

		// reopened, the shown shop is checked and 确定 keeps it shown
		CommunicationEditShopActivity again = Robolectric.setupActivity(CommunicationEditShopActivity.class);
		shops(again, R.id.edit_shop_listview, 4);
		// The checkbox starts checked because a shop is already marked as shown in moments.
		assertTrue(((CheckBox) again.findViewById(R.id.show_moment_enter_cb)).isChecked());
		again.findViewById(R.id.sure_tv).performClick();
		await(again::isFinishing);
		CommunicationEditShopActivity third = Robolectric.setupActivity(CommunicationEditShopActivity.class);
		ListView shops = shops(third, R.id.edit_shop_listview, 4);
		// After the saves, row 2, the one chosen earlier, carries the flag and row 0, which held
		// it in the seed, reads 0.
		assertEquals("1", ((com.app.dpw.shop.bean.MyShopsBean) shops.getItemAtPosition(2)).show_in_moments);
		assertEquals("0", ((com.app.dpw.shop.bean.MyShopsBean) shops.getItemAtPosition(0)).show_in_moments);
		assertOpensEachType(third, shops);
	}

	@Test
	public void editShopRefusesToSaveWithoutAChoice() throws Exception {
		server.stop();
		// An empty seed leaves no shops, so nothing can be chosen; the refusal toast is read
		// without waiting, so the check must happen before any request.
		server = AppServer.start(write("{}"));
		CommunicationEditShopActivity edit = Robolectric.setupActivity(CommunicationEditShopActivity.class);
		edit.findViewById(R.id.sure_tv).performClick();
		assertEquals("请选择展示类型", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void creditAndFansListMyShopsAndOpenEachOne() throws Exception {
		CommunicationCreditActivity credit = Robolectric.setupActivity(CommunicationCreditActivity.class);
		// Both screens list the same four shops and route rows the same way, so one helper checks
		// both.
		assertOpensEachType(credit, shops(credit, R.id.list_view, 4));
		CommunicationFansActivity fans = Robolectric.setupActivity(CommunicationFansActivity.class);
		assertOpensEachType(fans, shops(fans, R.id.list_view, 4));
	}

	@Test
	public void personalModifySavesTheNicknameAndRefusesAnEmptyOne() throws Exception {
		PersonalModifyActivity modify = Robolectric.setupActivity(PersonalModifyActivity.class);
		// An empty field is refused on the spot, so the toast is read at once.
		modify.findViewById(R.id.sure_tv).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) modify.findViewById(R.id.content_et)).setText("新名字");
		modify.findViewById(R.id.sure_tv).performClick();
		await(modify::isFinishing);
		// The edited text goes back to the caller under extra:modifyContent and is also stored on
		// the signed-in account.
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		assertEquals("新名字", shadowOf(modify).getResultIntent().getStringExtra("extra:modifyContent"));
		assertEquals("新名字", AccountManager.getInstance().getUserInfo().nickname);
	}

	@Test
	public void payPasswordIsSetThenResetWithTheOldOne() throws Exception {
		SettingPayPasswordActivity set = Robolectric.setupActivity(SettingPayPasswordActivity.class);
		// The first-time form takes no old password; mismatched entries are rejected locally, so
		// this toast needs no wait.
		type(set, "123456", "654321", null);
		assertEquals("两次输入的支付密码不一致", ShadowToast.getTextOfLatestToast());
		type(set, "123456", "123456", null);
		await(set::isFinishing);

		SetPayPwdActivity reset = Robolectric.setupActivity(SetPayPwdActivity.class);
		// Resetting needs the old password: 000000 is refused by the server, while 123456, set
		// just above, is accepted.
		type(reset, "111111", "111111", "000000");
		await(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(reset, "111111", "111111", "123456");
		await(reset::isFinishing);
		assertEquals("支付密码重置成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(33, shadowOf(reset).getResultCode());
	}

	@Test
	public void addressesShowTheBlankTextUntilOneIsAdded() throws Exception {
		final AddressChoiceActivity empty = Robolectric.setupActivity(AddressChoiceActivity.class);
		// The original seed has no address table, so member 1's list comes back empty and the
		// blank text appears.
		await(() -> empty.findViewById(R.id.blank_tv).getVisibility() == View.VISIBLE);
		server.stop();
		// A second server with one address for member 1 replaces the first.
		server = AppServer.start(write("{\"address\":[{\"member_id\":\"1\",\"name\":\"老王\",\"address\":\"一号路\"}]}"));
		AddressChoiceActivity choice = Robolectric.setupActivity(AddressChoiceActivity.class);
		ListView list = shops(choice, R.id.list_view, 1);
		// Picking row 0 puts the chosen AddressInfo in the result intent under extra:address.
		list.performItemClick(null, 0, 0);
		assertEquals("一号路", ((com.app.dpw.bean.AddressInfo) shadowOf(choice).getResultIntent()
				.getSerializableExtra("extra:address")).address);
	}

	@Test
	public void captureChecksATicketOnceAndOpensAFriendOrAStranger() throws Exception {
		final CaptureActivity capture = Robolectric.setupActivity(CaptureActivity.class);
		// Ticket T100 starts with status 0, so the first scan passes and a second scan of the same
		// code is refused as invalid or used.
		scan(capture, "T100");
		await(() -> "验票通过~".equals(ShadowToast.getTextOfLatestToast()));
		scan(capture, "T100");
		await(() -> "无效或已使用的票".equals(ShadowToast.getTextOfLatestToast()));
		// Member 2 is member 1's friend in the seed, so this link opens the friend detail screen.
		scan(capture, "dpw://member?member_id=2");
		await(() -> shadowOf(capture).peekNextStartedActivity() != null);
		assertEquals(RongPersonDetailActivity.class.getName(), shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
		// A fresh screen is used for the next scan; member 3 is not a friend, so the stranger
		// screen opens, carrying the scanned id.
		final CaptureActivity again = Robolectric.setupActivity(CaptureActivity.class);
		scan(again, "dpw://member?member_id=3");
		await(() -> shadowOf(again).peekNextStartedActivity() != null);
		Intent stranger = shadowOf(again).getNextStartedActivity();
		assertEquals(RongStrangerPersonDetailActivity.class.getName(), stranger.getComponent().getClassName());
		assertEquals("3", stranger.getStringExtra("extra:member_id"));
	}

	@Test
	public void redPacketIsRefusedWithAWrongPayPasswordAndSentWithTheRightOne() throws Exception {
		server.stop();
		// This seed gives member 1 a balance of 100 and pay password 123456 for the red packet to
		// draw on.
		server = AppServer.start(write("{\"member\":[{\"id\":\"1\",\"phone\":\"13900000001\",\"password\":\"pw\","
				+ "\"balance\":\"100\",\"pay_password\":\"123456\"},{\"id\":\"2\",\"phone\":\"13900000002\",\"password\":\"pw\"}]}"));
		// signIn returns the account whose rong_token connects the chat library before the
		// conversation screen opens.
		RongIM.connect(signIn("13900000001").rong_token, null);
		ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
				Uri.parse("rong://com.app.dpw/conversation/private?targetId=2&title=b"))).setup().get();
		chat.findViewById(R.id.red_packet_tv).performClick();
		final RongSendRedPacketActivity send = Robolectric.buildActivity(RongSendRedPacketActivity.class,
				shadowOf(chat).getNextStartedActivity()).setup().get();
		// Sending waits until the wallet has loaded into walletBean.
		await(() -> send.walletBean != null);
		((EditText) send.findViewById(R.id.amount_et)).setText("5");
		// The wrong password runs first because a successful send finishes the screen.
		for (String password : new String[] { "000000", "123456" }) {
			// Clearing toasts keeps one round's wrong-password toast from satisfying the next
			// round's wait.
			ShadowToast.reset();
			send.findViewById(R.id.send_btn).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Idling the main looper lets the pay dialog opened by the confirmation be set up
			// before payDialog is read.
			shadowOf(Looper.getMainLooper()).idle();
			Dialog pay = send.payDialog;
			((EditText) pay.findViewById(R.id.pay_password_et)).setText(password);
			pay.findViewById(R.id.pay_confirm_btn).performClick();
			await(() -> send.isFinishing() || "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
			// Only 123456 matches the seeded pay password, so only that round may finish the
			// screen.
			assertEquals(password.equals("123456"), send.isFinishing());
		}
	}

	@Test
	public void bannersAreUploadedAndReturnedAndTheAgreementComesFromTheServer() throws Exception {
		final MyShopUploadBannerActivity upload = Robolectric.setupActivity(MyShopUploadBannerActivity.class);
		// Confirming with no picture is refused locally.
		upload.findViewById(R.id.sure_tv).performClick();
		assertEquals("请选择banner图片", ShadowToast.getTextOfLatestToast());
		upload.findViewById(R.id.add_tv).performClick();
		// Answers the picker with a file whose content is just the text png; the screen uploads it
		// and updates its count.
		shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(write("png"))));
		await(() -> "已上传1张".equals(((TextView) upload.findViewById(R.id.count_tv)).getText().toString()));
		upload.findViewById(R.id.sure_tv).performClick();
		AlbumInfo banner = shadowOf(upload).getResultIntent().<AlbumInfo>getParcelableArrayListExtra("extra:img_list").get(0);
		// The returned banner points under the server's files/ path, so the upload went through
		// the server.
		assertTrue(banner.url.startsWith(HttpRequest.serverUrl() + "files/"));

		// The agreement screen takes a path relative to the server URL and loads the joined
		// address in a WebView, the content view's first child.
		Activity agreement = Robolectric.buildActivity(ShopServiceAgreementActivity.class,
				new Intent().putExtra("extra:url", "Home/Paper/p")).setup().get();
		WebView page = (WebView) ((ViewGroup) agreement.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(HttpRequest.serverUrl() + "Home/Paper/p", shadowOf(page).getLastLoadedUrl());
	}

	/**
	 * Renders text as a 200 by 200 QR code, dark modules black and the rest white, saves it as a
	 * PNG and returns it as the result of the pick intent the screen started. Each call consumes
	 * one started intent and asserts it is a pick, so scanning twice on one screen relies on the
	 * screen starting another pick after each result.
	 */
	private void scan(CaptureActivity capture, String text) throws Exception {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
			}
		}
		File png = folder.newFile();
		ImageIO.write(image, "png", png);
		Intent pick = shadowOf(capture).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
	}

	/**
	 * Writes a string as UTF-8 into a new file from folder; used both for server seeds and for the
	 * picked banner file.
	 */
	private File write(String json) throws Exception {
		File seed = folder.newFile();
		Files.write(seed.toPath(), json.getBytes(StandardCharsets.UTF_8));
		return seed;
	}

	/**
	 * Fills the old, new and confirmation fields and submits; old is null for the first-time form.
	 */
	private static void type(Activity screen, String password, String confirm, String old) {
		((EditText) screen.findViewById(R.id.old_pwd_et)).setText(old);
		((EditText) screen.findViewById(R.id.pwd_et)).setText(password);
		((EditText) screen.findViewById(R.id.confirm_pwd_et)).setText(confirm);
		screen.findViewById(R.id.sure_tv).performClick();
	}

	/** The rows (news, company, shop, group) open their own homes. */
	private static void assertOpensEachType(Activity screen, ListView shops) {
		// Row i is clicked with id i and each click's started activity is consumed, so the rows
		// must come in this order: news, company, shop, group.
		Class<?>[] opened = { NewsIndexActivity.class, OAHomeActivity.class, MyShopIndexActivity.class, GroupHomeActivity.class };
		for (int i = 0; i < 4; i++) {
			shops.performItemClick(null, i, i);
			assertEquals(opened[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/**
	 * Unwraps the pull-to-refresh wrapper and polls with await until the adapter exists and holds
	 * exactly count rows.
	 */
	private static ListView shops(Activity screen, int id, final int count) throws Exception {
		final ListView list = ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list;
	}
}
