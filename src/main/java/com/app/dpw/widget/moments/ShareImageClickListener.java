/*
 * Sends the user to the contacts screen in image-only share mode, passing the fragment's image URL
 * rather than the bitmap, then closes the dialog.
 */
package com.app.dpw.widget.moments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.app.dpw.activity.CommunicationContactsActivity;

class ShareImageClickListener implements View.OnClickListener {
        final ImageDetailFragment fragment;
        final Dialog dialog;

        ShareImageClickListener(ImageDetailFragment imageDetailFragment,Dialog dialog) {
            fragment = imageDetailFragment;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // The extra keys must match the names the contacts activity reads; the URL is null if
            // the fragment was created without arguments.
            Intent intent=new Intent(fragment.getActivity(), CommunicationContactsActivity.class);
            intent.putExtra("extra:is_share", true);
            intent.putExtra("extra:is_share_only_image",true);
            intent.putExtra("extra:share_image_url", fragment.imageUrl);
            fragment.startActivity(intent);
            dialog.dismiss();
        }
    }
