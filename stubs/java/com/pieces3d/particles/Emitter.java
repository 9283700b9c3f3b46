// Stand-in for the particle library's Emitter under com.pieces3d (not served): a scene node that holds
// what a spawned particle reads (shape, start values, influencers) and counts the live particles and
// the run time of one emission cycle. The particle data itself is kept by its callers.
package com.pieces3d.particles;

import com.jme3.scene.Node;
import com.pieces3d.particles.influencers.ParticleInfluencer;
import com.pieces3d.particles.valuetypes.ValueType;

import java.util.ArrayList;
import java.util.List;

public class Emitter extends Node {
    private final EmitterShape shape;
    private final List<ParticleInfluencer> influencers = new ArrayList<>();
    private final ValueType startSpeed;
    private final ValueType startSize;
    private final ValueType startRotation;
    private final ValueType startColor;
    private final float duration;
    private final boolean useRandomEmissionPoint;
    private final boolean particlesFollowEmitter;
    private float currentDuration;
    private int activeParticleCount;
    private int nextIndex;

    public Emitter(String name, EmitterShape shape, ValueType startSpeed, ValueType startSize, ValueType startRotation,
                   ValueType startColor, float duration, boolean useRandomEmissionPoint, boolean particlesFollowEmitter) {
        super(name);
        this.shape = shape;
        this.startSpeed = startSpeed;
        this.startSize = startSize;
        this.startRotation = startRotation;
        this.startColor = startColor;
        this.duration = duration;
        this.useRandomEmissionPoint = useRandomEmissionPoint;
        this.particlesFollowEmitter = particlesFollowEmitter;
    }

    /** The cycle time runs with the scene and starts over after duration seconds. */
    @Override
    public void updateLogicalState(float tpf) {
        super.updateLogicalState(tpf);
        currentDuration = duration > 0f ? (currentDuration + tpf) % duration : 0f;
    }

    public EmitterShape getShape() {
        return shape;
    }

    /** The live list: influencers added to it apply to particles spawned afterwards. */
    public List<ParticleInfluencer> getInfluencerMap() {
        return influencers;
    }

    public ValueType getStartSpeed() {
        return startSpeed;
    }

    public ValueType getStartSize() {
        return startSize;
    }

    public ValueType getStartRotation() {
        return startRotation;
    }

    public ValueType getStartColor() {
        return startColor;
    }

    public float getDuration() {
        return duration;
    }

    public float getCurrentDuration() {
        return currentDuration;
    }

    public boolean getUseRandomEmissionPoint() {
        return useRandomEmissionPoint;
    }

    /** Followers move with the emitter; the others are placed in world space when spawned. */
    public boolean getParticlesFollowEmitter() {
        return particlesFollowEmitter;
    }

    public int getActiveParticleCount() {
        return activeParticleCount;
    }

    public void incActiveParticleCount() {
        activeParticleCount++;
    }

    public void decActiveParticleCount() {
        activeParticleCount--;
    }

    /** Slot of the particle to spawn next; a dying particle hands its slot back here. */
    public int getNextIndex() {
        return nextIndex;
    }

    public void setNextIndex(int nextIndex) {
        this.nextIndex = nextIndex;
    }
}
