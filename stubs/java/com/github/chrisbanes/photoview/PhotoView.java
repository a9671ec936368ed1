package com.github.chrisbanes.photoview;

// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves: an ImageView that
// a two-finger pinch zooms (1x to 3x around the fingers); single taps still reach its click listener.

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private boolean pinched;
    private final ScaleGestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                pinched = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float target = Math.max(1f, Math.min(3f, scale * d.getScaleFactor()));
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                matrix.postScale(target / scale, target / scale, d.getFocusX(), d.getFocusY());
                scale = target;
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pinched = false;
        }
        detector.onTouchEvent(event);
        if (pinched) {
            // a pinch is no tap: the view stops taking part in click handling until the next touch
            cancelLongPress();
            setPressed(false);
        } else {
            super.onTouchEvent(event);
        }
        return true;
    }
}
