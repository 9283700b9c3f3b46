/*
 * Two-argument callback that stores a fixed set of values. When invoked with an a41 and a Number,
 * it passes them all to vr8.f for variant 0 or ps8.e for variant 1 and returns Unit. The
 * constructor used decides the variant, and the Number's value is read but not used.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class PlayerControlLambda extends oq3 implements jo2 {
    public final int variant;
    public final om4 stateHolder;
    public final s75 modifier;
    public final q65 shape;
    public final aw6 colors;
    public final boolean enabled;
    public final float elevation;
    public final h43 interaction;
    public final xv4 typography;
    public final hc0 contentColor;
    public final sf6 textStyle;
    public final g21 paddingValues;
    /**
     * Forwarded with bit 0 forced on and then passed through zx7.n0, e.g. 6 becomes 7 first.
     */
    public final int changedFlags;
    /**
     * Goes through zx7.n0 in variant 0 but is forwarded unchanged in variant 1.
     */
    public final int defaultFlags;

    /**
     * Sets variant 0, selecting vr8.f; its parameter types come in a different order from the
     * variant 1 constructor, and that order alone picks which constructor the compiler uses.
     */
    public PlayerControlLambda(om4 stateHolder, s75 modifier, q65 shape, aw6 colors, boolean enabled, float elevation, h43 interaction, xv4 typography, hc0 contentColor, sf6 textStyle, g21 paddingValues, int changedFlags, int defaultFlags) {
        super(2);
        this.variant = 0;
        this.stateHolder = stateHolder;
        this.modifier = modifier;
        this.shape = shape;
        this.colors = colors;
        this.enabled = enabled;
        this.elevation = elevation;
        this.interaction = interaction;
        this.typography = typography;
        this.contentColor = contentColor;
        this.textStyle = textStyle;
        this.paddingValues = paddingValues;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        a41 composer = (a41) obj;
        switch (i) {
            case 0:
                ((Number) obj2).intValue();
                int iN0 = zx7.n0(this.changedFlags | 1);
                int iN02 = zx7.n0(this.defaultFlags);
                // Argument order follows the callee, not the field order, and is the same as in
                // the ps8.e call below.
                vr8.f(this.elevation, iN0, iN02, this.contentColor, this.paddingValues, composer, this.interaction, this.stateHolder, this.typography, this.shape, this.modifier, this.textStyle, this.colors, this.enabled);
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                int iN03 = zx7.n0(this.changedFlags | 1);
                // Unlike variant 0, defaultFlags skips zx7.n0 here.
                int i3 = this.defaultFlags;
                ps8.e(this.elevation, iN03, i3, this.contentColor, this.paddingValues, composer, this.interaction, this.stateHolder, this.typography, this.shape, this.modifier, this.textStyle, this.colors, this.enabled);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets variant 1, selecting ps8.e; modifier comes first and elevation fifth, and this type
     * order is what distinguishes it from the variant 0 constructor.
     */
    public PlayerControlLambda(s75 modifier, om4 stateHolder, q65 shape, h43 interaction, float elevation, hc0 contentColor, aw6 colors, boolean enabled, xv4 typography, sf6 textStyle, g21 paddingValues, int changedFlags, int defaultFlags) {
        super(2);
        this.variant = 1;
        this.modifier = modifier;
        this.stateHolder = stateHolder;
        this.shape = shape;
        this.interaction = interaction;
        this.elevation = elevation;
        this.contentColor = contentColor;
        this.colors = colors;
        this.enabled = enabled;
        this.typography = typography;
        this.textStyle = textStyle;
        this.paddingValues = paddingValues;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
