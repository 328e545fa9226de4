/*
 * A TextView that can switch off its own click and touch handling through the clickable flag,
 * always reports no focusable content, and can append a reply's message to its editable text.
 */
package com.app.dpw.widget.moments;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.app.dpw.bean.Replay;

public class TextViewSpannableString extends TextView {

    private boolean clickable = true;

    private boolean touchConsumed;

    private Context context;


    public TextViewSpannableString(Context context) {
        super(context);
        setContext(context);
    }

    public TextViewSpannableString(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public TextViewSpannableString(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasFocusable() {
        return false;
    }

    @Override
    public boolean performClick() {
        // When clickable is false, no click listener runs and false is returned.
        return clickable ? super.performClick() : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchConsumed = false;
        boolean result = super.onTouchEvent(event);
        // The superclass always handles the event; when clickable is false its result is replaced
        // by touchConsumed, which is reset to false at the start of each event.
        return clickable ? result : touchConsumed;
    }

    private void setContent(Replay replay){

        SpannableString text = new SpannableString(replay.msg);

        Editable editable = this.getEditableText();

        // getEditableText is null unless the text is held as Editable, so the message is appended
        // at the end only in that case.
        if(editable!=null) editable.insert(this.length(),text);
    }
}
