/*
 * Logs the user out from ForceExitActivity. It blanks the stored token and user id, clears private
 * and group conversations in the Rong IM client, and logs out of that client. It then opens
 * LoginActivity as a new task and closes the dialog and the activity.
 */
package com.app.dpw.group.activity;

import android.content.Intent;
import android.view.View;

import com.app.dpw.city.activity.LoginActivity;
import com.app.dpw.manager.AccountManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class ForceExitClickListener implements View.OnClickListener {

	final ForceExitActivity activity;

	ForceExitClickListener(ForceExitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AccountManager.getInstance().setToken("");
		AccountManager.getInstance().setUserId("");
		// logout is called right after this without waiting for the clearing callback, which only
		// logs the result.
		RongIMClient.getInstance().clearConversations(new LogoutResultCallback(this), Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
		RongIMClient.getInstance().logout();
        // 跳转到登录界面
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
		activity.alarmDialog.dismiss();
		activity.finish();
		
	}
}
