package com.teldero.hxgtproprietor.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to pixels, rounded, e.g. 15dp at density 2.0 gives 30.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
