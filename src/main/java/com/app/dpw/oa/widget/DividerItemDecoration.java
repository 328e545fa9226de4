/*
 * Draws divider bands between the items of a linear RecyclerView list. The constructors fix the
 * orientation, read the theme's listDivider drawable and can add a fill colour; getItemOffsets
 * reserves dividerSize pixels under each item, and onDraw paints a band for each laid-out child
 * with the drawable, the paint, or both when both are set.
 */
package com.app.dpw.oa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only the four-argument constructor creates it; while it is null, only the drawable is drawn.
     */
    private Paint paint;
    /**
     * Taken from the theme's listDivider; it is null when the theme defines none, and drawing then
     * skips it.
     */
    private Drawable divider;
    /**
     * Thickness in pixels of both the reserved gap and the drawn band; 2 unless the four-argument
     * constructor sets it.
     */
    private int dividerSize = 2;
    private int orientation;
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public DividerItemDecoration(Context context, int orientation) {
        // Any value other than the two LinearLayoutManager constants is rejected, so onDraw only
        // ever meets those two.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL)
            throw new IllegalArgumentException("请输入正确的参数！");
        this.orientation = orientation;

        TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The offsets set by super are replaced: each item gets dividerSize pixels below it and
        // none on the other sides, whatever the orientation.
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A VERTICAL list gets a band below each child, in the gap that getItemOffsets keeps;
        // HORIZONTAL gets one to the right of each child.
        if (orientation == LinearLayoutManager.VERTICAL)
            drawHorizontal(c, parent);
        else
            drawVertical(c, parent);
    }

    /**
     * 绘制横向 item 分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // The band spans the parent's width inside its horizontal padding; only children currently
        // laid out are visited.
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just past the child's bottom margin; e.g. a child ending at y=100 with
            // bottomMargin 4 and dividerSize 2 gets a band from 104 to 106.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            // With both a drawable and a paint, the paint rectangle is drawn over the drawable in
            // the same bounds.
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 绘制纵向 item 分割线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Mirrors drawHorizontal: full height inside the vertical padding, with the band starting
        // after the child's right margin, e.g. right edge 200 and margin 0 give 200 to 202 at the
        // default size.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
