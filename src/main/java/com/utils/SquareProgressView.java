/*
 * Draws a progress track along the four edges of the view, plus an optional outline, start tick
 * and percentage label. The track starts full and is erased clockwise from the middle of the top
 * edge as progress rises from 0 to 100. The top-right half goes first, then the right, bottom and
 * left edges, and finally the top-left half. onDraw converts progress into a length of perimeter
 * used up and finds the edge where the tip lies; edges the tip has not reached are drawn whole by
 * the drawBottomLine, drawLeftLine and drawTopLine helpers. Each setter stores its value and calls
 * invalidate, so the next onDraw uses it.
 */
package com.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.DecimalFormat;

public class SquareProgressView extends View {
    /**
     * Stroke width in dp. At the default 0 the track paint gets width 0, which Android draws as a
     * one-pixel hairline.
     */
    private float widthInDp = 0;
    private boolean outline = false;
    private boolean startline = false;
    private boolean showProgress = false;
    private AlignedTextStyle percentStyle = new AlignedTextStyle(Paint.Align.CENTER);
    /**
     * Holds the canvas of the current onDraw call and is reassigned at the start of every draw.
     */
    private Canvas canvas;

    private final Paint progressPaint = new Paint();

    private final Paint outlinePaint;
    private final Paint textPaint;

    /**
     * strokePx, lastX and lastY are static, so all instances share them and they hold whatever the
     * latest onDraw of any instance wrote. lastX and lastY mark where the drawn track ends, and
     * the last branch leaves them unchanged when nothing of the track is left to draw.
     */
    public static float strokePx;
    public static float lastX;
    public static float lastY;
    /**
     * Percent of the track used up: 0 leaves the whole border drawn, and higher values erase more
     * of it.
     */
    private double progress;

    /**
     * All three constructors set up the same three paints: a green stroke for the track, a
     * one-pixel black stroke for the outline and tick, and a black label paint. They also request
     * software layer rendering, and any failure there is only logged.
     */
    public SquareProgressView(Context context) {
        super(context);
        progressPaint.setColor(context.getResources().getColor(android.R.color.holo_green_dark));
        progressPaint.setStrokeWidth(dpToPx(widthInDp,getContext()));
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);

