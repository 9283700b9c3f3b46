/*
 * Bundles a Context, controller, settings and scheduler from the caller with an EventHub that the
 * constructor creates itself; none of these fields is reassigned after construction. count, items,
 * listener and running keep their defaults of 0, null, null and false until other code assigns
 * them.
 */
package com.callevex.android.inner;

import android.content.Context;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ComponentHost {

    public static final EmptyMarkerThree2 Companion = new EmptyMarkerThree2();
    /**
     * A per-class slf4j logger, set once in the static initializer.
     */
    public static final Logger LOG;

    public final BindPhoneController controller;
    public final Context context;
    public final HostSettings settings;

    public int count;

    public final CacheEntryInfo scheduler;
    public final EventHub eventBus;
    public ArrayList items;
    public GiftDashboardHelper listener;
    public boolean running;

    static {
        LOG = LoggerFactory.getLogger(ComponentHost.class);
    }

    public ComponentHost(Context context, BindPhoneController controller, HostSettings settings, CacheEntryInfo scheduler) {
        this.context = context;
        this.controller = controller;
        this.settings = settings;
        this.scheduler = scheduler;
        this.eventBus = new EventHub();
        // Both lists are created and discarded; items is left unset here.
        new ArrayList<>();
        new ArrayList<>();
    }
}
