/*
 * Models one anchor point of a layout widget and its link to an anchor on another widget.
 * connectTo links this anchor to a target once canConnect accepts the pair, and adds this anchor
 * to the target's mDependents set, so the link is recorded at both ends; reset undoes both sides.
 * Two margins are kept apart: the one given to connectTo, read through getResolvedMargin with a
 * gone value used when the target's widget has visibility 8, and another set only by setMargin and
 * read by getMargin. addToSolver walks the dependents set, and ensureSolverVariable prepares the
 * per-anchor solver variable.
 */
package com.callevex.android.inner;

import java.util.ArrayList;
import java.util.HashSet;

public final class ConstraintAnchor {
    /**
     * Set only by setMargin and read by getMargin; reset clears it back to 0.
     */
    public int mPrivateMargin;

    public boolean mPrivateHasMargin;

    /**
     * Target of this anchor's connection; null while not connected.
     */
    public ConstraintAnchor anchor;

    public SolverVariable solverValue;

    /**
     * Anchors connected to this one; connectTo creates it on the target's side, and reset sets it
     * back to null once its last member is removed.
     */
    public HashSet mDependents = null;

    /**
     * Holds the margin given to connectTo; getResolvedMargin returns it in the common case.
     */
    public int mPrivateStrength = 0;

    /**
     * Margin used instead when the target's widget has visibility 8; Integer.MIN_VALUE means none
     * was given.
     */
    public int mPrivateMarginGone = Integer.MIN_VALUE;

    public final ConstraintWidget owner;

    public final int anchorType;

    public ConstraintAnchor(ConstraintWidget ownerWidget, int type) {
        this.owner = ownerWidget;
        this.anchorType = type;
    }

    /**
     * Hands the owning widget of each anchor connected to this one to
     * Preconditions.findDependents, with the same orientation, list and group; does nothing when
     * nothing depends on this anchor.
     */
    public void addToSolver(int orientation, WidgetGroup group, ArrayList list) {
        HashSet dependents = this.mDependents;
        if (dependents != null) {
            for (ConstraintAnchor dependent : (HashSet<ConstraintAnchor>) dependents) {
                Preconditions.findDependents(dependent.owner, orientation, list, group);
            }
        }
    }

    public final boolean canConnect(ConstraintAnchor anchor) {
        if(anchor == null) {
            return false;
        }
        ConstraintWidget owner = anchor.owner;
        int targetType = anchor.anchorType;
        int anchorType = this.anchorType;
        if(targetType == anchorType) {
            // Anchors of the same type may connect, except type 6, which also needs hasBaseline
            // set on both widgets.
            if(anchorType == 6 && (!owner.hasBaseline || !this.owner.hasBaseline)) {
                return false;
            }
            return true;
        }

        // The switch is on this anchor's index from LogUtils.anchorIndex, while the target is
        // tested by its raw type.
        switch(LogUtils.anchorIndex(anchorType)) {
            case 0:
            case 7:
            case 8: {
                return false;
            }
            // Example: with index 1 and target type 4 on an ordinary widget this returns true;
            // target type 8 returns false unless the target's owner is a Guideline, where it
            // breaks out of the switch to true.
            case 1:
            case 3: {
                boolean matches = targetType == 2 || targetType == 4;
                if(owner instanceof Guideline) {
                    if(!matches && targetType != 8) {
                        return false;
                    }
                    break;
                }

                return matches;
            }
            case 2:
            case 4: {
                boolean matches = targetType == 3 || targetType == 5;
                if(owner instanceof Guideline) {
                    if(!matches && targetType != 9) {
                        return false;
                    }
                    break;
                }

                return matches;
            }
            case 5: {
                if(targetType == 2 || targetType == 4) {
                    return false;
                }
                break;
            }
            case 6: {
                if(targetType == 6 || targetType == 8 || targetType == 9) {
                    return false;
                }
                break;
            }
            // An index outside 0 to 8 is reported with the type's alignment name.
            default: {
                throw new AssertionError(Lists.alignmentName(anchorType));
            }
        }

        return true;
    }

