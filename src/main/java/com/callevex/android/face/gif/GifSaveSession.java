/*
 * Records a 5 fps GIF from bitmaps. prepare creates a timestamped .gif file under a GIF folder for
 * the Pictures directory, initializes gifSession with it and starts a single worker thread.
 * addBitmap drops bitmaps that arrive sooner than the frame interval and queues the rest on the
 * worker, which appends them to gifSession. finish waits until every queued frame is done, then
 * stops the worker and finalizes the session. Calls must run in the order prepare, addBitmap, then
 * finish.
 */
package com.callevex.android.face.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.alnedex.android.mpl.core.bean.ActionType;
import com.alnedex.android.mpl.core.bean.MPLSession;
import com.alnedex.android.mpl.core.bean.Rational;
import com.alnedex.android.mpl.core.bean.SessionInfo;
import com.alnedex.android.mpl.facade.MPLSessionFactory;
import com.callevex.android.library.io.AndroidFile;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GifSaveSession {
    /**
     * The check is frameCount > 1000, so frameCount 1000 still passes and rises to 1001; the call
     * after that returns early.
     */
    private static final int FRAME_MAX_COUNT = 1000;
    private File gifFile;
    private MPLSession gifSession;
    private ExecutorService executorService;
    private long lastFrameTime = 0;
    private long betweenTime = 100;
    private long frameCount = 0;
    /**
     * Volatile because only the worker thread increments it, while finish polls it from the
     * caller's thread.
     */
    private volatile long frameDoneCount = 0;

    public void prepare(Context context) throws IOException {
        Rational fps = new Rational(5, 1);
        gifFile = new AndroidFile(context, Environment.DIRECTORY_PICTURES, "GIF", System.currentTimeMillis() + ".gif").toFile();
        if (!gifFile.exists()) {
            gifFile.createNewFile();
        }
        SessionInfo sessionInfo = new SessionInfo(context, fps, ActionType.INSTANCE.getCREATE_GIF(), gifFile);
        gifSession = MPLSessionFactory.Companion.createSession();
        gifSession.init(sessionInfo);
        // Replaces the default of 100 ms: den 1 times 1000, divided by num 5, gives 200 ms between
        // accepted frames.
        betweenTime = (fps.getDen() * 1000) / fps.getNum();
        // A single thread appends frames in the order they were submitted.
        executorService = Executors.newSingleThreadExecutor();
    }

    public void addBitmap(Bitmap bitmap) {
        long currentTime = System.currentTimeMillis();
        if (frameCount > FRAME_MAX_COUNT) {
            return;
        }
        // lastFrameTime starts at 0, so the first bitmap always passes the interval check.
        long duration = Math.abs(currentTime - lastFrameTime);
        if (duration >= betweenTime) {
            frameCount++;
            // The worker reads the bitmap after this call returns, so the bitmap must stay valid
            // until its frame is processed.
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    gifSession.addBitmapFrame(bitmap);
                    frameDoneCount++;
                }
            });
            lastFrameTime = currentTime;
        }

    }

    public File finish() {
        // Polls every 100 ms. An interrupt is printed and ignored, and the loop keeps waiting.
        while (frameDoneCount < frameCount) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        executorService.shutdown();
        gifSession.finish();
        return gifFile;
    }
}
