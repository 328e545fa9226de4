/*
 * Builds a confirm dialog from the four texts stored in its arguments (title, message, negative
 * and positive button labels) and passes each button tap, with this fragment, to the listener if
 * one is set.
 */
package io.rong.imkit.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the chat kit's confirm dialog (RongCloud IMKit): a title, a message, a negative
 * and a positive button, whose taps go to the listener.
 */
public class AlterDialogFragment extends DialogFragment {
	private AlterDialogBtnListener listener;

	public static AlterDialogFragment newInstance(String title, String message, String negative, String positive) {
		AlterDialogFragment fragment = new AlterDialogFragment();
		Bundle args = new Bundle();
		args.putStringArray("texts", new String[] { title, message, negative, positive });
		fragment.setArguments(args);
		return fragment;
	}

	public void setOnAlterDialogBtnListener(AlterDialogBtnListener listener) {
		this.listener = listener;
	}

	public void show(FragmentManager manager) {
		show(manager, "AlterDialogFragment");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String[] texts = getArguments().getStringArray("texts");
		return new AlertDialog.Builder(getActivity()).setTitle(texts[0]).setMessage(texts[1])
				.setNegativeButton(texts[2], new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onDialogNegativeClick(AlterDialogFragment.this);
						}
					}
				}).setPositiveButton(texts[3], new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onDialogPositiveClick(AlterDialogFragment.this);
						}
					}
				}).create();
	}

	public interface AlterDialogBtnListener {
		void onDialogPositiveClick(AlterDialogFragment dialog);

		void onDialogNegativeClick(AlterDialogFragment dialog);
	}
}
