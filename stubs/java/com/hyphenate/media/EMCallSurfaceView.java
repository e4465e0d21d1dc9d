// Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: the video surface of a call,
// a plain view here (no video is rendered).
package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class EMCallSurfaceView extends View {
    public EMCallSurfaceView(Context context) {
        super(context);
    }

    public EMCallSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
