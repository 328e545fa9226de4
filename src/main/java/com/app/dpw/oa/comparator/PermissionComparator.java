/*
 * Parses both ids as long before comparing, so "9" sorts before "10". A null or non-numeric id
 * throws NumberFormatException.
 */
package com.app.dpw.oa.comparator;

import java.util.Comparator;

import com.app.dpw.oa.bean.OAPermissionListBean;

/**
 * Orders permissions by their numeric id.
 */
public class PermissionComparator implements Comparator<OAPermissionListBean> {

	@Override
	public int compare(OAPermissionListBean a, OAPermissionListBean b) {
		return Long.compare(Long.parseLong(a.id), Long.parseLong(b.id));
	}
}
