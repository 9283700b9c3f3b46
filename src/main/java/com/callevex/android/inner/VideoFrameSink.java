/*
 * Feeds frames into a jb8 timestamp adjuster and a cb8, and keeps the current format and last
 * position to detect changes. p records format changes. New v or w values and position offsets are
 * queued in the adjuster, keyed just past the newest queued time. z changes go straight to the
 * cb8. t appends each frame time to the adjuster's ring buffer and posts a task on the executor. q
 * drives the adjuster, and n flushes queued state, keeping only the latest offset and size.
 * Throughout, -9223372036854775807L marks a time as unset.
 */
package com.callevex.android.inner;

import android.view.Surface;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.Executor;

public final class VideoFrameSink implements sc8 {
    public final db8 inputSwitcher;
    public final jb8 timestampAdjuster;
    public final cb8 videoGraph;
    public final ArrayDeque pendingFrames;
    public xj2 format;
    /**
     * Starts unset, so the first p call with a real position counts as a change.
     */
    public long lastTimestampUs;

    public qc8 outputListener;
    public Executor executor;
    public za8 frameListener;

    public Surface surface;

    public VideoFrameSink(cb8 videoGraph, db8 inputSwitcher, lb7 clock) {
        this.videoGraph = videoGraph;
        this.inputSwitcher = inputSwitcher;
        // The clock is stored on the cb8 before the adjuster is built around it.
        videoGraph.l = clock;
        timestampAdjuster =
                new jb8(new cx(this, 17), videoGraph, inputSwitcher);
        pendingFrames = new ArrayDeque<>();
        vj2 observable = new vj2();
        format = new xj2(observable);
        lastTimestampUs = -9223372036854775807L;
        outputListener = qc8.a;
        executor = new pl1(0);
        frameListener = new ql1();
    }

    @Override
    public void release() {
    }

    @Override
    public Surface a() {
        // getClass acts as a null check. It throws if l has not set a surface or if k has cleared
        // it.
        surface.getClass();
        return surface;
    }

    @Override
    public boolean b() {
        jb8 timestampAdjuster = this.timestampAdjuster;
        long j = timestampAdjuster.j;
        // True only when h has copied the newest queued time into j and i has reached it. After t
        // at 1000 and then h, this becomes true once i equals 1000. If no frame was ever queued, h
        // sets all three fields to Long.MIN_VALUE, so this is true at once.
        return j != -9223372036854775807L && timestampAdjuster.i == j;
    }

    @Override
    public void c() {
        this.inputSwitcher.b();
        cb8 videoFrameReleaseHelper = this.videoGraph;
        videoFrameReleaseHelper.d = false;
        videoFrameReleaseHelper.i = -9223372036854775807L;
        ib8 releaseHelper = videoFrameReleaseHelper.b;
        releaseHelper.d = false;
        eb8 releaseCallback = releaseHelper.c;
        if (releaseCallback != null) {
            releaseCallback.b();
        }
        releaseHelper.a();
    }

    @Override
    public void d() {
        inputSwitcher.b();
        videoGraph.d();
    }

    @Override
    public void e(wf4 videoRendererListener) {
        this.outputListener = videoRendererListener;
        this.executor = ar1.INSTANCE;
    }

    @Override
    public void f(za8 outputFormatCallback) {
        this.frameListener = outputFormatCallback;
    }

    @Override
    public void g(long j) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void h() {
        jb8 adjuster = this.timestampAdjuster;
        if (adjuster.h == -9223372036854775807L) {
            adjuster.h = Long.MIN_VALUE;
            adjuster.i = Long.MIN_VALUE;
        }
        adjuster.j = adjuster.h;
    }

