/*
 * Drives the contact list, contact detail, call log and calling gates under Robolectric. setUp
 * seeds a local server with two members, the second identified with vip 0, and mounts one
 * PhoneProvider for both the contacts and call log authorities, then inserts four contacts, one
 * with two numbers, so the list shows five rows. Tests move between screens by taking the intent
 * each activity started and building the next activity from it. Gate dialogs are answered through
 * the latest alert dialog, after waiting for it, since the gate request is asynchronous.
 */
package com.app.dpw.activity;

import static com.app.dpw.FlowTests.await;
import static com.app.dpw.FlowTests.serve;
import static com.app.dpw.FlowTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.ServerTest;
import com.app.dpw.bean.Contact;
import com.app.dpw.city.activity.LoginActivity;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.shop.activity.MemberOpenActivity;
import com.app.dpw.widget.SideBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import phone.PhoneProvider;

/** The phone's contacts, a number's detail and call log, and calls through the platform's gate. */
@RunWith(RobolectricTestRunner.class)
public class PhoneContactFlowTest extends ServerTest {
	@Before
	public void setUp() throws Exception {
		server = serve(folder.newFile("seed.json"), "{\"member\":[{\"id\":\"1\",\"phone\":\"13900000001\",\"password\":\"pw\"},"
				+ "{\"id\":\"2\",\"phone\":\"13900000002\",\"password\":\"pw\",\"identified\":\"1\",\"vip\":\"0\"}]}");
		// One provider instance answers both authorities, so the call log and the contacts share
		// one store.
		PhoneProvider provider = Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY);
		ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, provider);
		// Each number becomes its own row, so the contact with two numbers appears twice in the
		// list.
		addContact("张三", "+8613900000011");
		addContact("李四", "13900000012", "010-1234");
		addContact("Bob", "555");
		addContact("阿明", "13900000013");
	}

	@Test
	public void listsContactsByPinyinLetterSearchesAndJumps() throws Exception {
		PhoneContactActivity list = Robolectric.setupActivity(PhoneContactActivity.class);
		// Rows sort by the pinyin of the name, A, B, L, Z, with the two-number contact listed once
		// per number.
		assertEquals("[阿明, Bob, 李四, 李四, 张三]", names(list));
		// getView is called directly for rows 2 and 3, both rows of the same L contact; only the
		// first row of a letter shows the catalog header.
		View firstLi = list.contactListView.getAdapter().getView(2, null, list.contactListView);
		View secondLi = list.contactListView.getAdapter().getView(3, null, list.contactListView);
		assertEquals("L", ((TextView) firstLi.findViewById(R.id.contact_catalog)).getText().toString());
		assertEquals(View.VISIBLE, firstLi.findViewById(R.id.contact_catalog).getVisibility());
		assertEquals(View.GONE, secondLi.findViewById(R.id.contact_catalog).getVisibility());

		EditText search = (EditText) list.findViewById(R.id.contact_search_et);
		// Search matches a pinyin prefix, giving both rows of the L contact, and a part of a
		// number, 0011, matching only the +86 number.
		search.setText("lis");
		await(() -> list.contactAdapter.getCount() == 2);
		search.setText("0011");
		await(() -> list.contactAdapter.getCount() == 1);
		assertEquals("张三", ((Contact) list.contactAdapter.getItem(0)).getName());
		// Clearing the search restores all five rows at once, without waiting.
		search.setText("");
		assertEquals(5, list.contactAdapter.getCount());

		// a finger on the bar's last letters: "Z" jumps to 张三, "#" has no contact and changes nothing
		SideBar bar = (SideBar) list.findViewById(R.id.contact_sidebar);
		// The bar must have been laid out for touch positions to map onto letters.
		assertTrue(bar.getHeight() > 0);
		// With 27 equal slots, y at 25.5/27 of the height is the middle of slot index 25, the
		// letter Z; the title shows the letter touched.
		touch(bar, bar.getHeight() * 25.5f / 27);
		assertEquals("Z", list.titleText.getText().toString());
		// The jump to the first Z row, position 4, is posted, so the looper is idled before the
		// selection is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, list.contactListView.getSelectedItemPosition());
		// height - 1 falls in the last slot, #, which has no contacts, so the title still reads Z.
		touch(bar, bar.getHeight() - 1f);
		assertEquals("Z", list.titleText.getText().toString());
	}

	@Test
	public void pickModeReturnsAMobileNumberAndRefusesAShortOne() {
		Intent pick = new Intent(RuntimeEnvironment.getApplication(), PhoneContactActivity.class).putExtra("extra:is_pick", true);
		PhoneContactActivity list = Robolectric.buildActivity(PhoneContactActivity.class, pick).setup().get();
		// Position 1 holds the three-digit number, which pick mode refuses with a toast while
		// staying open.
		list.contactListView.performItemClick(null, 1, 1);
		assertEquals("不是手机号码", ShadowToast.getTextOfLatestToast());
		assertFalse(list.isFinishing());
		// Position 4 returns the +86 number with the country prefix removed, together with the
		// contact's name.
		list.contactListView.performItemClick(null, 4, 4);
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		assertEquals("13900000011", shadowOf(list).getResultIntent().getStringExtra("extra:phone_num"));
		assertEquals("张三", shadowOf(list).getResultIntent().getStringExtra("extra:phone_name"));

		// This name sorts before Z, so the contact takes position 4, and its number comes back
		// with the space and dash removed.
		addContact("王五", "139 0000-0014");
		PhoneContactActivity again = Robolectric.buildActivity(PhoneContactActivity.class, pick).setup().get();
		again.contactListView.performItemClick(null, 4, 4);
		assertEquals("13900000014", shadowOf(again).getResultIntent().getStringExtra("extra:phone_num"));
	}

	@Test
	public void callsThroughThePlatformPastTheIdentityGateAndKeepsTheCallLog() throws Exception {
		// The first seeded member is not identified, so the gate below asks for identity.
		signIn("13900000001");
		PhoneContactActivity list = Robolectric.setupActivity(PhoneContactActivity.class);
		// Outside pick mode a row opens the detail with the number as stored, +86 prefix kept.
		list.contactListView.performItemClick(null, 4, 4);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals("+8613900000011", open.getStringExtra("extra:phone_num"));
		PhoneContactDetailActivity detail = Robolectric.buildActivity(PhoneContactDetailActivity.class, open).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView rows = (RecyclerView) detail.findViewById(R.id.detail_rv);
		// Before any call the detail lists only the contact row.
		assertEquals(1, rows.getAdapter().getItemCount());

		rows.getChildAt(0).findViewById(R.id.detail_sms_btn).performClick();
		Intent sms = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals(Uri.parse("smsto:+8613900000011"), sms.getData());

		// not identified yet: the platform answers the gate, type "1", whose dialog opens the identity check
		rows.getChildAt(0).findViewById(R.id.detail_call_btn).performClick();
		// Tapping call adds a call log row at once, before the gate answers.
		assertEquals(2, rows.getAdapter().getItemCount());
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
		gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent identify = shadowOf(detail).getNextStartedActivity();
		assertEquals(MyPersonIdentifyActivity.class.getName(), identify.getComponent().getClassName());
		MyPersonIdentifyActivity check = Robolectric.buildActivity(MyPersonIdentifyActivity.class, identify).setup().get();
		((EditText) check.findViewById(R.id.identify_name)).setText("张三丰");
		((EditText) check.findViewById(R.id.identify_id)).setText("110101199001011234");
		check.findViewById(R.id.right_tv).performClick();
		await(check::isFinishing);

		// identified: the call is placed and the calling screen opens
		detail.findViewById(R.id.right_tv).performClick();
		await(() -> {
			Intent next = shadowOf(detail).peekNextStartedActivity();
			return next != null && next.getComponent().getClassName().equals(CallTempActivity.class.getName());
		});
		assertEquals(3, rows.getAdapter().getItemCount());

		// Runs pending UI work so the new rows are bound before row 1 is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		// a call log row opens the number's call log, whose button calls back
		rows.getChildAt(1).performClick();
		Intent log = shadowOf(detail).getNextStartedActivity();
		assertEquals(PhoneCallLogDetailActivity.class.getName(), log.getComponent().getClassName());
		PhoneCallLogDetailActivity logDetail = Robolectric.buildActivity(PhoneCallLogDetailActivity.class, log).setup().get();
		// The number's call log holds the two calls made above; calling back from here adds a
		// third at once and then starts the calling screen.
		assertEquals(2, ((android.widget.ListView) logDetail.findViewById(R.id.log_lv)).getCount());
		logDetail.findViewById(R.id.log_call_btn).performClick();
		assertEquals(3, ((android.widget.ListView) logDetail.findViewById(R.id.log_lv)).getCount());
		await(() -> shadowOf(logDetail).peekNextStartedActivity() != null);
		assertEquals(CallTempActivity.class.getName(), shadowOf(logDetail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aSignedOutUserGoesToLoginAndARefusedTokenIsShown() throws Exception {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PhoneContactDetailActivity.class)
				.putExtra("extra:phone_num", "13900000012").putExtra("extra:phone_name", "李四");
		PhoneContactDetailActivity detail = Robolectric.buildActivity(PhoneContactDetailActivity.class, open).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView rows = (RecyclerView) detail.findViewById(R.id.detail_rv);
		// With no one signed in, call goes to the login screen and logs nothing, so the row count
		// stays 1.
		rows.getChildAt(0).findViewById(R.id.detail_call_btn).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, rows.getAdapter().getItemCount());

		// A token the server refuses gives the sign-in toast and shows no gate dialog.
		AccountManager.getInstance().setToken("stale");
		rows.getChildAt(0).findViewById(R.id.detail_call_btn).performClick();
		await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theMembershipGateOpensTheMembershipWhoseOrderStaysUnpaid() throws Exception {
		// identified but no VIP: the platform answers the membership step, type "3"
		signIn("13900000002");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PhoneContactDetailActivity.class)
				.putExtra("extra:phone_num", "13900000012").putExtra("extra:phone_name", "李四");
		PhoneContactDetailActivity detail = Robolectric.buildActivity(PhoneContactDetailActivity.class, open).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((RecyclerView) detail.findViewById(R.id.detail_rv)).getChildAt(0).findViewById(R.id.detail_call_btn).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The membership gate's dialog is titled for opening membership; its positive button
		// starts the membership screen.
		assertEquals("开通会员", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent member = shadowOf(detail).getNextStartedActivity();
		assertEquals(MemberOpenActivity.class.getName(), member.getComponent().getClassName());

		MemberOpenActivity membership = Robolectric.buildActivity(MemberOpenActivity.class, member).setup().get();
		TextView state = (TextView) membership.findViewById(R.id.member_state_tv);
		// The state text fills in once the server answers, showing an ordinary user.
		await(() -> state.getText().length() > 0);
		assertEquals("当前：普通用户", state.getText().toString());
		// Opening membership submits an order that the server reports as waiting for payment.
		membership.findViewById(R.id.member_open_btn).performClick();
		await(() -> "会员订单已提交，待支付".equals(ShadowToast.getTextOfLatestToast()));

		// the identity check refuses an empty form
		MyPersonIdentifyActivity check = Robolectric.setupActivity(MyPersonIdentifyActivity.class);
		// Submitting with both fields empty is refused at once with a toast and the screen stays
		// open.
		check.findViewById(R.id.right_tv).performClick();
		assertEquals("请填写姓名和身份证号", ShadowToast.getTextOfLatestToast());
		assertFalse(check.isFinishing());
	}

	@Test
	public void aStepOfAnotherTypeOpensNothing() throws Exception {
		com.app.dpw.bean.CallPhoneBean bean = new com.app.dpw.bean.CallPhoneBean();
		// A step whose type is none of those the screens handle; each of the three screens shows
		// it, and confirming must start nothing.
		bean.type = "";
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PhoneContactDetailActivity.class)
				.putExtra("extra:phone_num", "13900000012").putExtra("extra:phone_name", "李四");
		PhoneContactDetailActivity detail = Robolectric.buildActivity(PhoneContactDetailActivity.class, open).setup().get();
		detail.showOpenDialog(bean);
		confirmOpensNothing(detail);
		// The same intent serves all three screens; only the dialog is exercised.
		PhoneCallLogDetailActivity log = Robolectric.buildActivity(PhoneCallLogDetailActivity.class, open).setup().get();
		log.showOpenDialog(bean);
		confirmOpensNothing(log);
		RongPersonDetailActivity person = Robolectric.buildActivity(RongPersonDetailActivity.class, open).setup().get();
		person.onSuccess(bean);
		confirmOpensNothing(person);
	}

	/** Confirms the shown step's dialog and checks that no screen was started. */
	private static void confirmOpensNothing(android.app.Activity screen) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets any posted start run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/**
	 * Inserts a raw contact, its name row and one phone row per number; the same ContentValues is
	 * reused, so each phone row keeps the raw contact id and name while the type and number are
	 * overwritten.
	 */
	private static void addContact(String name, String... numbers) {
		android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		long id = android.content.ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
		ContentValues row = new ContentValues();
		row.put(ContactsContract.Data.RAW_CONTACT_ID, id);
		row.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		row.put(StructuredName.DISPLAY_NAME, name);
		resolver.insert(ContactsContract.Data.CONTENT_URI, row);
		for (String number : numbers) {
			row.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
			row.put(Phone.NUMBER, number);
			resolver.insert(ContactsContract.Data.CONTENT_URI, row);
		}
	}

	/**
	 * Lists the adapter's names in row order, for comparison as one string.
	 */
	private static String names(PhoneContactActivity list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.contactAdapter.getCount(); i++) {
			names.add(((Contact) list.contactAdapter.getItem(i)).getName());
		}
		return names.toString();
	}

	private static void touch(View view, float y) {
		// A press and lift at x 5 and the given y, enough for the side bar to pick the letter at
		// that height.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
	}
}
