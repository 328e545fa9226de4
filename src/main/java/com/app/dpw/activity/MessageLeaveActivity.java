/*
 * Shows the leave-messages with one member and lets the user leave a new one. Two MessageListApi
 * instances use the same memberId but report to different callbacks: olderApi
 * (MessageLoadCallback) serves the first load and every pull-down, and latestApi
 * (MessageRefreshCallback) serves pull-up. The page counter lives here and only loadMessages moves
 * it. Sending goes through a new SendMessageApi with LeaveMessageSendCallback for each click.
 */
package com.app.dpw.activity;

import java.util.ArrayList;
import java.util.List;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.api.MessageListApi;
import com.app.dpw.api.SendMessageApi;
import com.app.dpw.bean.Message;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

/**
 * The leave-messages between the signed-in member and another (extra:member_id), oldest at the
 * top: pulling down loads an older page, pulling up brings the newest ones without repeating
 * those shown; a message is left with "发送".
 */
public class MessageLeaveActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    PullToRefreshListView pullRefreshView;
    List<Message> messages = new ArrayList<Message>();
    MessageAdapter messageAdapter;
    View emptyView;
    private EditText contentInput;
    private String memberId;
    /**
     * Starts at 1 and grows by one on each pull-down that has a message to page from; for example,
     * the first load asks page 1 and two pull-downs then ask pages 2 and 3.
     */
    private int page = 1;
    private MessageListApi olderApi;
    private MessageListApi latestApi;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.message_leave_activity);
    }

    @Override
    protected void initViews() {
        new TitleBarBuilder(this).setTitle(R.string.leave_message);
        pullRefreshView = (PullToRefreshListView) findViewById(R.id.message_lv);
        pullRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshView.setOnRefreshListener(this);
        messageAdapter = new MessageAdapter(this);
        pullRefreshView.setAdapter(messageAdapter);
        emptyView = findViewById(R.id.empty_tv);
        contentInput = (EditText) findViewById(R.id.content_et);
        findViewById(R.id.send_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        memberId = getIntent().getStringExtra("extra:member_id");
        olderApi = new MessageListApi(new MessageLoadCallback(this));
        latestApi = new MessageListApi(new MessageRefreshCallback(this));
        loadMessages(null);
    }

    /** Loads the page older than the oldest shown message, or the newest page without one. */
    void loadMessages(Object oldest) {
        // Only whether oldest is null matters, since the message itself is never read. Null resets
        // to page 1, and anything else moves to the next page, so page 3 becomes 4.
        page = oldest == null ? 1 : page + 1;
        olderApi.request(memberId, page);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With nothing shown yet, pull-down reloads page 1 instead of going past a page that never
        // arrived.
        loadMessages(messages.isEmpty() ? null : messages.get(0));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up always asks page 1 and leaves page untouched, so the next pull-down still
        // continues from the last older page.
        latestApi.request(memberId, 1);
    }

    @Override
    public void onClick(View v) {
        String content = contentInput.getText().toString().trim();
        // Text of only spaces trims to empty and is rejected with a toast, and no request is made.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, getString(R.string.input_leave_message));
            return;
        }
        new SendMessageApi(new LeaveMessageSendCallback(this)).request(memberId, content);
        // The field is cleared as soon as the request is started, without waiting for its
        // callback, so the text is gone even if sending fails.
        contentInput.setText("");
    }

    static class MessageAdapter extends TextRowAdapter<Message> {

        MessageAdapter(MessageLeaveActivity activity) {
            super(activity);
        }

        /**
         * Replaces the rows with the given list through setDataSource.
         */
        void setItems(List<Message> items) {
            setDataSource(items);
        }

        @Override
        String text(Message message) {
            // A row whose member_id equals the signed-in user's id reads "我: ", and every other
            // row reads "TA: ", followed by the content.
            boolean mine = AccountManager.getInstance().getUserId().equals(message.getMember_id());
            return (mine ? "我: " : "TA: ") + message.getContent();
        }
    }
}
