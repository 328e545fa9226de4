/*
 * Animates the ImgScrollView rebound after release by re-posting message 0 to itself every 20 ms.
 * Each step shrinks the stretch until dragOffset is zero or below, then the handler restores the
 * rest size and matrix and clears rebounding.
 */
package com.app.dpw.widget.moments;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

class ScrollBackHandler
            extends Handler {
        final ImgScrollView scrollView;

        ScrollBackHandler(ImgScrollView imgScrollView) {
            scrollView = imgScrollView;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Scale comes from the offset before it shrinks, using the same formula as the
                    // drag code, and each step rescales from touchMatrix rather than from the last
                    // frame.
                    float scale = (scrollView.dragOffset / 2 + scrollView.imageHeight) / scrollView.imageHeight;
                    if (scrollView.dragOffset > 0) {
                        scrollView.rebounding = true;
                        scrollView.drawMatrix.set(scrollView.touchMatrix);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(scrollView.imageWidth*scale),(int)(scrollView.imageHeight*scale));
                        scrollView.imageView.setLayoutParams(layoutParams);
                        scrollView.drawMatrix.postScale(scale,scale,scrollView.imageWidth / 2, 0);
                        scrollView.imageView.setImageMatrix(scrollView.drawMatrix);
                        // The offset halves and loses 1 each step, e.g. 200, 99, 48.5, 23.25,
                        // 10.625, 4.3125, 1.15625, then about -0.42. So the eighth message
                        // restores the rest state.
                        scrollView.dragOffset = scrollView.dragOffset / 2 - 1;
                        scrollView.scrollHandler.sendEmptyMessageDelayed(0,20);
                    } else {
                        scrollView.dragOffset = 0;
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)scrollView.imageWidth,(int)scrollView.imageHeight);
                        scrollView.imageView.setLayoutParams(layoutParams);
                        scrollView.drawMatrix.set(scrollView.originalMatrix);
                        scrollView.imageView.setImageMatrix(scrollView.drawMatrix);
                        scrollView.rebounding = false;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }
