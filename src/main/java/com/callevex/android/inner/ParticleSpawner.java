package com.callevex.android.inner;

import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;
import com.pieces3d.particles.Emitter;
import com.pieces3d.particles.influencers.ParticleInfluencer;
import com.pieces3d.particles.valuetypes.ValueType;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Mutable state for one particle that an Emitter reuses over and over. spawn samples the emitter's
 * start curves at the current point in its duration, places the particle on the emitter's shape
 * and lets each influencer initialise it. kill clears the state and hands the slot index back to
 * the emitter. Both methods change the emitter's active-particle count.
 */
public final class ParticleSpawner {
    public float startSize;
    public float size;
    public float startSizeValue;
    public float endSizeValue;
    public float time;
    public float elapsed;
    /**
     * Handed back to the emitter through setNextIndex when the particle is killed.
     */
    public int nextIndex;
    /**
     * Index of the shape point used at the last spawn, read after the shape advances.
     */
    public int shapeIndex;
    public final Vector3f velocity;
    public final Vector3f position;
    public final ColorRGBA startColor;
    public final ColorRGBA currentColor;
    public final Vector3f worldTranslation;
    public final Vector3f worldVelocity;
    public final Vector3f rotation;
    /**
     * Random offset added to the shape point when the emitter uses random emission points.
     */
    public final Vector3f randomTranslation;
    public Emitter emitter;
    public int activeCount;
    public int totalCount;
    public boolean active;
    /**
     * Cleared on every spawn and kill.
     */
    public final LinkedList influencers;
    /**
     * Filled through setUserValue by string key.
     */
    public final HashMap userValues;

    public ParticleSpawner() {
        this.velocity = new Vector3f();
        this.position = new Vector3f();
        this.startColor = new ColorRGBA(1.0f, 1.0f, 1.0f, 1.0f);
        this.currentColor = new ColorRGBA(0f, 0f, 0f, 0f);
        this.worldTranslation = new Vector3f();
        this.worldVelocity = new Vector3f();
        this.randomTranslation = new Vector3f();
        this.time = 0f;
        this.startSize = 1f;
        this.size = 1f;
        this.rotation = new Vector3f();
        new Vector3f();
        this.activeCount = 0;
        this.totalCount = 0;
        this.active = false;
        this.influencers = new LinkedList();
        this.userValues = new HashMap();
    }

    @SuppressWarnings("unchecked")
    public void spawn(ValueType startSizeExValueType, ValueType endSizeExValueType) {
        // Position within the emitter's run used to sample every start curve. With 2.5 of 10 time
        // units elapsed, it is 0.25.
        float percentComplete = this.emitter.getCurrentDuration() / this.emitter.getDuration();

        this.emitter.incActiveParticleCount();
        this.active = true;
        this.elapsed = 0;

        // Sampled with the time value left from the last spawn (0 on the first). The fresh random
        // time on the next line applies only to later samples.
        this.startSize = this.emitter.getStartSize().getValue(percentComplete, this.time);;
        this.size = this.startSize;
        this.time = MathUtils2.abs.nextFloat();

        this.influencers.clear();
        float startSizeEx = startSizeExValueType.getValue(percentComplete, this.time);
        float endSizeEx = endSizeExValueType.getValue(percentComplete, this.time);
        float deltaSizeEx = endSizeEx - startSizeEx;
        // Both fields get the same random point between the two sizes. With 1 and 3 and a random
        // value of 0.5, each becomes 2.
        this.startSizeValue = this.endSizeValue = startSizeEx + (deltaSizeEx * MathUtils2.abs.nextFloat());
        float speed = this.emitter.getStartSpeed().getValue(percentComplete, this.time);
        // The shape must advance before its index, translation and direction are read, so they
        // describe the same new point.
        this.emitter.getShape().setNext();
        this.shapeIndex = this.emitter.getShape().getIndex();
        if (!this.emitter.getUseRandomEmissionPoint()) {
            this.position.set(this.emitter.getShape().getNextTranslation());
        } else {
            this.randomTranslation.set(this.emitter.getShape().getRandomTranslation());
            this.position.set(this.emitter.getShape().getNextTranslation().add(this.randomTranslation));
        }
        // Velocity is the shape direction scaled by the sampled speed. Direction (0,1,0) with
        // speed 5 gives (0,5,0).
        float dx = this.emitter.getShape().getNextDirection().x * speed;
        float dy = this.emitter.getShape().getNextDirection().y * speed;
        float dz = this.emitter.getShape().getNextDirection().z * speed;
        this.velocity.set(dx, dy, dz);

        // Particles that do not follow the emitter are moved into world space now: velocity is
        // rotated by the emitter's world rotation and position is offset by its world translation.
        // Following particles keep local coordinates.
        if (!this.emitter.getParticlesFollowEmitter()) {
            this.emitter.getWorldRotation().mult(this.velocity, this.velocity);
            this.worldTranslation.set(this.emitter.getWorldTranslation());
            this.worldTranslation.addLocal(this.position);
            this.position.set(this.worldTranslation);
        } else {
            this.worldTranslation.set(this.position);
        }
        this.worldVelocity.set(this.velocity);
        // Rotation and start color are written into the existing objects, and the current color
        // starts as a copy of the start color.
        this.emitter.getStartRotation().getValue3f(percentComplete, this.time, this.rotation);
        this.emitter.getStartColor().getValueColor(percentComplete, this.time, this.startColor);
        this.currentColor.set(this.startColor);
         // Influencers run last, so they see the fully set position, velocity, size and color.
         for (ParticleInfluencer current : this.emitter.getInfluencerMap()) {
             current.initialize(this);
         }
    }

    public void kill() {
        this.active = false;
        this.position.zero();
        this.velocity.zero();
        this.currentColor.set(0, 0, 0, 0);
        this.influencers.clear();
        // The guard keeps the emitter's count from going below zero if a particle is killed twice.
        if (this.emitter.getActiveParticleCount() > 0) {
            this.emitter.decActiveParticleCount();
        }
        for (ParticleInfluencer current : this.emitter.getInfluencerMap()) {
            current.reset(this);
        }
        // Returns this particle's slot so the emitter can hand it out next.
        this.emitter.setNextIndex(this.nextIndex);
    }

    public void setUserValue(Number value, String key) {
        this.userValues.put(key, value);
    }
}
