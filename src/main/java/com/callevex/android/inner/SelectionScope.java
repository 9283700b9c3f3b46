/*
 * Three selection scopes: scene only, objects only, or both together.
 */
package com.callevex.android.inner;

public enum SelectionScope {
    Scene,
    Objects,
    SceneAndObjects;

    private SelectionScope() {
    }
}
