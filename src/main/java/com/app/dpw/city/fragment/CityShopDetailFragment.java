package com.app.dpw.city.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.api.CallPhoneApi;
import com.app.dpw.api.ChatPermissionApi;
import com.app.dpw.api.FriendRequestApi;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.city.bean.StoreDetail;
import com.app.dpw.city.biz.StoreDetailApi;
import com.app.dpw.common.BannerHelper;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.dpw.widget.AdBanner;
import com.app.library.activity.BaseFragment;

/**
 * A shop's home (extra:shop_item): its banners, detail and phone; calls it, chats with its manager
 * and asks its owner to be a friend.
 */
public class CityShopDetailFragment extends BaseFragment implements View.OnClickListener {
	StoreDetail storeDetail;
	FriendRequestApi api;
	private AdBanner banner;

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
			String tag) {
		return inflater.inflate(R.layout.city_shop_detail_fragment, container, false);
	}

	@Override
	protected void initViews() {
		banner = (AdBanner) findViewById(R.id.shop_banner);
		findViewById(R.id.shop_call_tv).setOnClickListener(this);
		findViewById(R.id.shop_chat_tv).setOnClickListener(this);
		findViewById(R.id.shop_add_friend_tv).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		MyShopsBean shop = (MyShopsBean) getArguments().getSerializable("extra:shop_item");
		api = new FriendRequestApi(new ShopDetailFriendListener(this));
		BannerHelper.setListener(new ShopDetailBannerClickListener(this));
		new StoreDetailApi(new ShopDetailStoreListener(this)).request(shop.id);
	}

	void showStoreDetail(StoreDetail detail) {
		((TextView) findViewById(R.id.shop_name_tv)).setText(detail.name);
		((TextView) findViewById(R.id.shop_intro_tv)).setText(detail.intro);
		((TextView) findViewById(R.id.shop_address_tv)).setText(detail.address);
		((TextView) findViewById(R.id.shop_hours_tv)).setText(detail.business_hours);
		((TextView) findViewById(R.id.shop_phone_tv)).setText(detail.phone);
		BannerHelper.setBanners(banner, detail.banners);
	}

	/** The step that a call needs first (bean.type), offered in a dialog. */
	void showCallDialog(CallPhoneBean bean) {
		new AlertDialog.Builder(getActivity()).setTitle(bean.title).setMessage(bean.content)
				.setPositiveButton(R.string.sure, new ShopDetailCallDialogListener(this, bean))
				.setNegativeButton(R.string.cancel, new ShopDetailDismissListener(this)).show();
	}

	@Override
	public void onClick(View v) {
		if (storeDetail == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.shop_call_tv:
			new CallPhoneApi(new ShopDetailCallListener(this)).callPhone(AccountManager.getInstance().getToken(),
					storeDetail.phone);
			break;
		case R.id.shop_chat_tv:
			new ChatPermissionApi(new ShopDetailChatListener(this, storeDetail.manager))
					.request(storeDetail.manager.member_id);
			break;
		case R.id.shop_add_friend_tv:
			new AlertDialog.Builder(getActivity()).setMessage("加店主为好友？")
					.setPositiveButton(R.string.sure, new ShopDetailConfirmListener(this))
					.setNegativeButton(R.string.cancel, new ShopDetailCancelListener(this)).show();
			break;
		default:
			break;
		}
	}
}
