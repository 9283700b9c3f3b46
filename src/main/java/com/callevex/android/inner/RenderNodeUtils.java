/*
 * Static one-call wrappers over Android graphics, text and content APIs: RenderNode setters and a
 * named node, text-run cursor lookup, clearing a Canvas, opening an image asset and saving
 * CoordinatorLayout styleable data. None keep state. Most wrapped calls exist only from API level
 * 29, so they may only be reached on that level or later.
 */
package com.callevex.android.inner;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.brinotia.pieces.R;

import java.io.FileNotFoundException;

public abstract class RenderNodeUtils
{
    /**
     * The run and its context are both [0, contextEnd), treated as left to right. The cursor
     * option is Paint.CURSOR_AFTER, relative to offset.
     */
    public static int nextTextRunCursorNoFlags(final TextPaint textPaint, final CharSequence text, final int contextEnd, final int offset) {
        return textPaint.getTextRunCursor(text, 0, contextEnd, false, offset, Paint.CURSOR_AFTER);
    }

    public static void setRenderScaleX(final RenderNode renderNode, final float scaleX) {
        renderNode.setScaleX(scaleX);
    }

    public static void clearCanvas(final Canvas canvas) {
        // TRANSPARENT with BlendMode.CLEAR sets every pixel to transparent, whatever was drawn before.
        canvas.drawColor(Color.TRANSPARENT, BlendMode.CLEAR);
    }

    /**
     * True marks the content as possibly overlapping, so an alpha below 1 is applied through an
     * offscreen layer instead of per draw.
     */
    public static void enableOverlappingRendering(final RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void setRenderScaleY(final RenderNode renderNode, final float scaleY) {
        renderNode.setScaleY(scaleY);
    }

    public static void setRenderClipToOutline(final RenderNode renderNode, final boolean clipToOutline) {
        renderNode.setClipToOutline(clipToOutline);
    }

    /**
     * The cursor option is Paint.CURSOR_BEFORE, so this returns the position before offset.
     */
    public static int nextTextRunCursorLtr(final TextPaint textPaint, final CharSequence text, final int contextEnd, final int offset) {
        return textPaint.getTextRunCursor(text, 0, contextEnd, false, offset, Paint.CURSOR_BEFORE);
    }

    /**
     * Forces an offscreen compositing layer. The null Paint draws it back with no extra alpha,
     * blend or color filter.
     */
    public static void enableCompositingLayer(final RenderNode renderNode) {
        renderNode.setUseCompositingLayer(true, null);
    }

    /**
     * Records attribute data for view inspection, with coordinatorLayoutStyle as the default style
     * attribute and 0 for no default style resource.
     */
    public static void saveCoordinatorStyleable(final CoordinatorLayout coordinatorLayout, final Context context, final int[] array, final AttributeSet set, final TypedArray typedArray) {
        coordinatorLayout.saveAttributeDataForStyleable(context, array, set, typedArray, R.attr.coordinatorLayoutStyle, 0);
    }

    /**
     * Alpha runs from 0, fully transparent, to 1, opaque.
     */
    public static void setRenderAlpha(final RenderNode renderNode, final float alpha) {
        renderNode.setAlpha(alpha);
    }

    public static AssetFileDescriptor openImageAssetFile(final ContentResolver contentResolver, final Uri uri, final Bundle bundle) throws FileNotFoundException {
        // Requests any image MIME type. The null cancellation signal means the open cannot be
        // canceled, and a missing file throws FileNotFoundException.
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static RenderNode createEdgeEffectNode() {
        // The string is only the node's debug name.
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void setRenderClipToBounds(final RenderNode renderNode, final boolean clipToBounds) {
        renderNode.setClipToBounds(clipToBounds);
    }

    public static void setRenderPosition(final RenderNode renderNode, final int width, final int height) {
        // Left and top are always 0, so the right and bottom edges are the width and height.
        renderNode.setPosition(0, 0, width, height);
    }
}
