package com.app.dpw.oa.activity;

/**
 * Picks a department's leader among the company's members (extra:bean).
 */
public class SelectChargeActivity extends SelectMemberRadioActivity {
}
