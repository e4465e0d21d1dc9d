package com.alralor.baiduface.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The liveness screen's overlay: a dimmed mask with a round window over the camera preview, the SDK's
 * tip above the circle, the progress as an arc around it, and the face image inside it once one is set.
 */
public class FaceDetectRoundView extends View {
    /** Circle radius as a share of the view width; the detect rect uses the same share of the frame. */
    private static final float RADIUS_RATIO = 0.33f;
    /** The progress step that fills the arc (OK sets it). */
    public static final int FULL_STEP = 3;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF arcRect = new RectF();
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private int step;
    private String tip;

    public FaceDetectRoundView(Context context) {
        this(context, null);
    }

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0xCC000000);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.GREEN);
        arcPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Shows the image inside the circle; null clears it.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * Redraws the progress arc for the given step and the tip text.
     */
    public void updateProgress(int step, String tip) {
        this.step = step;
        this.tip = tip;
        invalidate();
    }

    /**
     * The circle in preview-frame coordinates. The frame is previewHeight wide and previewWidth tall
     * (portrait) and is shown centred over 75% of the screen width, as the liveness screen lays it out.
     */
    public static Rect computeDetectRect(int screenWidth, int previewHeight, int previewWidth) {
        float scale = previewHeight / (screenWidth * 0.75f);
        int radius = (int) (screenWidth * RADIUS_RATIO * scale);
        int cx = previewHeight / 2;
        int cy = previewWidth / 2;
        return new Rect(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = getWidth() * RADIUS_RATIO;
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        if (bitmap != null) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float s = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
            matrix.setScale(s, s);
            matrix.postTranslate(cx - bitmap.getWidth() * s / 2, cy - bitmap.getHeight() * s / 2);
            shader.setLocalMatrix(matrix);
            imagePaint.setShader(shader);
            canvas.drawCircle(cx, cy, radius, imagePaint);
        }
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcRect, -90, 360f * Math.min(step, FULL_STEP) / FULL_STEP, false, arcPaint);
        if (tip != null) {
            canvas.drawText(tip, cx, cy - radius - textPaint.getTextSize(), textPaint);
        }
    }
}
