/*
 * Describes a shape fill by name, on/off switch, path fill rule, color, opacity and hidden flag.
 * From that description it creates the content object for a layer.
 */
package com.callevex.android.inner;

import android.graphics.Path;

public final class ShapeFill implements WidgetFactory {
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final String name;
    public final rs opacity;
    public final boolean isHidden;
    public final rs color;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, rs color, rs opacity, boolean isHidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.isHidden = isHidden;
    }

    @Override
    public final t71 create(d84 drawable, m74 composition, t90 layer) {
        // Passes itself, with the drawable and layer, to rc2. The composition argument is not
        // used.
        return new rc2(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // The string shows only fillEnabled; the color label has no value after it.
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + "}";
    }
}
