package com.app.library.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.app.dpw.R;

/**
 * Makes the app's plain dialogs: a loading dialog with a message, and a dialog around a view.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    public static Dialog createLoadingDialog(Context context, int messageId) {
        return createLoadingDialog(context, context.getString(messageId));
    }

    /**
     * A loading dialog that the back key may cancel but a touch outside may not.
     */
    public static Dialog createLoadingDialog(Context context, String message) {
        View view = View.inflate(context, R.layout.loading_dialog, null);
        ((TextView) view.findViewById(R.id.tipTextView)).setText(message);
        view.findViewById(R.id.img).startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
        Dialog dialog = createDialog(context, view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Dialog createDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return dialog;
    }
}
