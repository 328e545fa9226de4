package com.app.dpw.oa.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** A LinearLayoutManager for the OA lists that sit inside a scrolling page. */
public class OACustomLayoutManager extends LinearLayoutManager {

	public OACustomLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}
}
