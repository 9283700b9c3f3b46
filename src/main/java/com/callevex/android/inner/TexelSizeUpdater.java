/*
 * A deferred update that sets the material's "TexelSize" vector parameter to the captured Vector2f
 * when applied. isReady always returns true.
 */
package com.callevex.android.inner;

import com.jme3.material.Material;
import com.jme3.math.Vector2f;

public final class TexelSizeUpdater extends DeferredUpdate {

    public final Material material;

    public final Vector2f texelSize;

    public TexelSizeUpdater(Material material, Vector2f vector2f) {
        this.material = material;
        this.texelSize = vector2f;
    }

    @Override
    public final void apply() {
        this.material.setVector2("TexelSize", this.texelSize);
    }

    @Override
    public final boolean isReady() {
        return true;
    }
}
