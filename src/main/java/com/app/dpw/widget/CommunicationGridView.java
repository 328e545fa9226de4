package com.app.dpw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid that takes the height of all its rows, to sit inside a scrolling list or page. */
public class CommunicationGridView extends GridView {

	public CommunicationGridView(Context context) {
		super(context);
	}

	public CommunicationGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
