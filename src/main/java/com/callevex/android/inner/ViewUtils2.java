/*
 * Gathers static helpers for gzip compression and decompression, six-decimal float comparison,
 * dp-to-pixel conversion, drawable scaling and text measurement, plus instance methods for view
 * alpha and view flags. The instance methods rely on static state shared across all instances:
 * alphaSupported turns off the ViewAlphaCompat path for good after its first NoSuchMethodError,
 * and the mViewFlags field is looked up once and then cached.
 */
package com.callevex.android.inner;

import kotlin.Lazy;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public abstract class ViewUtils2 {
    public static boolean alphaSupported = true;
    public static Field viewFlagsField;
    public static boolean viewFlagsFieldFetched;

    /**
     * Feeds the input through a GZIPOutputStream in 4096-byte chunks and returns the compressed
     * bytes; even empty input yields a non-empty result, since the gzip header and trailer are
     * always written.
     */
    public static byte[] compress(byte[] str) throws IOException {
        GZIPOutputStream gzip = null;
        ByteArrayInputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = new ByteArrayInputStream(str);
            out = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(out);
            byte[] buffer = new byte[4096];
            while (true) {
                int n = in.read(buffer);
                if (n == -1) {
                    break;
                }
                gzip.write(buffer, 0, n);
            }
            gzip.flush();
            // finish() writes the gzip trailer; reading the buffer before this would give
            // incomplete data.
            gzip.finish();
            byte[] result = out.toByteArray();
            // Errors from closing are ignored, because the result has already been captured.
            try {
                in.close();
            } catch (Exception e) {
            }
            try {
                out.close();
            } catch (Exception e2) {
            }
            try {
                gzip.close();
            } catch (Exception e3) {
            }
            return result;
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e4) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e5) {
                }
            }
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (Exception e6) {
                }
            }
            throw th;
        }
    }

    /**
     * Reverses compress by reading through a GZIPInputStream until end of stream. Input that is
     * not gzip data fails in the GZIPInputStream constructor and is rethrown.
     */
    public static byte[] decompress(byte[] data) throws IOException {
        ByteArrayOutputStream out = null;
        ByteArrayInputStream in = null;
        GZIPInputStream ginzip = null;
        try {
            in = new ByteArrayInputStream(data);
            ginzip = new GZIPInputStream(in);
            byte[] buffer = new byte[4096];
            out = new ByteArrayOutputStream();
            while (true) {
                // Each read returns up to 4096 bytes, and exactly that many are copied, so partial
                // reads are handled.
                int offset = ginzip.read(buffer, 0, buffer.length);
                if (offset == -1) {
                    out.flush();
                    byte[] bytes = out.toByteArray();
                    try {
                        out.close();
                    } catch (Exception e) {
                    }
                    try {
                        ginzip.close();
                    } catch (Exception e2) {
                    }
                    try {
                        in.close();
                    } catch (Exception e3) {
                    }
                    return bytes;
                }
                out.write(buffer, 0, offset);
            }
        } catch (Throwable th) {
            // streams that were never opened are still null; the resulting exception is swallowed
            try {
                out.close();
            } catch (Exception e4) {
            }
            try {
                ginzip.close();
            } catch (Exception e5) {
            }
            try {
                in.close();
            } catch (Exception e6) {
            }
            throw th;
        }
    }

    // compares the two values rounded to six decimal places
    public static int compareFloats(float first, float second) {
        // Rounding is done in double with Math.floor(x + 0.5), so large values keep their order.
        double p1 = Math.floor(first * 1000000.0d + 0.5d);
        double p2 = Math.floor(1000000.0d * second + 0.5d);
        if (p1 > p2) {
            return 1;
        }
        if (p1 < p2) {
            return -1;
        }
        return 0;
    }

    public static int dpToPx(Context context, float dp) {
        // Any dp that rounds to zero at six decimals counts as zero, so 0.0000004 returns 0.
        if (context == null || compareFloats(0.0f, dp) == 0) {
            return 0;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive results to the nearest pixel: 2 dp at density 2.75 gives 5.5
        // + 0.5, which becomes 6.
        return (int) ((density * dp) + 0.5f);
    }

    public static Bitmap loadScaledBitmap(Context context, int w, int h, int id) {
        // Returns null for a null context, a non-positive size or resource id 0, without touching
        // resources.
        if (context == null || w <= 0 || h <= 0 || id == 0) {
            return null;
        }
        // The drawable is loaded with no theme, then sized to w by h.
        return drawableToBitmap(context.getResources().getDrawable(id, null), w, h);
    }

    /**
     * A BitmapDrawable holding a bitmap with positive height is scaled with a matrix; any other
     * drawable is drawn onto a new ARGB_8888 canvas of w by h.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int w, int h) {
        Bitmap bitmp = null;
        try {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                bitmp = bd.getBitmap();
                if (bitmp != null && bitmp.getHeight() > 0) {
                    // The scale factors stretch each axis on its own, so the aspect ratio can
                    // change: a 100x50 bitmap sized to 200x200 uses sx = 2 and sy = 4.
                    float sx = (w * 1.0f) / bitmp.getWidth();
                    float sy = (h * 1.0f) / bitmp.getHeight();
                    Matrix matrix = new Matrix();
                    matrix.postScale(sx, sy);
                    Bitmap resizeBmp = Bitmap.createBitmap(bitmp, 0, 0, bitmp.getWidth(), bitmp.getHeight(), matrix, true);
                    return resizeBmp;
                }
            }
            bitmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmp);
            // The bounds must cover the whole canvas, or the drawable would draw at its previous
            // bounds.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmp;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, whatever bitmp holds is returned: null, the source bitmap or a partly
            // drawn canvas bitmap.
            return bitmp;
        }
    }

    /**
     * Returns the tight pixel bounds of the whole string at the given size; a null string throws
     * at str.length().
     */
    public static Rect measureText(float textSize, String str) {
        Paint paint = new Paint();
        Rect txtBounds = new Rect();
        paint.setTextSize(textSize);
        paint.getTextBounds(str, 0, str.length(), txtBounds);
        paint.reset();
        return txtBounds;
    }

    public float getViewAlpha(View view) {
        if (alphaSupported) {
            try {
                return ViewAlphaCompat.getAlpha(view);
            } catch (NoSuchMethodError e) {
                alphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    public void setViewAlpha(View view, float alpha) {
        if (alphaSupported) {
            try {
                ViewAlphaCompat.setAlpha(view, alpha);
                return;
            } catch (NoSuchMethodError e) {
                // Clearing the flag here also switches getViewAlpha to the View fallback.
                alphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }

    // clears bits 0xC of the view's private mViewFlags via reflection, then sets the given flags
    public void setViewFlags(View view, int flags) {
        // The lookup runs at most once; if the field is missing, the cache stays null and every
        // later call does nothing.
        if (!viewFlagsFieldFetched) {
            try {
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
            }
            viewFlagsFieldFetched = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                int pre = field.getInt(view);
                // Bits other than 0xC survive and the given flags are ORed in: pre 13 with flags 8
                // gives (13 & ~12) | 8 = 9.
                viewFlagsField.setInt(view, (~12 & pre) | flags);
            } catch (IllegalAccessException e2) {
            }
        }
    }
}
