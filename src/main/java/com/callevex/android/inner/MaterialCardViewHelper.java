/*
 * Manages a MaterialCardView's background, foreground, checked-icon layer and content padding. The
 * constructor builds the card's shape drawable from style attributes, applies an optional corner
 * radius to all four corners, and reads the check-icon motion settings. shapeAppearance is shared
 * by the background, foreground and ripple shapes. It also feeds the corner-inset math used by
 * wrapWithInset, updateLayerInsets and updateContentPadding when compat padding or corner-overlap
 * prevention is on. getCheckedLayer lazily stacks ripple, foreground shape and checked icon.
 * updateForeground picks that layer or the plain shape, depending on whether the card, or an
 * ancestor it duplicates state from, is clickable.
 */
package com.callevex.android.inner;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;
import com.brinotia.pieces.R;

import java.util.WeakHashMap;

public final class MaterialCardViewHelper {
    /**
     * 1 - cos45 is about 0.2929, the fraction of a corner size used as inset; a size of 10 gives
     * about 2.93.
     */
    public static final double cos45 = Math.cos(Math.toRadians(45.0d));
    public static final ColorDrawable transparentDrawable;
    public final vd4 cardBackground;
    public boolean pendingUpdate;
    public final MaterialCardView materialCard;
    public um6 shapeAppearance;
    public final vd4 foregroundShape;
    public Drawable foregroundDrawable;
    public Drawable checkedIcon;
    public ColorStateList checkedIconTint;
    public RippleDrawable rippleDrawable;
    public LayerDrawable checkedLayer;
    public vd4 rippleShape;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public int strokeWidth;
    /**
     * Distance from the card edge for the checked-icon layer, used by updateLayerInsets on both
     * the near and far side.
     */
    public int layerInset;
    /**
     * Side length of the checked-icon layer, subtracted from the card size when the icon is placed
     * at the far edge.
     */
    public int layerSize;
    public final TimeInterpolator motionInterpolator;
    public final int showDuration;
    public final int hideDuration;
    public ValueAnimator checkAnimator;
    public int gravity;
    /**
     * Extra per-side amounts added to the corner padding in updateContentPadding.
     */
    public final Rect foregroundBounds = new Rect();
    public boolean backgroundSet = false;
    /**
     * Icon visibility from 0 to 1, set directly to 0 or 1 when not animating and used as the start
     * value of the next animation.
     */
    public float checkedProgress = 0.0f;

    static {
        // On API 28 and below a blank ColorDrawable stands in when no checked icon is given; newer
        // versions use null.
        transparentDrawable = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    }

    public MaterialCardViewHelper(MaterialCardView card, AttributeSet attrs) {
        materialCard = card;
        cardBackground = new vd4(card.getContext(), attrs, R.attr.materialCardViewStyle, R.style.Widget_MaterialComponents_CardView);
        cardBackground.j(card.getContext());
        cardBackground.n();
        tm6 shapeAppearanceBuilder = cardBackground.a.a.e();

        // Attributes are read a second time with the CardView style, so attribute index 3 can set
        // one radius on all four corners of the shape builder.
        TypedArray ta =
                card.getContext()
                        .obtainStyledAttributes(attrs, dw5.e, R.attr.materialCardViewStyle, R.style.CardView);
        if (ta.hasValue(3)) {
            float cornerRadius = ta.getDimension(3, 0f);
            shapeAppearanceBuilder.e = new q5(cornerRadius);
            shapeAppearanceBuilder.f = new q5(cornerRadius);
            shapeAppearanceBuilder.g = new q5(cornerRadius);
            shapeAppearanceBuilder.h = new q5(cornerRadius);
        }
        foregroundShape = new vd4();
        // foregroundShape must exist before this call so it receives the shape too; rippleShape is
        // still null and takes shapeAppearance when getCheckedLayer creates it.
        setShapeAppearance(shapeAppearanceBuilder.a());

        // Easing and both durations come from theme attributes, falling back to rt.a and 300 ms.
        motionInterpolator =
                zx7.b0(
                        card.getContext(), R.attr.motionEasingLinearInterpolator, rt.a);
        showDuration =
                zx7.a0(card.getContext(), R.attr.motionDurationShort2, 300);
        hideDuration =
                zx7.a0(card.getContext(), R.attr.motionDurationShort1, 300);
        ta.recycle();
    }

