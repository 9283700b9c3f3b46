/*
 * Holds a media player's state, built in one constructor from a RequestSettings. Collaborators are
 * copied from the settings, a VideoFrameSink is made from the policy config plus the same store
 * and policy, and position fields start at sentinel values.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import java.util.concurrent.CopyOnWriteArraySet;

public final class PlayerImpl {
    public static final EmptyHelper EMPTY_HELPER = new EmptyHelper(0);
    public final Context context;
    public final HandlerFactory2 playbackInfo;
    public final db8 clock;
    public final rk5 sourceFactory;
    public final SparseArray sparseTracks;
    public final long timeoutMs;
    public final boolean lowLatency;
    public final VideoFrameSink mediaSourceList;
    /**
     * CopyOnWriteArraySet iterates over a snapshot, so listeners can be added or removed while
     * others are being notified.
     */
    public final CopyOnWriteArraySet listeners;
    public yg0 loadControl;
    public MessagePool sessionInfo;
    public int bufferCount;
    public long lastPositionMs;
    public int currentIndex;
    public int repeatMode;
    public Pair pendingPair;

    public PlayerImpl(RequestSettings requestSettings) {
        this.context = requestSettings.appContext;
        this.loadControl = new yg0(6, false);
        rk5 mediaSourceFactory = requestSettings.listener;
        // getClass fails fast with a NullPointerException if the settings carry no listener.
        mediaSourceFactory.getClass();
        this.sourceFactory = mediaSourceFactory;
        this.sparseTracks = new SparseArray();
        m63 immutableList = q63.b;
        EmptyImmutableArrayList emptyImmutableArrayList = EmptyImmutableArrayList.EMPTY2;
        this.lowLatency = requestSettings.enabled;
        this.playbackInfo = requestSettings.policy;
        long j = requestSettings.timeoutMillis;
        // The sentinel -9223372036854775807 passes through unchanged, and any other timeout is
        // negated, so 5000 becomes -5000.
        this.timeoutMs = j != -9223372036854775807L ? -j : -9223372036854775807L;
        this.clock = requestSettings.store;
        // Must run after clock and playbackInfo are assigned, because it reads both fields.
        this.mediaSourceList = new VideoFrameSink(requestSettings.policyConfig, this.clock, this.playbackInfo);
        this.listeners = new CopyOnWriteArraySet();
        new Observable2().subscribe();
        // The sentinel position and index -1 mean nothing has been recorded yet.
        this.lastPositionMs = -9223372036854775807L;
        this.currentIndex = -1;
        this.repeatMode = 0;
    }
}
