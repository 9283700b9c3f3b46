// Stand-in for the renamed copy of SunAndStars under com.pieces3d (not served): a view of a
// jme3utilities.sky.SunAndStars (com.github.stephengold:SkyControl) that hands the hour on to it.
package com.pieces3d.skycontrol.utilities;

public class SunAndStars extends jme3utilities.sky.SunAndStars {
    final jme3utilities.sky.SunAndStars target;

    SunAndStars(jme3utilities.sky.SunAndStars target) {
        this.target = target;
    }

    @Override
    public float getHour() {
        return target.getHour();
    }

    /** Hours since midnight, 0 to 24 exclusive. */
    @Override
    public void setHour(float hour) {
        target.setHour(hour);
    }
}
