/*
 * Draws a colour picker made of a hue ring, a preview circle inside it, and a shade bar below that
 * runs from black through the current colour to white. onDraw works out the ring radii and bar
 * bounds from the view width on every frame and stores them in fields that onTouchEvent reads for
 * hit-testing, so touches depend on a draw having run first. Both methods use one origin: the
 * horizontal centre, 50px above the vertical centre. A drag that starts on the ring picks a hue by
 * angle, a drag that starts on the bar blends along it, and lifting the finger reports the colour.
 * colorPaint's colour is the single selected value, shared by drawing, touch handling, setColor
 * and getColor.
 */
package com.alnedex.android.basics.ui.widget;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.callevex.android.inner.DensityConverter;

public class RawColorPickerView extends View {
    /**
     * Stroke paint whose thickness of 30dp sets both the ring's width and the bar's horizontal
     * extent.
     */
    public final Paint ringPaint;
    /**
     * Holds the selected colour; it fills the preview circle and is briefly switched to a stroke
     * to draw the highlight ring.
     */
    public final Paint colorPaint;
    /**
     * While set, the preview circle is painted with bitmapShader instead of the plain colour; any
     * colour picked on the ring or the bar clears it.
     */
    public BitmapDrawable drawable;
    /**
     * Stops for the shade bar: black, the current colour, white. Index 1 is kept equal to
     * colorPaint's colour by setColor and by onDraw while the ring is being dragged.
     */
    public final int[] gradientColors;
    public final Paint barPaint;
    /**
     * Cached shader for the bar; null makes the next onDraw rebuild it.
     */
    public LinearGradient barGradient;
    public BitmapShader bitmapShader;
    /**
     * left, right, top and bottom are the bar's bounds in the shifted coordinates, recomputed by
     * every onDraw.
     */
    public float left;
    public float right;
    public float top;
    public float bottom;
    public float outerRadius;
    public float innerRadius;
    /**
     * Starts and ends with RED so the colours meet without a seam where the angle wraps; the touch
     * code interpolates over the same order.
     */
    public final int[] hueColors = new int[] {Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};
    public final RectF ovalBounds = new RectF();
    /**
     * Reset on each ACTION_DOWN to whether the gesture began on the ring.
     */
    public boolean ringTouched = true;
    public boolean barTouched;
    public final Paint strokePaint;
    /**
     * innerCircleTouched means the finger is on the preview circle and an opaque highlight ring is
     * drawn; outerCircleTouched means the gesture began there but the finger has left, and the
     * ring is drawn at alpha 144.
     */
    public boolean innerCircleTouched;
    public boolean outerCircleTouched;

