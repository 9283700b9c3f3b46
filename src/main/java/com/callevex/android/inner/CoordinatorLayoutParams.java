/*
 * Margin layout params that add anchor, keyline, inset, dodge and behavior settings for a
 * CoordinatorLayout child. The XML constructor reads these from styled attributes. It resolves a
 * behavior class by name through a per-thread cache of reflective constructors, then passes itself
 * to that behavior. The other constructors take only the base size and margins and reset every
 * extra field to its default.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public int anchorEdge;
    public int anchorGravity;
    public int anchorOffset;
    public View anchorView;
    public na1 behavior;
    /**
     * Set true whenever the behavior attribute is present, even when its value is empty and
     * behavior stays null.
     */
    public boolean behaviorResolved;
    public int dodgeEdge;
    public View dodgeView;
    public boolean insetBottomSet;
    public int insetEndOffset;
    public boolean insetRightSet;
    public int insetStartOffset;
    public boolean insetTopSet;
    public final Rect insetsTemp;
    public int keylineGravity;
    public int resolvedAnchorId;

    public CoordinatorLayoutParams() {
        // -2 is WRAP_CONTENT, so default params wrap their content in both directions.
        super(-2, -2);
        this.behaviorResolved = false;
        this.insetStartOffset = 0;
        this.insetEndOffset = 0;
        this.keylineGravity = -1;
        this.resolvedAnchorId = -1;
        this.dodgeEdge = 0;
        this.anchorEdge = 0;
        this.insetsTemp = new Rect();
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.behaviorResolved = false;
        this.insetStartOffset = 0;
        this.insetEndOffset = 0;
        this.keylineGravity = -1;
        this.resolvedAnchorId = -1;
        this.dodgeEdge = 0;
        this.anchorEdge = 0;
        this.insetsTemp = new Rect();
        TypedArray array = context.obtainStyledAttributes(attributeSet, ow5.b);
        this.insetStartOffset = array.getInteger(0, 0);
        this.resolvedAnchorId = array.getResourceId(1, -1);
        this.insetEndOffset = array.getInteger(2, 0);
        this.keylineGravity = array.getInteger(6, -1);
        this.dodgeEdge = array.getInt(5, 0);
        this.anchorEdge = array.getInt(4, 0);
        // The assignment records whether attribute 3 exists, and only then is a behavior class
        // name read and resolved.
        if (this.behaviorResolved = array.hasValue(3)) {
            String string = array.getString(3);
            String widgetPackage = CoordinatorLayout.t;
            na1 resolved;
            if (TextUtils.isEmpty(string)) {
                resolved = null;
            } else {
                // a leading dot is relative to the app package, a bare name to the widget package
                if (string.startsWith(".")) {
                    // For example, ".MyBehavior" in an app whose package is com.example.app
                    // becomes com.example.app.MyBehavior.
                    string = context.getPackageName() + string;
                } else if (string.indexOf(46) < 0) {
                    String packageName = CoordinatorLayout.t;
                    // With an empty widget package string, a bare name is kept as it is.
                    if (!TextUtils.isEmpty(packageName)) {
                        string = packageName + "." + string;
                    }
                }
                try {
                    // Each thread has its own map from full class name to constructor. The first
                    // resolution of a name on a thread loads the class without running its static
                    // initializer and looks up the constructor. Later resolutions reuse the cached
                    // constructor.
                    ThreadLocal constructors = CoordinatorLayout.v;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(string);
                    if (constructor == null) {
                        constructor = Class.forName(string, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.u);
                        constructor.setAccessible(true);
                        map.put(string, constructor);
                    }
                    // A new behavior instance is built on every call from this context and
                    // attribute set; only the constructor is cached.
                    resolved = (na1) constructor.newInstance(context, attributeSet);
                } catch (Exception e) {
                    // Any failure surfaces as a RuntimeException naming the resolved class string,
                    // whether the class is missing, the constructor is missing, or the behavior's
                    // constructor throws.
                    throw new RuntimeException(EnumNames.concat("Could not inflate Behavior subclass ", string), e);
                }
            }
            this.behavior = resolved;
        }
        array.recycle();
        na1 current = this.behavior;
        if (current != null) {
            current.g(this);
        }
    }

    /**
     * Edge 0 maps to the top flag and 1 to the bottom flag; any other value returns false.
     */
    public final boolean hasInsetForEdge(int i) {
        if (i == 0) {
            return this.insetTopSet;
        }
        if (i != 1) {
            return false;
        }
        return this.insetBottomSet;
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams coordinatorLayoutParams) {
        // Only the size and margin fields come across from the source; its anchor, behavior,
        // keyline and offsets are not copied, and those fields start at their defaults.
        super((ViewGroup.MarginLayoutParams) coordinatorLayoutParams);
        this.behaviorResolved = false;
        this.insetStartOffset = 0;
        this.insetEndOffset = 0;
        this.keylineGravity = -1;
        this.resolvedAnchorId = -1;
        this.dodgeEdge = 0;
        this.anchorEdge = 0;
        this.insetsTemp = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.behaviorResolved = false;
        this.insetStartOffset = 0;
        this.insetEndOffset = 0;
        this.keylineGravity = -1;
        this.resolvedAnchorId = -1;
        this.dodgeEdge = 0;
        this.anchorEdge = 0;
        this.insetsTemp = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.behaviorResolved = false;
        this.insetStartOffset = 0;
        this.insetEndOffset = 0;
        this.keylineGravity = -1;
        this.resolvedAnchorId = -1;
        this.dodgeEdge = 0;
        this.anchorEdge = 0;
        this.insetsTemp = new Rect();
    }
}
