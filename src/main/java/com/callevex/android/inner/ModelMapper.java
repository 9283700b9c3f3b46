/*
 * Three static helpers: a lazily built shared TabIndicatorInterpolator, a recursive copy of a
 * Polygon tree into a ShapeGroup tree, and a conversion from InsetsSource to Insets2. getInstance
 * fills two global singletons, ActionListener.instance and
 * TabIndicatorInterpolator.sharedInstance, under nested class locks. copyElements walks the
 * children by index and builds a fresh node for each leaf or nested polygon.
 */
package com.callevex.android.inner;

import android.content.Context;

import java.util.List;

public abstract class ModelMapper {
    public static TabIndicatorInterpolator getInstance(Context applicationContext, String packageName) {
        // A null context returns null, even when a shared instance already exists.
        if (applicationContext == null) {
            return null;
        }
        synchronized (ModelMapper.class) {
        if (TabIndicatorInterpolator.sharedInstance == null) {
            ActionListener actionListener;
            synchronized (ActionListener.class) {
                // ActionListener is created once, with the first caller's context and package
                // name; later calls that pass another package name still get that first instance.
                if (ActionListener.instance == null) {
                    ActionListener.instance = new ActionListener(applicationContext, packageName);
                }
                actionListener = ActionListener.instance;
            }
            // reportService is assigned before sharedInstance, so the service is already set
            // whenever sharedInstance is non-null.
            TabIndicatorInterpolator.reportService = actionListener;
            TabIndicatorInterpolator.sharedInstance = new TabIndicatorInterpolator(7);
        }
        return TabIndicatorInterpolator.sharedInstance;
        }
    }

    // Copies each child of the structure into the group, recursing into nested groups.
    public static final void copyElements(ShapeGroup group, Polygon structure) {
        // Nodes that are neither ShapeLeaf nor Polygon are skipped, but the counter still
        // advances, so each copy keeps its source index: children [leaf, other, polygon] are added
        // at 0 and 2.
        List list = structure.children;
        int size = list.size();
        int channel = 0;
        while (channel < size) {
            ShapeNode shapeNode = (ShapeNode) list.get(channel);
            if (shapeNode instanceof ShapeLeaf) {
                // Every copied setting is followed by invalidate() and raises the dirty flag for
                // its group of settings.
                ShapeElement element = new ShapeElement();
                ShapeLeaf path2 = (ShapeLeaf) shapeNode;
                element.pathData = path2.pathData;
                element.pathDirty = true;
                element.invalidate();
                int fillRule = path2.fillRule;
                element.fillRule.setValue(fillRule);
                element.invalidate();
                element.invalidate();
                element.fillColor = path2.fillColor;
                element.invalidate();
                element.strokeColor = path2.strokeColor;
                element.invalidate();
                element.strokeWidth = path2.strokeWidth;
                element.invalidate();
                element.fillAlpha = path2.fillAlpha;
                element.invalidate();
                element.trimPathStart = path2.trimPathStart;
                element.trimDirty = true;
                element.invalidate();
                element.trimPathEnd = path2.trimPathEnd;
                element.trimDirty = true;
                element.invalidate();
                element.trimPathOffset = path2.trimPathOffset;
                element.trimDirty = true;
                element.invalidate();
                element.lineCap = path2.lineCap;
                element.trimDirty = true;
                element.invalidate();
                element.lineJoin = path2.lineJoin;
                element.lineDirty = true;
                element.invalidate();
                element.miterLimit = path2.miterLimit;
                element.lineDirty = true;
                element.invalidate();
                element.lineOffset = path2.lineOffset;
                element.lineDirty = true;
                element.invalidate();
                group.addChild(channel, element);
            } else if (shapeNode instanceof Polygon) {
                // A nested Polygon becomes a new ShapeGroup with its name, position, rotation,
                // scale, bounds and clip path, setting transformDirty or clipDirty for each.
                ShapeGroup shapeGroup = new ShapeGroup();
                Polygon shape = (Polygon) shapeNode;
                shapeGroup.name = shape.name;
                shapeGroup.invalidate();
                shapeGroup.x = shape.x;
                shapeGroup.transformDirty = true;
                shapeGroup.invalidate();
                shapeGroup.maxY = shape.maxY;
                shapeGroup.transformDirty = true;
                shapeGroup.invalidate();
                shapeGroup.rotation = shape.rotation;
                shapeGroup.transformDirty = true;
                shapeGroup.invalidate();
                shapeGroup.scaleX = shape.scaleX;
                shapeGroup.transformDirty = true;
                shapeGroup.invalidate();
                shapeGroup.scaleY = shape.scaleY;
                shapeGroup.transformDirty = true;
                shapeGroup.invalidate();
                shapeGroup.y = shape.y;
                shapeGroup.transformDirty = true;
                shapeGroup.invalidate();
                shapeGroup.maxX = shape.maxX;
                shapeGroup.transformDirty = true;
                shapeGroup.invalidate();
                shapeGroup.clipPath = shape.clipPath;
                shapeGroup.clipDirty = true;
                shapeGroup.invalidate();
                // The subgroup is filled before it is attached, so it is complete when added;
                // recursion depth equals the polygon nesting depth.
                copyElements(shapeGroup, shape);
                group.addChild(channel, shapeGroup);
            }
            channel++;
        }
    }

    public static final Insets2 convert(InsetsSource source) {
        // Fields map one to one, in left, top, right, bottom order.
        return new Insets2(source.left, source.top, source.right, source.bottom);
    }
}
