// Stand-in for the text-path view library (not served here): draws android:text as a path,
// stroked up to a progress (0 to 1 of its whole length).
package yanzhikai.textpath;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

public class SyncTextPathView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private float progress = 1f;

    public SyncTextPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        text = String.valueOf(a.getText(0));
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setTextSize(40 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLACK);
    }

    public void startAnimation(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                drawPath((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void drawPath(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path textPath = new Path();
        paint.getTextPath(text, 0, text.length(), getPaddingLeft(), paint.getTextSize(), textPath);
        PathMeasure measure = new PathMeasure(textPath, false);
        float total = 0;
        do {
            total += measure.getLength();
        } while (measure.nextContour());
        float left = total * progress;
        Path drawn = new Path();
        measure.setPath(textPath, false);
        do {
            measure.getSegment(0, left, drawn, true);
            left -= measure.getLength();
        } while (left > 0 && measure.nextContour());
        canvas.drawPath(drawn, paint);
    }
}
