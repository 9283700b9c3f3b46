/*
 * Adapts two static Effekseer helpers to java.util.function.Function by capturing their first
 * three arguments and taking the last one from apply. Kind 0 treats the captured objects as
 * control, node and drawing values and the input as an emitter. Every other kind treats them as
 * mesh, vector and scroll-UV values and the input as a float array.
 */
package com.callevex.android.inner;

import com.destroflyer.jme3.effekseer.model.DrawingValues;
import com.destroflyer.jme3.effekseer.model.ParticleNode;
import com.destroflyer.jme3.effekseer.renderer.EffectiveScrollUvValues;
import com.destroflyer.jme3.effekseer.renderer.EffekseerControl;
import com.destroflyer.jme3.effekseer.renderer.ParticleEmitter;
import com.destroflyer.jme3.effekseer.renderer.ParticleMesh;
import com.jme3.math.Vector2f;

import java.util.function.Function;

/**
 * Effekseer 内部的单参数 Function 包装，按 kind 转发到对应的静态方法。
 *
 * kind 0 — EffekseerControl.a(EffekseerControl, ParticleNode, DrawingValues, ParticleEmitter)
 * 其他   — ParticleMesh.a(ParticleMesh, Vector2f, EffectiveScrollUvValues, float[])
 */
public final class EffekseerApplyFunction implements Function {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments are stored untyped. If they do not match the kind, the mismatch shows up only as a
     * ClassCastException when apply runs.
     */
    public EffekseerApplyFunction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply(Object p1) {
        switch (kind) {
            case 0:
                return EffekseerControl.a((EffekseerControl) first, (ParticleNode) second,
                        (DrawingValues) third, (ParticleEmitter) p1);
            default:
                return ParticleMesh.a((ParticleMesh) first, (Vector2f) second,
                        (EffectiveScrollUvValues) third, (float[]) p1);
        }
    }
}
