/*
 * Holds the collaborators for a list request. dispatch copies the accumulated messages, puts a
 * status key in front, processes them through the host's activity holder and hands the resulting
 * batch to the callback. Apart from the host and the callback, the constructor arguments are only
 * stored, and the scheduler field is always set to a shared default instead of a parameter.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;

public final class ListRequestDispatcher {
    public final DispatchHost host;
    public final ToggleController api;
    public final ItemBatch store;
    public final boolean strict;
    public final boolean verbose;
    public final DispatchOptions options;
    public final LogSink logger;
    public final CacheStore cache;
    public final ItemFactory factory;
    public final ItemDescriptor scheduler;
    public final UnaryCallback callback;
    public final int maxItems;


    public ListRequestDispatcher(DispatchHost host, ToggleController api, ItemBatch store, boolean strict, boolean verbose, DispatchOptions options, LogSink logger, CacheStore cache, ItemFactory factory, UnaryCallback callback, int maxItems) {
        ItemDescriptor defaultScheduler = ViewUtils.EMPTY_INTS;

        this.host = host;
        this.api = api;
        this.store = store;
        this.strict = strict;
        this.verbose = verbose;
        this.options = options;
        this.logger = logger;
        this.cache = cache;
        this.factory = factory;
        this.scheduler = defaultScheduler;
        this.callback = callback;
        this.maxItems = maxItems;
    }

    public final void dispatch(List accumulatedMessages) {
        ActivityHolder lifecycleManager = this.host.holder;

        // Copying first leaves the caller's list untouched. Inserting at index 0 means three
        // messages are processed as four, with the status key first.
        ArrayList messagesList = CollectionsKt.toMutableList(accumulatedMessages);
        messagesList.add(0, new StatusKey());
        ItemBatch batch = lifecycleManager.process(messagesList);
        this.callback.invoke(batch);
    }
}
