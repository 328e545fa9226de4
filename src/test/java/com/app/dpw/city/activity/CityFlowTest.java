/*
 * Exercises member 1's city orders, order payment and promotion screens under Robolectric against
 * a server started from a generated JSON seed. startServer builds enough orders and promotion
 * records to fill more than one page, and stopServer puts PaymentService back to failing payments
 * and stops the server after each test. Lists are checked by polling their row counts, and payment
 * results by toasts or by the screen finishing.
 */
package com.app.dpw.city.activity;

import static com.app.dpw.FlowTests.await;
import static com.app.dpw.FlowTests.serve;
import static com.app.dpw.FlowTests.signIn;
import static com.app.dpw.FlowTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.ServerTest;
import com.app.dpw.activity.OrderStateActivity;
import com.app.dpw.city.bean.CityOrderBean;
import com.app.dpw.city.fragment.CityOrderWaitPayFragment;
import com.app.dpw.city.fragment.CityPromotionRecordFragment;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import billing.PaymentService;

/** Orders, paying one, and the promotion screens through the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CityFlowTest extends ServerTest {
	@Before
	public void startServer() throws Exception {
		// Member 1's orders with statuses 2, 4 and 6 feed the delivery, evaluation and refund
		// tabs; X1 belongs to member 2 and must stay hidden.
		StringBuilder orders = new StringBuilder("{\"member_id\":\"1\",\"order_no\":\"D1\",\"order_status\":\"2\"},"
				+ "{\"member_id\":\"1\",\"order_no\":\"E1\",\"order_status\":\"4\"},"
				+ "{\"member_id\":\"1\",\"order_no\":\"R1\",\"order_status\":\"6\"},"
				+ "{\"member_id\":\"2\",\"order_no\":\"X1\",\"order_status\":\"1\"}");
		StringBuilder records = new StringBuilder("{\"p_member_id\":\"2\",\"phone\":\"13800000\"}");
		// Adds 25 member-1 orders N1 to N25 with status 1 and amount i, plus 25 promotion records
		// for member 1, so both lists need two pages: 20 rows, then 25.
		for (int i = 1; i <= 25; i++) {
			orders.append(",{\"member_id\":\"1\",\"order_no\":\"N" + i + "\",\"order_amount\":\"" + i + "\",\"order_status\":\"1\"}");
			records.append(",{\"p_member_id\":\"1\",\"phone\":\"1380000" + i + "\"}");
		}
		// Member 1 is VIP with a share URL and two notices, member 3 has a promotion with one
		// notice, and member 2 has none.
		String seed = "{\"member\":[{\"id\":\"1\",\"phone\":\"13900000001\",\"password\":\"pw\",\"vip\":\"1\"},"
				+ "{\"id\":\"2\",\"phone\":\"13900000002\",\"password\":\"pw\"},"
				+ "{\"id\":\"3\",\"phone\":\"13900000003\",\"password\":\"pw\"}],"
				+ "\"order\":[" + orders + "],\"promotion_record\":[" + records + "],"
				+ "\"promotion\":[{\"member_id\":\"1\",\"share_url\":\"file:///qr.png\",\"notices\":[\"[扫码注册]\",\"[开通VIP\"]},"
				+ "{\"member_id\":\"3\",\"notices\":[\"[扫码注册]\"]}],"
				+ "\"promotion_income\":[{\"p_member_id\":\"1\",\"phone\":\"13800001\",\"paytime\":\"2026-12-01\"}]}";
		server = serve(folder.newFile(), seed);
		signIn("13900000001");
	}

	@After
	public void stopServer() {
		// Puts payments back to failing so a test that switched them on does not carry into the
		// next.
		PaymentService.setAnswersPaid(false);
		server.stop();
	}

	@Test
	public void eachOrderListLoadsPagesRefreshesOpensAnOrderAndShowsItsEmptyState() throws Exception {
		CityOrderActivity orders = Robolectric.buildActivity(CityOrderActivity.class).setup().get();
		final PullToRefreshListView list = (PullToRefreshListView) orders.findViewById(R.id.order_wait_pay_listview);
		// The wait-pay tab shows status 1 orders; its first page holds 20 of member 1's 25.
		await(() -> list.getRefreshableView().getCount() == 20);
		CityOrderWaitPayFragment pay = (CityOrderWaitPayFragment) orders.getSupportFragmentManager().getFragments().get(0);
		// Reaching the last item loads the second page, bringing the count to 25.
		pay.onLastItemVisible();
		await(() -> list.getRefreshableView().getCount() == 25);
		// Event 40 makes the list reload from its first page, as the drop back to 20 shows.
		orders.sendEvent(40);
		await(() -> list.getRefreshableView().getCount() == 20);

		// Rows come newest first: row 0 is N25 and row 1 is N24, whether opened by a row click or
		// by the row's state button.
		list.getRefreshableView().performItemClick(null, 0, 0);
		CityOrderBean newest = (CityOrderBean) shadowOf(orders).getNextStartedActivity().getSerializableExtra("extra:orderItem");
		assertEquals("N25", newest.order_no);
		ListView rows = list.getRefreshableView();
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.order_state_btn).performClick();
		assertEquals("N24", ((CityOrderBean) shadowOf(orders).getNextStartedActivity().getSerializableExtra("extra:orderItem")).order_no);

		int[] tabs = { R.id.order_tab_delivery, R.id.order_tab_evaluation, R.id.order_tab_refund };
		String[] first = { "D1", "E1", "R1" };
		for (int i = 0; i < tabs.length; i++) {
			orders.findViewById(tabs[i]).performClick();
			// Each tab puts its own list under the same id, so the view is looked up again after
			// every click.
			final ListView shown = ((PullToRefreshListView) orders.findViewById(R.id.order_wait_pay_listview)).getRefreshableView();
			await(() -> shown.getCount() == 1);
			shown.getAdapter().getView(0, null, shown).findViewById(R.id.order_state_btn).performClick();
			assertEquals(first[i], ((CityOrderBean) shadowOf(orders).getNextStartedActivity().getSerializableExtra("extra:orderItem")).order_no);
		}
		// No seeded member-1 order falls under the accept tab, so its empty layout shows.
		orders.findViewById(R.id.order_tab_accept).performClick();
		final View empty = orders.findViewById(R.id.empty_ll);
		await(() -> empty.getVisibility() == View.VISIBLE);
	}

	@Test
	public void payingEachWayIsToldItFailedUntilTheServicePays() throws Exception {
		// The local order N3, status 1 and amount 3, shows as awaiting payment.
		final CityOrderDetailActivity detail = detail("N3", "1");
		assertEquals("待付款", text(detail, R.id.order_state_tv));
		// While PaymentService is set to fail, each payment way must fail and leave the screen
		// open.
		for (int way : new int[] { R.id.ali_tv, R.id.wx_tv }) {
			ShadowToast.reset();
			detail.findViewById(R.id.order_pay_btn).performClick();
			ShadowDialog.getLatestDialog().findViewById(way).performClick();
			await(() -> "抱歉，支付失败".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(detail.isFinishing());
		}

		// Once payments succeed, the detail screen closes and opens OrderStateActivity, which
		// reports success.
		PaymentService.setAnswersPaid(true);
		detail.findViewById(R.id.order_pay_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.wx_tv).performClick();
		await(detail::isFinishing);
		Intent state = shadowOf(detail).getNextStartedActivity();
		assertEquals(OrderStateActivity.class.getName(), state.getComponent().getClassName());
		assertEquals("支付成功", text(Robolectric.buildActivity(OrderStateActivity.class, state).setup().get(), R.id.pay_state_tv));
	}

	@Test
	public void anOrderThatNeedsNoPaymentIsRefusedByTheServer() throws Exception {
		// Status 2 hides the pay button; the same order with status 1 shows it, but the server's
		// own record of D1 still has status 2, so it refuses.
		assertEquals(View.GONE, detail("D1", "2").findViewById(R.id.order_pay_btn).getVisibility());
		CityOrderDetailActivity stale = detail("D1", "1");
		stale.findViewById(R.id.order_pay_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ali_tv).performClick();
		await(() -> "该订单无需支付".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void promotionShowsLevelQrCodeRecordsPagedAndIncome() throws Exception {
		final CItyPromotionActivity promotion = Robolectric.buildActivity(CItyPromotionActivity.class).setup().get();
		// Loading is done once shareUrl holds the seeded URL; VIP member 1 gets the VIP label.
		await(() -> "file:///qr.png".equals(promotion.shareUrl));
		assertEquals("VIP用户", text(promotion, R.id.auth_type));
		// The first notice is shown with its square brackets removed.
		assertEquals("扫码注册", text(promotion, R.id.notice_one));

		promotion.findViewById(R.id.promotion_tab_record).performClick();
		final PullToRefreshListView records = (PullToRefreshListView) promotion.findViewById(R.id.list_view);
		// Only member 1's 25 records count, not member 2's one; pull-up adds the second page and
		// pull-down returns to the first.
		await(() -> records.getRefreshableView().getCount() == 20);
		CityPromotionRecordFragment fragment = (CityPromotionRecordFragment) promotion.getSupportFragmentManager().getFragments().get(0);
		fragment.onPullUpToRefresh(records);
		await(() -> records.getRefreshableView().getCount() == 25);
		fragment.onPullDownToRefresh(records);
		await(() -> records.getRefreshableView().getCount() == 20);

		promotion.findViewById(R.id.promotion_tab_income).performClick();
		// On the income tab list_view is a plain ListView, not the record tab's pull-to-refresh
		// one; its single row hides the blank text.
		final ListView income = (ListView) promotion.findViewById(R.id.list_view);
		await(() -> income.getCount() == 1);
		assertEquals(View.GONE, promotion.findViewById(R.id.blank_tv).getVisibility());
	}

	@Test
	public void aPromotionWithOneNoticeShowsIt() throws Exception {
		// Member 3's promotion has a single notice, which still fills notice_one.
		signIn("13900000003");
		final CItyPromotionActivity promotion = Robolectric.buildActivity(CItyPromotionActivity.class).setup().get();
		await(() -> "扫码注册".equals(text(promotion, R.id.notice_one)));
	}

	@Test
	public void aMemberWithoutPromotionIsToldSoAndSeesNoIncome() throws Exception {
		// Member 2 has no promotion row and no VIP flag, so a toast reports the missing QR code
		// and the plain user label shows.
		signIn("13900000002");
		final CItyPromotionActivity promotion = Robolectric.buildActivity(CItyPromotionActivity.class).setup().get();
		await(() -> "暂无推广二维码".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("普通用户", text(promotion, R.id.auth_type));
		promotion.findViewById(R.id.promotion_tab_income).performClick();
		await(() -> promotion.findViewById(R.id.blank_tv).getVisibility() == View.VISIBLE);
	}

	/**
	 * The detail screen takes the order from the intent under the key the list uses, so its status
	 * can differ from the server's copy, as the refusal test relies on.
	 */
	private static CityOrderDetailActivity detail(String orderNo, String status) {
		CityOrderBean order = new CityOrderBean();
		order.order_no = orderNo;
		order.order_status = status;
		order.order_amount = "3";
		return Robolectric.buildActivity(CityOrderDetailActivity.class, new Intent().putExtra("extra:orderItem", order))
				.setup().get();
	}
}
