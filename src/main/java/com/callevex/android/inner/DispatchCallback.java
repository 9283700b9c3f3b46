/*
 * Completes a load for a LazyHolder session. On success it caches the loaded holder, builds an
 * Allocator from the owner's config and emoji checker, primes it with a code-point set chosen by
 * API level, and stores it in the session. It then moves the owner's queued work to a handler. On
 * failure it hands the error to the owner.
 */
package com.callevex.android.inner;

import android.os.Build;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;

public final class DispatchCallback extends IntUtils {
    public final LazyHolder session;

    public DispatchCallback(LazyHolder session) {
        this.session = session;
    }

    @Override
    public void onLoaded(DialogViewHolder viewHolder) {
        session.cachedFlow = viewHolder;
        DialogViewHolder route = session.cachedFlow;
        PendingQueue owner = session.owner;
        ProcessorConfig config = owner.config;
        EmojiChecker emoji = owner.emojiChecker;
        Set codepointSets;
        // API 34 and newer use their own code-point set; anything older uses the legacy set.
        if (Build.VERSION.SDK_INT >= 34) {
            codepointSets = Api34Codepoints.get();
        } else {
            codepointSets = LegacyCodepoints.get();
        }
        Allocator builder = new Allocator();
        builder.config = config;
        builder.repo = route;
        builder.checker = emoji;

        if (!codepointSets.isEmpty()) {
            for (int[] data : (Set<int[]>) codepointSets) {
                // Each int[] holds code points, so the resulting String can be longer than the
                // array when a point needs a surrogate pair.
                String str = new String(data, 0, data.length);
                builder.process(str, 0, str.length(), 1, true,
                        new SegmentCallback(str, 0));
            }
        }

        session.cachedValue = builder;
        PendingQueue queue = session.owner;
        ArrayList pending = new ArrayList<>();
        ((ReadWriteLock) queue.lock).writeLock().lock();
        try {
            queue.state = 1;
            pending.addAll(queue.pending);
            queue.pending.clear();
        } finally {
            ((ReadWriteLock) queue.lock).writeLock().unlock();
        }

        queue.handler.post(new DispatchTask(pending, queue.state, null));
    }

    @Override
    public final void onFailed(Throwable throwable) {
        session.owner.onLoadFailed(throwable);
    }
}
