/*
 * Composable lambda that takes a composer and a changed-flags value and draws a
 * SurfaceFrame.Surface from its stored fields. On each run it wraps innerSlot and content in a
 * ContentSlot lambda that becomes the surface body, and it asks SurfaceDefaults.colorFor for a
 * tonal color.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
public final class ContentLambda3 extends ComposableLambdaBase implements Callback2 {
    public final Callback2 header;
    public final Callback2 background;
    public final SurfaceShape shape;
    public final long borderColor;
    public final float borderWidth;
    public final long primaryColor;
    public final long secondaryColor;
    public final long tertiaryColor;
    public final Callback2 innerSlot;
    public final ComposableBlock content;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl impl;
        // When the low two bits equal 2, no input changed. For example, flags 2 give 2 & 3 = 2, so
        // a skipping composer skips the body, while flags 0 or 3 always redraw.
        if ((((Number) obj2).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            ComposableBlock block = this.content;
            Callback2 slot = this.innerSlot;
            // ContentSlot is rebuilt from innerSlot and content on every run and registered under
            // a fixed key, so the surface content keeps its identity across recompositions.
            ComposableBlock composableLambda = ViewUtils.composableLambda(1163543932, new ContentSlot(slot, block, 1), composer);
            int defaultValue = ContentDefaults.defaultValue;
            long tonalColor = SurfaceDefaults.colorFor(composer, 26);
            long tertiary = this.tertiaryColor;
            // The stored fields are passed in order, with the tonal color placed between
            // borderWidth and the primary, secondary and tertiary colors.
            SurfaceFrame.Surface(composableLambda, null, header, this.background, shape, borderColor, borderWidth, tonalColor, primaryColor, secondaryColor, tertiary, composer, 6);
        }
        return Unit.INSTANCE;
    }

    public ContentLambda3(Callback2 header, Callback2 background, SurfaceShape shape, long borderColor, float borderWidth, long primaryColor, long secondaryColor, long tertiaryColor, Callback2 innerSlot, ComposableBlock content) {
        super(2);
        this.header = header;
        this.background = background;
        this.shape = shape;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
        this.innerSlot = innerSlot;
        this.content = content;
    }
}
