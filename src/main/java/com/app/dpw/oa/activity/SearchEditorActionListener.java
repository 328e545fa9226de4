/*
 * Makes the keyboard's Done action on the search field run the search by clicking the search
 * button. Returning true consumes Done; any other action returns false for default handling.
 */
package com.app.dpw.oa.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final OASearchActivity activity;

    SearchEditorActionListener(OASearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.searchButton.performClick();
            return true;
        }
        return false;
    }
}
