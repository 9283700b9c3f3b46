/*
 * Reports a position that advances with SystemClock.elapsedRealtime once start has been called.
 * The position is basePosition plus the elapsed time since startRealtime, scaled by the current
 * nk5 parameters. Before start, getTimestamp returns basePosition unchanged. setTarget rebases
 * first, so time already elapsed keeps the old scaling.
 */
package com.callevex.android.inner;

import android.os.SystemClock;

public final class ElapsedRealtimeSource implements TimestampedSource {
    public final HandlerFactory2 clock;
    public long basePosition;
    public nk5 parameters;
    public boolean started;
    public long startRealtime;

    public ElapsedRealtimeSource(HandlerFactory2 clock) {
        this.clock = clock;
        this.parameters = nk5.d;
    }

    @Override
    public final long getTimestamp() {
        long position = basePosition;
        if (started) {
            // getClass throws NullPointerException if clock is null; the time itself comes from
            // SystemClock.
            this.clock.getClass();
            long elapsed = SystemClock.elapsedRealtime();
            long duration = elapsed - startRealtime;
            nk5 params = this.parameters;
            float speed = params.a;
            long scaledDuration;
            // At speed 1.0 the conversion goes through Constants.elapsedToPosition; any other
            // speed multiplies the elapsed milliseconds by params.c.
            if (speed == 1.0f) {
                scaledDuration = Constants.elapsedToPosition(duration);
            } else {
                scaledDuration = duration * params.c;
            }
            return position + scaledDuration;
        }
        return position;
    }

    @Override
    public final nk5 getTarget() {
        return parameters;
    }

    public final void setBasePosition(long position) {
        basePosition = position;
        // Restarting the reference time while running makes the new base count from now.
        if (started) {
            this.clock.getClass();
            startRealtime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final void setTarget(nk5 parameters) {
        // Folds the time elapsed under the old parameters into basePosition before the switch.
        if (started) {
            setBasePosition(getTimestamp());
        }
        this.parameters = parameters;
    }

    public final void start() {
        // Repeated calls do not reset startRealtime.
        if (!started) {
            this.clock.getClass();
            startRealtime = SystemClock.elapsedRealtime();
            started = true;
        }
    }
}
