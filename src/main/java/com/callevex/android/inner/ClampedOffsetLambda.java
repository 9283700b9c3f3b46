/*
 * Three-argument measuring lambda. It adds fixed offsets to the incoming width and height, clamps
 * each result against tileSize with CoroutineLauncher, and returns source.scope.measureResult
 * together with the placement block it was given. All three kind branches run the same code, so
 * kind does not change the result.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Lambda;
public final class ClampedOffsetLambda extends Lambda implements lo2 {

    /**
     * Stored and switched on, but every branch computes the same value.
     */
    public final int kind;
    public final TileSource source;

    /**
     * Passed as the second argument to both clamp calls, so width and height share the same tile
     * bound.
     */
    public final long tileSize;

    public final int offsetX;
    public final int offsetY;

    public ClampedOffsetLambda(TileSource source, long tileSize, int offsetX, int offsetY, int kind) {
        super(3);
        this.kind = kind;
        this.source = source;
        this.tileSize = tileSize;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke(Object widthArg, Object heightArg, Object blockArg) {
        switch (this.kind) {
            case 0:
                int intValue = ((Number) widthArg).intValue();
                int intValue2 = ((Number) heightArg).intValue();
                yn2 placement = (yn2) blockArg;
                // For example width 100, height 50, offsetX 16 and offsetY 8 call clampWidth(116,
                // tileSize) and clampHeight(58, tileSize) before building the result.
                return this.source.scope.measureResult(CoroutineLauncher.clampWidth(intValue + this.offsetX, this.tileSize), CoroutineLauncher.clampHeight(intValue2 + this.offsetY, this.tileSize), d42.a, placement);
            case 1:
                int intValue3 = ((Number) widthArg).intValue();
                int intValue4 = ((Number) heightArg).intValue();
                yn2 placement2 = (yn2) blockArg;
                return this.source.scope.measureResult(CoroutineLauncher.clampWidth(intValue3 + this.offsetX, this.tileSize), CoroutineLauncher.clampHeight(intValue4 + this.offsetY, this.tileSize), d42.a, placement2);
            default:
                int intValue5 = ((Number) widthArg).intValue();
                int intValue6 = ((Number) heightArg).intValue();
                yn2 placement3 = (yn2) blockArg;
                return this.source.scope.measureResult(CoroutineLauncher.clampWidth(intValue5 + this.offsetX, this.tileSize), CoroutineLauncher.clampHeight(intValue6 + this.offsetY, this.tileSize), d42.a, placement3);
        }
    }
}
