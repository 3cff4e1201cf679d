// Stand-in for the library class me.itangqi.waveloadingview.WaveLoadingView: a circle filled from
// the bottom up to a progress value, with a moving wave on top and a title in its centre.
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveLoadingView extends View {

    /** Shape of the filled area; this stand-in draws circles only. */
    public enum ShapeType { CIRCLE }

    private ShapeType shapeType = ShapeType.CIRCLE;
    private int progressValue;
    private String centerTitle;
    /** Horizontal shift of the wave, in radians. */
    private float phase;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circlePath = new Path();
    private final Path wavePath = new Path();
    private final ValueAnimator waveAnimator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.setDuration(1000);
        waveAnimator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setCenterTitleColor(int color) {
        titlePaint.setColor(color);
        invalidate();
    }

    /** Title text size in sp. */
    public void setCenterTitleSize(float size) {
        titlePaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    /** Colour of the water and of the circle outline. */
    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        borderPaint.setColor(color);
        invalidate();
    }

    /** Milliseconds for the wave to move by one wave length. */
    public void setAnimDuration(long duration) {
        waveAnimator.setDuration(duration);
    }

    /** Fill level in percent; values outside 0..100 are clamped. */
    public void setProgressValue(int progressValue) {
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    /** Starts moving the wave (from the beginning if it was already moving). */
    public void startAnimation() {
        waveAnimator.start();
    }

    public void pauseAnimation() {
        waveAnimator.pause();
    }

    public void resumeAnimation() {
        waveAnimator.resume();
    }

    public void cancelAnimation() {
        waveAnimator.cancel();
    }

    public void endAnimation() {
        waveAnimator.end();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The wave repeats without end, so it is stopped when the view leaves the window.
        waveAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - borderPaint.getStrokeWidth();
        if (radius <= 0) return;

        // Water: the part of the circle below the level line, whose top edge is a sine wave.
        float left = cx - radius;
        float bottom = cy + radius;
        float level = bottom - 2 * radius * progressValue / 100f;
        float amplitude = radius * 0.05f;
        wavePath.reset();
        wavePath.moveTo(left, bottom);
        for (float x = left; x <= cx + radius; x += 2) {
            double angle = 2 * Math.PI * (x - left) / (2 * radius) + phase;
            wavePath.lineTo(x, level + amplitude * (float) Math.sin(angle));
        }
        wavePath.lineTo(cx + radius, bottom);
        wavePath.close();

        circlePath.reset();
        circlePath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circlePath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, borderPaint);

        if (centerTitle != null) {
            float baseline = cy - (titlePaint.descent() + titlePaint.ascent()) / 2;
            canvas.drawText(centerTitle, cx, baseline, titlePaint);
        }
    }
}
