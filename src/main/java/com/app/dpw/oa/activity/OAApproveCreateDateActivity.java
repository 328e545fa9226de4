/*
 * Turns the content field into a date chooser. The field cannot be typed into and starts at today
 * when empty. A tap opens a DatePickerDialog at the field's date and writes the choice back as
 * yyyy-MM-dd text, which save then sends.
 */
package com.app.dpw.oa.activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.app.dpw.oa.bean.OAApproveDetailsDataBean;
import com.app.dpw.oa.biz.ControlAddBiz;
import com.app.dpw.oa.biz.ControlDeleteBiz;
import com.app.dpw.oa.biz.ControlModifyBiz;

/**
 * Edits a date control of an approval form (日期).
 */
public class OAApproveCreateDateActivity extends OAApproveControlActivity {
	/**
	 * Set by the base's initViews from the intent's control or a new one of the date kind.
	 */
	OAApproveDetailsDataBean dateBean;

	@Override
	OAApproveDetailsDataBean bean() {
		return dateBean;
	}

	@Override
	void setBean(OAApproveDetailsDataBean bean) {
		dateBean = bean;
	}

	@Override
	ControlAddBiz.AddCallback addCallback() {
		return new OAApproveCreateDateAddCallback(this);
	}

	@Override
	ControlModifyBiz.ModifyCallback modifyCallback() {
		return new OAApproveCreateDateModifyCallback(this);
	}

	@Override
	ControlDeleteBiz.DeleteCallback deleteCallback() {
		return new OAApproveCreateDateDeleteCallback(this);
	}

	@Override
	View.OnTouchListener touchListener() {
		return new OAApproveCreateDateTouchListener(this);
	}

	@Override
	void initContent() {
		// Not focusable, so a tap runs the click listener instead of raising the keyboard.
		contentEdit.setFocusable(false);
		// Only an empty field gets today's date; a stored control keeps its date.
		if (contentEdit.length() == 0) {
			contentEdit.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
		}
		contentEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar date = Calendar.getInstance();
				try {
					// Starts the picker at the field's date; text that does not parse leaves the
					// calendar at now.
					date.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(contentEdit.getText().toString()));
				} catch (ParseException e) {
					// today's date stays
				}
				new DatePickerDialog(OAApproveCreateDateActivity.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int day) {
						// The picker's month is zero-based, so month 2 and day 5 are written as
						// -03-05.
						contentEdit.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
					}
				}, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
	}
}
