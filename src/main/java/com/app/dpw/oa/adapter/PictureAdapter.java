/*
 * Shows uploaded pictures as a grid loaded from their addresses, with one extra trailing cell.
 * Taps go to PictureAdapterCallback: the trailing cell asks to choose a picture, and a picture's
 * delete mark asks to remove it. The callback must be set before any tap.
 */
package com.app.dpw.oa.adapter;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.dpw.R;
import com.app.library.widget.recyclerview.ViewHolder;

/**
 * A grid of uploaded pictures, each with a mark that removes it, and a last cell that adds one.
 */
public class PictureAdapter extends RecyclerView.Adapter<ViewHolder> {
	private List<String> data = new ArrayList<String>();
	private PictureAdapterCallback callback;

	public void setData(List<String> data) {
		// Keeps the caller's list itself and redraws.
		this.data = data;
		notifyDataSetChanged();
	}

	public void setCallback(PictureAdapterCallback callback) {
		this.callback = callback;
	}

	@Override
	public int getItemCount() {
		// The last position, equal to data.size(), is the add cell.
		return data.size() + 1;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.oa_picture_item, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		// The shared cell layout has a name line that pictures never use.
		holder.setVisibility(R.id.item_name, View.GONE);
		ImageView image = (ImageView) holder.getConvertView().findViewById(R.id.item_image);
		if (position == data.size()) {
			image.setImageResource(R.drawable.oa_icon_add_picture);
			holder.setVisibility(R.id.item_delete, View.GONE);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.showPictureChooser();
				}
			});
			return;
		}
		// Loads the picture from its address into the cell's image.
		holder.setImageUrl(R.id.item_image, data.get(position));
		// Clears any add-cell listener left on a reused holder.
		image.setOnClickListener(null);
		holder.setVisibility(R.id.item_delete, View.VISIBLE);
		holder.getConvertView().findViewById(R.id.item_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at tap time, so it stays right after removals.
				callback.removePicture(holder.getAdapterPosition());
			}
		});
	}

	public interface PictureAdapterCallback {
		void showPictureChooser();

		void removePicture(int position);
	}
}
