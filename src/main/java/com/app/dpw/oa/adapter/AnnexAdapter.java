/*
 * Shows attachments as a grid of cells with one extra trailing cell, and passes taps back through
 * AnnexAdapterCallback. A tap on the trailing cell asks the callback to open a file picker, and a
 * tap on a cell's delete mark asks it to remove that attachment. The callback must be set before
 * any tap.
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
import com.app.dpw.oa.bean.OAAnnexBean;
import com.app.library.widget.recyclerview.ViewHolder;

/**
 * A grid of uploaded attachments by name, each with a mark that removes it, and a last cell that
 * adds more.
 */
public class AnnexAdapter extends RecyclerView.Adapter<ViewHolder> {
	private List<OAAnnexBean> data = new ArrayList<OAAnnexBean>();
	private AnnexAdapterCallback callback;

	public void setData(List<OAAnnexBean> data) {
		// Keeps the caller's list itself and redraws.
		this.data = data;
		notifyDataSetChanged();
	}

	public void setCallback(AnnexAdapterCallback callback) {
		this.callback = callback;
	}

	@Override
	public int getItemCount() {
		// One more than the attachments: the last position, equal to data.size(), is the add cell.
		return data.size() + 1;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.oa_picture_item, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		ImageView image = (ImageView) holder.getConvertView().findViewById(R.id.item_image);
		// The add cell hides the name and the delete mark; a reused holder may still carry them
		// from an attachment.
		if (position == data.size()) {
			image.setImageResource(R.drawable.oa_icon_add_picture);
			holder.setVisibility(R.id.item_name, View.GONE);
			holder.setVisibility(R.id.item_delete, View.GONE);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.openFilePicker();
				}
			});
			return;
		}
		image.setImageResource(R.drawable.oa_icon_annex);
		// Clears any add-cell listener left on a reused holder.
		image.setOnClickListener(null);
		holder.setVisibility(R.id.item_name, View.VISIBLE);
		holder.setText(R.id.item_name, data.get(position).name);
		holder.setVisibility(R.id.item_delete, View.VISIBLE);
		holder.getConvertView().findViewById(R.id.item_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at tap time, so it stays right after earlier cells were
				// removed.
				callback.removeAnnex(holder.getAdapterPosition());
			}
		});
	}

	public interface AnnexAdapterCallback {
		void openFilePicker();

		void removeAnnex(int position);
	}
}
