/*
 * Keeps layout flags for one node, plus two counters, count and level, that propagate up the tree
 * through each parent's ChildState. The flag setters raise or lower a counter by one. A counter
 * change that crosses zero raises or lowers the parent's counter by one, so a nonzero counter
 * means this node or some descendant holds the matching flags. refresh re-reads parent data from
 * the main and lookahead wrappers when it is marked dirty, then notifies the parent node.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class ChildState {
    public final cs3 owner;
    public int state = 5;
    public boolean isAttached;
    public boolean isCollapsed;
    public boolean isExpanded;
    public boolean isLocked;
    /**
     * Works the same way as count, but is fed by isAttached or isCollapsed.
     */
    public int level;
    /**
     * Nonzero while isExpanded or isLocked holds on this node, or while any child's count is
     * nonzero. Each of these sources contributes exactly one.
     */
    public int count;
    public int minDepth;
    public int maxDepth;
    public boolean hasFocus;
    public boolean isDragged;
    public boolean isFocused;
    public boolean isEnabled;
    public boolean isHovered;
    public boolean isPressed;
    public boolean isSelected;
    public LookaheadMeasureDelegate pending;
    public final MainMeasureDelegate scope;
    public long timestamp;
    public final IndexedAction callback;

    public ChildState(cs3 layoutNode) {
        this.owner = layoutNode;
        this.scope = new MainMeasureDelegate(this);
        this.timestamp = CoroutineLauncher.pack(0, 0, 15);
        this.callback = new IndexedAction(this, 19);
    }

    public final NodeWrapper getProvider() {
        return (NodeWrapper) this.owner.w.d;
    }

    /**
     * Only a change between zero and nonzero reaches the parent, so the parent moves by exactly
     * one. For example, 0 to 2 adds 1 to the parent, 2 to 1 leaves it alone, and 1 to 0 removes 1.
     * Recursion stops where a node has no parent or the parent has no state.
     */
    public final void setCount(int value) {
        int prev = count;
        count = value;
        if ((prev == 0) != (value == 0)) {
            cs3 parent = owner.t();
            ChildState parentBp = parent != null ? parent.x : null;
            if (parentBp != null) {
                if (value == 0) {
                    parentBp.setCount(parentBp.count - 1);
                } else {
                    parentBp.setCount(parentBp.count + 1);
                }
            }
        }
    }

    public final void setLevel(int value) {
        int prev = level;
        level = value;
        if ((prev == 0) != (value == 0)) {
            cs3 parent = owner.t();
            ChildState parentBp = parent != null ? parent.x : null;
            if (parentBp != null) {
                if (value == 0) {
                    parentBp.setLevel(parentBp.level - 1);
                } else {
                    parentBp.setLevel(parentBp.level + 1);
                }
            }
        }
    }

    /**
     * Expanded and locked share a single contribution to count. The count moves only when the
     * other flag is clear, so setting both flags and then clearing one keeps the contribution.
     */
    public final void setExpanded(boolean value) {
        if (isExpanded != value) {
            isExpanded = value;
            if (value && !isLocked) {
                setCount(count + 1);
            } else if (!value && !isLocked) {
                setCount(count - 1);
            }
        }
    }

    public final void setLocked(boolean value) {
        if (isLocked != value) {
            isLocked = value;
            if (value && !isExpanded) {
                setCount(count + 1);
            } else if (!value && !isExpanded) {
                setCount(count - 1);
            }
        }
    }

    /**
     * Same shared-contribution rule as setExpanded, applied to level through isAttached and
     * isCollapsed.
     */
    public final void setAttached(boolean value) {
        if (isAttached != value) {
            isAttached = value;
            if (value && !isCollapsed) {
                setLevel(level + 1);
            } else if (!value && !isCollapsed) {
                setLevel(level - 1);
            }
        }
    }

    public final void setCollapsed(boolean value) {
        if (isCollapsed != value) {
            isCollapsed = value;
            if (value && !isAttached) {
                setLevel(level + 1);
            } else if (!value && !isAttached) {
                setLevel(level - 1);
            }
        }
    }

    /**
     * First, if the main delegate is dirty and either its cached or the provider's parent data is
     * non-null, it copies the provider's value and calls R on the parent node. Then a pending
     * lookahead delegate is handled. It returns early when both its cached value and the lookahead
     * wrapper's value are null. Otherwise, when dirty, it copies the lookahead parent data and
     * calls R or P on the parent, depending on whether this node is in lookahead.
     */
    public final void refresh() {
        MainMeasureDelegate state = scope;
        ChildState provider = state.owner;

        if ((state.parentData != null || provider.getProvider().getParentData() != null) && state.parentDataDirty) {
            state.parentDataDirty = false;
            state.parentData = provider.getProvider().getParentData();
            cs3 node = owner.t();
            if (node != null) {
                cs3.R(node, false, 7);
            }
        }

        LookaheadMeasureDelegate pendingRef = pending;
        if (pendingRef != null) {
            cs3 parentNode = owner;
            ChildState parent = pendingRef.owner;

            if (pendingRef.parentData == null) {
                LookaheadWrapper bpLookAhead = parent.getProvider().getLookahead();
                // checkNotNull throws if the provider has no lookahead wrapper while a pending
                // delegate exists.
                Intrinsics.checkNotNull(bpLookAhead);
                if (bpLookAhead.outerWrapper.getParentData() == null) {
                    return;
                }
            }

            if (pendingRef.parentDataDirty) {
                pendingRef.parentDataDirty = false;
                LookaheadWrapper bpLookAhead = parent.getProvider().getLookahead();
                Intrinsics.checkNotNull(bpLookAhead);
                pendingRef.parentData = bpLookAhead.outerWrapper.getParentData();
                if (NodeChecks.isInLookahead(parentNode)) {
                    cs3 node = parentNode.t();
                    if (node != null) {
                        cs3.R(node, false, 7);
                    }
                } else {
                    cs3 node = parentNode.t();
                    if (node != null) {
                        cs3.P(node, false, 7);
                    }
                }
            }
        }
    }
}