    /**
     * bc6 corners inset by (1 - cos45) * size, so size 20 gives about 5.86; td1 corners inset by
     * half, so size 20 gives 10; any other corner type gives 0.
     */
    public static float cornerInset(ie7 corner, float size) {
        if (corner instanceof bc6) {
            return (float) ((1.0d - cos45) * size);
        }
        if (corner instanceof td1) {
            return size / 2.0f;
        }
        return 0.0f;
    }

    /**
     * Returns the largest of the four cornerInset values, each pairing a corner of shapeAppearance
     * with the matching size read from the card background's shape.
     */
    public final float getMaxCornerInset() {
        ie7 topLeftCorner = shapeAppearance.a;
        vd4 shapeDrawable = this.cardBackground;
        return Math.max(
                Math.max(cornerInset(topLeftCorner, shapeDrawable.h()),
                        cornerInset(shapeAppearance.b, shapeDrawable.a.a.f.a(shapeDrawable.g()))),
                Math.max(
                        cornerInset(
                                shapeAppearance.c, shapeDrawable.a.a.g.a(shapeDrawable.g())),
                        cornerInset(
                                shapeAppearance.d, shapeDrawable.a.a.h.a(shapeDrawable.g()))));
    }

    /**
     * Both drawables are created once and then reused. The ripple has no content and uses
     * rippleShape as its mask. The checked icon sits at index 2 and gets an id, so setCheckedIcon
     * can swap it and updateLayerInsets can position it.
     */
    public final LayerDrawable getCheckedLayer() {
        if (this.rippleDrawable == null) {
            int[] stateSet = da6.a;
            this.rippleShape = new vd4(this.shapeAppearance);
            ColorStateList color = this.rippleColor;
            vd4 mask = this.rippleShape;
            this.rippleDrawable = new RippleDrawable(color, null, mask);
        }
        if (this.checkedLayer == null) {
            RippleDrawable e = this.rippleDrawable;
            Drawable shapeDrawable = this.foregroundShape;
            Drawable drawable = this.checkedIcon;
            Drawable[] drawableArr = {e, shapeDrawable, drawable};
            this.checkedLayer = new LayerDrawable(drawableArr);
            this.checkedLayer.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        LayerDrawable existingLayer = this.checkedLayer;
        return existingLayer;
    }

    /**
     * With compat padding, the vertical inset is 1.5 times the max elevation and the horizontal
     * inset is the max elevation, each plus the max corner inset when overlap is needed, rounded
     * up. For example, elevation 4 without overlap gives dx 4 and dy 6. Without compat padding
     * both are 0.
     */
    public final mb4 wrapWithInset(Drawable drawable) {
        int dx;
        int dy;
        CardView cardView = this.materialCard;
        if (cardView.getUseCompatPadding()) {
            dy =
                    (int)
                            Math.ceil(
                                    (cardView.getMaxCardElevation() * 1.5f)
                                            + (isCornerOverlapNeeded() ? getMaxCornerInset() : 0.0f));
            dx =
                    (int)
                            Math.ceil(
                                    cardView.getMaxCardElevation()
                                            + (isCornerOverlapNeeded() ? getMaxCornerInset() : 0.0f));
            return new mb4(drawable, dx, dy, dx, dy);
        }

        dx = 0;
        dy = 0;
        return new mb4(drawable, dx, dy, dx, dy);
    }

    /**
     * Does nothing until getCheckedLayer has built the layer. Margins are twice the wrapWithInset
     * amounts, so elevation 4 gives a vertical margin of 12 and a horizontal margin of 8.
     */
    public final void updateLayerInsets(int layerWidth, int layerHeight) {
        if (this.checkedLayer != null) {
            int verticalMargin;
            int horizontalMargin;
            MaterialCardView cardView = this.materialCard;
            if (cardView.getUseCompatPadding()) {
                verticalMargin =
                        (int)
                                Math.ceil(
                                        ((cardView.getMaxCardElevation() * 1.5f)
                                                + (isCornerOverlapNeeded() ? getMaxCornerInset() : 0.0f))
                                                * 2.0f);
                horizontalMargin =
                        (int)
                                Math.ceil(
                                        (cardView.getMaxCardElevation()
                                                + (isCornerOverlapNeeded() ? getMaxCornerInset() : 0.0f))
                                                * 2.0f);
            } else {
                verticalMargin = 0;
                horizontalMargin = 0;
            }
            int g = this.gravity;
            // Gravity END (8388613) puts the icon at the far horizontal edge: width 300,
            // layerInset 16, layerSize 24 and no margin give left 260 and right 16. BOTTOM (80)
            // does the same vertically.
            int left = (g & 8388613) == 8388613 ? layerWidth - this.layerInset - this.layerSize - horizontalMargin : this.layerInset;
            int bottom = (g & 80) == 80 ? this.layerInset : layerHeight - this.layerInset - this.layerSize - verticalMargin;
            int right = (g & 8388613) == 8388613 ? this.layerInset : layerWidth - this.layerInset - this.layerSize - horizontalMargin;
            int top = (g & 80) == 80 ? layerHeight - this.layerInset - this.layerSize - verticalMargin : this.layerInset;
            WeakHashMap weakHashMap = td8.a;
            // In right-to-left layout the left and right insets are swapped, so END follows the
            // reading direction.
            if (cardView.getLayoutDirection() == 1) {
                int swap = right;
                right = left;
                left = swap;
            }
            this.checkedLayer.setLayerInset(2, left, top, right, bottom);
        }
    }

    /**
     * Does nothing when there is no icon. Any running animator is cancelled before a new one
     * starts from the current progress. Duration scales with the distance left: showing from 0.25
     * with 300 ms takes (1 - 0.25) * 300 = 225 ms.
     */
    public final void animateCheckedIcon(boolean checked, boolean animate) {
        Drawable drawable = this.checkedIcon;
        if (drawable != null) {
            if (!animate) {
                drawable.setAlpha(checked ? 255 : 0);
                this.checkedProgress = checked ? 1.0f : 0.0f;
                return;
            }
            float target = 0.0f;
            if (checked) {
                target = 1.0f;
            }
            float shownRatio = checked ? 1.0f - this.checkedProgress : this.checkedProgress;
            ValueAnimator valueAnimator = this.checkAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
                this.checkAnimator = null;
            }
            this.checkAnimator = ValueAnimator.ofFloat(this.checkedProgress, target);
            this.checkAnimator.addUpdateListener(
                    new xk1(this, 3));
            this.checkAnimator.setInterpolator(this.motionInterpolator);
            long duration = checked ? this.showDuration : this.hideDuration;
            this.checkAnimator.setDuration((long) (duration * shownRatio));
            this.checkAnimator.start();
        }
    }

