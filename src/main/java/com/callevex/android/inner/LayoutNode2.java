/*
 * Declares a layout node contract: modifier, attach and detach hooks, measure scope, direction,
 * parent link, attachment state and layout requests.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
public interface LayoutNode2 extends Density {
    void setModifier(Modifier modifier);

    void onAttach();

    void onDetach();

    MeasureScope getMeasureScope();

    LayoutNodeView getLayoutDirection();

    LayoutNode2 getParentNode();

    boolean isAttached();

    void requestLayout();
}
