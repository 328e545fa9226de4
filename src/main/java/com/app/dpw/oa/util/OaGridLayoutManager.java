package com.app.dpw.oa.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The OA grids' layout manager: a vertical grid of the given number of columns.
 */
public class OaGridLayoutManager extends GridLayoutManager {

	public OaGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}
}
