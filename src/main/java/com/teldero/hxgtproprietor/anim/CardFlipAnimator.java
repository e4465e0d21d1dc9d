package com.teldero.hxgtproprietor.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Turns one card away and the other into view about the vertical axis (a 3D card flip).
 */
public class CardFlipAnimator {
    private static final long HALF_DURATION = 250;

    /**
     * Shows the front card in place of the back card.
     */
    public static void flipForward(Context context, CardView front, CardView back) {
        flip(context, back, front);
    }

    /**
     * Shows the back card in place of the front card.
     */
    public static void flipBackward(Context context, CardView front, CardView back) {
        flip(context, front, back);
    }

    private static void flip(Context context, final View out, final View in) {
        // A far camera keeps the turning card from looking stretched.
        float distance = 8000 * context.getResources().getDisplayMetrics().density;
        out.setCameraDistance(distance);
        in.setCameraDistance(distance);

        ObjectAnimator turnOut = ObjectAnimator.ofFloat(out, "rotationY", 0f, 90f).setDuration(HALF_DURATION);
        ObjectAnimator turnIn = ObjectAnimator.ofFloat(in, "rotationY", -90f, 0f).setDuration(HALF_DURATION);
        turnOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                out.setVisibility(View.GONE);
                out.setRotationY(0f);
                in.setVisibility(View.VISIBLE);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(turnOut, turnIn);
        set.start();
    }
}
