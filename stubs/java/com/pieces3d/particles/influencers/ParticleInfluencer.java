// Stand-in for the particle library's ParticleInfluencer under com.pieces3d (not served): sets up a
// particle when it is spawned and clears what it set when the particle dies. P is the particle data.
package com.pieces3d.particles.influencers;

public interface ParticleInfluencer<P> {
    void initialize(P particle);

    void reset(P particle);
}
