// Stand-in for the renamed copy of SkyControl under com.pieces3d (not served): hands on to
// com.github.stephengold:SkyControl (jme3utilities.sky), which has the same API.
package com.pieces3d.skycontrol.utilities;

public class SkyControl extends jme3utilities.sky.SkyControl {
    private SunAndStars sunAndStarsView;

    /** For loading from a j3o file. */
    public SkyControl() {
        super();
    }

    /** The sun and stars of this sky, as this package's type. */
    @Override
    public SunAndStars getSunAndStars() {
        jme3utilities.sky.SunAndStars own = super.getSunAndStars();
        if (sunAndStarsView == null || sunAndStarsView.target != own) {
            sunAndStarsView = new SunAndStars(own);
        }
        return sunAndStarsView;
    }
}
