/*
 * Draws thin dividers between grid cells. getItemOffsets reserves lineWidth pixels at a cell's
 * right and bottom edges, and onDraw paints rectangles into that space. Both decide through
 * hasRight and hasBottom from the adapter position and item count, so the space and the paint
 * match. A position maps to a row as position / spanCount, which holds only when each item takes
 * one span.
 */
package com.ralnerel.water.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws thin lines between the cells of a grid: right of every cell but the last in a row and
 * below every cell but those of the last row.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int lineWidth;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(Context context, int spanCount) {
        this.spanCount = spanCount;
        // 1dp, at least one pixel
        this.lineWidth = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(Color.parseColor("#E5E5E5"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position and gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Left and top stay 0, so the line on a cell's left side is the previous cell's right
        // line.
        outRect.set(0, 0, hasRight(position, state.getItemCount()) ? lineWidth : 0,
                hasBottom(position, state.getItemCount()) ? lineWidth : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (hasRight(position, count)) {
                // The vertical line runs lineWidth past the cell's bottom so that it fills the
                // corner where it meets the horizontal line below.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + lineWidth,
                        child.getBottom() + lineWidth, paint);
            }
            if (hasBottom(position, count)) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(),
                        child.getBottom() + lineWidth, paint);
            }
        }
    }

    private boolean hasRight(int position, int count) {
        // With spanCount 3 and 7 items, position 4 gets a right line, but position 2 does not
        // because it ends its row, and position 6 does not because it is the last item.
        return (position + 1) % spanCount != 0 && position + 1 < count;
    }

    private boolean hasBottom(int position, int count) {
        // rows is count / spanCount rounded up. For 7 items in 3 columns rows is 3, so only
        // positions 0 to 5, in rows 0 and 1, get a bottom line.
        int rows = (count + spanCount - 1) / spanCount;
        return position / spanCount < rows - 1;
    }
}
