/*
 * Lists the user's RongIM conversations in a ConversationListFragment added to R.id.rong_content,
 * with only system conversations aggregated, and offers buttons to the contacts and new-message
 * screens. initData also makes this activity RongIM's user and group info provider and its
 * received-message listener, so RongIM queries it for names and avatars and hands incoming
 * messages to it.
 */
package com.app.dpw.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.app.dpw.R;
import com.app.dpw.biz.GroupInfoRequest;
import com.app.dpw.biz.UserInfoRequest;
import com.app.library.activity.BaseFragmentActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;

public class ConversationListDynamicActivtiy extends BaseFragmentActivity implements View.OnClickListener, RongIM.GroupInfoProvider, RongIM.UserInfoProvider, RongIMClient.OnReceiveMessageListener {
    UserInfo userInfo;
    /**
     * Default name and portrait used when getUserInfo builds its answer; both start empty.
     */
    String userName = "";
    String portraitUri = "";

    @Override
    protected void initContentView(Bundle savedInstanceState, String url) {
        setContentView(R.layout.conversation_list_activity);
    }


    @Override
    protected void initViews() {
        findViewById(R.id.contact_tv).setOnClickListener(this);
        findViewById(R.id.new_message_tv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ConversationListFragment fragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//讨论组
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统
                .build();

        fragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        transaction.commit();

        RongIM.setUserInfoProvider(this, true); //设置用户信息提供者。
        RongIM.setGroupInfoProvider(this, true); //设置群组信息的提供者。
        RongIM.setOnReceiveMessageListener(this); //设置消息接收监听器。
        /**
         * 设置群组信息的提供者。
         */
        RongIM.setGroupInfoProvider(this, true);

    }

    @Override
    public UserInfo getUserInfo(String userId) {
        new UserInfoRequest(new UserInfoFetchCallback(this)).request(userId);
        Log.e("DEV","大的getUserInfo  s="+userId);
        return new UserInfo(userId, userName, Uri.parse(portraitUri));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_tv:
                startActivity(new Intent(getBaseContext(), CommunicationContactsActivity.class));
                break;
            case R.id.new_message_tv:
                startActivity(new Intent(this, NewTextMessageActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onReceived(Message message, int left) {
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof ContactNotificationMessage) {
            ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
            new UserInfoRequest(new ContactNotificationCallback(this)).request(contactNotificationMessage.getSourceUserId());
        }
        return true;
    }


    @Override
    public Group getGroupInfo(String groupId) {
       new GroupInfoRequest(new GroupInfoFetchCallback(this)).request(groupId);
        return null;
    }
}