    public RawColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The sweep is centred at 0,0 because onDraw moves the canvas origin to the ring's centre.
        SweepGradient gradient = new SweepGradient(0, 0, hueColors, null);
        ringPaint.setShader(gradient);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DensityConverter.dpToPx(context, 30f));
        colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorPaint.setStrokeWidth(5f);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor("#72A1D1"));
        strokePaint.setStrokeWidth(4f);
        // The middle stop starts as colorPaint's default colour.
        gradientColors = new int[] {Color.BLACK, colorPaint.getColor(), Color.WHITE};
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStrokeWidth(DensityConverter.dpToPx(context, 5f));
    }

    /**
     * Told the picked color each time a touch on the picker ends.
     */
    public interface OnSelectedColorListener {
        void onSelected(int color);
    }

    private OnSelectedColorListener onSelectedColorListener;

    public void setOnSelectedColorListener(OnSelectedColorListener listener) {
        this.onSelectedColorListener = listener;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public void setDrawable(BitmapDrawable bitmapDrawable) {
        this.drawable = bitmapDrawable;
        // MIRROR tiling in both directions keeps the preview circle covered even when it is larger
        // than the bitmap.
        this.bitmapShader = new BitmapShader(this.drawable.getBitmap(), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        invalidate();
    }

    public void setColor(int color) {
        this.colorPaint.setColor(color);
        this.gradientColors[1] = this.colorPaint.getColor();
        // Dropping the cached gradient makes the next onDraw rebuild the bar, even though the
        // ring-only refresh in onDraw would skip it.
        this.barGradient = null;
        invalidate();
    }

    public int getColor() {
        return this.colorPaint.getColor();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The ring's centre-line radius: 70% of half the width, less half the stroke. With width
        // 1000 and stroke 90, outerRadius is 305, so the ring spans radii 260 to 350, the bar
        // spans x from -350 to 350, and innerRadius is (305 - 45) * 0.7 = 182.
        this.outerRadius = (((float) (getWidth() / 2)) * 0.7f) - (this.ringPaint.getStrokeWidth() * 0.5f);
        int width = getWidth();
        int height = getHeight();
        this.left = (-this.outerRadius) - (this.ringPaint.getStrokeWidth() * 0.5f);
        // The bar starts just below the ring's outer edge, with a gap of half the frame paint's
        // miter plus 15px.
        this.top = (this.outerRadius + (this.ringPaint.getStrokeWidth() * 0.5f)) + (this.strokePaint.getStrokeMiter() * 0.5f) + 15.0f;
        this.right = this.outerRadius + (this.ringPaint.getStrokeWidth() * 0.5f);
        this.bottom = this.top + DensityConverter.dpToPx(getContext(), 30f);
        this.innerRadius = (this.outerRadius - (this.ringPaint.getStrokeWidth() / 2.0f)) * 0.7f;
        // onTouchEvent undoes this same shift, subtracting the centre and adding 50 to y, so hit
        // tests match what is drawn.
        canvas.translate((float) (width / 2), (float) ((height / 2) - 50));
        if (this.drawable != null) {
            this.colorPaint.setShader(this.bitmapShader);
        } else {
            this.colorPaint.setShader(null);
        }
        canvas.drawCircle(0.0f, 0.0f, this.innerRadius, this.colorPaint);
        // The highlight is a stroke just outside the preview circle. The colour is saved first
        // because setAlpha changes the paint's colour; without restoring it, getColor and the
        // listener would get the faded alpha.
        if (this.innerCircleTouched || this.outerCircleTouched) {
            int color = this.colorPaint.getColor();
            this.colorPaint.setStyle(Paint.Style.STROKE);
            if (this.innerCircleTouched) {
                this.colorPaint.setAlpha(255);
            } else if (this.outerCircleTouched) {
                this.colorPaint.setAlpha(144);
            }
            canvas.drawCircle(0.0f, 0.0f, this.innerRadius + this.colorPaint.getStrokeWidth(), this.colorPaint);
            this.colorPaint.setStyle(Paint.Style.FILL);
            this.colorPaint.setColor(color);
        }
        this.ovalBounds.set(-this.outerRadius, -this.outerRadius, this.outerRadius, this.outerRadius);
        // ovalBounds is a square, so this draws a circle.
        canvas.drawOval(this.ovalBounds, this.ringPaint);
        // Apart from setColor, the bar gradient is rebuilt only while dragging on the ring, so
        // picking from the bar does not reshade the bar under the finger.
        if (this.ringTouched && this.gradientColors[1] != this.colorPaint.getColor()) {
            this.gradientColors[1] = this.colorPaint.getColor();
            this.barGradient = new LinearGradient(this.left, 0.0f, this.right, 0.0f, this.gradientColors, (float[]) null, Shader.TileMode.MIRROR);
        }
        // Also covers the first frame and the first frame after setColor, when no gradient exists
        // yet.
        if (this.barGradient == null) {
            this.barGradient = new LinearGradient(this.left, 0.0f, this.right, 0.0f, this.gradientColors, (float[]) null, Shader.TileMode.MIRROR);
        }
        this.barPaint.setShader(this.barGradient);
        canvas.drawRect(this.left, this.top, this.right, this.bottom, this.barPaint);
        // Four lines frame the bar, each set half a stroke outside it so they do not cover the
        // colours, and each extended past the corners so the ends meet.
        float strokeWidth = this.strokePaint.getStrokeWidth() / 2.0f;
        canvas.drawLine(this.left - strokeWidth, this.top - (2.0f * strokeWidth), this.left - strokeWidth, (2.0f * strokeWidth) + this.bottom, this.strokePaint);
        canvas.drawLine(this.left - (2.0f * strokeWidth), this.top - strokeWidth, (2.0f * strokeWidth) + this.right, this.top - strokeWidth, this.strokePaint);
        canvas.drawLine(this.right + strokeWidth, this.top - (2.0f * strokeWidth), this.right + strokeWidth, (2.0f * strokeWidth) + this.bottom, this.strokePaint);
        canvas.drawLine(this.left - (2.0f * strokeWidth), this.bottom + strokeWidth, (2.0f * strokeWidth) + this.right, this.bottom + strokeWidth, this.strokePaint);
        super.onDraw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int width = getWidth();
        int height = getHeight();
        float x = motionEvent.getX() - ((float) (width / 2));
        float y = (motionEvent.getY() - ((float) (height / 2))) + 50.0f;
        float ringOuterEdge = ((this.outerRadius + (this.ringPaint.getStrokeWidth() / 2.0f)));
        float ringInnerEdge = ((this.outerRadius - (this.ringPaint.getStrokeWidth() / 2.0f)));
        // Compares squared distance from the centre with the squared edge radii; the π on both
        // sides cancels. The ring test is strict at both edges.
        boolean inRing = ((double) ((x * x) + (y * y))) * Math.PI < ringOuterEdge * Math.PI * ringOuterEdge && ((double) ((x * x) + (y * y))) * Math.PI > ringInnerEdge * Math.PI * ringInnerEdge;
        boolean inInnerCircle = ((double) ((x * x) + (y * y))) * Math.PI < ((double) this.innerRadius) * Math.PI * ((double) this.innerRadius);
        boolean inBar = x <= this.right && x >= this.left && y <= this.bottom && y >= this.top;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the gesture began; there is no break, so control falls through to
                // ACTION_MOVE and the touch-down point itself picks a colour.
                this.ringTouched = inRing;
                this.barTouched = inBar;
                this.innerCircleTouched = inInnerCircle;
            case MotionEvent.ACTION_MOVE:
                // A colour is picked only while the finger stays on the part where the gesture
                // began; leaving the ring freezes the colour and never switches to the bar
                // mid-gesture.
                if (this.ringTouched && inRing) {
                    // angle around the ring mapped to 0..1 along the hue colors
                    float atan2 = (float) ((float) Math.atan2((double) y, (double) x) / 6.283185307179586d);
                    if (atan2 < 0.0f) {
                        atan2 += 1.0f;
                    }
                    this.drawable = null;
                    // Covers the ends so that index + 1 below always stays inside hueColors.
                    if (atan2 <= 0.0f) {
                        this.colorPaint.setColor(this.hueColors[0]);
                    } else if (atan2 >= 1.0f) {
                        this.colorPaint.setColor(this.hueColors[this.hueColors.length - 1]);
                    } else {
                        // For atan2 = 0.25, position is 1.5, so index = 1 and fraction = 0.5, halfway between
                        // MAGENTA and BLUE.
                        float position = atan2 * ((float) (this.hueColors.length - 1));
                        int index = (int) position;
                        float fraction = position - ((float) index);
                        int startColor = this.hueColors[index];
                        int endColor = this.hueColors[index + 1];
                        this.colorPaint.setColor(Color.argb(lerpChannel(Color.alpha(startColor), fraction, Color.alpha(endColor)), lerpChannel(Color.red(startColor), fraction, Color.red(endColor)), lerpChannel(Color.green(startColor), fraction, Color.green(endColor)), lerpChannel(Color.blue(startColor), fraction, Color.blue(endColor))));
                    }
                } else if (this.barTouched && inBar) {
                    this.drawable = null;
                    // The left half blends black into the current colour, the right half the
                    // current colour into white. The middle stop does not move during a bar drag
                    // because ringTouched is false.
                    int startColor = x < 0.0f ? this.gradientColors[0] : this.gradientColors[1];
                    int endColor = x < 0.0f ? this.gradientColors[1] : this.gradientColors[2];
                    // Shifting negative x by right maps left..0 onto 0..right, so fraction runs 0..1 on
                    // each half; with right = 350 and x = -175, fraction = 0.5.
                    if (x < 0.0f) {
                        x += this.right;
                    }
                    // The divisor is right in both branches. On the right half, x = 175 with right
                    // = 350 also gives 0.5, halfway from the current colour to white; x = 0 gives
                    // the current colour itself.
                    float fraction = x / (x < 0.0f ? this.right : this.right);
                    this.colorPaint.setColor(Color.argb(lerpChannel(Color.alpha(startColor), fraction, Color.alpha(endColor)), lerpChannel(Color.red(startColor), fraction, Color.red(endColor)), lerpChannel(Color.green(startColor), fraction, Color.green(endColor)), lerpChannel(Color.blue(startColor), fraction, Color.blue(endColor))));
                }
                // Once a gesture starts on the preview circle, the highlight stays for the rest of
                // the gesture: opaque while the finger is inside the circle, faded after it
                // leaves, and opaque again when it returns. A gesture that starts elsewhere never
                // shows it.
                if (this.innerCircleTouched && inInnerCircle) {
                    this.innerCircleTouched = true;
                    this.outerCircleTouched = false;
                } else if (!this.outerCircleTouched || !inInnerCircle) {
                    if (this.innerCircleTouched || this.outerCircleTouched) {
                        this.innerCircleTouched = false;
                        this.outerCircleTouched = true;
                    } else {
                        this.innerCircleTouched = false;
                        this.outerCircleTouched = false;
                    }
                } else {
                    this.innerCircleTouched = true;
                    this.outerCircleTouched = false;
                }
                invalidate();
                // Consuming every event keeps the later MOVE and UP events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
                if (this.ringTouched) {
                    this.ringTouched = false;
                }
                if (this.barTouched) {
                    this.barTouched = false;
                }
                if (this.innerCircleTouched) {
                    this.innerCircleTouched = false;
                }
                if (this.outerCircleTouched) {
                    this.outerCircleTouched = false;
                }
                // Reports the colour after every gesture, even one that started outside the ring
                // and bar and changed nothing.
                if (onSelectedColorListener != null) {
                    onSelectedColorListener.onSelected(getColor());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears all state without notifying the listener.
                this.ringTouched = false;
                this.barTouched = false;
                this.innerCircleTouched = false;
                this.outerCircleTouched = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Returns a + round((b - a) * t), which lies between a and b for t in 0..1. With a = 255, b =
     * 0 and t = 0.5, Math.round(-127.5f) is -127, giving 128.
     */
    public static int lerpChannel(int a, float t, int b) {
        return Math.round(((float) (b - a)) * t) + a;
    }
}
