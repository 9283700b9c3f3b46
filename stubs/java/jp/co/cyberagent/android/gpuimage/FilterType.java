// Stand-in for GPUImage's sample-app FilterType (not in the served gpuimage aar): the filters the
// image editor offers.
package jp.co.cyberagent.android.gpuimage;

public enum FilterType {
    SKETCH, SHARPEN, SOBEL_EDGE_DETECTION, LOOKUP_AMATORKA, TOON, POSTERIZE
}
