/*
 * Fills a TextRowAdapter with members loaded by CommunicationUserApi.requestMembers(null), whose
 * result goes to NewTextMessageUsersCallback. Each row shows NameUtils.getShowName of the user
 * name and nickname. A tap asks RongIMClient for the private conversation with
 * NewTextMessageConversationCallback, opens the chat, and closes this list.
 */
package com.app.dpw.activity;

import java.util.List;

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

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** New private message: the members one may write to, the signed-in one left out; a tap opens the chat with that member. */
public class NewTextMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    List<CommunicationUser> userList;
    TextRowAdapter<CommunicationUser> userAdapter;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.new_text_message_activity);
    }

    @Override
    protected void initViews() {
        new TitleBarBuilder(this).setTitle(R.string.chat_new_message);
        // text() is also used by onItemClick as the chat title, so the title always matches the
        // tapped row.
        userAdapter = new TextRowAdapter<CommunicationUser>(this) {
            @Override
            String text(CommunicationUser user) {
                return NameUtils.getShowName(user.getUserName(), user.getNickname());
            }
        };
        ListView userListView = (ListView) findViewById(R.id.user_lv);
        userListView.setAdapter(userAdapter);
        userListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        new CommunicationUserApi(new NewTextMessageUsersCallback(this)).requestMembers(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommunicationUser user = userAdapter.getItem(position);
        // The conversation lookup reports to its callback, while startPrivateChat and finish run
        // right away without waiting for it.
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, user.getId(),
                new NewTextMessageConversationCallback(this));
        RongIM.getInstance().startPrivateChat(this, user.getId(), userAdapter.text(user));
        // Finishing takes this picker off the back stack, so leaving the chat does not return
        // here.
        finish();
    }
}
