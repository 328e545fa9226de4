/*
 * Shows a company's home in the shop detail layout, with the banner and the add-friend button
 * hidden. initData reads the MyShopsBean argument and loads the detail with StoreDetailApi. The
 * result goes to CompanyDetailStoreListener, which is given this fragment. The call and chat
 * buttons do nothing until storeDetail is set. After that, a call goes through CallPhoneApi with
 * the stored phone, and a chat goes through ChatPermissionApi for the manager.
 */
package com.app.dpw.city.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.api.CallPhoneApi;
import com.app.dpw.api.ChatPermissionApi;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.city.bean.StoreDetail;
import com.app.dpw.city.biz.StoreDetailApi;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.library.activity.BaseFragment;

/** A company's home (extra:shop_item): its detail and phone; calls it and chats with its manager. */
public class CityCompanyDetailFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Package-visible so that the listeners created here with this fragment can reach it. onClick
	 * ignores taps while it is null.
	 */
	StoreDetail storeDetail;

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
			String tag) {
		return inflater.inflate(R.layout.city_shop_detail_fragment, container, false);
	}

	@Override
	protected void initViews() {
		// The shared layout's banner and add-friend button do not apply to a company home, so they
		// are hidden.
		findViewById(R.id.shop_banner).setVisibility(View.GONE);
		findViewById(R.id.shop_add_friend_tv).setVisibility(View.GONE);
		findViewById(R.id.shop_call_tv).setOnClickListener(this);
		findViewById(R.id.shop_chat_tv).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		MyShopsBean shop = (MyShopsBean) getArguments().getSerializable("extra:shop_item");
		// The company's own id is preferred. An empty company_id falls back to the shop item's id.
		new StoreDetailApi(new CompanyDetailStoreListener(this)).request(TextUtils.isEmpty(shop.company_id) ? shop.id
				: shop.company_id);
	}

	/**
	 * Fills the text fields, including the opening hours, from a loaded detail.
	 */
	void showStoreDetail(StoreDetail detail) {
		((TextView) findViewById(R.id.shop_name_tv)).setText(detail.name);
		((TextView) findViewById(R.id.shop_intro_tv)).setText(detail.intro);
		((TextView) findViewById(R.id.shop_address_tv)).setText(detail.address);
		((TextView) findViewById(R.id.shop_hours_tv)).setText(detail.business_hours);
		((TextView) findViewById(R.id.shop_phone_tv)).setText(detail.phone);
	}

	/** The step that a call needs first (bean.type), offered in a dialog. */
	void showCallDialog(CallPhoneBean bean) {
		// The positive button hands the same bean to CompanyDetailCallDialogListener. The negative
		// button goes to CompanyDetailDismissListener.
		new AlertDialog.Builder(getActivity()).setTitle(bean.title).setMessage(bean.content)
				.setPositiveButton(R.string.sure, new CompanyDetailCallDialogListener(this, bean))
				.setNegativeButton(R.string.cancel, new CompanyDetailDismissListener(this)).show();
	}

	@Override
	public void onClick(View v) {
		// One guard covers both buttons, because both need the phone or the manager from the
		// loaded detail.
		if (storeDetail == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.shop_call_tv:
			new CallPhoneApi(new CompanyDetailCallListener(this)).callPhone(AccountManager.getInstance().getToken(),
					storeDetail.phone);
			break;
		case R.id.shop_chat_tv:
			// Chat permission is asked for the manager's member id, so storeDetail.manager must
			// not be null here.
			new ChatPermissionApi(new CompanyDetailChatListener(this, storeDetail.manager))
					.request(storeDetail.manager.member_id);
			break;
		default:
			break;
		}
	}
}
