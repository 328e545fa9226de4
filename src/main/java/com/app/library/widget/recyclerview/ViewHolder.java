/*
 * Wraps one inflated row and looks each child view up by id on every call. Each setter needs that
 * id to exist in the row's layout, with a TextView for setText and an ImageView for setImageUrl,
 * or the call throws.
 */
package com.app.library.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.library.utils.ImageLoaderHelper;

/**
 * A row of {@link BaseRecyclerAdapter}, with setters for the row's views by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View getConvertView() {
        return itemView;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }

    public void setImageUrl(int viewId, String url) {
        // A new image helper is made on each call, from the row's own context.
        new ImageLoaderHelper(itemView.getContext()).display(url,
                (ImageView) itemView.findViewById(viewId), null, true, true);
    }

    public void setVisibility(int viewId, int visibility) {
        itemView.findViewById(viewId).setVisibility(visibility);
    }

    public void setItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