        outlinePaint = new Paint();
        outlinePaint.setColor(context.getResources().getColor(android.R.color.black));
        outlinePaint.setStrokeWidth(1);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(android.R.color.black));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        try {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null); }
        catch (Exception e ) {
            e.printStackTrace();
        }
        catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as the one-argument constructor; this is the form layout inflation calls with XML
     * attributes.
     */
    public SquareProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(context.getResources().getColor(android.R.color.holo_green_dark));
        progressPaint.setStrokeWidth(dpToPx(widthInDp,getContext()));
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);

        outlinePaint = new Paint();
        outlinePaint.setColor(context.getResources().getColor(android.R.color.black));
        outlinePaint.setStrokeWidth(1);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(android.R.color.black));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        try {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null); }
        catch (Exception e ) {
            e.printStackTrace();
        }
        catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup again; the style attribute is only passed on to View.
     */
    public SquareProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint.setColor(context.getResources().getColor(android.R.color.holo_green_dark));
        progressPaint.setStrokeWidth(dpToPx(widthInDp,getContext()));
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);

        outlinePaint = new Paint();
        outlinePaint.setColor(context.getResources().getColor(android.R.color.black));
        outlinePaint.setStrokeWidth(1);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(android.R.color.black));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);

        try {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null); }
        catch (Exception e ) {
            e.printStackTrace();
        }
        catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts dp to pixels by display density and truncates, so 3 dp at density 2.75 gives 8.25,
     * kept as 8 px.
     */
    private static int dpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;
        super.onDraw(canvas);

        // Recomputed on every draw so that a width change made through setWidthInDp reaches the
        // half-stroke offsets below.
        strokePx = dpToPx(widthInDp,getContext());

        // Length of track used up, perimeter / 100 * progress. The track is fully used up when
        // progress reaches 100. Example: a 200x100 view has perimeter 600, so progress 10 gives
        // 60px.
        float progressLength = ((canvas.getWidth() + canvas.getHeight() + canvas.getHeight() + canvas.getWidth()) / 100f) * (float) progress;

        // The division happens on ints before the float conversion, so a 201-wide canvas gives
        // 100, not 100.5. The track starts at this x on the top edge.
        float full_width = canvas.getWidth()/2;


        // Draws a plain rectangle on the view edges with the one-pixel outline paint. It is drawn
        // before the track, so the track covers it where they overlap.
        if (outline) {

            try {
                Path pathOutline3 = new Path();
                pathOutline3.moveTo(0, 0);
                pathOutline3.lineTo(this.canvas.getWidth(), 0);
                pathOutline3.lineTo(this.canvas.getWidth(), this.canvas.getHeight());
                pathOutline3.lineTo(0, this.canvas.getHeight());
                pathOutline3.lineTo(0, 0);
                this.canvas.drawPath(pathOutline3, outlinePaint);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
        // A short vertical tick at the top middle, as long as the stroke is wide, marking where
        // the track starts.
        if (startline) {

            try {
                Path pathOutline3 = new Path();
                pathOutline3.moveTo(this.canvas.getWidth() / 2, 0);
                pathOutline3.lineTo(this.canvas.getWidth() / 2, strokePx);
                this.canvas.drawPath(pathOutline3, outlinePaint);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }


        if (showProgress) {
            AlignedTextStyle textStyle = percentStyle;

            textPaint.setTextAlign(textStyle.align);
            // A textSize of 0 means automatic sizing: four tenths of the height, with integer
            // division first, so a 95 px height gives 9 * 4 = 36.
            if (textStyle.textSize == 0) {
                textPaint.setTextSize(canvas.getHeight() / 10 * 4);
            } else {
                textPaint.setTextSize(textStyle.textSize);
            }

            // The pattern "###" rounds to a whole number with half-even rounding, so 42.5 shows as
            // "42" and 43.5 as "44".
            String text = new DecimalFormat("###").format(getProgress());

            if (textStyle.visible) {
                text += "%";
            }
            // Ascent is negative and descent positive, so half their sum is usually negative, and
            // subtracting it lowers the baseline to center the glyphs. Example: ascent -30 and
            // descent 8 give an offset of -11, putting the baseline 11 px below the middle.
            float textHeight = textPaint.descent() + textPaint.ascent();
            float textOffset = textHeight / 2;
            this.canvas.drawText(text, this.canvas.getWidth() / 2, (int) (this.canvas.getHeight() / 2 - textOffset), textPaint);

        }

        try {
            Path path = new Path();

            // The nested tests subtract one edge length at a time to find the edge holding the
            // tip: top-right half, right edge, bottom, left edge, then top-left half. Example for
            // a 200x100 view: progress 30 gives length 180, which is 80 past the top-right half,
            // so the tip sits 80 px down the right edge.
            if (progressLength > (full_width)) {

                if ((progressLength - (full_width)) > (canvas.getHeight())) {

                    if (((progressLength - (full_width)) - (canvas.getHeight())) > (canvas.getWidth())) {

                        if ((((progressLength - (full_width)) - (canvas.getHeight())) - (canvas.getWidth())) > canvas.getHeight()) {

                            // Length eaten from the top-left half, measured from the left corner.
                            // A 200x100 view at progress 95 gives 570 - 100 - 100 - 200 - 100 =
                            // 70.
                            float secondHeight = (((progressLength - (full_width)) - (canvas.getHeight())) - (canvas.getWidth())) - (canvas.getHeight());

                            // When the eaten length equals half the width, the whole top-left half
                            // is gone and nothing is drawn.
                            if (!(secondHeight == (full_width))) {

                                // Paths are inset by half the stroke width because a stroke is
                                // centered on its path; the inset keeps the full stroke inside the
                                // canvas.
                                path.moveTo(full_width, strokePx/2);
                                path.lineTo((strokePx) + secondHeight, strokePx/2);
                                lastX = (strokePx) + secondHeight;
                                lastY = (strokePx/2);
                                canvas.drawPath(path, progressPaint); // top line from the middle to the progress point
                            }
                        } else {

                            // Length eaten from the left edge, counted upward from the bottom. A
                            // 200x100 view at progress 80 gives 480 - 100 - 100 - 200 = 80, so the
                            // line runs from the top down to y 20.
                            float secondHeight = ((progressLength - (full_width)) - (canvas.getHeight())) - (canvas.getWidth());

                            path.moveTo(strokePx/2, strokePx/2);
                            path.lineTo(strokePx/2, canvas.getHeight() - secondHeight);
                            lastX = (strokePx/2);
                            lastY = canvas.getHeight() - secondHeight;
                            canvas.drawPath(path, progressPaint); // left line from top side to the progress point

                            drawTopLine(canvas);
                        }
                    } else {
                        // The bottom edge is eaten from the right. A 200x100 view at progress 50
                        // gives 300 - 100 - 100 = 100, so the line keeps x 0 to 100.
                        path.moveTo(0, canvas.getHeight() - (strokePx/2));
                        float leftLength = ((progressLength - (full_width)) - (canvas.getHeight()));
                        path.lineTo(canvas.getWidth() - leftLength, canvas.getHeight() - (strokePx/2));
                        lastX = canvas.getWidth() - leftLength;
                        lastY = canvas.getHeight() - strokePx;
                        canvas.drawPath(path, progressPaint); // bottom line from left point to right point

                        drawLeftLine(canvas);

                        drawTopLine(canvas);
                    }
                } else {
                    // The right edge is eaten from the top, so what remains runs from the bottom
                    // up to the tip. The bottom, left and top-left pieces are still whole.
                    path.moveTo((canvas.getWidth()) - strokePx / 2, canvas.getHeight());
                    float three = (progressLength - (full_width));
                    path.lineTo((canvas.getWidth()) - strokePx / 2, strokePx + three);
                    lastX = (canvas.getWidth()) - strokePx / 2;
                    lastY = (strokePx /2) + three;
                    canvas.drawPath(path, progressPaint); // right line from bottom point to top point

                    drawBottomLine(canvas);


                    drawLeftLine(canvas);

                    drawTopLine(canvas);
                }
            } else {

                // The tip is still on the top-right half, so every other edge is drawn whole, then
                // the top edge from the right corner back to the tip. A 200x100 view at progress
                // 10 gives length 60, so that top line runs from x 200 to x 160.
                try {
                    Path path1 = new Path();
                    path1.moveTo((canvas.getWidth()) - strokePx /2, strokePx);
                    path1.lineTo((canvas.getWidth()) - strokePx / 2, canvas.getHeight());
                    canvas.drawPath(path1, progressPaint);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                catch (Error e) {
                    e.printStackTrace();
                }

                drawBottomLine(canvas);

                drawLeftLine(canvas);

                drawTopLine(canvas);

                path.moveTo((canvas.getWidth()), strokePx / 2);
                float fullLength = (full_width) + progressLength;
                path.lineTo(fullLength, strokePx / 2);
                lastX = fullLength;
                lastY = (strokePx/2);
                canvas.drawPath(path, progressPaint); // top line from full width to progress full width
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        catch (Error e) {
            e.printStackTrace();
        }


    }

    /**
     * Draws the whole bottom edge, starting one stroke width in from the right corner.
     */
    private void drawBottomLine(Canvas canvas) {
        try {
            Path pathBottom = new Path();
            pathBottom.moveTo((canvas.getWidth()) - strokePx, (canvas.getHeight()) - (strokePx/2));
            pathBottom.lineTo(0, (canvas.getHeight()) - (strokePx/2));
            canvas.drawPath(pathBottom, progressPaint);
        }catch (Exception e) {
            e.printStackTrace();
        }
        catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the whole left edge, from one stroke width above the bottom up to the top.
     */
    private void drawLeftLine(Canvas canvas) {
        try {
            Path pathBottom = new Path();
            pathBottom.moveTo(strokePx / 2, (canvas.getHeight()) - strokePx);
            pathBottom.lineTo(strokePx / 2, 0);
            canvas.drawPath(pathBottom, progressPaint);
        }catch (Exception e) {
            e.printStackTrace();
        }
        catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the top-left half, from one stroke width right of the left corner to the middle of the
     * top edge.
     */
    private void drawTopLine(Canvas canvas) {
        try {
            Path path4 = new Path();
            path4.moveTo(strokePx, strokePx / 2);
            path4.lineTo((canvas.getWidth()) / 2, strokePx / 2);
            canvas.drawPath(path4, progressPaint); // top line from the left corner to the middle
        }catch (Exception e) {
            e.printStackTrace();
        }
        catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the track color; the outline and the label keep their black paints.
     */
    public void setColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setOutline(boolean isOutline) {
        outline = isOutline;
        invalidate();
    }

    public void setStartline(boolean isStartline) {
        startline = isStartline;
        invalidate();
    }

    public double getProgress() {
        return progress;
    }
    /**
     * Stores the value as given; the range 0 to 100 spans the whole track.
     */
    public void setProgress(double progressDouble) {
        progress = progressDouble;
        invalidate();
    }

    public float getWidthInDp() {
        return widthInDp;
    }
    /**
     * Stores whole dp values and updates the track stroke width at once; strokePx follows on the
     * next draw.
     */
    public void setWidthInDp(int width) {
        widthInDp = width;
        progressPaint.setStrokeWidth(dpToPx(widthInDp,getContext()));
        invalidate();
    }

    public AlignedTextStyle getPercentStyle() {
        return percentStyle;
    }

    /**
     * The style object is read on every draw, so later changes to that same object also show once
     * the view redraws.
     */
    public void setPercentStyle(AlignedTextStyle percentStyle) {
        this.percentStyle = percentStyle;
        invalidate();
    }
    public void setShowProgress(boolean show) {
        showProgress = show;
        invalidate();
    }
}
