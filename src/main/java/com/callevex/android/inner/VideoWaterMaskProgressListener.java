/*
 * Step listener that records each progress update of a video watermark step as a session event
 * named video_water_mask_progress, carrying a video_url field and a progress field in a JSON map.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.third.json.JsonMapUtil;
import com.callevex.android.library.util.StepListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VideoWaterMaskProgressListener implements StepListener {
    public static final WaterMaskProgressCompanion Companion = new WaterMaskProgressCompanion();
    public static final Logger logger = LoggerFactory.getLogger(VideoWaterMaskProgressListener.class);

    @Override
    public final void onProgressChanged(float f) {
        SessionLogRegistryCompanion registry = SessionLogRegistry.Companion;
        JsonMapUtil.Companion companion = JsonMapUtil.Companion;
        Pair2[] pairs = new Pair2[2];
        // video_url is always logged as an empty string; only progress varies between events.
        pairs[0] = new Pair2("video_url", "");
        // The float is boxed so the map stores a Float value for progress.
        Float progress = f;
        pairs[1] = new Pair2("progress", progress);
        registry.logEvent("video_water_mask_progress", companion.jsonMapOf(pairs));
    }
}
