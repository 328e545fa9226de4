package com.app.dpw.oa.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog of the given theme; subclasses decide through isCancelable whether the back key or a
 * touch outside may close it.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(isCancelable());
        setCanceledOnTouchOutside(isCancelable());
    }

    public boolean isCancelable() {
        return true;
    }
}
