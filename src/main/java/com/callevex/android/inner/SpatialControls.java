package com.callevex.android.inner;

import com.jme3.scene.Spatial;
import com.jme3.scene.control.Control;

import java.util.logging.Logger;
import jme3utilities.Validate;

public abstract class SpatialControls {
    private static final Logger logger = Logger.getLogger(SpatialControls.class.getName());

    /**
     * Determine the index of a control within a Spatial's control list.
     *
     * @param control the control (not null)
     * @param spatial the spatial (not null)
     * @return the index of the control, or -1 if it was not found
     */
    public static int indexOfControl(Control control, Spatial spatial) {
        // Only control is checked; a null spatial fails on getNumControls.
        Validate.nonNull(control, "control");
        int result = -1;
        int numControls = spatial.getNumControls();
        for (int controlIndex = 0; controlIndex < numControls; ++controlIndex) {
            Control candidate = spatial.getControl(controlIndex);
            // Matching is by identity, and the loop does not stop, so the last matching index
            // wins.
            if (candidate == control) {
                result = controlIndex;
            }
        }

        return result;
    }
}
