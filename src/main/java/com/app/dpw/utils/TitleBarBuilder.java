/*
 * Every view is looked up once, in the constructor, from the activity's content; the setters then
 * change those five views directly and return the builder, so calls can be chained in any order.
 * build() ends a chain by giving back the bar itself.
 */
package com.app.dpw.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dpw.R;

/**
 * Fills the screen's title bar (the title_bar layout): the title, and a text or an image with a
 * click listener on each side. Each setter shows its view at once; a side that is never set stays
 * hidden.
 */
public class TitleBarBuilder {
	private final TextView title;
	private final TextView leftText;
	private final ImageView leftImage;
	private final TextView rightText;
	private final ImageView rightImage;

	/**
	 * The activity must already have set its content view with a layout holding these ids;
	 * otherwise findViewById returns null and the first setter to touch that view throws a
	 * NullPointerException.
	 */
	public TitleBarBuilder(Activity activity) {
		title = (TextView) activity.findViewById(R.id.txt_title);
		leftText = (TextView) activity.findViewById(R.id.left_tv);
		leftImage = (ImageView) activity.findViewById(R.id.left_iv);
		rightText = (TextView) activity.findViewById(R.id.right_tv);
		rightImage = (ImageView) activity.findViewById(R.id.right_iv);
	}

	public TitleBarBuilder setTitle(String text) {
		title.setText(text);
		return this;
	}

	/**
	 * Only forwards to setTitle(String).
	 */
	public TitleBarBuilder setTitleText(String text) {
		return setTitle(text);
	}

	public TitleBarBuilder setTitle(int textId) {
		title.setText(textId);
		return this;
	}

	public TitleBarBuilder setLeftText(int textId) {
		leftText.setText(textId);
		leftText.setVisibility(View.VISIBLE);
		return this;
	}

	public TitleBarBuilder setLeftImage(int drawableId) {
		leftImage.setImageResource(drawableId);
		leftImage.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * One listener goes to both the text and the image of the left side, so whichever of them is
	 * shown reacts to the tap.
	 */
	public TitleBarBuilder setLeftClickListener(View.OnClickListener listener) {
		leftText.setOnClickListener(listener);
		leftImage.setOnClickListener(listener);
		return this;
	}

	public TitleBarBuilder setRightText(String text) {
		rightText.setText(text);
		rightText.setVisibility(View.VISIBLE);
		return this;
	}

	public TitleBarBuilder setRightText(int textId) {
		// Looks up the string through the view's resources and then goes through
		// setRightText(String), so the text is made visible here too.
		return setRightText(rightText.getResources().getString(textId));
	}

	public TitleBarBuilder setRightImage(int drawableId) {
		rightImage.setImageResource(drawableId);
		rightImage.setVisibility(View.VISIBLE);
		return this;
	}

	public TitleBarBuilder setRightClickListener(View.OnClickListener listener) {
		rightText.setOnClickListener(listener);
		rightImage.setOnClickListener(listener);
		return this;
	}

	/**
	 * Changes only the right text; setEnabled is set along with setClickable. The right image
	 * keeps its own clickable state.
	 */
	public TitleBarBuilder setRightClickable(boolean clickable) {
		rightText.setClickable(clickable);
		rightText.setEnabled(clickable);
		return this;
	}

	/**
	 * colorId is a color resource id, not a color value; Resources.getColor throws
	 * Resources.NotFoundException for an id that does not exist.
	 */
	public TitleBarBuilder setRightTextColor(int colorId) {
		rightText.setTextColor(rightText.getResources().getColor(colorId));
		return this;
	}

	/**
	 * Hides with GONE, so the text takes no room, and it acts on the right text only; the right
	 * image is left as it is.
	 */
	public TitleBarBuilder setRightVisible(boolean visible) {
		rightText.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	/**
	 * Returns the title bar's view.
	 */
	public View build() {
		// Returns the title view's direct parent, so the bar is only returned when txt_title sits
		// directly inside it.
		return (View) title.getParent();
	}
}
