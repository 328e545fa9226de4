/*
 * Handles the outcome of sending a reply on the weekly log screen: success reloads the log by the
 * fragment's id, then resets and hides the reply box and keyboard; failure shows a toast.
 */
package com.app.dpw.oa.fragment;

import android.view.View;

import com.app.dpw.oa.presenter.LogActionPresenter;
import com.app.library.utils.KeyboardUtils;
import com.app.library.utils.ToastUtils;

class OALogDetailWeeklyActionCallback implements LogActionPresenter.LogActionView {
    final OALogDetailWeeklyFragment fragment;

    OALogDetailWeeklyActionCallback(OALogDetailWeeklyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSent() {
        fragment.refreshLog(fragment.logId);
        fragment.replyInput.setText("");
        fragment.replyInput.clearFocus();
        fragment.replyBox.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(fragment.getActivity(), fragment.replyInput);
    }

    @Override
    public void onSendError(String errorMessage, int errorCode) {
        // Appending "" turns a null message into the text "null" rather than passing null.
        ToastUtils.show(fragment.getActivity(), errorMessage + "");
    }

}
