// Stand-in for SVGAPlayer's SVGAParser (not served): reads the SVGA asset without rendering it and
// reports complete, or error when the asset cannot be read. Results arrive on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SVGAParser {
    private static final Logger logger = LoggerFactory.getLogger(SVGAParser.class);

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> files);
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The play callback is never called: nothing is played. */
    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        new Thread(() -> {
            SVGAVideoEntity entity = null;
            try (InputStream in = context.getAssets().open(name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                entity = new SVGAVideoEntity(out.toByteArray());
            } catch (IOException e) {
                logger.warn("cannot read svga asset {}", name, e);
            }
            SVGAVideoEntity result = entity;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result != null) {
                    callback.onComplete(result);
                } else {
                    callback.onError();
                }
            });
        }, "svga-parse").start();
    }
}
