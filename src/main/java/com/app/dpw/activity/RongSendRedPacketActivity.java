/*
 * Sends a red packet to the target of the open chat, taken from ChatPluginManager. The wallet,
 * loaded through WalletBiz at start and again after a refused payment, decides through
 * hasPayPassword which dialog a send tap opens. With a pay password the user confirms the amount,
 * and PayPasswordDialogListener takes over. Without one, SetPayPasswordClickListener offers to set
 * it. getPayPasswordCallback supplies the PayPasswordView with a new callback that carries the
 * password on toward sending.
 */
package com.app.dpw.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.dpw.R;
import com.app.dpw.biz.SendRedPacketBiz;
import com.app.dpw.city.bean.WalletBean;
import com.app.dpw.city.biz.WalletBiz;
import com.app.dpw.shop.widget.PayPasswordDialog;
import com.app.dpw.shop.widget.PayPasswordView;
import com.app.dpw.utils.CustomDialog;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.dpw.widget.ChatPluginManager;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * Sends a red packet into the open private chat: an amount and a greeting, paid out of the wallet
 * with the pay password (or, without one, an offer to set it); the server pays, then the packet
 * goes into the chat.
 */
public class RongSendRedPacketActivity extends BaseActivity implements View.OnClickListener, PayPasswordView.CallbackProvider {
    EditText messageInput;
    EditText amountInput;
    String targetId;
    PayPasswordDialog payDialog;
    SendRedPacketBiz sendHelper;
    WalletBean walletBean;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.rong_send_red_packet_activity);
    }

    @Override
    protected void initViews() {
        new TitleBarBuilder(this).setTitle(R.string.red_packet);
        amountInput = (EditText) findViewById(R.id.amount_et);
        messageInput = (EditText) findViewById(R.id.message_et);
        findViewById(R.id.send_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The target is read once, from whichever conversation ChatPluginManager holds when this
        // screen opens.
        targetId = ChatPluginManager.getInstance().getTargetId();
        sendHelper = new SendRedPacketBiz(new RedPacketSendCallback(this));
        new WalletBiz(new WalletLoadCallback(this)).request();
    }

    boolean hasPayPassword() {
        // While the wallet has not loaded, walletBean is null and this is false, so an early tap
        // offers to set a password.
        return walletBean != null && "1".equals(walletBean.has_pay_password);
    }

    String getAmount() {
        // Trimmed, so an amount of only spaces counts as empty.
        return amountInput.getText().toString().trim();
    }

    /** After a refused payment: the wallet is loaded again, ready for another try. */
    void resetSendState() {
        // Dropping the old dialog makes the next attempt build a new one, and the wallet is
        // reloaded for it.
        payDialog = null;
        new WalletBiz(new WalletLoadCallback(this)).request();
    }

    @Override
    public void onClick(View v) {
        // No dialog opens until an amount is entered.
        if (TextUtils.isEmpty(getAmount())) {
            ToastUtils.show(this, getString(R.string.input_red_packet_amount));
            return;
        }
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        if (hasPayPassword()) {
            // The trimmed amount is formatted into the confirmation text.
            builder.setMessage(getString(R.string.red_packet_confirm, getAmount()))
                    .setPositiveButton(R.string.confirm_ok, new PayPasswordDialogListener(this));
        } else {
            builder.setMessage(getString(R.string.no_pay_password))
                    .setPositiveButton(R.string.set_pay_password, new SetPayPasswordClickListener(this));
        }
        builder.setNegativeButton(R.string.cancel, null).create().show();
    }

    @Override
    public PayPasswordView.Callback getPayPasswordCallback() {
        // Each call returns a new callback bound to this activity.
        return new PayPasswordInputCallback(this);
    }
}
