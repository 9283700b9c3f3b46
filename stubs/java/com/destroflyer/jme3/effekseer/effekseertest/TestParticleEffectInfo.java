// Stand-in for jme3-effekseer's TestParticleEffectInfo (not served): settings of one particle
// effect, made with a builder.
package com.destroflyer.jme3.effekseer.effekseertest;

public class TestParticleEffectInfo {
    private final int quality;

    private TestParticleEffectInfo(int quality) {
        this.quality = quality;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getQuality() {
        return quality;
    }

    public static class Builder {
        private int quality;

        public Builder quality(int quality) {
            this.quality = quality;
            return this;
        }

        public TestParticleEffectInfo build() {
            return new TestParticleEffectInfo(quality);
        }
    }
}
