package com.app.dpw.oa.activity;

import android.app.Dialog;

import com.app.dpw.oa.util.KeyboardHelper;
import com.app.library.activity.BaseActivity;

/**
 * The roster screen's helpers, which its click and touch listeners use: the add dialog, and the
 * keyboard. OARosterActivity is the screen.
 */
public abstract class RosterActivity extends BaseActivity {
	Dialog addDialog;
	final KeyboardHelper keyboardHelper = new KeyboardHelper(this);
}
