package com.app.dpw.city.activity;

import android.app.Activity;
import android.os.Bundle;

import com.app.dpw.R;

public class LoginActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
	}
}