    @Override
    public void i(int i) {
        cb8 videoFrameReleaseHelper = this.videoGraph;
        ib8 releaseHelper = videoFrameReleaseHelper.b;
        // An unchanged value returns early and skips d(true).
        if (releaseHelper.j == i) {
            return;
        }
        releaseHelper.j = i;
        releaseHelper.d(true);
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void j(float f) {
        cb8 videoFrameReleaseHelper = this.videoGraph;
        videoFrameReleaseHelper.h(f);
    }

    @Override
    public void k() {
        this.surface = null;
        videoGraph.g(null);
    }

    @Override
    public void l(Surface surface, bs6 frameSize) {
        this.surface = surface;
        videoGraph.g(surface);
    }

    @Override
    public boolean m(xj2 format2) {
        return true;
    }

    @Override
    public void n(boolean z) {
        boolean z2 = false;
        if (z) {
            cb8 videoFrameReleaseHelper = this.videoGraph;
            videoFrameReleaseHelper.b.b();
            videoFrameReleaseHelper.h = -9223372036854775807L;
            videoFrameReleaseHelper.f = -9223372036854775807L;
            // Lowers e to at most 1 but never raises it.
            videoFrameReleaseHelper.e = Math.min(videoFrameReleaseHelper.e, 1);
            videoFrameReleaseHelper.i = -9223372036854775807L;
            videoFrameReleaseHelper.n = false;
        }
        this.inputSwitcher.b();
        jb8 adjuster = this.timestampAdjuster;
        yg0 sizeChanges = adjuster.d;
        zg0 pendingTimes = adjuster.f;
        // Empties the ring of pending times by resetting head, tail and count; the array keeps its
        // capacity.
        pendingTimes.a = 0;
        pendingTimes.b = -1;
        pendingTimes.c = 0;
        adjuster.h = -9223372036854775807L;
        adjuster.i = -9223372036854775807L;
        adjuster.j = -9223372036854775807L;
        yg0 offsetChanges = adjuster.e;
        // Drains all queued offsets but the newest, which becomes the current offset l. With three
        // queued, two are dropped and the third is applied.
        if (offsetChanges.s() > 0) {
            or8.o(offsetChanges.s() > 0);
            while (offsetChanges.s() > 1) {
                offsetChanges.o();
            }
            Object latest = offsetChanges.o();
            latest.getClass();
            adjuster.l = (Long) latest;
        }
        if (sizeChanges.s() > 0) {
            if (sizeChanges.s() > 0) {
                z2 = true;
            }
            or8.o(z2);
            while (sizeChanges.s() > 1) {
                sizeChanges.o();
            }
            Object latestSize = sizeChanges.o();
            latestSize.getClass();
            uc8 event = (uc8) latestSize;
            // The newest size is queued again at key 0, so it still applies to frames after the
            // flush.
            sizeChanges.a(0L, event);
        }
        this.pendingFrames.clear();
    }

    @Override
    public void o(List list) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void p(xj2 format2, long positionUs, int id, List buffer) {
        or8.z(buffer.isEmpty());
        int i = format2.v;
        int i2 = format2.w;
        xj2 format3 = this.format;
        int i3 = format3.v;
        jb8 timestampAdjuster = this.timestampAdjuster;
        // A change in v or w is queued at one past the newest queued time, or at 0 before any
        // frame. With h at 5000, the key is 5001.
        if (i != i3 || i2 != format3.w) {
            yg0 buffer2 = timestampAdjuster.d;
            long address = timestampAdjuster.h;
            buffer2.a(address == -9223372036854775807L ? 0L : 1 + address, new uc8(i, i2));
        }
        float value = format2.z;
        float playbackSpeed = this.format.z;
        if (value != playbackSpeed) {
            this.videoGraph.f(format2.z);
        }
        this.format = format2;
        if (positionUs != this.lastTimestampUs) {
            // With no pending frame times, the offset applies at once through b.e(id). Otherwise
            // it is queued to take effect after the newest queued time.
            if (timestampAdjuster.f.c == 0) {
                timestampAdjuster.b.e(id);
                timestampAdjuster.l = positionUs;
            } else {
                yg0 buffer3 = timestampAdjuster.e;
                long address2 = timestampAdjuster.h;
                buffer3.a(address2 == -9223372036854775807L ? -4611686018427387904L : 1 + address2, positionUs);
            }
            this.lastTimestampUs = positionUs;
        }
    }

    @Override
    public void q(long j, long j2) throws rc8 {
        try {
            this.timestampAdjuster.a(j, j2);
        } catch (k82 e) {
            // Adjuster failures are rethrown as rc8, carrying the current format.
            throw new rc8(e, this.format);
        }
    }

    @Override
    public void r(boolean z) {
        this.videoGraph.c(z);
    }

    @Override
    public boolean s(boolean z) {
        return this.videoGraph.b(z);
    }

    @Override
    public boolean t(long positionUs, xf4 textureSize) {
        this.pendingFrames.add(textureSize);
        jb8 timestampAdjuster = this.timestampAdjuster;
        zg0 arrayDeque = timestampAdjuster.f;
        // A full ring doubles its capacity, and the check throws IllegalStateException if doubling
        // overflows int.
        if (arrayDeque.c == ((long[]) arrayDeque.e).length) {
            long[] current = (long[]) arrayDeque.e;
            int length = current.length;
            if (length + length < 0) {
                throw new IllegalStateException();
            }
            long[] grown = new long[length + length];
            long[] old = (long[]) arrayDeque.e;
            int length2 = old.length;
            int i = arrayDeque.a;
            int i2 = length2 - i;
            // Unwraps the ring so the oldest entry lands at index 0. With capacity 4 and head 2,
            // old[2..3] is copied to grown[0..1] and old[0..1] to grown[2..3]. The tail then
            // becomes 3 and the mask 7.
            System.arraycopy(old, i, grown, 0, i2);
            System.arraycopy((long[]) arrayDeque.e, 0, grown, i2, i);
            arrayDeque.a = 0;
            arrayDeque.b = arrayDeque.c - 1;
            arrayDeque.e = grown;
            arrayDeque.d = (length + length) - 1;
        }
        // Masking with d wraps the tail, which works while capacity stays a power of two; doubling
        // keeps that property once it holds.
        arrayDeque.b = arrayDeque.b + 1 & arrayDeque.d;
        long[] times = (long[]) arrayDeque.e;
        int i3 = arrayDeque.b;
        times[i3] = positionUs;
        arrayDeque.c++;
        timestampAdjuster.h = positionUs;
        // Clearing j cancels an earlier end mark from h, so b reports false until h is called
        // again.
        timestampAdjuster.j = -9223372036854775807L;
        // The p2 task runs on the executor set by e, or on the default pl1 otherwise.
        this.executor.execute(new p2(this, 21));
        return true;
    }

    @Override
    public void u() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void v() {
        cb8 videoGraph = this.videoGraph;
        if (videoGraph.e == 0) {
            // Only moves e from 0 to 1; other values stay as they are.
            videoGraph.e = 1;
        }
    }
}
