package com.app.library.activity;

/**
 * The base page for screens that hold fragments (getSupportFragmentManager); the hooks and helpers
 * are those of {@link BaseActivity}.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
