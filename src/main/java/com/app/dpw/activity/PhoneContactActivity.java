package com.app.dpw.activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.adapter.PhoneContactAdapter;
import com.app.dpw.bean.Contact;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.dpw.widget.SideBar;
import com.app.library.activity.BaseActivity;

/**
 * The phone's contacts, a row a number, sorted by the pinyin of the name and grouped by its first
 * letter, with the letter of the top group over the list, a letter bar and a search box. A tap
 * opens the number's detail; opened to pick a number (extra:is_pick), a tap returns the mobile
 * number instead.
 */
public class PhoneContactActivity extends BaseActivity implements View.OnClickListener {
	PhoneContactAdapter contactAdapter;
	List<Contact> contactList = new ArrayList<Contact>();
	ListView contactListView;
	Contact currentContact;
	boolean pickMode;
	boolean stickyTitleEnabled = true;
	boolean sideBarSelected;
	boolean isScrolling;
	int lastFirstVisibleItem = -1;
	View titleLayout;
	TextView titleText;
	TextView overlayText;
	final Comparator<Contact> pinyinComparator = new Comparator<Contact>() {
		@Override
		public int compare(Contact a, Contact b) {
			boolean aOther = a.getFirstNamePy().equals("#"), bOther = b.getFirstNamePy().equals("#");
			if (aOther != bOther) {
				return aOther ? 1 : -1;
			}
			return a.getPinyin().compareTo(b.getPinyin());
		}
	};

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.phone_contact_activity);
	}

	@Override
	protected void initViews() {
		pickMode = getIntent().getBooleanExtra("extra:is_pick", false);
		new TitleBarBuilder(this).setLeftImage(R.drawable.back_btn).setLeftClickListener(this)
				.setTitle(pickMode ? R.string.phone_contact_pick : R.string.phone_contact);
		titleLayout = findViewById(R.id.contact_title_layout);
		titleText = (TextView) findViewById(R.id.contact_title_tv);
		overlayText = (TextView) findViewById(R.id.contact_overlay_tv);
		contactAdapter = new PhoneContactAdapter(this);
		contactListView = (ListView) findViewById(R.id.contact_lv);
		contactListView.setAdapter(contactAdapter);
		contactListView.setEmptyView(findViewById(R.id.no_data_tv));
		contactListView.setOnItemClickListener(new PhoneContactItemClickListener(this));
		contactListView.setOnScrollListener(new PhoneContactScrollListener(this));
		((EditText) findViewById(R.id.contact_search_et)).addTextChangedListener(new PhoneContactSearchWatcher(this));
		((SideBar) findViewById(R.id.contact_sidebar)).setSideBarListener(new PhoneContactSideBarListener(this));
	}

	@Override
	protected void initData() {
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI, Phone.CONTACT_ID }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String number = cursor.getString(1);
				String name = TextUtils.isEmpty(cursor.getString(0)) ? number : cursor.getString(0);
				contactList.add(new Contact(name, number, cursor.getString(2), cursor.getString(3)));
			}
			cursor.close();
		}
		Collections.sort(contactList, pinyinComparator);
		contactAdapter.updateList(contactList, true);
		titleLayout.setVisibility(contactList.isEmpty() ? View.GONE : View.VISIBLE);
		if (!contactList.isEmpty()) {
			titleText.setText(contactList.get(0).getFirstNamePy());
		}
	}

	/** The letter (as a char) of the contact at that position, or -1. */
	int getSectionForPosition(int position) {
		return position >= 0 && position < contactList.size() ? contactList.get(position).getFirstNamePy().charAt(0) : -1;
	}

	/** The first position of the contacts of that letter, or -1. */
	int getPositionForSection(int section) {
		for (int i = 0; i < contactList.size(); i++) {
			if (contactList.get(i).getFirstNamePy().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
