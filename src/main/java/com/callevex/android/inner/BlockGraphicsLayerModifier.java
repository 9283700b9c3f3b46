/*
 * Layout modifier that opts out of lookahead. e calls D on the measurable with the given
 * constraints. It then hands the result's a and b, as width and height, to
 * createTableWithDefaults, along with d42.a and a PlacementBlock holding that result, 8 and this
 * modifier.
 */
package com.callevex.android.inner;

public final class BlockGraphicsLayerModifier extends BaseEntry implements ur3 {
    public yn2 block;

    public BlockGraphicsLayerModifier(yn2 block) {
        this.block = block;
    }

    @Override
    public final boolean isLookaheadEnabled() {
        return false;
    }

    @Override
    public final bf4 e(TableFactory layout, xe4 measurable, long constraints) {
        ei5 placeable = measurable.D(constraints);

        int width = placeable.a;
        int height = placeable.b;

        // 创建 layoutBuilder 并捕获 placeable 和 this
        PlacementBlock layoutBuilder = new PlacementBlock(placeable, 8, this);

        // 调用 layout 函数，返回其结果
        return layout.createTableWithDefaults(width, height, d42.a,  layoutBuilder);
    }

    @Override
    public final String toString() {
        return "BlockGraphicsLayerModifier(block=" + block + ")";
    }
}
