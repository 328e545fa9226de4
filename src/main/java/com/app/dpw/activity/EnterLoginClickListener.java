/*
 * Enter button handler on the last guide page. It starts the login screen and finishes the guide
 * activity, so Back from login does not return to the guide.
 */
package com.app.dpw.activity;

import android.content.Intent;
import android.view.View;

import com.app.dpw.city.activity.LoginActivity;

class EnterLoginClickListener implements View.OnClickListener {
    final GuidePageChangeListener owner;

    EnterLoginClickListener(GuidePageChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(owner.activity, LoginActivity.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
