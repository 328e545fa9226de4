/*
 * Drives paying for one order. showPayChoiceDialog offers the payment methods, and a PayApi built
 * with a PayResultCallback reports the server reply. That callback reads customPay to start
 * WxPayClient or AliPayClient, with this object as their listener, so onPaySuccess or onPayFailed
 * ends the flow. One loading dialog field is shared by these steps. The activity must be a
 * BaseActivity, because success opens the order state page through it and then finishes it.
 */
package com.app.dpw.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.activity.OrderStateActivity;
import com.app.dpw.api.PayApi;
import com.app.dpw.pay.PayClient;
import com.app.library.activity.BaseActivity;
import com.app.library.activity.BaseFragment;
import com.app.library.utils.ToastUtils;

public class PayDialogHelper implements PayClient.PayResultListener {

	Activity activity;
	String orderNo, price;
	PayApi payApi;
	
	private BaseFragment fragment;
	private TextView titleView;
	private LinearLayout titleLayout;
	
	private Dialog loadingDialog = null;
	
	public PayDialogHelper(Activity activity, String orderNo, String price) {
		this.activity = activity;
		this.orderNo = orderNo;
		this.price = price;
		// The PayApi is created once per helper, and its callback keeps this helper as owner for
		// every reply.
		payApi = new PayApi(new PayResultCallback(this));
	}
	
	/**
	 * Read by PayResultCallback when the server replies: true starts WxPayClient, and false, the
	 * default, starts AliPayClient.
	 */
	boolean customPay = false;
	/**
	 * 显示选择支付方式的dialog
	 * 
	 * @param title 标题
	 * @param isHaveTitle (是否有标题 true:有 false:无)
	 */
	public void showPayChoiceDialog(boolean isHaveTitle, String title) {
		Dialog photo_dialog = null;
		View view = null;
		if (fragment != null) {// 针对fragment中调用dialog
			photo_dialog = new Dialog(fragment.getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
			view = fragment.getActivity().getLayoutInflater().inflate(
					R.layout.person_photo_dialog, null);
		} else {
			photo_dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
			view = activity.getLayoutInflater().inflate(R.layout.pay_choice_dialog, null);
		}

		titleView = (TextView) view.findViewById(R.id.title_tv);
		titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
		if (isHaveTitle) {
			titleView.setText(title);
			titleLayout.setVisibility(View.VISIBLE);
		} else {
			titleLayout.setVisibility(View.GONE);
		}

		view.findViewById(R.id.ali_tv).setOnClickListener(new AliPayClickListener(this, photo_dialog));
		view.findViewById(R.id.wx_tv).setOnClickListener(
				new WxPayClickListener(this, photo_dialog));
		view.findViewById(R.id.take_phone_cancel).setOnClickListener(
				new PayCancelClickListener(this, photo_dialog));
		photo_dialog.setContentView(view);
		photo_dialog.show();
	}
	
	@Override
	public void onPaySuccess() {
		ToastUtils.show(activity, "恭喜，支付成功");
		Bundle bundle = new Bundle();
		bundle.putBoolean("extra:pay_state", true);
		((BaseActivity) activity).openPage(OrderStateActivity.class, bundle);
		// Dismissed before finish() so the loading window does not outlive the activity it belongs
		// to.
		dismissLoading();
		activity.finish();
	}

	@Override
	public void onPayFailed(String em) {
		dismissLoading();
		// A null or empty error from the pay client falls back to a generic failure toast.
		if (TextUtils.isEmpty(em)) {
			ToastUtils.show(activity, "抱歉，支付失败");
		} else {
			ToastUtils.show(activity, em);
		}
	}
	
	/**
	 * Each call closes the loading dialog shown before and shows a new one. Cancelable is switched
	 * back on after creation.
	 */
	final void showLoading(String msg) {
		dismissLoading();
		loadingDialog = createLoadingDialog(activity, msg);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}
	
	final void dismissLoading() {
		// Does nothing before the first showLoading or when the dialog is already closed; the
		// field keeps the old instance.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * 创建加载中的dialog
	 * 
	 * @param context
	 * @param msg 提示文字
	 * @return 加载中的dialog
	 */
	public static Dialog createLoadingDialog(final Context context, String msg) {
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null); 
         
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view); 
        ImageView loadingImg = (ImageView) v.findViewById(R.id.img); 
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView); 
         
        // The spinner animation starts on the image view as soon as the dialog is built, before it
        // is shown.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.loading_animation); 
        loadingImg.startAnimation(anim); 
        tipTextView.setText(msg); 
    // 创建自定义样式dialog 
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog); 
        // Non-cancelable as built, so the back key does not close it unless the caller changes
        // that.
        loadingDialog.setCancelable(false); 
        // The dialog_view layout gets FILL_PARENT in both directions so it fills the window of the
        // loading_dialog style.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams( 
          LinearLayout.LayoutParams.FILL_PARENT, 
          LinearLayout.LayoutParams.FILL_PARENT)); 
        return loadingDialog; 
	}
}
