package com.easyandroidanimations.library;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Stand-in for the easyandroidanimations PuffInAnimation: the view is shown and "puffs in", from
 * transparent and twice its size to fully opaque at scale 1.
 */
public class PuffInAnimation {
    private static final long DURATION = 500;
    private final View view;

    public PuffInAnimation(View view) {
        this.view = view;
    }

    public void animate() {
        view.setAlpha(0f);
        view.setScaleX(2f);
        view.setScaleY(2f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(DURATION)
                .setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }
}
