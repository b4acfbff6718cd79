package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;

/**
 * Moves a bitmap along a cubic curve, one step per draw pass.
 */
public final class BezierPathViewA extends View {
    protected static Path curvePath;
    public static Handler handler = null;

    Bitmap bitmap;
    Paint paint;
    Point startPoint = new Point();
    int controlOffset, steps = 50, delay = 0, step = 0;
    long lastDrawTime = 0;
    int width, height;

    public BezierPathViewA(Context context, Point p, int width, int height) {

        super(context);

        startPoint = p;
        this.width = width;
        this.height = height;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Handler and curvePath are static, so the curve is built once per class and all instances
        // share it, using the first instance's size and start point. The posted task builds it
        // after this draw returns.
        if (BezierPathViewA.handler == null) {

            handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    // Cubic curve from the start point to a target scaled to the view size
                    curvePath = new Path();

                    // Integer math, so width 720 and height 1280 give (288, 140).
                    Point controlPoint = new Point((int) (width / 2.5),
                            height * 140 / 1280);

                    // Both control points sit at half the start height, offset left and right by
                    // controlOffset, which is 0 unless set.
                    Point topControl1 = new Point(
                            startPoint.x + controlOffset, startPoint.y / 2);
                    Point topControl2 = new Point(
                            startPoint.x - controlOffset, topControl1.y);

                    curvePath.moveTo(startPoint.x, startPoint.y);
                    curvePath.cubicTo(topControl1.x, topControl1.y,
                            topControl2.x, topControl2.y, controlPoint.x,
                            controlPoint.y);

                }
            });

        }
        // Until the posted task has built the curve there is no start point to draw at.
        if (curvePath == null) {
            invalidate();
            return;
        }
        final Matrix mMatrix = new Matrix();

        // Pass our curve into a PathMeasure: 'measure'
        PathMeasure measure = new PathMeasure(curvePath, false);

        // Get the length of the path
        float pathLength = measure.getLength();

        // Distance covered per step along the curve
        float stepPercent = pathLength / steps;
        // step runs from 0 through steps inclusive, so there are 51 frames, and the last one lands
        // on the path end.
        if (step <= steps) {
            // Position and rotate the bitmap at the current step, then redraw for the next one
            measure.getMatrix(step * stepPercent, mMatrix, (PathMeasure.POSITION_MATRIX_FLAG | PathMeasure.TANGENT_MATRIX_FLAG));
            canvas.drawBitmap(bitmap, mMatrix, null);
            step++;
            invalidate();
        } else {
            // There is no invalidate here, so the animation stops until something else redraws the
            // view.
            step = 0;
        }

    }
}
