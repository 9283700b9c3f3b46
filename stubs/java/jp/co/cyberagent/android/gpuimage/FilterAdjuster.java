// Stand-in for GPUImage's sample-app FilterAdjuster (not in the served gpuimage aar): maps a 0 to 100
// slider value onto the main setting of the served filters that have one the editor adjusts.
package jp.co.cyberagent.android.gpuimage;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

public class FilterAdjuster {
    private final GPUImageFilter filter;

    public FilterAdjuster(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Sharpen, Sobel edges and toon are adjusted; the other filters keep their own settings. */
    public boolean canAdjust() {
        return filter instanceof GPUImageSharpenFilter || filter instanceof GPUImageSobelEdgeDetectionFilter
                || filter instanceof GPUImageToonFilter;
    }

    /** percentage runs from 0 to 100: sharpness -4 to 4, edge line size 0 to 5, toon threshold 0 to 1. */
    public void adjust(int percentage) {
        if (filter instanceof GPUImageSharpenFilter) {
            ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4f, 4f));
        } else if (filter instanceof GPUImageSobelEdgeDetectionFilter) {
            ((GPUImageSobelEdgeDetectionFilter) filter).setLineSize(range(percentage, 0f, 5f));
        } else if (filter instanceof GPUImageToonFilter) {
            ((GPUImageToonFilter) filter).setThreshold(range(percentage, 0f, 1f));
        }
    }

    private static float range(int percentage, float start, float end) {
        return start + (end - start) * percentage / 100f;
    }
}
