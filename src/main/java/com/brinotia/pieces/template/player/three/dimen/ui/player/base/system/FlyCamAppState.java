/*
 * Ties a jME FlyByCamera to the application's input for the lifetime of this app state. initialize
 * registers the camera, building one around the application camera unless setCamera supplied one
 * before. cleanup unregisters it. Both steps are skipped when the application has no input
 * manager, and setEnabled passes the state's flag on to the camera.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base.system;

import com.jme3.input.FlyByCamera;
import com.jme3.app.state.AppStateManager;
import com.jme3.app.state.AbstractAppState;
import com.jme3.app.Application;

/**
 * App state that registers a fly camera with the application's input.
 */
public class FlyCamAppState extends AbstractAppState {

    private FlyByCamera flyCam;
    private Application app;

    @Override
    public void cleanup() {
        super.cleanup();
        if (app.getInputManager() != null) {
            flyCam.unregisterInput();
        }
    }

    public FlyByCamera getCamera() {
        return flyCam;
    }

    @Override
    public void initialize(AppStateManager stateManager, Application app) {
        super.initialize(stateManager, app);
        this.app = app;
        if (app.getInputManager() != null) {
            if (flyCam == null) {
                flyCam = new FlyByCamera(app.getCamera());
            }
            flyCam.registerWithInput(app.getInputManager());
        }
    }

    /**
     * A camera set here before initialize is registered in place of a newly built one; setting one
     * afterwards does not register it.
     */
    public void setCamera(FlyByCamera cam) {
        this.flyCam = cam;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Turning the camera off shows the cursor again.
        flyCam.setEnabled(enabled);
    }
}
