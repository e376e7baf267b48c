// Stand-in helper for BGAPhotoPicker's nine-photo layouts (plain stand-in, no image loading: each photo cell is a
// placeholder whose content description is the photo path): lays its cells out as square cells, three per row.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

abstract class PhotoGrid extends ViewGroup {

    static final int COLUMNS = 3;

    PhotoGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    ImageView newPhotoCell(String path) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFFEEEEEE);
        image.setContentDescription(path);
        return image;
    }

    int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Uses a fixed three columns and a 4dp gap. The library's nine-photo layouts take their column
     * count and spacing from XML attributes, which this stub never reads.
     */
    private int cellSize(int width) {
        int gap = dp(4);
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? dp(300) : MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int gap = dp(4);
        int count = getChildCount();
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        int gap = dp(4);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int y = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            child.layout(x, y, x + cell, y + cell);
        }
    }
}
