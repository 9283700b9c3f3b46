package com.callevex.android.inner;

import android.graphics.Shader;

/**
 * The shader is fixed when the brush is constructed; a new size never rebuilds it.
 */
public final class FixedShaderBrush extends ShaderBrushBase {

    public final Shader shader;

    // The same shader is returned for every size.
    @Override
    public final Shader shaderFor(long forSize) {
        return this.shader;
    }

    public  FixedShaderBrush(Shader shader) {
        super();
        this.shader = shader;
    }

}
