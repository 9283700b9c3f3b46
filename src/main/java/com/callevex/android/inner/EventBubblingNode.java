package com.callevex.android.inner;

public final class EventBubblingNode extends BaseEntry implements TraversableNode {

    public EventHandler handler;
    /**
     * One key is shared by every instance of this node class.
     */
    public static final  EventKey KEY = new EventKey(23);

    // Handles the event, then passes it on to the nearest ancestor of the same kind.
    public final void dispatchEvent(TouchEvent event) {
        // The local handler runs before any ancestor's, so the innermost node sees the event
        // first.
        handler.invoke(event);
        EventBubblingNode node = (EventBubblingNode) LuckDrawContent.findParent(this);
        if (node != null) {
            node.dispatchEvent(event);
        }
    }

    @Override
    public final Object getTraverseKey() {
        return KEY;
    }
}
