/*
 * Builds a StaticLayout from one set of text and layout parameters at any API level. On API 23 and
 * later it uses StaticLayout.Builder. Below that it looks up the thirteen-argument constructor by
 * reflection, and if any step of that throws, it falls back to the public eleven-argument
 * constructor.
 */
package com.alnedex.android.play.stage.core.element.text;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

public class StaticLayoutCompat {
	
	/**
	 * create a StaticLayout
	 */
	public static StaticLayout createLayout(CharSequence source, int bufstart, int bufend,
			TextPaint paint, int outerwidth,
			Layout.Alignment align,  TextDirectionHeuristic textDir, float spacingmult, float spacingadd,
			boolean includepad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, int maxLines) {
		StaticLayout sl = null;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		    // Builder.setLineSpacing takes the additive amount first and the multiplier second, so
		    // the two floats are passed in the reverse of this method's parameter order.
		    sl = StaticLayout.Builder.obtain(source, bufstart, bufend, paint, outerwidth)
		    .setAlignment(align)
		    .setTextDirection(textDir)
		    .setLineSpacing(spacingadd, spacingmult)
		    .setIncludePad(includepad)
		    .setEllipsize(ellipsize)
		    .setEllipsizedWidth(ellipsizedWidth)
		    .setMaxLines(maxLines)
		    .build();
		}else {
			try {
				// The listed types must match the constructor exactly, with primitive int.class
				// and float.class, or getConstructor throws NoSuchMethodException and the catch
				// below runs.
				Constructor<StaticLayout> constructor = StaticLayout.class.getConstructor(CharSequence.class, int.class, int.class,
				 		TextPaint.class, int.class, Layout.Alignment.class, TextDirectionHeuristic.class, float.class, float.class,
				 		boolean.class, TextUtils.TruncateAt.class, int.class, int.class);
				constructor.setAccessible(true);
				 sl = constructor.newInstance(source, bufstart, bufend, paint, outerwidth, align, textDir, spacingmult, spacingadd, includepad, ellipsize, ellipsizedWidth, maxLines);
			}catch(Exception e) {
					// This constructor has no textDir or maxLines parameter, so on this path those
					// two arguments have no effect.
					sl = new StaticLayout(source, bufstart, bufend, paint, outerwidth, align, spacingmult, spacingadd,
							 		includepad, ellipsize, ellipsizedWidth);
			}
		}
		return sl;
	}

}
