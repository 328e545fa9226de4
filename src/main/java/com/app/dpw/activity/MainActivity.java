package com.app.dpw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.api.MainStatusApi;
import com.app.dpw.api.VersionApi;
import com.app.dpw.manager.AccountManager;
import com.app.library.activity.ActivityNavigator;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * The home screen after login: reports the status, checks the version, connects to chat with the
 * token that login kept and shows the unread badge; a button opens each top-level screen; back
 * twice within two seconds exits.
 */
public class MainActivity extends BaseActivity {
	boolean isCoolingDown;
	TextView unreadCountView;
	final UnreadCountListener unreadListener = new UnreadCountListener(this);

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.activity_main);
	}

	@Override
	protected void initViews() {
		unreadCountView = (TextView) findViewById(R.id.unread_count_tv);
	}

	@Override
	protected void initData() {
		new MainStatusApi(new MainStatusCallback(this)).request();
		new VersionApi(new VersionUpdateCallback(this)).request();
		RongIM.connect(AccountManager.getInstance().getRongToken(), null);
		new Handler().post(new RegisterUnreadListenerTask(this, new Conversation.ConversationType[] {
				Conversation.ConversationType.PRIVATE, Conversation.ConversationType.DISCUSSION,
				Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM }));
	}

	/** The buttons' onClick: opens the screen whose class the button's tag names. */
	public void openScreen(View button) {
		startActivity(new Intent().setClassName(this, (String) button.getTag()));
	}

	@Override
	public void onBackPressed() {
		if (isCoolingDown) {
			ActivityNavigator.exitApp(this);
			return;
		}
		isCoolingDown = true;
		ToastUtils.show(this, getString(R.string.press_again_exit));
		new CooldownTimer(this, 2000, 1000).start();
	}
}
