package com.app.library.widget.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Watches an image view's touches: a tap reports where on the view it fell (as fractions of its
 * width and height), a long press goes to the long-click listener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private ImageView imageView;
    private final GestureDetector detector;
    private OnPhotoTapListener photoTapListener;
    private View.OnLongClickListener longClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        detector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    /** Takes the touch, so that its release reaches the detector and ends a tap. */
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        ImageView view = PhotoViewAttacher.this.imageView;
                        if (photoTapListener != null && view != null && view.getWidth() > 0
                                && view.getHeight() > 0) {
                            photoTapListener.onPhotoTap(view, e.getX() / view.getWidth(),
                                    e.getY() / view.getHeight());
                        }
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        ImageView view = PhotoViewAttacher.this.imageView;
                        if (longClickListener != null && view != null) {
                            longClickListener.onLongClick(view);
                        }
                    }
                });
        imageView.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Detaches from the image view.
     */
    public void cleanup() {
        if (imageView != null) {
            imageView.setOnTouchListener(null);
            imageView = null;
        }
    }

    /**
     * Shows the image at its first scale again.
     */
    public void reset() {
        if (imageView != null) {
            imageView.setScaleX(1f);
            imageView.setScaleY(1f);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
