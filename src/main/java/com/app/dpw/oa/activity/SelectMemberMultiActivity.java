package com.app.dpw.oa.activity;

/**
 * Picks members of the company (extra:list).
 */
public class SelectMemberMultiActivity extends MemberListActivity {

	@Override
	boolean multi() {
		return true;
	}
}
