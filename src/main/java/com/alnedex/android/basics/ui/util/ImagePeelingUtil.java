/*
 * Recolors a bitmap by scaling each RGB channel to 0.4 and adding per-channel offsets parsed from
 * a hex color string. The result is drawn into a new ARGB_8888 bitmap of the same size, and alpha
 * passes through unchanged. A null bitmap gives null, and any parsing failure is logged and
 * returns the input bitmap.
 */
package com.alnedex.android.basics.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImagePeelingUtil{


    private static final Logger logger = LoggerFactory.getLogger(ImagePeelingUtil.class);
    /**
     * Multiplier applied to each source color channel.
     */
    private static final float ratio = 0.4f;
    /**
     * @param  color "#AARRGGBB", e.g. "#FFA6D8EB"
     */
    public final static Bitmap peeling(Bitmap drawBitmap , String color) {

        if (drawBitmap == null) {
            return null;
        }

        try {
            Integer.parseInt(color.substring(1, 3),16); //opacity alpha, parsed only to validate
            // Each offset is taken from two hex digits, so for "#FFA6D8EB" r is 166, g is 216 and
            // b is 235.
            int r=Integer.parseInt(color.substring(3, 5),16); // R red
            int g=Integer.parseInt(color.substring(5, 7),16); // G green
            int b=Integer.parseInt(color.substring(7),16); // B blue

            // Each row gives one output channel as 0.4 times the source value plus the offset:
            // with r 166, a red of 100 becomes 206, and results above 255 clamp to 255.
            float matrix[] =  {
                    ratio,0,0,0,r,//red
                    0,ratio,0,0,g,//green
                    0,0,ratio,0,b,//blue
                    0,0,0,1,0	//alpha transparency
            };

            int w = drawBitmap.getWidth();
            int h = drawBitmap.getHeight();
            Bitmap bmp = Bitmap.createBitmap(w, h,Bitmap.Config.ARGB_8888);

            ColorMatrix cm = new ColorMatrix();
            cm.set(matrix);

            Canvas canvas = new Canvas(bmp);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            canvas.drawBitmap(drawBitmap, 0, 0, paint);

            return bmp;
        }catch(Exception e){
            logger.error("peeling color {}",color,e);
        }
        return drawBitmap;
    }

}
