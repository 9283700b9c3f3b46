/*
 * List item holder that shows one selectable background scene. It loads the item's icon from a
 * URL, shows or hides the name according to the dimension string given at construction, always
 * hides the label image, and draws an orange card stroke on selected items. drawData is the
 * generic entry point; it casts the payload and hands it to bindItem.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.brinotia.pieces.R;

/**
 * 背景场景列表项的ViewHolder
 */
public final class BackgroundSceneViewHolder extends ActivityBoundViewHolder {

    /**
     * Fixed for the holder's lifetime; only the exact string "2d" hides the name, and any other
     * value shows it.
     */
    public final String dimension;
    
    public BackgroundSceneViewHolder(Context context, String dimension) {
        // super must run first, so a null context fails inside LayoutInflater.from before the
        // check below can report it.
        super(LayoutInflater.from(context), R.layout.item_background_scene);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dimension, "dimension");
        this.dimension = dimension;
    }

    @Override
    public final void drawData(Object data) {
        // A payload that is not a SelectableItem2 fails here with ClassCastException.
        bindItem((SelectableItem2) data);
    }

    public final void bindItem(SelectableItem2 t) {
        Intrinsics.checkNotNullParameter(t, "t");
        ImageLoader.Companion imageLoader = ImageLoader.Companion;
        View iconView = this.itemView.findViewById(R.id.item_material_icon_iv);
        Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
        imageLoader.loadImage((ImageView) iconView, t.iconUrl);
        // In "2d" mode the name is set to View.GONE, so it takes no layout space, and the label
        // is always hidden.
        if (Intrinsics.areEqual(this.dimension, "2d")) {
            ((TextView) this.itemView.findViewById(R.id.item_material_tv)).setVisibility(View.GONE);
        } else {
            ((TextView) this.itemView.findViewById(R.id.item_material_tv)).setText(t.name);
            ((TextView) this.itemView.findViewById(R.id.item_material_tv)).setVisibility(View.VISIBLE);
        }
        ((ImageView) this.itemView.findViewById(R.id.item_material_label)).setVisibility(View.GONE);
        // Both branches set the stroke, so binding the same holder again to an unselected item
        // clears an earlier orange border; the fully transparent color hides the stroke and keeps
        // the card.
        MaterialCardView materialCardView = (MaterialCardView) this.itemView.findViewById(R.id.item_material_cv);
        if (t.selected) {
            materialCardView.setStrokeColor(this.itemView.getContext().getColor(R.color.brand_orange));
        } else {
            materialCardView.setStrokeColor(Color.parseColor("#00000000"));
        }
    }

}
