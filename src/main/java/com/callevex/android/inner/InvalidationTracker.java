/*
 * Collects nodes that need invalidating into four sinks, and schedules one invalidation pass
 * through the state function when the first pending node arrives. Only the layout, draw and
 * measure sinks count toward that trigger and toward hasPendingNodes; semanticsNodes is filled but
 * counted by neither check.
 */
package com.callevex.android.inner;

public final class InvalidationTracker {
    public final ActionFunctionReference scope;
    public final FunctionRefAdapter state;
    public final ResultSink layoutNodes;
    public final ResultSink drawNodes;
    public final ResultSink measureNodes;
    public final ResultSink semanticsNodes;

    public InvalidationTracker(FunctionRefAdapter functionRefAdapter, ActionFunctionReference actionFunctionReference) {
        this.state = functionRefAdapter;
        this.scope = actionFunctionReference;
        // Reads the constant so its holder class is initialized first.
        int seed = TrackerConstants.seed;
        layoutNodes = new ResultSink();
        drawNodes = new ResultSink();
        measureNodes = new ResultSink();
        semanticsNodes = new ResultSink();
    }

    public final boolean hasPendingNodes() {
        return layoutNodes.isNotEmpty() || measureNodes.isNotEmpty() || drawNodes.isNotEmpty();
    }

    /**
     * Example: a node added while the three counted sinks are empty brings their total to 1 and
     * hands an invalidateNodes reference to state. A second node brings it to 2 and is only
     * queued. If add returns false, nothing is scheduled.
     */
    public final void scheduleInvalidation(ResultSink nodes, Object node) {
        // Only the first pending node schedules the invalidation pass.
        if (nodes.add(node) && layoutNodes.size + drawNodes.size + measureNodes.size == 1) {
            ActionFunctionReference invalidate = new ActionFunctionReference(0, this, InvalidationTracker.class, "invalidateNodes", "invalidateNodes()V", 0, 15);
            this.state.invoke(invalidate);
            return;
        }
    }
}