    /**
     * The drawable is mutated before tinting so the tint stays on this copy, then its visibility
     * is synced to the card's j flag without animation. An existing layer gets the new icon in
     * place.
     */
    public final void setCheckedIcon(Drawable drawable) {
        if (drawable != null) {
            this.checkedIcon = drawable.mutate();
            this.checkedIcon.setTintList(this.checkedIconTint);
            animateCheckedIcon(this.materialCard.j, false);
        } else {
            this.checkedIcon = transparentDrawable;
        }
        LayerDrawable layer = this.checkedLayer;
        if (layer != null) {
            layer.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    public final void setShapeAppearance(um6 shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        vd4 shapeDrawable = this.cardBackground;
        shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        // w is set to the negation of the same d(g()) test used by isCornerOverlapNeeded and
        // updateContentPadding.
        shapeDrawable.w = !shapeDrawable.a.a.d(shapeDrawable.g());
        vd4 shapeDrawable2 = this.foregroundShape;
        if (shapeDrawable2 != null) {
            shapeDrawable2.setShapeAppearanceModel(shapeAppearanceModel);
        }
        vd4 shapeDrawable3 = this.rippleShape;
        if (shapeDrawable3 != null) {
            shapeDrawable3.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * True only when overlap prevention and compat padding are both on and the background's d(g())
     * test holds.
     */
    public final boolean isCornerOverlapNeeded() {
        CardView cardView = this.materialCard;
        if (cardView.getPreventCornerOverlap()) {
            vd4 shapeDrawable = this.cardBackground;
            if (shapeDrawable.a.a.d(shapeDrawable.g()) && cardView.getUseCompatPadding()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A clickable card returns at once; otherwise the walk climbs while each view duplicates
     * parent state and has a View parent, then tests the last view reached.
     */
    public final boolean hasClickableAncestor() {
        View child = this.materialCard;
        if (child.isClickable()) {
            return true;
        }
        View parent = child;
        while (parent.isDuplicateParentStateEnabled() && (parent.getParent() instanceof View)) {
            parent = (View) parent.getParent();
        }
        return parent.isClickable();
    }

    public final void updateForeground() {
        Drawable oldForeground = this.foregroundDrawable;
        if (hasClickableAncestor()) {
            this.foregroundDrawable = getCheckedLayer();
        } else {
            this.foregroundDrawable = this.foregroundShape;
        }
        // The foreground is reinstalled only on change. An existing InsetDrawable keeps its insets
        // and just takes the new drawable; otherwise a newly inset wrapper is set.
        if (oldForeground != this.foregroundDrawable) {
            View cardView = this.materialCard;
            if (cardView.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) cardView.getForeground()).setDrawable(this.foregroundDrawable);
            } else {
                cardView.setForeground(wrapWithInset(this.foregroundDrawable));
            }
        }
    }

    public final void updateContentPadding() {
        MaterialCardView cardView = this.materialCard;
        float overlapOffset = 0.0f;
        // The max corner inset applies when overlap prevention is on and d(g()) fails, or when
        // overlap is needed. Both are reduced by the overlap offset, so an inset of 5.86 with
        // radius 10 gives (int)(5.86 - 2.93) = 2.
        float cornerPadding = (cardView.getPreventCornerOverlap()
                        && !this.cardBackground.a.a.d(this.cardBackground.g()))
                || isCornerOverlapNeeded()
                ? getMaxCornerInset()
                : 0.0f;
        if (cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding()) {
            overlapOffset = (float) ((1.0d - cos45) * cardView.getCardViewRadius());
        }
        int padding = (int) (cornerPadding - overlapOffset);

        Rect foregroundBounds = this.foregroundBounds;
        int leftPadding = foregroundBounds.left + padding;
        int topPadding = foregroundBounds.top + padding;
        int rightPadding = foregroundBounds.right + padding;
        int bottomPadding = foregroundBounds.bottom + padding;
        cardView.c.set(leftPadding, topPadding, rightPadding, bottomPadding);
        cx cardViewDelegate = cardView.e;
        CardView cardView2 = (CardView) cardViewDelegate.c;
        // Without compat padding the delegate padding is zeroed. Otherwise it comes from the
        // background's shadow size and corner radius via yb6, rounded up, with left equal to right
        // and top equal to bottom.
        if (!cardView2.getUseCompatPadding()) {
            cardViewDelegate.V(0, 0, 0, 0);
            return;
        }

        xb6 backgroundDelegate = (xb6) ((Drawable) cardViewDelegate.b);
        float shadowSize = backgroundDelegate.e;
        float cornerRadius = backgroundDelegate.a;
        int paddingLeft =
                (int) Math.ceil(yb6.a(shadowSize, cornerRadius, cardView2.getPreventCornerOverlap()));
        int paddingTop =
                (int) Math.ceil(yb6.b(shadowSize, cornerRadius, cardView2.getPreventCornerOverlap()));
        cardViewDelegate.V(paddingLeft, paddingTop, paddingLeft, paddingTop);
    }

    public final void updateCardBackground() {
        boolean set = this.backgroundSet;
        MaterialCardView cardView = this.materialCard;
        // The background is replaced only while backgroundSet is false, but the foreground is
        // always re-wrapped with the current insets.
        if (!set) {
            cardView.setBackgroundInternal(wrapWithInset(this.cardBackground));
        }
        cardView.setForeground(wrapWithInset(this.foregroundDrawable));
    }
}
