/*
 * Turns each rendered frame into a jpg and, once enough frames exist, into an mp4. initialize must
 * run first: it swaps in a FrameStepTimer and attaches the Capture processor to the last viewport.
 * From then on each frame reaches saveFrame through Capture.postFrame. saveFrame writes the jpg,
 * reports progress and, on the last frame, calls encode. encode hands YapVideoEncoder a provider
 * that reads the jpgs back by the same resolver names. cleanup removes the processor and restores
 * the original clock.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.video.create;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.brinotia.pieces.template.player.three.dimen.R;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.BitmapCreate;
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.bitmap4mp4.IYapVideoProvider;
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.bitmap4mp4.YapVideoEncoder;
import com.callevex.android.inner.AppContextProvider;
import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;
import com.jme3.post.SceneProcessor;
import com.jme3.profile.AppProfiler;
import com.jme3.renderer.RenderManager;
import com.jme3.renderer.Renderer;
import com.jme3.renderer.ViewPort;
import com.jme3.renderer.queue.RenderQueue;
import com.jme3.system.Timer;
import com.jme3.texture.FrameBuffer;
import com.jme3.texture.Image;
import com.jme3.util.BufferUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Records the draft into an mp4. While attached, the application's clock advances exactly one
 * video frame per rendered frame, so the cinematic plays at the video's pace however slowly the
 * device renders. Every rendered frame is saved as a numbered jpg (named by the resolver); after
 * totalTime seconds the frames are encoded and the listener gets the mp4 path.
 */
public class PiecesVideoRecoder extends BaseAppState {

    private static final Logger log = LoggerFactory.getLogger(PiecesVideoRecoder.class);

    private final float totalTime;
    private final int keyBitRate;
    private final PiecesVideoRecodeFileResolver resolver;
    private final int frameRate;
    private boolean aiGeneratedContentLabel;
    private VideoRecorderListener videoRecoderListener;

    /**
     * The application's own clock, kept so cleanup can put it back; null once it has been
     * restored.
     */
    private Timer oldTimer;
    private ViewPort last;
    private Renderer renderer;
    /**
     * One frame at 4 bytes per pixel, replaced on every reshape so it always matches width and
     * height.
     */
    private ByteBuffer outBuf;
    private int width;
    private int height;
    private String imgDir;
    private int totalFrames;
    private int frameIndex;
    /**
     * Set once the last frame is saved, so frames that keep rendering afterwards are skipped by
     * postFrame.
     */
    private boolean captureDone;
    private final Capture capture = new Capture();

    /**
     * @param totalTime  length of the draft in seconds
     * @param keyBitRate bits per pixel of the encoded video
     * @param frameRate  frames per second of the video
     */
    public PiecesVideoRecoder(float totalTime, int keyBitRate, PiecesVideoRecodeFileResolver resolver, int frameRate) {
        this.totalTime = totalTime;
        this.keyBitRate = keyBitRate;
        this.resolver = resolver;
        // A frame rate of zero would make FrameStepTimer's step infinite, so any non-positive rate
        // falls back to 30.
        this.frameRate = frameRate > 0 ? frameRate : 30;
    }

    public void setAiGeneratedContentLabel(boolean aiGeneratedContentLabel) {
        this.aiGeneratedContentLabel = aiGeneratedContentLabel;
    }

    public void setVideoRecoderListener(VideoRecorderListener videoRecoderListener) {
        this.videoRecoderListener = videoRecoderListener;
    }

    @Override
    protected void initialize(Application app) {
        // With 2.5 s at 30 fps this is ceil(75.0) = 75 frames; 0.01 s gives ceil(0.3) = 1, and the
        // minimum of 1 makes even a zero-length draft reach encode.
        totalFrames = Math.max(1, (int) Math.ceil(totalTime * frameRate));
        imgDir = resolver.queryTempImgDir(AppContextProvider.get());
        new File(imgDir).mkdirs();
        oldTimer = app.getTimer();
        // From here each application update advances the clock by one frame, so the cinematic is
        // at n/frameRate seconds on frame n however long rendering really took.
        app.setTimer(new FrameStepTimer(frameRate));
        List<ViewPort> postViews = app.getRenderManager().getPostViews();
        // Capturing after the last post view means the read-back holds everything the views drew;
        // with no post views the main view is used.
        last = postViews.isEmpty() ? app.getViewPort() : postViews.get(postViews.size() - 1);
        last.addProcessor(capture);
        log.info("record start frames:" + totalFrames + " fps:" + frameRate + " dir:" + imgDir);
    }

    @Override
    protected void cleanup(Application app) {
        if (last != null) {
            last.removeProcessor(capture);
            last = null;
        }
        if (oldTimer != null) {
            app.setTimer(oldTimer);
            oldTimer = null;
        }
    }

    @Override
    protected void onEnable() {
    }

    @Override
    protected void onDisable() {
    }

    /** Reads every rendered frame back after the last view has drawn it. */
    private final class Capture implements SceneProcessor {

        @Override
        public void initialize(RenderManager rm, ViewPort vp) {
            // A non-null renderer is what isInitialized reports, so this must run before postFrame
            // can read frames.
            renderer = rm.getRenderer();
            reshape(vp, vp.getCamera().getWidth(), vp.getCamera().getHeight());
        }

