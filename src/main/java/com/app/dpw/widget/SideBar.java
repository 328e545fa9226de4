package com.app.dpw.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The letter bar beside a list sorted by letter: A to Z and "#", one above the other. A finger
 * put on it or moved along it tells the listener each letter that it comes to.
 */
public class SideBar extends LinearLayout {
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	public interface SideBarListener {
		void onTouchingLetterChanged(String letter);
	}

	private SideBarListener listener;
	private int chosen = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		for (String letter : LETTERS) {
			TextView text = new TextView(context);
			text.setText(letter);
			text.setTextSize(11);
			text.setTextColor(Color.parseColor("#555555"));
			text.setGravity(Gravity.CENTER);
			addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	public void setSideBarListener(SideBarListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / getHeight() * LETTERS.length)));
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			setBackgroundColor(Color.TRANSPARENT);
			return true;
		}
		setBackgroundColor(Color.parseColor("#22000000"));
		if (index != chosen) {
			chosen = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
		}
		return true;
	}
}
