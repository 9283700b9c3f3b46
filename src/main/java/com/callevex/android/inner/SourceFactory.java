/*
 * Keeps a list source and, on create, returns a SourceHandler built from the host, the scheduler
 * and this factory.
 */
package com.callevex.android.inner;

public final class SourceFactory implements WidgetFactory {
    public final ListSource source;

    public SourceFactory(String name, ListWrapper source) {
        this.source = source;
    }

    public final ExtraMarkerBase create(HostContext host, Settings settings, Scheduler scheduler) {
        return new SourceHandler(host, scheduler, this);
    }
}
