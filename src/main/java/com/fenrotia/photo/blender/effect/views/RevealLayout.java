/*
 * Keeps at most one child visible and animates each switch to the next one. next advances the
 * index, hides every other child at once and runs an animator that feeds a growing radius into
 * revealRadius. drawChild then clips only the current child to a circle of that radius around the
 * centre, so the new child appears from the middle while the old one is already gone. When the
 * animation ends the radius goes back to negative and drawing is unclipped again.
 */
package com.fenrotia.photo.blender.effect.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one child at a time. next() switches to the following child (after the last comes the
 * first again) and reveals it in a circle growing from the centre.
 */
public class RevealLayout extends FrameLayout {
    private static final long REVEAL_DURATION = 500;
    /**
     * Reused for every clipped frame rather than built on each draw.
     */
    private final Path clipPath = new Path();
    /**
     * Index of the visible child; next wraps it with modulo, so with three children 2 becomes 0.
     */
    private int current = 0;
    /** Radius of the circle the revealing child is clipped to; negative when not revealing. */
    private float revealRadius = -1f;

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML exist by now, so all but the first are set GONE.
        showOnly(current);
    }

    public void next() {
        if (getChildCount() == 0) {
            return;
        }
        current = (current + 1) % getChildCount();
        showOnly(current);
        // Half the diagonal is the distance from the centre to a corner, so the final circle
        // covers the whole view; a 1080x1920 view ends at about 1101.5 pixels.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) Math.hypot(getWidth(), getHeight()) / 2f);
        animator.setDuration(REVEAL_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                revealRadius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Back to negative so drawChild stops clipping and draws the child normally.
                revealRadius = -1f;
                invalidate();
            }
        });
        animator.start();
    }

    private void showOnly(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Other children, and the current one outside an animation, are drawn unclipped.
        if (revealRadius < 0f || indexOfChild(child) != current) {
            return super.drawChild(canvas, child, drawingTime);
        }
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, revealRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return more;
    }
}
