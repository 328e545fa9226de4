/*
 * Shows one RongIM chat, picked by the targetId query parameter and the last path segment of the
 * launching Intent's URI, inside a ConversationFragment added to R.id.rong_content. handleIntent
 * copies those values into shared fields. routeIntent then either opens the fragment at once,
 * connects with the stored RongIM token first, sends the user to login, or redirects system
 * conversations to MainActivity; after a connect, onPostLoad opens the fragment. While alive, the
 * activity is RongIM's user and group info provider, message listener and real-time location
 * listener, and onDestroy resets those registrations. Location status changes drive the sharing
 * bar and are rebroadcast on EventBus.
 */
package com.app.dpw.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.RongEvent;
import com.app.dpw.biz.DataHelper;
import com.app.dpw.biz.GroupInfoRequest;
import com.app.dpw.biz.UserInfoRequest;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.widget.ChatPluginManager;
import com.app.dpw.widget.LoadingDialog;
import com.app.dpw.city.activity.LoginActivity;
import com.app.library.activity.BaseFragmentActivity;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.AlterDialogFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.RealTimeLocationConstant;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.InformationNotificationMessage;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationActivity extends BaseFragmentActivity implements View.OnClickListener, RongIM.GroupInfoProvider, RongIM.UserInfoProvider, RongIMClient.OnReceiveMessageListener, RongIMClient.RealTimeLocationListener {
    TextView titleView;
    /**
     * Peer user id or group id for this chat; set in handleIntent and read by routing, location
     * sharing and both settings screens.
     */
    String targetId;
    Conversation.ConversationType conversationType;
    UserInfo userInfo;
    DataHelper dataHelper;
    Handler handler;
    private RelativeLayout locationLayout;
    /**
     * Last location status seen here, written by initLocationSharing and onStatusChange.
     */
    RealTimeLocationConstant.RealTimeLocationStatus locationStatus;
    private LoadingDialog loadingDialog;
    private ConversationFragment conversationFragment;
    /**
     * Written only when an incoming share has exactly one non-null participant; the bar text is
     * then left unchanged.
     */
    private String firstParticipantId;
    /**
     * Starts empty and is passed as the group head extra to the group settings screen.
     */
    private String groupHead = "";
    final String typingHint = "对方正在输入...";
    final String talkingHint = "对方正在讲话...";
    /**
     * Set when the URI carries isFromPush=true; back handling then starts MainActivity and resets
     * it to false.
     */
    private boolean fromPush = false;
    private String logTag = ConversationActivity.class.getSimpleName();

    @Override
    public void initContentView(Bundle savedInstanceState, String url) {
        setContentView(R.layout.conversation);
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.title_tv);
        findViewById(R.id.person_iv).setOnClickListener(this);
        findViewById(R.id.red_packet_tv).setOnClickListener(this);
        loadingDialog = new LoadingDialog(this);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without a data URI nothing else runs: no fragment, no providers or listeners, and
        // targetId and conversationType stay null.
        if (intent != null && intent.getData() != null) {
            handleIntent(intent);
        }
    }

    @TargetApi(23)
    private void handleIntent(Intent intent) {

        targetId = intent.getData().getQueryParameter("targetId");
        System.out.println("targetId=="+targetId);

        // The last path segment is uppercased with Locale.US to match the enum constant, so a URI
        // ending in /conversation/private gives PRIVATE. Locale.US keeps that mapping the same
        // under every device locale, and a segment that names no constant makes valueOf throw
        // IllegalArgumentException.
        conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        // Copies target and type into the ChatPluginManager singleton so screens started from this
        // chat can read them.
        ChatPluginManager.getInstance().setTargetId(targetId);
        ChatPluginManager.getInstance().setConversationType(conversationType);

        titleView.setText(intent.getData().getQueryParameter("title"));

        // Must follow the two assignments above, since openConversation and the connect paths read
        // targetId and conversationType.
        routeIntent(intent);

        // Needs the fields set above; runs whichever branch routeIntent took.
        initLocationSharing();

        // Registers only when the runtime class is exactly this one, not a subclass with another
        // simple name; onDestroy uses the same test, so register and unregister stay paired.
        if ("ConversationActivity".equals(this.getClass().getSimpleName()))
            EventBus.getDefault().register(this);

        if (Build.VERSION.SDK_INT >= 23) {
            // PermissionRequestListener, given this activity, is installed only on API 23 and
            // above, where permissions are requested at run time.
            RongIM.getInstance().setRequestPermissionListener(new PermissionRequestListener(this));
        }

        handler = new Handler(new HandlerCallback(this));
        RongIMClient.setTypingStatusListener(new TypingStatusListener(this));
        RongIM.getInstance().setGroupMembersProvider(new GroupMembersProvider(this));
        // From here until onDestroy, RongIM asks this activity for user and group details and
        // hands received messages to onReceived.
        RongIM.setUserInfoProvider(this, true);
        RongIM.setGroupInfoProvider(this, true);
        RongIM.setOnReceiveMessageListener(this);
    }

    @Override
    protected void onDestroy() {
        if ("ConversationActivity".equals(this.getClass().getSimpleName()))
            EventBus.getDefault().unregister(this);
        // Resets each hook set in handleIntent, plus RongCallKit's group member provider, so the
        // static SDK hooks no longer point at this activity.
        RongCallKit.setGroupMemberProvider(null);
        RongIM.getInstance().setGroupMembersProvider(null);
        RongIM.getInstance().setRequestPermissionListener(null);
        RongIMClient.setTypingStatusListener(null);
        RongIM.setUserInfoProvider(null, true);
        RongIM.setGroupInfoProvider(null, true);
        RongIM.setOnReceiveMessageListener(null);
        if (conversationType != null && !TextUtils.isEmpty(targetId))
            RongIMClient.getInstance().addRealTimeLocationListener(conversationType, targetId, null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_iv:
                // Group chats open group settings; private and any other type open the person
                // settings screen.
                if (Conversation.ConversationType.GROUP == conversationType) {
                    Intent groupIntent = new Intent(ConversationActivity.this, GroupSettingActivity.class);
                    groupIntent.putExtra("extra:group_id", targetId);
                    // Both the group id and member id extras carry the same targetId; the title
                    // text is sent as the group name.
                    groupIntent.putExtra("extra:member_id", targetId);
                    groupIntent.putExtra("extra:group_name", titleView.getText().toString());
                    groupIntent.putExtra("extra:group_head", groupHead);
                    // Uses request code 256; a result code of 501 closes this chat too, see
                    // onActivityResult.
                    startActivityForResult(groupIntent, 256);
                } else {
                    Intent intent = new Intent(this, RongPersonSettingActivity.class);
                    intent.putExtra("extra:member_id", targetId);
                    startActivity(intent);
                }
                break;
            case R.id.red_packet_tv:
                // The packet goes to targetId, which ChatPluginManager holds for this chat.
                startActivity(new Intent(this, RongSendRedPacketActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        //请根据userId去你的用户系统里查询对应的用户信息返回给融云SDK。
        new UserInfoRequest(new UserInfoCallback(this)).request(userId);
        Log.e("DEV","大的getUserInfo  s="+userId);
        return userInfo;
    }

    @Override
    public Group getGroupInfo(String groupId) {
        new GroupInfoRequest(new GroupInfoCallback(this)).request(groupId);
        return null;
    }

    /**
     * 加载会话页面
     *
     * @param intent
     */
    private void routeIntent(Intent intent) {
        if (intent == null || intent.getData() == null)
            return;

        // There are two routes: rong URIs that carry an isFromPush parameter, and everything else;
        // only the first route redirects system conversations to MainActivity.
        if (intent.getData().getScheme().equals("rong")
                && intent.getData().getQueryParameter("isFromPush") != null) {
            //通过intent.getData().getQueryParameter("isFromPush") 为true，判断是否是push消息
            if (intent.getData().getQueryParameter("isFromPush").equals("true")) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                fromPush = true;
                connectOrLogin();
            } else if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                if (intent.getData().getPath().contains("conversation/system")) {
                    Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                    mainIntent.putExtra("systemconversation", true);
                    startActivity(mainIntent);
                    finish();
                } else {
                    connectOrLogin();
                }
            } else {
                // Already connected: system paths get the same redirect, and any other path opens
                // the conversation fragment immediately.
                if (intent.getData().getPath().contains("conversation/system")) {
                    Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                    mainIntent.putExtra("systemconversation", true);
                    startActivity(mainIntent);
                    finish();
                } else {
                    openConversation(conversationType, targetId);
                }
            }
        } else {
            // No push marker: when disconnected, a ReconnectTask runs 300 ms later on a Handler
            // bound to the calling thread, with the loading dialog shown in the meantime.
            if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }

                new Handler().postDelayed(new ReconnectTask(this), 300);
            } else {
                openConversation(conversationType, targetId);
            }
        }
    }


    /**
     * With a null or empty stored token, sends the user to LoginActivity and closes this screen;
     * otherwise connects with that token.
     */
    final void connectOrLogin() {

        String token = AccountManager.getInstance().getRongToken();

        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(ConversationActivity.this, LoginActivity.class));
            finish();
        } else {
            connectRong(token);
        }
    }


    private void openConversation(Conversation.ConversationType conversationType, String targetId) {
        // Each call adds a new fragment; onPostLoad checks conversationFragment for null so that a
        // later connect result cannot add a second one.
        conversationFragment = new ConversationFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .build();
        conversationFragment.setUri(uri);

        conversationFragment.setInputBoardListener(new InputBoardListener(this));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, conversationFragment);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, as can happen when a connect result arrives late; such an add is not restored
        // later.
        transaction.commitAllowingStateLoss();
    }


    private void connectRong(String token) {
        // The connect result arrives through ConnectCallback, which is given this activity.
        RongIM.connect(token, new ConnectCallback(this));
    }

    @Override
    public boolean onReceived(Message message, int left) {
        MessageContent messageContent = message.getContent();
        System.out.println("onReceived=1=extra:");
        if (conversationType == Conversation.ConversationType.SYSTEM && messageContent instanceof ContactNotificationMessage) {
            ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
            new UserInfoRequest(new ContactRequestCallback(this)).request(contactNotificationMessage.getSourceUserId());
        }

        if (messageContent instanceof ContactNotificationMessage) {
            ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
            String extra = contactNotificationMessage.getExtra();
            System.out.println("onReceived=1=extra:" + extra);
            System.out.println("onReceived=1=Operation:" + contactNotificationMessage.getOperation());
            System.out.println("onReceived=1=SourceUserId:" + contactNotificationMessage.getSourceUserId());
            System.out.println("onReceived=1=TargetUserId:" + contactNotificationMessage.getTargetUserId());
            // Extra 12 drops the private conversation with the sender and clears its messages.
            // Extras 13, 14 and 16 read group_id from the operation JSON and drop that group
            // conversation and its messages. A null extra or any other value does nothing.
            if (extra != null) {
                if (extra.equals("12")) {
                    RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, contactNotificationMessage.getSourceUserId());
                    RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE, contactNotificationMessage.getSourceUserId());
                } else if (extra.equals("13")) {
                    String group_id = "";
                    String operation = contactNotificationMessage.getOperation();
                    // When the operation is not valid JSON or has no group_id key, the
                    // JSONException is printed and the empty group_id is used below.
                    try {
                        JSONObject jsonObject = new JSONObject(operation);
                        group_id = (String) jsonObject.get("group_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.GROUP, group_id);
                    RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.GROUP, group_id);
                } else if (extra.equals("14")) {
                    String group_id = "";
                    String operation = contactNotificationMessage.getOperation();
                    try {
                        JSONObject jsonObject = new JSONObject(operation);
                        group_id = (String) jsonObject.get("group_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.GROUP, group_id);
                    RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.GROUP, group_id);
                } else if (extra.equals("16")) {
                    String group_id = "";
                    String operation = contactNotificationMessage.getOperation();
                    try {
                        JSONObject jsonObject = new JSONObject(operation);
                        group_id = (String) jsonObject.get("group_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.GROUP, group_id);
                    RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.GROUP, group_id);

                }
            }
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 501 from a started screen closes this chat; the request code is not checked.
        if (resultCode == 501) {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the sharing bar from the SDK's current state each time the screen comes back
        // to the front.
        updateLocationBar(null);
    }

    private void initLocationSharing() {
        locationLayout = (RelativeLayout) findViewById(R.id.layout);
        locationLayout.setOnClickListener(new LocationClickListener(this));
        if (!TextUtils.isEmpty(targetId) && conversationType != null) {
            RealTimeLocationConstant.RealTimeLocationErrorCode errorCode = RongIMClient.getInstance().getRealTimeLocation(conversationType, targetId);
            // The listener is attached only when getRealTimeLocation reports success or a share
            // already in progress. Only an incoming status redraws the bar here, while onResume
            // redraws it in every case.
            if (errorCode == RealTimeLocationConstant.RealTimeLocationErrorCode.RC_REAL_TIME_LOCATION_SUCCESS ||
                    errorCode == RealTimeLocationConstant.RealTimeLocationErrorCode.RC_REAL_TIME_LOCATION_IS_ON_GOING) {
                RongIMClient.getInstance().addRealTimeLocationListener(conversationType, targetId, this);
                locationStatus = RongIMClient.getInstance().getRealTimeLocationCurrentState(conversationType, targetId);
                if (locationStatus == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_INCOMING) {
                    updateLocationBar(locationStatus);
                }
            }
        }
    }

    /**
     * Package-private counterpart of onPostLoad; does nothing when the dialog is already showing
     * or was never created.
     */
    final void onPreLoad() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * After a connect attempt: the loading dialog closes, and the conversation opens once connected.
     */
    final void onPostLoad() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The null check stops a second fragment from being added when the conversation is already
        // open or this runs twice; nothing opens unless the SDK reports CONNECTED.
        if (conversationFragment == null && RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            openConversation(conversationType, targetId);
        }
    }

    @Override
    public void onBackPressed() {

        // With exactly one back-stack entry, the location exit dialog may be shown. The screen
        // itself is left here only when it was opened from a push, by going to MainActivity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            confirmExitLocationSharing();
        }


        if (fromPush) {
            fromPush = false;
            startActivity(new Intent(ConversationActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Returns true when it shows the confirm dialog, meaning the back press is consumed. It
     * returns false when no chat is set, or when the share status is IDLE or INCOMING, so only
     * other statuses ask the user first.
     */
    private boolean confirmExitLocationSharing() {
        //活动的页面有地理位置共享。
        if (conversationType != null && !TextUtils.isEmpty(targetId)) {
            if (conversationType != null && !TextUtils.isEmpty(targetId)) {
                RealTimeLocationConstant.RealTimeLocationStatus locationStatus = RongIMClient.getInstance().getRealTimeLocationCurrentState(conversationType, targetId);
                if (locationStatus == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_IDLE ||
                        locationStatus == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_INCOMING
                        ) {
                    return false;
                }
            }
            final AlterDialogFragment alterDialogFragment = AlterDialogFragment.newInstance(
                    getApplicationContext().getString(R.string.prompt),
                    getApplicationContext().getString(R.string.location_sharing_exit_promt),
                    getApplicationContext().getString(R.string.cancel),
                    getApplicationContext().getString(R.string.confirm));
            // ExitDialogListener receives both this activity and the dialog it is attached to.
            alterDialogFragment.setOnAlterDialogBtnListener(new ExitDialogListener(this,alterDialogFragment));

            alterDialogFragment.show(getSupportFragmentManager());
            return true;
        }
        return false;
    }

    /**
     * A null status means the current one is read from the SDK. Text and visibility are set in two
     * steps: the text from the status and participant list, then the visibility from whether that
     * list is non-empty.
     */
    private void updateLocationBar(final RealTimeLocationConstant.RealTimeLocationStatus status) {

        RealTimeLocationConstant.RealTimeLocationStatus locationStatus = status;
        if (status == null) {
            locationStatus = RongIMClient.getInstance().getRealTimeLocationCurrentState(conversationType, targetId);
        }

        List<String> participants = RongIMClient.getInstance().getRealTimeLocationParticipants(conversationType, targetId);

        //tv
        if (locationStatus != null && locationStatus == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_INCOMING) {
            // Incoming with exactly one non-null participant only records that id. With more
            // participants the count is shown; for example, 3 gives "3 " plus the plural string.
            // An empty list hides the bar.
            if (participants != null && participants.size() == 1 && participants.get(0) != null) {
                firstParticipantId = participants.get(0);
            } else if (participants != null && participants.size() > 0) {
                if (locationLayout != null) {
                    TextView tv = (TextView) locationLayout.findViewById(android.R.id.text1);
                    if (participants.size() <= 1) {
                        tv.setText(participants.size() + " " + getApplicationContext().getString(R.string.person_is_sharing_loaction));
                    } else {
                        tv.setText(participants.size() + " " + getApplicationContext().getString(R.string.persons_are_sharing_loaction));
                    }
                }
            } else {
                if (locationLayout != null && locationLayout.getVisibility() == View.VISIBLE)
                    locationLayout.setVisibility(View.GONE);
            }
        } else if (locationStatus != null && locationStatus == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_OUTGOING) {
            // Outgoing shows the you-are-sharing text whatever the participant count.
            TextView tv = (TextView) locationLayout.findViewById(android.R.id.text1);
            tv.setText(getApplicationContext().getString(R.string.you_are_sharing_location));
        } else {     //  显示参与者的数量
            if (locationLayout != null && participants != null) {
                TextView tv = (TextView) locationLayout.findViewById(android.R.id.text1);
                if (participants.size() <= 1) {
                    tv.setText(participants.size() + " " + getApplicationContext().getString(R.string.person_is_sharing_loaction));
                } else {
                    tv.setText(participants.size() + " " + getApplicationContext().getString(R.string.persons_are_sharing_loaction));
                }
            }
        }

        //layout
        if (participants != null && participants.size() > 0) {
            if (locationLayout != null && locationLayout.getVisibility() == View.GONE)
                locationLayout.setVisibility(View.VISIBLE);
        } else {
            if (locationLayout != null && locationLayout.getVisibility() == View.VISIBLE)
                locationLayout.setVisibility(View.GONE);
        }
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // For the back key the exit dialog is tried first, then the fragment's own back
        // handling. Only when neither consumes the key does MainActivity start and this screen
        // finish. Both fromPush branches start MainActivity and differ only in resetting the flag.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (!confirmExitLocationSharing()) {
                if (conversationFragment != null && !conversationFragment.onBackPressed()) {
                    if (fromPush) {
                        fromPush = false;
                        startActivity(new Intent(ConversationActivity.this, MainActivity.class));
                    } else {
                        startActivity(new Intent(ConversationActivity.this, MainActivity.class));
                    }
                    finish();
                }
            }

        }
        return false;
    }

    @Override
    public void onStatusChange(RealTimeLocationConstant.RealTimeLocationStatus status) {

        locationStatus = status;
        EventBus.getDefault().post(status);

        if (status == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_IDLE) {
            hideLocationBar();
            if (RongIMClient.getInstance().getRealTimeLocation(conversationType, targetId) == RealTimeLocationConstant.RealTimeLocationErrorCode.RC_REAL_TIME_LOCATION_SUCCESS) {
                RongIM.getInstance().insertMessage(conversationType, targetId, RongIM.getInstance().
                                getCurrentUserId(),
                        InformationNotificationMessage.obtain(getApplicationContext().getString(R.string.location_sharing_ended)));
            }
        } else if (status == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_OUTGOING) {
            updateLocationBar(status);
        } else if (status == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_INCOMING) {
            updateLocationBar(status);
        } else if (status == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_CONNECTED) {
            updateLocationBar(status);
        }
    }

    private void hideLocationBar() {
        if (locationLayout != null)
            locationLayout.setVisibility(View.GONE);
    }

    @Override
    public void onReceiveLocation(double latitude, double longitude, String userId) {
        Log.e(logTag, "userid = " + userId + ", lat: " + latitude + " long :" + longitude);
        EventBus.getDefault().post(RongEvent.RealTimeLocationReceiveEvent.obtain(userId, latitude, longitude));
    }

    @Override
    public void onParticipantsJoin(String userId) {
        EventBus.getDefault().post(RongEvent.RealTimeLocationJoinEvent.obtain(userId));
        if (RongIMClient.getInstance().getCurrentUserId().equals(userId)) {
            updateLocationBar(null);
        }
    }

    @Override
    public void onParticipantsQuit(String userId) {
        EventBus.getDefault().post(RongEvent.RealTimeLocationQuitEvent.obtain(userId));
    }

    @Override
    public void onError(RealTimeLocationConstant.RealTimeLocationErrorCode status) {
        Log.e(logTag, "onError:---" + status);
    }

    /**
     * EventBus calls this on the main thread for the current user's own join event; it reuses
     * onParticipantsJoin, which also reposts a join event and refreshes the bar.
     */
    public void onEventMainThread(RongEvent.RealTimeLocationMySelfJoinEvent event) {
        onParticipantsJoin(RongIM.getInstance().getCurrentUserId());
    }

}
