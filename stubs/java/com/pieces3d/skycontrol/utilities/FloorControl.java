// Stand-in for the renamed copy of FloorControl under com.pieces3d (not served): hands on to
// jme3utilities.sky.FloorControl from com.github.stephengold:SkyControl.
package com.pieces3d.skycontrol.utilities;

public class FloorControl extends jme3utilities.sky.FloorControl {
    /** For loading from a j3o file. */
    public FloorControl() {
        super();
    }
}
