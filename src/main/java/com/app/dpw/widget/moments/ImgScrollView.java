/*
 * A ScrollView that stretches an image when the user pulls down at the top and springs it back on
 * release. layoutImage fits the image to screen width and saves the rest matrix.
 * dispatchTouchEvent scales the ImageView's size and image matrix as the drag goes on. On
 * ACTION_UP it posts to ScrollBackHandler, which shrinks the image back in steps through the
 * shared fields dragOffset, rebounding and the three matrices. setImageView must be called before
 * setImageId or setImageBitmap, because layout reads the ImageView.
 */
package com.app.dpw.widget.moments;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class ImgScrollView extends ScrollView {
    /**
     * Stays false until layoutImage runs; until then every touch goes straight to the ScrollView.
     */
    private boolean imageLoaded;
    private Context context;
    private AttributeSet attrs;
    private int imageResId;
    private Bitmap bitmap;
    private int screenWidth, screenHeight;
    ImageView imageView;

    //绘制图片的矩阵
    Matrix drawMatrix;
    //触摸时的矩阵
    Matrix touchMatrix;
    //原始位置矩阵
    Matrix originalMatrix;

    //触摸状态
    private final int DRAGGING = 1;
    /**
     * Either 0 or DRAGGING: set on a down at the top edge and cleared on any up.
     */
    private int touchState;
    private PointF touchStart;

    public ImgScrollView(Context context) {
        super(context);

        imageLoaded = false;
        touchStart = new PointF();
        drawMatrix = new Matrix();
        touchMatrix = new Matrix();
        originalMatrix = new Matrix();
        scrollHandler = new ScrollBackHandler(this);

        this.context = context;
        init();
    }

    public ImgScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageLoaded = false;
        touchStart = new PointF();
        drawMatrix = new Matrix();
        touchMatrix = new Matrix();
        originalMatrix = new Matrix();
        scrollHandler = new ScrollBackHandler(this);

        this.context = context;
        this.attrs = attrs;
        init();
    }

    public ImgScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        imageLoaded = false;
        touchStart = new PointF();
        drawMatrix = new Matrix();
        touchMatrix = new Matrix();
        originalMatrix = new Matrix();
        scrollHandler = new ScrollBackHandler(this);

        this.context = context;
        this.attrs = attrs;
        init();
    }

    //添加需要处理的图片
    public void setImageId(int id) {
        imageResId = id;
        // The decoded bitmap replaces any set earlier, and layout runs at once.
        bitmap = BitmapFactory.decodeResource(getResources(), imageResId);
        layoutImage();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
    }

    //设置显示图片的ImageView
    public void setImageView(ImageView view) {
        imageView = view;
    }

    private void init() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The first attribute of the ImgScrollView styleable is read as a resource id, with 0
        // meaning none. The bitmap decoded here is not laid out, so imageLoaded stays false until
        // a setter runs.
        TypedArray array = context.obtainStyledAttributes(attrs, com.app.dpw.R.styleable.ImgScrollView);
        imageResId = array.getResourceId(0, 0);
        array.recycle();
        if (bitmap == null && imageResId != 0) {
            bitmap = BitmapFactory.decodeResource(getResources(), imageResId);
        }
    }

    /**
     * Fits the bitmap to screen width. For example, a 540 px bitmap on a 1080 px screen gives
     * scale 2, whatever image was laid out before. originalMatrix keeps this rest state for the
     * rebound.
     */
    private void layoutImage() {
        float scale = (float) screenWidth / bitmap.getWidth();
        drawMatrix.setScale(scale, scale, 0, 0);
        imageView.setImageMatrix(drawMatrix);
        originalMatrix.set(drawMatrix);
        // The height is two fifths of the screen whatever the bitmap's shape, e.g. 768 px on a
        // 1920 px screen by integer division.
        imageHeight = 2 * screenHeight / 5;
        imageWidth = scale * bitmap.getWidth();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) imageWidth, (int) imageHeight);
        imageView.setLayoutParams(layoutParams);
        imageLoaded = true;
    }


    float imageHeight;
    float imageWidth;
    /**
     * The last positive pull distance in px, which ScrollBackHandler reads and shrinks.
     */
    float dragOffset = 0;
    boolean rebounding = false; // 是否正在回弹
    Handler scrollHandler;

    //处理触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(!imageLoaded)
            return super.dispatchTouchEvent(ev);

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // While a rebound runs, a new down starts no drag and is handed to the
                // ScrollView's own onTouchEvent instead of the normal dispatch.
                if (rebounding)
                    return super.onTouchEvent(ev);

                // 判断imageView图像是否处于是上边界
                int locationRelateToWindow[] = new int[2];
                imageView.getLocationInWindow(locationRelateToWindow);
                // A drag starts only when the ImageView's top is at or below the window top. The
                // current image matrix is kept as the base that every move rescales.
                if (locationRelateToWindow[1] >= 0) {
                    touchState = DRAGGING;
                    touchMatrix.set(imageView.getImageMatrix());
                    touchStart.set(ev.getX(), ev.getY());
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // Starts the rebound; with dragOffset 0 the handler just restores the rest size
                // and matrix. There is no break, so the drag state is also cleared below.
                scrollHandler.sendEmptyMessage(0);
            case MotionEvent.ACTION_POINTER_UP:
                touchState = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == DRAGGING) {
                    float dx = ev.getX() - touchStart.x;
                    float dy = ev.getY() - touchStart.y;

                    // Only half of the pull counts, and dy may be at most imageHeight, so scale
                    // stays between 1 and 1.5. For imageHeight 400 and dy 200, scale is (100 +
                    // 400) / 400 = 1.25.
                    if ((dy / 2 + imageHeight) <= 1.5 * imageHeight) {
                        drawMatrix.set(touchMatrix);
                        float scale = (dy / 2 + imageHeight) / imageHeight;
                        if (dy > 0) {
                            dragOffset = dy;
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(imageWidth*scale),(int)(imageHeight*scale));
                            imageView.setLayoutParams(layoutParams);
                            // Scaling about the horizontal centre and the top edge makes the image
                            // grow downward and to both sides, matching the larger layout size.
                            drawMatrix.postScale(scale, scale, imageWidth / 2, 0);
                            imageView.setImageMatrix(drawMatrix);
                        }
                    }
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

}
