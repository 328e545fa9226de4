/*
 * Sends the friend request when the title bar's send text is tapped: the member id comes from the
 * intent and the message is whatever the field holds then, so an edited or emptied greeting goes
 * as it is. initData fills the field from the signed-in account's nickname, and
 * RongAddFriendCallback gets the reply.
 */
package com.app.dpw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.dpw.R;
import com.app.dpw.api.FriendRequestApi;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;

/** Asks a member (extra:member_id) to be a friend, with a greeting that starts as "我是" and the own nickname. */
public class RongAddFriendSayHelloActivity extends BaseActivity implements View.OnClickListener {
    EditText helloInput;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.rong_add_friend_say_hello_activity);
    }

    @Override
    protected void initViews() {
        new TitleBarBuilder(this).setTitle(R.string.add_friend).setRightText(R.string.send).setRightClickListener(this);
        helloInput = (EditText) findViewById(R.id.hello_et);
    }

    @Override
    protected void initData() {
        helloInput.setText("我是" + AccountManager.getInstance().getUserInfo().nickname);
    }

    @Override
    public void onClick(View v) {
        // A new FriendRequestApi is built for each tap, so each tap sends its own request.
        new FriendRequestApi(new RongAddFriendCallback(this)).request(getIntent().getStringExtra("extra:member_id"),
                helloInput.getText().toString());
    }
}
