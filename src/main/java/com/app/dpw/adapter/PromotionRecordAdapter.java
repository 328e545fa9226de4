/*
 * Fills promotion_record_item rows with each record's phone and regtime; setData hands the list to
 * the base adapter, which getView reads by position.
 */
package com.app.dpw.adapter;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.PromotionRecord;
import com.app.library.adapter.BaseListAdapter;

/**
 * The rows of the promotion records: the member's phone and its time.
 */
public class PromotionRecordAdapter extends BaseListAdapter<PromotionRecord> {

	public PromotionRecordAdapter(Context context) {
		super(context);
	}

	public void setData(List<PromotionRecord> records) {
		setDataSource(records);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A row is inflated only when the list view has none to recycle; on a recycled row both
		// texts are overwritten.
		if (view == null) {
			view = inflater.inflate(R.layout.promotion_record_item, parent, false);
		}
		PromotionRecord record = getItem(position);
		((TextView) view.findViewById(R.id.record_phone_tv)).setText(record.phone);
		((TextView) view.findViewById(R.id.record_time_tv)).setText(record.regtime);
		return view;
	}
}
