/*
 * Draws three concentric rings whose radius grows from zero to half the smaller side while their
 * alpha falls, driven by a repeating 0-to-1 ValueAnimator over 1500 ms. start creates the
 * animator, whose update listener stores the progress in phase and invalidates the view; onDraw
 * turns phase into ring sizes. stop and detaching from the window cancel the animator and clear
 * it.
 */
package com.teldero.hxgtproprietor.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings that spread from the centre and fade while the door opening runs.
 */
public class RippleIntroView extends View {
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Animated fraction in [0, 1], written by the update listener and read only by onDraw.
     */
    private float phase;

    public RippleIntroView(Context context) {
        this(context, null);
    }

    public RippleIntroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleIntroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF2BBBFE);
    }

    /** Starts the ripple; a call while it runs changes nothing. */
    public void start() {
        // The animator field doubles as the running flag: it is non-null from start until stop.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field lets a later start build a new animator, and invalidate makes
            // onDraw leave the view empty.
            animator = null;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is cancelled here to end the redraws of a view that
        // is no longer shown.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // Rings are a third of a cycle apart and wrap at 1. At phase 0.5 they sit at 0.5,
            // 0.833 and 0.167 of maxRadius with alpha 127, 42 and 212, so the largest ring is
            // always the faintest.
            float f = (phase + (float) i / RINGS) % 1f;
            paint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, paint);
        }
    }
}
