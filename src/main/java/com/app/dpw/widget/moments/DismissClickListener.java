/*
 * Closes the photo dialog built by ImageDetailFragment.showSaveDialog when its cancel row is
 * tapped, and does nothing else.
 */
package com.app.dpw.widget.moments;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
        final ImageDetailFragment fragment;
        final Dialog dialog;

        DismissClickListener(ImageDetailFragment imageDetailFragment,Dialog dialog) {
            fragment = imageDetailFragment;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Only the dialog passed in at construction is dismissed; the clicked view is ignored.
            dialog.dismiss();
        }
    }