        @Override
        public void reshape(ViewPort vp, int w, int h) {
            width = w;
            height = h;
            // For 1080x1920 this is 1080 * 1920 * 4 = 8,294,400 bytes.
            outBuf = BufferUtils.createByteBuffer(w * h * 4);
        }

        @Override
        public boolean isInitialized() {
            return renderer != null;
        }

        @Override
        public void preFrame(float tpf) {
        }

        @Override
        public void postQueue(RenderQueue rq) {
        }

        @Override
        public void postFrame(FrameBuffer out) {
            if (captureDone) {
                return;
            }
            saveFrame(out);
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void setProfiler(AppProfiler profiler) {
        }
    }

    private void saveFrame(FrameBuffer out) {
        outBuf.clear();
        // BGRA read-back from the frame buffer; OpenGL rows run bottom to top, which is why the
        // bitmap helper flips them.
        renderer.readFrameBufferWithFormat(out, outBuf, Image.Format.BGRA8);
        Bitmap frame = BitmapCreate.bgraToBitmapWithVerticalFlip(outBuf, width, height);
        if (aiGeneratedContentLabel) {
            drawLabel(frame);
        }
        // The same resolver call with the same index is what encode's provider uses, so the frames
        // are read back in the order they were saved.
        File file = resolver.queryFileForFrame(frameIndex, imgDir);
        try (OutputStream stream = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        } catch (IOException e) {
            log.error("save frame failed:" + file, e);
        } finally {
            // In finally so the bitmap's pixels are released whether or not the write succeeded.
            frame.recycle();
        }
        frameIndex++;
        if (videoRecoderListener != null) {
            // Saving the frames is the first half of the work, encoding the second.
            videoRecoderListener.progress(frameIndex * 50 / totalFrames);
        }
        if (frameIndex >= totalFrames) {
            captureDone = true;
            // captureDone is set before encode, so any frame rendered while encoding is not
            // written.
            encode();
        }
    }

    /** The label for AI generated content, in the bottom right corner. */
    private void drawLabel(Bitmap frame) {
        Context context = AppContextProvider.get();
        String text = context.getString(R.string.ai_generated_content_label);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text height follows the frame height: 1920 rows give 48, and anything under 480 rows
        // keeps the 12 minimum.
        paint.setTextSize(Math.max(12f, height / 40f));
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float margin = paint.getTextSize();
        // The text size doubles as the margin, so the text's right end and baseline sit one text
        // height in from the right and bottom edges.
        new Canvas(frame).drawText(text, width - margin - paint.measureText(text), height - margin, paint);
    }

    private void encode() {
        // The mp4 goes beside the frame folder, named by the current time in milliseconds.
        final File out = new File(new File(imgDir).getParentFile(), System.currentTimeMillis() + ".mp4");
        final int frames = frameIndex;
        IYapVideoProvider<Bitmap> provider = new IYapVideoProvider<Bitmap>() {
            private int next;

            @Override
            public int size() {
                return frames;
            }

            @Override
            public Bitmap next() {
                // Each call decodes the next jpg in index order, starting from 0.
                return BitmapFactory.decodeFile(resolver.queryFileForFrame(next++, imgDir).getAbsolutePath());
            }

            @Override
            public void progress(float progress) {
                // A negative value is only logged; no progress is sent to the listener for it.
                if (progress < 0) {
                    log.error("encode failed:" + out);
                    return;
                }
                if (videoRecoderListener != null) {
                    // Maps encoder progress 0..1 onto 50..100: 0.5 gives 75.
                    videoRecoderListener.progress(50 + (int) (progress * 50));
                }
            }

            @Override
            public void finish() {
                log.info("record finish frames:" + frames + " mp4:" + out);
                if (videoRecoderListener != null) {
                    videoRecoderListener.mergerFinish(frames, out.getAbsolutePath());
                }
            }
        };
        // The size is the one from the last reshape, so the video matches the captured bitmaps.
        new YapVideoEncoder(provider, out, frameRate).start(width, height, keyBitRate);
    }

    /** A clock that moves on by exactly one video frame per rendered frame. */
    private static final class FrameStepTimer extends Timer {
        private final float framerate;
        private int ticks;

        FrameStepTimer(float framerate) {
            this.framerate = framerate;
        }

        @Override
        public long getTime() {
            // At 30 fps, 45 ticks give (long) (45 * 0.0333 * 1000) = 1500 ms; the cast drops
            // fractional milliseconds.
            return (long) (ticks * (1f / framerate) * 1000f);
        }

        @Override
        public long getResolution() {
            // getTime counts milliseconds, so 1000 ticks per second makes time in seconds come out
            // as ticks / frameRate.
            return 1000;
        }

        @Override
        public float getFrameRate() {
            return framerate;
        }

        @Override
        public float getTimePerFrame() {
            // The tpf handed on each update, fixed at one video frame, so cinematic events step
            // evenly.
            return 1f / framerate;
        }

        @Override
        public void update() {
            // One step per application update; a real clock would measure wall time instead.
            ticks++;
        }

        @Override
        public void reset() {
            ticks = 0;
        }
    }
}
