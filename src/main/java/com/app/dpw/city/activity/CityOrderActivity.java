/*
 * Shows one order list at a time below five tabs; a tab's index picks both its view id and its
 * fragment class. The first list is shown at start, and each tap puts a new instance of that tab's
 * list into the container.
 */
package com.app.dpw.city.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.app.dpw.R;
import com.app.dpw.city.fragment.CityOrderRefundAfterSalesFragment;
import com.app.dpw.city.fragment.CityOrderWaitAcceptFragment;
import com.app.dpw.city.fragment.CityOrderWaitDeliveryFragment;
import com.app.dpw.city.fragment.CityOrderWaitEvaluationFragment;
import com.app.dpw.city.fragment.CityOrderWaitPayFragment;
import com.app.library.activity.BaseActivity;

/**
 * The orders: a tab for each order list, which is shown below the tabs.
 */
public class CityOrderActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * TABS and LISTS are parallel: index i of each belongs together, so a new tab needs an entry
	 * in both at the same place, or showList opens the wrong list or reads past the end.
	 */
	private static final int[] TABS = { R.id.order_tab_pay, R.id.order_tab_delivery, R.id.order_tab_accept,
			R.id.order_tab_evaluation, R.id.order_tab_refund };
	private static final Class<?>[] LISTS = { CityOrderWaitPayFragment.class, CityOrderWaitDeliveryFragment.class,
			CityOrderWaitAcceptFragment.class, CityOrderWaitEvaluationFragment.class,
			CityOrderRefundAfterSalesFragment.class };

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.city_order_activity);
	}

	@Override
	protected void initViews() {
		for (int tab : TABS) {
			findViewById(tab).setOnClickListener(this);
		}
	}

	@Override
	protected void initData() {
		showList(0);
	}

	@Override
	public void onClick(View v) {
		// Tapping the selected tab again still makes a new fragment, which reloads that list.
		for (int i = 0; i < TABS.length; i++) {
			if (TABS[i] == v.getId()) {
				showList(i);
			}
		}
	}

	private void showList(int index) {
		for (int i = 0; i < TABS.length; i++) {
			findViewById(TABS[i]).setSelected(i == index);
		}
		// Fragment.instantiate builds the class by name, so each list needs a public no-argument
		// constructor.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.order_container, Fragment.instantiate(this, LISTS[index].getName())).commitNow();
	}
}
