/*
 * Shows one image full screen in a zoomable PhotoView, loading it from a URL with Glide.
 * newInstance stores the URL and a flag in the arguments, and onCreate reads them back.
 * onCreateView wires the tap and long-press listeners, and onActivityCreated then starts the load
 * using the views set up just before. A tap closes the hosting activity. A long press opens a
 * dialog whose rows save the shown bitmap or share the URL, unless the flag is set.
 */
package com.app.dpw.widget.moments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.library.widget.photoview.PhotoView;
import com.bumptech.glide.Glide;

public class ImageDetailFragment extends Fragment {
    String imageUrl;

    PhotoView photoView;
    com.app.library.widget.photoview.PhotoViewAttacher photoAttacher;
    ProgressBar loadingBar;
    boolean fromOA;

    /**
     * The keys "url" and "isFromOA" must match the ones read in onCreate; arguments survive
     * re-creation of the fragment.
     */
    public static ImageDetailFragment newInstance(String imageUrl,boolean isFromOA) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putBoolean("isFromOA", isFromOA);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the URL is null and the flag is false, so the long-press dialog stays
        // enabled.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        fromOA = getArguments()!=null ? getArguments().getBoolean("isFromOA") :false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        photoView = (PhotoView) v.findViewById(R.id.image);
        // The tap and long-press listeners are set on the attacher, and PhotoTapFinishListener
        // calls its cleanup before finishing the activity.
        photoAttacher = new com.app.library.widget.photoview.PhotoViewAttacher(photoView);

        photoAttacher.setOnPhotoTapListener(new PhotoTapFinishListener(this));
        photoAttacher.setOnLongClickListener(new ImageLongClickListener(this));

        loadingBar = (ProgressBar) v.findViewById(R.id.loading);

        return v;
    }

    final void showSaveDialog(){
        // The translucent theme with no title leaves the inflated layout to define the dialog's
        // whole look. The title row is hidden, and the two option rows are relabelled and given
        // save and share handlers, each holding this dialog so it can dismiss it.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        View view = getActivity().getLayoutInflater().inflate(R.layout.person_photo_dialog, null);
        ((LinearLayout) view.findViewById(R.id.title_layout)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.take_phone)).setText("保存到本地相册");
        view.findViewById(R.id.take_phone).setOnClickListener(new SaveImageClickListener(this,dialog));
        ((TextView) view.findViewById(R.id.local_phone)).setText("发送给互啪好友");
        view.findViewById(R.id.local_phone).setOnClickListener(new ShareImageClickListener(this,dialog));
        view.findViewById(R.id.take_phone_cancel).setOnClickListener(new DismissClickListener(this,dialog));
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // GlideLoadListener hides the bar again on success or failure; loadingBar was assigned in
        // onCreateView, which runs before this.
        loadingBar.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(imageUrl).listener(new GlideLoadListener(this)).error(R.drawable.com_default_head_ic).into(photoView);
    }


}
