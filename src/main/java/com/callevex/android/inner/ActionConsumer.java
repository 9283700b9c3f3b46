/*
 * Consumes a value in one of two ways, picked by the constructor used. Mode 0 takes a holder and,
 * when its helper data still has width -1, gives that data the event's width and height. Mode 1
 * passes the event to a size listener.
 */
package com.callevex.android.inner;

public final class ActionConsumer implements ValueSink {
    public final int mode;
    public final Event payload;

    /**
     * Sets mode 0; the context argument is not stored.
     */
    public ActionConsumer(OwnerContext context, Event payload) {
        this.mode = 0;
        this.payload = payload;
    }

    public ActionConsumer(Event payload) {
        this.mode = 1;
        this.payload = payload;
    }

    @Override
    public final void invoke(Object value) {
        switch (this.mode) {
            case 0: {
                Holder holder = (Holder) value;
                CountdownHelper helper = holder.helper;
                Event payload = this.payload;
                if (helper != null) {
                    BoxData data = (BoxData) helper.data;
                    // Only fill in the size when it is still unknown.
                    if (data.width == -1) {
                        BoxDataBuilder builder = data.buildUpon();
                        builder.width = payload.width;
                        builder.height = payload.height;
                        BoxData updated = new BoxData(builder);
                        // The new helper is built from the copied data and keeps the old helper's
                        // source and label, so only the size changes.
                        holder.helper = new CountdownHelper(updated, helper.source, (String) helper.label);
                    }
                }
                int width = payload.width;
                return;
            }
            default: {
                Event payload = this.payload;
                ((SizeListener) value).onSize(payload);
                return;
            }
        }
    }
}
