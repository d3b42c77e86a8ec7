/*
 * Image span that adds blank space on either side of its drawable and can shift the drawable
 * vertically when drawing. getSize reserves the extra width, and draw moves the image right by the
 * left margin and down by the Y offset, which leaves the right margin as empty space after it.
 */
package com.syvidex.store.utils.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 支持左右边距和Y轴偏移的ImageSpan
 */
public class MarginImageSpan extends AlignMiddleImageSpan {

    private int mSpanMarginLeft = 0;
    private int mSpanMarginRight = 0;

    /** Y轴偏移量 */
    private int mOffsetY = 0;

    public MarginImageSpan(Drawable d, int verticalAlignment, int marginLeft, int marginRight, int offsetY)
    {
        super(d, verticalAlignment);
        mSpanMarginLeft = marginLeft;
        mSpanMarginRight = marginRight;
        mOffsetY = offsetY;
    }

    public MarginImageSpan(Drawable d, int marginLeft, int marginRight)
    {
        this(d, ALIGN_MIDDLE, marginLeft, marginRight);
    }

    public MarginImageSpan(Drawable d, int verticalAlignment, int marginLeft, int marginRight)
    {     
        this(d, verticalAlignment, marginLeft, marginRight, 0);
    }


	@Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {

    	int size = 0;
		if(mSpanMarginLeft != 0 || mSpanMarginRight != 0){
	    	// When a margin is set, the parent's returned width is discarded and the width is
	    	// rebuilt from the drawable bounds: a 40 px wide image with margins 4 and 6 takes 50
	    	// px.
	    	super.getSize(paint, text, start, end, fm);
	    	Drawable d = getDrawable();
	        Rect rect = d.getBounds();
	        size = rect.width() + mSpanMarginLeft + mSpanMarginRight;
		}else{
			size = super.getSize(paint, text, start, end, fm);
		}
        return size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
            float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        // A positive offset moves the image down, and save and restore keep the translation from
        // affecting later drawing.
        canvas.translate(0, mOffsetY);
    	super.draw(canvas, text, start, end, x + mSpanMarginLeft, top, y, bottom, paint);
        canvas.restore();
    }
}
