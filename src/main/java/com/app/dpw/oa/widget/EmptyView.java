/*
 * Wraps an empty-state layout found by the id empty_view, caching its button container, icon and
 * two text views so callers can change them through chained setters that each return this. Either
 * constructor looks the view up inside an activity or a parent view; that lookup must succeed,
 * because the child lookups run on its result at once.
 */
package com.app.dpw.oa.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.dpw.R;

public class EmptyView {
    private View emptyView;
    private LinearLayout emptyBtnView;
    private ImageView baseEmptyIcon;
    private TextView firstEmptyTxtView;
    private TextView secondEmptyTxtView;

    public EmptyView(Activity activity) {
        emptyView = activity.findViewById(R.id.empty_view);
        emptyBtnView = (LinearLayout) emptyView.findViewById(R.id.empty_btn_view);
        baseEmptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
        firstEmptyTxtView = (TextView) emptyView.findViewById(R.id.first_empty_text);
        secondEmptyTxtView = (TextView) emptyView.findViewById(R.id.second_empty_text);
    }

    public EmptyView(View view) {
        emptyView = view.findViewById(R.id.empty_view);
        emptyBtnView = (LinearLayout) emptyView.findViewById(R.id.empty_btn_view);
        baseEmptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
        firstEmptyTxtView = (TextView) emptyView.findViewById(R.id.first_empty_text);
        secondEmptyTxtView = (TextView) emptyView.findViewById(R.id.second_empty_text);
    }

    /**
     * The listener goes on the button container, so a tap anywhere in that LinearLayout triggers
     * it.
     */
    public EmptyView setOnButtonClickListener(View.OnClickListener listener) {
        emptyBtnView.setOnClickListener(listener);
        return this;
    }

    public EmptyView setFirstText(String text) {
        firstEmptyTxtView.setText(text);
        return this;
    }

    public EmptyView setSecondText(String text) {
        secondEmptyTxtView.setText(text);
        return this;
    }

    /**
     * 设置空图标是否显示
     */
    public EmptyView setIconVisible(boolean show){
        baseEmptyIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Hides with GONE rather than INVISIBLE, so the hidden view takes no layout space; the other
     * visibility setters behave the same way.
     */
    public EmptyView setVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Shows or hides the progress bar of a load in progress.
     */
    public EmptyView setLoading(boolean loading) {
        // The loading view is looked up on every call rather than cached, and it must exist inside
        // empty_view.
        emptyView.findViewById(R.id.empty_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
        return this;
    }

    public EmptyView setButtonVisible(boolean visible) {
        emptyBtnView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public View getView() {
        return emptyView;
    }
}
