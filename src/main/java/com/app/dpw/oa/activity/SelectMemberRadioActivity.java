package com.app.dpw.oa.activity;

/**
 * Picks one member of the company (extra:bean).
 */
public class SelectMemberRadioActivity extends MemberListActivity {
}
