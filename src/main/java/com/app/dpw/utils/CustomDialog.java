package com.app.dpw.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's confirm dialogs: a title, a message and up to two buttons.
 */
public final class CustomDialog {

	private CustomDialog() {
	}

	/**
	 * An AlertDialog builder whose setters return this type, so a chain can be kept in a variable
	 * of it.
	 */
	public static class AlertDialogBuilder extends AlertDialog.Builder {

		public AlertDialogBuilder(Context context) {
			super(context);
		}

		@Override
		public AlertDialogBuilder setTitle(CharSequence title) {
			super.setTitle(title);
			return this;
		}

		@Override
		public AlertDialogBuilder setMessage(CharSequence message) {
			super.setMessage(message);
			return this;
		}

		@Override
		public AlertDialogBuilder setCancelable(boolean cancelable) {
			super.setCancelable(cancelable);
			return this;
		}

		@Override
		public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			super.setPositiveButton(text, listener);
			return this;
		}

		@Override
		public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			super.setPositiveButton(textId, listener);
			return this;
		}

		@Override
		public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			super.setNegativeButton(text, listener);
			return this;
		}

		@Override
		public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			super.setNegativeButton(textId, listener);
			return this;
		}
	}
}
