// Stand-in for GPUImage's sample-app GPUImageFilterTools (not in the served gpuimage aar): builds
// each FilterType from the served jp.co.cyberagent.android:gpuimage filters.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.BitmapFactory;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GPUImageFilterTools {
    private static final Logger logger = LoggerFactory.getLogger(GPUImageFilterTools.class);

    /** Drawable holding the Amatorka colour lookup table. */
    private static final String AMATORKA_TABLE = "lookup_amatorka";

    private GPUImageFilterTools() {
    }

    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case SKETCH:
                return new GPUImageSketchFilter();
            case SHARPEN:
                return new GPUImageSharpenFilter();
            case SOBEL_EDGE_DETECTION:
                return new GPUImageSobelEdgeDetectionFilter();
            case LOOKUP_AMATORKA: {
                GPUImageLookupFilter filter = new GPUImageLookupFilter();
                // Unlike the sample app, which decodes its bundled lookup_amatorka drawable by
                // resource id, this stub looks the table up by name and, when it is absent,
                // returns the lookup filter without a table and only logs a warning.
                int id = context.getResources().getIdentifier(AMATORKA_TABLE, "drawable", context.getPackageName());
                if (id != 0) {
                    filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), id));
                } else {
                    logger.warn("drawable {} is missing, the lookup filter has no table", AMATORKA_TABLE);
                }
                return filter;
            }
            case TOON:
                return new GPUImageToonFilter();
            case POSTERIZE:
                return new GPUImagePosterizeFilter();
            default:
                throw new IllegalArgumentException("no filter for " + type);
        }
    }
}
