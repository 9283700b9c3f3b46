/*
 * Consumer that reports a cancelled load to the MediaEventListener it receives. It passes the
 * request's event time and info together with the source, target and mode captured at
 * construction.
 */
package com.callevex.android.inner;

public final class ResultConsumer implements Consumer2 {

    public final LoadTarget target;
    public final int mode;
    public final LoadSource source;
    public final LoadRequest request;

    public ResultConsumer(final LoadRequest request, final LoadSource source,
                          final LoadTarget target, final int mode) {
        this.request = request;
        this.source = source;
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void accept(final Object value) {
        LoadTarget target = this.target;
        LoadRequest request = this.request;

        ((MediaEventListener) value).onLoadCanceled(request.eventTime, request.eventInfo, source, target, mode);
    }
}
