package com.brinotia.pieces.template.player.three.dimen.ui.player.base.system;

import com.callevex.android.inner.og2;
import com.callevex.android.inner.sz;
import com.callevex.android.inner.t5;
import com.callevex.android.inner.uz;

/**
 * App state that registers a fly camera with the application's input.
 */
public class FlyCamAppState extends t5 {

    private og2 flyCam;
    private uz app;

    @Override
    public void cleanup() {
        super.cleanup();
        // Runs only when an input manager exists, the same condition under which initialize called
        // b on the camera.
        if (app.getInputManager() != null) {
            flyCam.e();
        }
    }

    public og2 getCamera() {
        return flyCam;
    }

    @Override
    public void initialize(sz stateManager, uz app) {
        super.initialize(stateManager, app);
        this.app = app;
        if (app.getInputManager() != null) {
            // A camera supplied through setCamera before initialize is kept; a new one is built
            // around the application's camera only when none was given.
            if (flyCam == null) {
                flyCam = new og2(app.getCamera());
            }
            flyCam.b(app.getInputManager());
        }
    }

    public void setCamera(og2 cam) {
        this.flyCam = cam;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // h is told k(true) only on a change from enabled to disabled, and only when h is set; f
        // then takes the new state.
        if (flyCam.f && !enabled && flyCam.h != null) {
            flyCam.h.k(true);
        }

        flyCam.f = enabled;
    }
}
