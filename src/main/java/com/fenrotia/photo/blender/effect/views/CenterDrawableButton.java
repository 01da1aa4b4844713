package com.fenrotia.photo.blender.effect.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

/**
 * A button whose left drawable sits next to its text, the pair centred in the button, instead of
 * the drawable being pinned to the left edge.
 */
public class CenterDrawableButton extends Button {

    public CenterDrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the left drawable. Only a left drawable given in XML is seen here; one set
        // later keeps the XML gravity.
        if (getCompoundDrawables()[0] != null) {
            // onDraw shifts the drawable and text from the left edge to the centre.
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // Example: a 48 px drawable, 8 px padding and 100 px of text give 156. With 300 px
            // inside the paddings, free is 144 and the shift is 72.
            float bodyWidth = left.getIntrinsicWidth() + getCompoundDrawablePadding()
                    + getPaint().measureText(getText().toString());
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            canvas.save();
            // A body wider than the button gives a negative free, which is clamped so content is
            // never shifted left.
            canvas.translate(Math.max(0f, free / 2f), 0f);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
