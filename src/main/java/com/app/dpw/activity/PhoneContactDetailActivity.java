/*
 * Shows one phone number of a contact, given by the extras extra:phone_num and extra:phone_name,
 * above the calls with that number from the platform call log. initViews reads the extras and
 * builds the title bar and a two-type adapter: the first row is the number's action row, and every
 * later row is one formatted string from calls. onResume reloads calls each time the screen comes
 * back. The title bar's right text asks CallPhoneApi to call the number and then writes an
 * outgoing entry through saveCallLog. A tapped log row opens PhoneCallLogDetailActivity for the
 * same number.
 */
package com.app.dpw.activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.api.CallPhoneApi;
import com.app.dpw.app.App;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.city.activity.LoginActivity;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.utils.CustomDialog;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;

/**
 * A number of a phone contact: the number with its call (through the platform) and SMS buttons,
 * then the calls with it from the phone's call log, each of which opens its call log detail.
 */
public class PhoneContactDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set from the extras in initViews, so it is null before then and stays null if the extra is
	 * absent; ActionHolder, onResume and onClick read it directly.
	 */
	String phoneNum;
	String contactName;
	/**
	 * Display strings for every adapter row after the first, so row i shows calls.get(i - 1); the
	 * list is refilled in place and never replaced.
	 */
	private final List<String> calls = new ArrayList<String>();
	private CallPhoneApi callPhoneApi;
	private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

	/** The row of the number, whose buttons call it and send it an SMS. */
	class ActionHolder extends RecyclerView.ViewHolder {
		/**
		 * The enclosing activity, reachable from this holder, which is the object both button
		 * listeners are given.
		 */
		final PhoneContactDetailActivity activity = PhoneContactDetailActivity.this;

		ActionHolder(View view) {
			super(view);
			((TextView) view.findViewById(R.id.detail_num_tv)).setText(phoneNum);
			view.findViewById(R.id.detail_call_btn).setOnClickListener(new PhoneContactDetailCallClickListener(this));
			view.findViewById(R.id.detail_sms_btn).setOnClickListener(new PhoneContactDetailSmsClickListener(this));
		}
	}

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.phone_contact_detail_activity);
	}

	@Override
	protected void initViews() {
		phoneNum = getIntent().getStringExtra("extra:phone_num");
		contactName = getIntent().getStringExtra("extra:phone_name");
		new TitleBarBuilder(this).setLeftImage(R.drawable.back_btn).setLeftClickListener(this).setTitle(contactName)
				.setRightText(R.string.call_temp).setRightClickListener(this);
		callPhoneApi = new CallPhoneApi(new PhoneContactDetailCallback(this));
		RecyclerView recycler = (RecyclerView) findViewById(R.id.detail_rv);
		recycler.setLayoutManager(new LinearLayoutManager(this));
		recycler.addItemDecoration(new PhoneContactDetailItemDecoration(this));
		// Position 0 is always the action row (type 0) and every later position is a call row
		// (type 1), so the count is calls.size() + 1 and an empty log still shows the number row.
		adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
			@Override
			public int getItemViewType(int position) {
				return position == 0 ? 0 : 1;
			}

			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				if (viewType == 0) {
					return new ActionHolder(inflater.inflate(R.layout.phone_contact_detail_item, parent, false));
				}
				// Anonymous subclass because RecyclerView.ViewHolder is abstract; onBindViewHolder
				// casts itemView to TextView, so the root of phone_call_log_item must be a
				// TextView.
				return new RecyclerView.ViewHolder(inflater.inflate(R.layout.phone_call_log_item, parent, false)) {
				};
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				// The action row fills itself in its constructor, so only call rows are bound
				// here; position 3, for example, shows calls.get(2). onClick tells these rows
				// apart by the id call_log_tv.
				if (position > 0) {
					((TextView) holder.itemView).setText(calls.get(position - 1));
					holder.itemView.setOnClickListener(PhoneContactDetailActivity.this);
				}
			}

			@Override
			public int getItemCount() {
				return calls.size() + 1;
			}
		};
		recycler.setAdapter(adapter);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume after initViews has created adapter, so calls made while the screen
		// was away show up when it returns.
		calls.clear();
		calls.addAll(loadCallLog(this, phoneNum));
		adapter.notifyDataSetChanged();
	}

	/** Keeps a call with the number in the phone's call log and shows it. */
	void saveCallLog(String number, String duration, int type, long isNew, String name) {
		// The reload afterwards uses number rather than phoneNum; the only caller here passes
		// phoneNum.
		insertCallLog(this, number, duration, type, isNew, name);
		calls.clear();
		calls.addAll(loadCallLog(this, number));
		adapter.notifyDataSetChanged();
	}

	static void insertCallLog(Context context, String number, String duration, int type, long isNew, String name) {
		ContentValues values = new ContentValues();
		values.put(CallLog.Calls.NUMBER, number);
		// DATE is the insert time, so the new entry comes first under loadCallLog's DATE DESC
		// order.
		values.put(CallLog.Calls.DATE, System.currentTimeMillis());
		values.put(CallLog.Calls.DURATION, duration);
		values.put(CallLog.Calls.TYPE, type);
		values.put(CallLog.Calls.NEW, isNew);
		values.put(CallLog.Calls.CACHED_NAME, name);
		context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
	}

	/** The calls with the number, newest first, as the call log rows show them. */
	static List<String> loadCallLog(Context context, String number) {
		List<String> rows = new ArrayList<String>();
		// Matches the number exactly, newest first; the projection fixes the cursor columns as 0
		// DATE, 1 TYPE, 2 DURATION.
		Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls.DATE, CallLog.Calls.TYPE, CallLog.Calls.DURATION }, CallLog.Calls.NUMBER + " = ?",
				new String[] { number }, CallLog.Calls.DATE + " DESC");
		// A null cursor gives an empty list, not an exception.
		if (cursor != null) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String[] types = context.getResources().getStringArray(R.array.call_log_types);
			while (cursor.moveToNext()) {
				int type = cursor.getInt(1);
				// TYPE picks the label types[type - 1], and any type outside 1..types.length gets
				// an empty label; a row with TYPE 2 and DURATION 45 becomes the date, two spaces,
				// types[1], two spaces, and call_log_seconds formatted with 45.
				rows.add(format.format(new Date(cursor.getLong(0))) + "  " + (type > 0 && type <= types.length ? types[type - 1] : "")
						+ "  " + context.getString(R.string.call_log_seconds, cursor.getLong(2)));
			}
			cursor.close();
		}
		return rows;
	}

	/** The platform's answer that the call needs a step first: a dialog that opens it. */
	void showOpenDialog(CallPhoneBean bean) {
		// The positive button's listener is given the bean, so the reply's details travel with the
		// dialog.
		new CustomDialog.AlertDialogBuilder(this).setTitle(bean.title).setMessage(bean.content)
				.setPositiveButton(R.string.gate_open, new PhoneContactDetailOpenListener(this, bean))
				.setNegativeButton(R.string.gate_cancel, new PhoneContactDetailDismissListener(this)).create().show();
	}

	@Override
	public void onClick(View v) {
		// right_tv is the title bar's right text set up in initViews.
		if (v.getId() == R.id.right_tv) {
			if (App.getInstance().isLoggedIn()) {
				callPhoneApi.callPhone(AccountManager.getInstance().getToken(), phoneNum);
				// The entry is written straight after the request is issued, with the fixed
				// duration string "3" and NEW set to 1.
				saveCallLog(phoneNum, "3", CallLog.Calls.OUTGOING_TYPE, 1L, contactName);
			} else {
				openPage(LoginActivity.class);
			}
		} else if (v.getId() == R.id.call_log_tv) {
			startActivity(new Intent(this, PhoneCallLogDetailActivity.class).putExtra("extra:phone_num", phoneNum)
					.putExtra("extra:phone_name", contactName));
		} else {
			// Any other click, including the title bar's back image, closes the screen.
			finish();
		}
	}
}
