/*
 * A RelativeLayout that measures itself and its children as a square. It does this by passing a
 * single EXACTLY spec as both the width and height spec.
 */
package com.dalmetro.multicall.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode_w = MeasureSpec.getMode(widthMeasureSpec);
        int size_w = MeasureSpec.getSize(widthMeasureSpec);
        int mode_h = MeasureSpec.getMode(heightMeasureSpec);
        int size_h = MeasureSpec.getSize(heightMeasureSpec);

        int size;
        // An exact positive width wins, then an exact positive height, else the smaller size; for
        // example width AT_MOST 300 and height AT_MOST 500 gives a 300 by 300 square.
        if (mode_w == MeasureSpec.EXACTLY && size_w > 0) {
            size = size_w;
        } else if (mode_h == MeasureSpec.EXACTLY && size_h > 0) {
            size = size_h;
        } else if (size_w < size_h) {
            size = size_w;
        } else {
            size = size_h;
        }

        // The same EXACTLY spec for both axes makes RelativeLayout lay out its children inside a
        // square of that side.
        int finalMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(finalMeasureSpec, finalMeasureSpec);
    }
}
