package com.app.dpw.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup of the given view, shown under an anchor or at a place in its window.
 */
public class ActionPopup {
	private final PopupWindow popup;

	public ActionPopup(Context context, View contentView) {
		popup = new PopupWindow(context);
		popup.setContentView(contentView);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void setPopupWidth(int width) {
		popup.setWidth(width);
	}

	public void setPopupHeight(int height) {
		popup.setHeight(height);
	}

	/**
	 * Shows the popup offset by (x, y): under the anchor when asDropDown, else from the top left
	 * of the anchor's window.
	 */
	public void showPopup(View anchor, boolean asDropDown, int x, int y) {
		if (asDropDown) {
			popup.showAsDropDown(anchor, x, y);
		} else {
			popup.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, x, y);
		}
	}

	public void dismissPopup() {
		popup.dismiss();
	}
}
