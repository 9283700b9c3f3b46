/*
 * Combines three item interfaces and adds name, description, context matching and an enabled
 * state.
 */
package com.callevex.android.inner;

public interface ShareableItem extends ItemContainer, ItemElement, StateHolder {
    String getName();

    String getDescription();

    boolean matches(Object context);

    boolean isEnabled();

    @Override
    int hashCode();
}
