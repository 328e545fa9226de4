package com.app.dpw.widget.moments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The replies of a moment: a list that takes the height of all its rows. */
public class CustomMomentsReplyListView extends ListView {

	public CustomMomentsReplyListView(Context context) {
		super(context);
	}

	public CustomMomentsReplyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
