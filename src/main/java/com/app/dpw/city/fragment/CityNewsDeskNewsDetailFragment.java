/*
 * Shows a news home's own detail in the shop detail layout. The banner, chat, add-friend and hours
 * fields are hidden. initData loads the detail for the MyShopsBean argument's id through
 * NewsDeskDetailRequest into NewsDeskDetailCallback, which is given this fragment. The call button
 * goes through CallPhoneApi, but only once details is set.
 */
package com.app.dpw.city.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.api.CallPhoneApi;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.city.bean.NewsDeskDetailsBean;
import com.app.dpw.city.request.NewsDeskDetailRequest;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.library.activity.BaseFragment;

/** A news home's own detail (extra:shop_item), and a call to its phone. */
public class CityNewsDeskNewsDetailFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Package-visible so that the callbacks built with this fragment can reach it. Calls are
	 * ignored while it is null.
	 */
	NewsDeskDetailsBean details;

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
			String tag) {
		return inflater.inflate(R.layout.city_shop_detail_fragment, container, false);
	}

	@Override
	protected void initViews() {
		// A news home has no banner, chat, friend or opening hours, so those parts of the shared
		// layout are hidden.
		findViewById(R.id.shop_banner).setVisibility(View.GONE);
		findViewById(R.id.shop_chat_tv).setVisibility(View.GONE);
		findViewById(R.id.shop_add_friend_tv).setVisibility(View.GONE);
		findViewById(R.id.shop_hours_tv).setVisibility(View.GONE);
		// The call button is the only view wired to onClick, so onClick needs no switch on the
		// view id.
		findViewById(R.id.shop_call_tv).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		MyShopsBean news = (MyShopsBean) getArguments().getSerializable("extra:shop_item");
		// A news home is looked up by its plain id, with no company_id fallback.
		new NewsDeskDetailRequest(new NewsDeskDetailCallback(this)).request(news.id);
	}

	void showDetails(NewsDeskDetailsBean detail) {
		((TextView) findViewById(R.id.shop_name_tv)).setText(detail.name);
		((TextView) findViewById(R.id.shop_intro_tv)).setText(detail.intro);
		((TextView) findViewById(R.id.shop_address_tv)).setText(detail.address);
		((TextView) findViewById(R.id.shop_phone_tv)).setText(detail.phone);
	}

	/** The step that a call needs first (bean.type), offered in a dialog. */
	void showCallDialog(CallPhoneBean bean) {
		// The positive button hands the bean to CallPhoneDialogListener, and the negative one goes
		// to DismissDialogListener.
		new AlertDialog.Builder(getActivity()).setTitle(bean.title).setMessage(bean.content)
				.setPositiveButton(R.string.sure, new CallPhoneDialogListener(this, bean))
				.setNegativeButton(R.string.cancel, new DismissDialogListener(this)).show();
	}

	@Override
	public void onClick(View v) {
		// The phone number comes from the loaded details, so a tap before loading does nothing.
		if (details != null) {
			new CallPhoneApi(new CallPhoneCallback(this)).callPhone(AccountManager.getInstance().getToken(),
					details.phone);
		}
	}
}
