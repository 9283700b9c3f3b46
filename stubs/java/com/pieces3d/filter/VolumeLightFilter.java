// Stand-in for the renamed VolumeLightFilter under com.pieces3d (not served): hands on to jme3-effects'
// LightScatteringFilter, radiating light shafts from the spot light's position each frame.
package com.pieces3d.filter;

import com.jme3.light.SpotLight;
import com.jme3.post.filters.LightScatteringFilter;
import com.jme3.scene.Node;

public class VolumeLightFilter extends LightScatteringFilter {
    private final SpotLight light;

    /** The scene node is not needed: the shafts are drawn from the rendered frame. */
    public VolumeLightFilter(SpotLight light, int samples, float blurWidth, Node scene) {
        super(light.getPosition().clone());
        this.light = light;
        setNbSamples(samples);
        setBlurWidth(blurWidth);
    }

    /** Strength of the light shafts (the name is spelled as its callers spell it). */
    public void setInensity(float intensity) {
        setLightDensity(intensity);
    }

    @Override
    protected void preFrame(float tpf) {
        setLightPosition(light.getPosition());
        super.preFrame(tpf);
    }
}
