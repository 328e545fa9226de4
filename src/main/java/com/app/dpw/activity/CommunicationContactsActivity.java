/*
 * initViews builds the adapter and list before initData asks CommunicationUserApi for friends. The
 * result replaces the adapter's data, and a failure shows as a toast. The tap handler reads the
 * intent on every tap to choose between opening the profile and sending a RongIM private image
 * message.
 */
package com.app.dpw.activity;

import java.util.List;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.api.CommunicationUserApi;
import com.app.dpw.bean.CommunicationUser;
import com.app.dpw.utils.NameUtils;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

/**
 * The signed-in member's friends; a tap opens the friend's profile. Opened to share a picture
 * (extra:is_share, extra:share_image_url), a tap sends the picture to that friend instead.
 */
public class CommunicationContactsActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        CommunicationUserApi.CommunicationUserCallback {
    TextRowAdapter<CommunicationUser> friendAdapter;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.communication_contacts_activity);
    }

    @Override
    protected void initViews() {
        new TitleBarBuilder(this).setTitle(R.string.chat_contacts);
        // TextRowAdapter subclasses supply only the row text; here NameUtils picks between user
        // name and nickname.
        friendAdapter = new TextRowAdapter<CommunicationUser>(this) {
            @Override
            String text(CommunicationUser user) {
                return NameUtils.getShowName(user.getUserName(), user.getNickname());
            }
        };
        ListView friendList = (ListView) findViewById(R.id.friend_lv);
        friendList.setAdapter(friendAdapter);
        friendList.setOnItemClickListener(this);
        // The no-data view shows while the adapter is empty, which includes the time before the
        // friends response arrives.
        friendList.setEmptyView(findViewById(R.id.no_data_tv));
    }

    @Override
    protected void initData() {
        new CommunicationUserApi(this).requestFriends();
    }

    @Override
    public void onSuccess(List<CommunicationUser> users) {
        friendAdapter.setDataSource(users);
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header row is added to this list, so position indexes the adapter directly.
        CommunicationUser friend = friendAdapter.getItem(position);
        if (getIntent().getBooleanExtra("extra:is_share", false)) {
            Uri picture = Uri.parse(getIntent().getStringExtra("extra:share_image_url"));
            // The three trailing arguments are null, so no callback reports whether the message
            // went out; the toast and finish follow at once.
            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, friend.getId(),
                    ImageMessage.obtain(picture), null, null, null);
            ToastUtils.show(this, getString(R.string.share_sent));
            finish();
        } else {
            // The friend's id travels as extra:member_id.
            startActivity(new Intent(this, RongPersonDetailActivity.class).putExtra("extra:member_id", friend.getId()));
        }
    }
}
