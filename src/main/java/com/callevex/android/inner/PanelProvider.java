/*
 * Abstract base; each subclass decides how createPanel builds a Panel.
 */
package com.callevex.android.inner;

public abstract class PanelProvider {
    public abstract Panel createPanel();
}
