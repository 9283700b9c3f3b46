/*
 * One class with an int type switch serves many roles: easing, scale fitting, session creation,
 * load-retry decisions, and several inert source and track stubs. applyEasing and mapFrameCount
 * depend on their input, and applyEasing also on easingType; the other instance methods return
 * fixed values, do nothing, or throw. The static retry helpers read only their arguments:
 * getRetryDelay derives a delay from the error chain and error count, and computeRetryPolicy picks
 * a result from the HTTP status and the retry counts.
 */
package com.callevex.android.inner;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;

public final class EasingCurve implements EasingFunction, ScaleStrategy, TypedElement, SessionFactory, LabelSink, ReadinessSource, LoadRetryPolicy, CueSource, AnimationSource, SampleSource {
    /**
     * Read only by applyEasing; 13, 14 and 15 select specific curves, and every other value gives
     * the bounce curve.
     */
    public final int easingType;

    public EasingCurve(int i) {
        this.easingType = i;
    }

    @Override
    public final AbstractChunkSource createSession(SessionPolicy policy, FallbackPolicy fallbackPolicy) {
        return new ChunkSession(policy, fallbackPolicy);
    }

    @Override
    public final AbstractChunkSource createDefaultSession() {
        return new ChunkSession(SessionPolicy.DEFAULT, null);
    }

    public static long getRetryDelay(LoadErrorDetails errorDetails) {
        // Walks the whole cause chain; any listed cause type, or a DataSourceError with reason
        // 2008, returns the fixed negative value instead of a delay.
        for (Throwable cause = (IOException) errorDetails.exception; cause != null; cause = cause.getCause()) {
            if ((cause instanceof MalformedDataException) || (cause instanceof FileNotFoundException) || (cause instanceof CleartextRequestException) || (cause instanceof UnexpectedLoadException) || ((cause instanceof DataSourceError) && ((DataSourceError) cause).reason == 2008)) {
                return -9223372036854775807L;
            }
        }
        // Linear backoff capped at 5000: errorCount 1 gives 0, 3 gives 2000, and 7 gives 6000,
        // which is capped to 5000.
        return Math.min((errorDetails.errorCount - 1) * 1000, 5000);
    }

    public static ChunkHeader computeRetryPolicy(FallbackCounts counts, LoadErrorDetails errorDetails) {
        IOException iOException = (IOException) errorDetails.exception;
        // Only a ResponseCodeException with status 403, 404, 410, 416, 500 or 503 can yield a
        // result; everything else returns null.
        if (!(iOException instanceof ResponseCodeException)) {
            return null;
        }
        int i = ((ResponseCodeException) iOException).responseCode;
        boolean z = i == 403 || i == 404 || i == 410 || i == 416 || i == 500 || i == 503;
        if (!z) {
            return null;
        }
        // The HTTP counts take priority: with httpRetryCount 5 and httpMaxRetries 3, the
        // difference 2 exceeds 1, so type 1 with 300000 is returned even if the fallback check
        // would also pass.
        if (counts.httpRetryCount - counts.httpMaxRetries > 1) {
            return new ChunkHeader(1, 300000L);
        }
        if (counts.fallbackRetryCount - counts.fallbackMaxRetries > 1) {
            return new ChunkHeader(2, 60000L);
        }
        return null;
    }

    @Override
    public final float applyEasing(float f) {
        float f2;
        // The shared return f * f2 turns type 14 into f cubed and type 15 into f to the fifth; at
        // f = 0.5 they give 0.125 and 0.03125.
        switch (this.easingType) {
            case 13:
                return 0.0f;
            case 14:
                f2 = f * f;
                break;
            case 15:
                f2 = f * f * f * f;
                break;
            default:
                // bounce curve for every other easing type
                float bounce;
                // The first bounce segment is 7.5625 times f squared, so f = 0.2 gives 0.3025; the
                // later segments use FloatMath.multiplyAdd around shifted points.
                if (f < 0.36363637f) {
                    bounce = 7.5625f * f * f;
                } else if (f < 0.72727275f) {
                    float f3 = f - 0.54545456f;
                    bounce = FloatMath.multiplyAdd(f3, 7.5625f, f3, 0.75f);
                } else if (f < 0.9090909090909091) {
                    float f4 = f - 0.8181818f;
                    bounce = FloatMath.multiplyAdd(f4, 7.5625f, f4, 0.9375f);
                } else {
                    float f5 = f - 0.95454544f;
                    bounce = FloatMath.multiplyAdd(f5, 7.5625f, f5, 0.984375f);
                }
                return bounce;
        }
        return f * f2;
    }

    @Override
    public final long computeScale(long j, long j2) {
        // Uses the smaller of the two axis ratios of j2 to j on both axes, so the scaled size fits
        // inside j2 with its aspect kept: j 200x100 into j2 100x100 gives min(0.5, 1.0) = 0.5.
        float min = Math.min(GeometryUtil.getWidth(j2) / GeometryUtil.getWidth(j), GeometryUtil.getHeight(j2) / GeometryUtil.getHeight(j));
        return ListRangeChecks.scaleFactor(min, min);
    }

    @Override
    public final TrackSink createTrack(int i, int i2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getNextEventTimeIndex(long j) {
        return 0;
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setSource(SeekableSource seekableSource) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setName(String str) {
    }

    @Override
    public final void setTag(String str) {
    }

    @Override
    public final void release() {
    }

    @Override
    public final int readSample(ActionListener actionListener, SampleBuffer sampleBuffer, int i) {
        // Sets flags to 4 and returns -4 on every call, without reading the listener or the int
        // argument.
        sampleBuffer.flags = 4;
        return -4;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public final int mapFrameCount(int i) {
        // Input 7 maps to 6; any other input maps to 3.
        if (i == 7) {
            return 6;
        }
        return 3;
    }

    @Override
    public final TypeInfo getType() {
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public final Iterable toIterable(Object obj) {
        Collection entries;
        ClassMember memberDescriptor = (ClassMember) obj;
        // A null descriptor or null entries yield the shared empty iterable.
        if (memberDescriptor != null && (entries = memberDescriptor.getEntries()) != null) {
            return (Iterable) entries;
        }
        return EmptyItems.INSTANCE;
    }
}
