/*
 * Animates the alpha of all children of a ViewGroup as one Float: set stores the value in a view
 * tag and copies it to each current child, and get reads that tag back.
 */
package com.callevex.android.inner;

import android.util.Property;
import android.view.ViewGroup;

import com.brinotia.pieces.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty CHILDREN_ALPHA = new ChildrenAlphaProperty(Float.class, "childrenAlpha");

    public ChildrenAlphaProperty(Class type, String name) {
        super(type, name);
    }

    @Override // android.util.Property
    public final Object get(Object view) {
        Float alpha = (Float) ((ViewGroup) view).getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group never set through this property reads as fully opaque, 1.0.
        return alpha != null ? alpha : Float.valueOf(1.0f);
    }

    @Override // android.util.Property
    public final void set(Object view, Object alpha) {
        Float value = (Float) alpha;
        float floatValue = value.floatValue();
        ViewGroup viewGroup = (ViewGroup) view;
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, value);
        // Only children present now are changed; children added later keep their own alpha until
        // the next set.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }
}