    /**
     * A null target disconnects and still reports success; force skips the compatibility check.
     */
    public final boolean connectTo(ConstraintAnchor anchor, int margin, int marginGone, boolean force) {
        if(anchor == null) {
            this.reset();
            return true;
        }

        if(!force && !this.canConnect(anchor)) {
            return false;
        }

        // Registers this anchor with the target, creating the target's set on first use, so the
        // target can list what depends on it.
        this.anchor = anchor;
        if(anchor.mDependents == null) {
            anchor.mDependents = new HashSet();
        }

        HashSet dependents = this.anchor.mDependents;
        if(dependents != null) {
            dependents.add(this);
        }

        this.mPrivateStrength = margin;
        this.mPrivateMarginGone = marginGone;
        return true;
    }

    /**
     * Uses compatibility checking and no gone margin; the boolean result is dropped, so a rejected
     * connection leaves this anchor unchanged and silent.
     */
    public final void connect(ConstraintAnchor anchor, int margin) {
        this.connectTo(anchor, margin, Integer.MIN_VALUE, false);
    }

    /**
     * Creates the variable on first use and resets it on later calls, so one instance is reused
     * across solves.
     */
    public final void ensureSolverVariable() {
        SolverVariable solverVal = this.solverValue;
        if(solverVal == null) {
            this.solverValue = new SolverVariable(1);
        }
        else {
            solverVal.reset();
        }
    }

    public final int getMargin() {
        return this.mPrivateHasMargin ? this.mPrivateMargin : 0;
    }

    /**
     * Returns 0 when this widget has visibility 8; 0x80000000 is Integer.MIN_VALUE, the unset gone
     * margin. After connectTo(t, 16, 4, false) this returns 4 if t's widget has visibility 8, and
     * 16 otherwise.
     */
    public final int getResolvedMargin() {
        if(this.owner.visibility == 8) {
            return 0;
        }

        int marginGone = this.mPrivateMarginGone;
        return marginGone == 0x80000000 || this.anchor == null || this.anchor.owner.visibility != 8 ? this.mPrivateStrength : marginGone;
    }

    /**
     * Maps index 1 to owner.right, 2 to owner.bottom, 3 to owner.left and 4 to owner.top; indexes
     * 0 and 5 to 8 give null.
     */
    public final ConstraintAnchor getTargetAnchor() {
        int anchorType = this.anchorType;
        switch(LogUtils.anchorIndex(anchorType)) {
            case 0: 
            case 5: 
            case 6: 
            case 7: 
            case 8: {
                return null;
            }
            case 1: {
                return this.owner.right;
            }
            case 2: {
                return this.owner.bottom;
            }
            case 3: {
                return this.owner.left;
            }
            case 4: {
                return this.owner.top;
            }
            default: {
                throw new AssertionError(Lists.alignmentName(anchorType));
            }
        }
    }

    /**
     * True as soon as any anchor connected to this one has its own getTargetAnchor connected.
     */
    public final boolean hasVisibleDependents() {
        HashSet dependents = this.mDependents;
        if(dependents == null) {
            return false;
        }

        for(Object dependent: dependents) {
            if(((ConstraintAnchor)dependent).getTargetAnchor().isConnected()) {
                return true;
            }
        }

        return false;
    }

    public final boolean isConnected() {
        return this.anchor != null;
    }

    /**
     * Removes this anchor from the target's set and drops that set when it empties, so callers see
     * null rather than an empty set. It then clears this anchor's own dependents, target and
     * margins, and sets the gone margin back to the Integer.MIN_VALUE sentinel.
     */
    public final void reset() {
        ConstraintAnchor anchor = this.anchor;
        if(anchor != null) {
            HashSet dependents = anchor.mDependents;
            if(dependents != null) {
                dependents.remove(this);
                if(this.anchor.mDependents.size() == 0) {
                    this.anchor.mDependents = null;
                }
            }
        }

        this.mDependents = null;
        this.anchor = null;
        this.mPrivateStrength = 0;
        this.mPrivateMargin = 0;
        this.mPrivateMarginGone = 0x80000000;
        this.mPrivateHasMargin = false;
    }

    /**
     * Marks the margin as set, so getMargin returns it instead of 0.
     */
    public final void setMargin(int margin) {
        this.mPrivateMargin = margin;
        this.mPrivateHasMargin = true;
    }

    @Override
    public final String toString() {
        return this.owner.debugName + ":" + Lists.alignmentName(this.anchorType);
    }
}
