/*
 * Moves and turns a jME camera in response to named analog and action inputs. registerMappings
 * binds keys, axes and joystick controls to the names in INPUT_NAMES and registers this object as
 * their listener. onAnalog then sends each name to moveCamera, rotateAroundAxis, moveAlongUp or
 * zoom, and onAction toggles Y inversion. These methods share scratch vectors, a matrix and a
 * quaternion held in fields, and each change is written back through the camera's setters.
 */
package com.callevex.android.inner;

import com.jme3.math.Matrix3f;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A first-person camera controller driven by mapped input.
 */
public final class FlyCamera implements AnalogInputListener, ActionInputListener {

    /**
     * Lists every name the controller listens to, and unregister deletes each of them that is
     * still mapped. FLYCAM_InvertY is included even though registerMappings maps it only when a
     * matching joystick button exists.
     */
    public static final String[] INPUT_NAMES = new String[]{
            "FLYCAM_Left",
            "FLYCAM_Right",
            "FLYCAM_Up",
            "FLYCAM_Down",
            "FLYCAM_StrafeLeft",
            "FLYCAM_StrafeRight",
            "FLYCAM_Forward",
            "FLYCAM_Backward",
            "FLYCAM_ZoomIn",
            "FLYCAM_ZoomOut",
            "FLYCAM_RotateDrag",
            "FLYCAM_Rise",
            "FLYCAM_Lower",
            "FLYCAM_InvertY",
    };
    /**
     * The world up axis is captured once in the constructor. Yaw and rise/lower use it instead of
     * the camera's current up, so they stay level however far the camera is pitched.
     */
    public final Vector3f up = new Vector3f();
    public final float rotationSpeed = 1f;
    /**
     * Sets the units moved per unit of input value. moveCamera and moveAlongUp both multiply by
     * it, while rotation and zoom speeds are fixed at 1.
     */
    public float moveSpeed = 3;
    public final float zoomSpeed = 1f;
    public final Camera camera;
    public boolean enabled = true;
    public boolean invertY = false;
    public InputMapper inputManager;

    /**
     * These scratch objects are reused by every call instead of allocating per input event, so
     * their contents only hold the last call's intermediate values.
     */
    public final Matrix3f rotationMatrix;
    public final Quaternion rotation;
    public final Vector3f upTemp;
    public final Vector3f leftTemp;
    public final Vector3f dirTemp;
    public final Vector3f moveTemp;
    public final Vector3f locationTemp;


    /**
     * Creates a controller for the given camera, taking its current up vector.
     */
    public FlyCamera(Camera cam) {
        rotationMatrix = new Matrix3f();
        rotation = new Quaternion();
        upTemp = new Vector3f();
        leftTemp = new Vector3f();
        dirTemp = new Vector3f();
        moveTemp = new Vector3f();
        locationTemp = new Vector3f();
        this.camera = cam;
        cam.getUp(up);
    }


    /**
     * Moves the camera along its direction, or along its left vector when sideways.
     */
    public void moveCamera(float value, boolean sideways) {
        // The offset is value times moveSpeed times the chosen axis. For example, value 0.5 with
        // moveSpeed 3 adds 1.5 times the direction vector.
        Vector3f vel = moveTemp;

        if (sideways) {
            camera.getLeft(vel);
        } else {
            camera.getDirection(vel);
        }
        vel.multLocal(value * moveSpeed);

        Vector3f pos = camera.getLocation();
        Vector3f temp = locationTemp;
        // The new position is built in locationTemp from a component copy of the current location,
        // then handed to setLocation.
        temp.set(pos);
        temp.addLocal(vel);
        camera.setLocation(temp);
    }

    /**
     * Rotates the camera axes around the given axis.
     */
    public void rotateAroundAxis(float value, Vector3f axis) {
        float angle = value * rotationSpeed;

        Matrix3f rotMat = rotationMatrix;
        // The matrix must be built before the camera axes are read into the scratch vectors. Pitch
        // callers pass leftTemp itself as the axis, and reading the left vector below overwrites
        // it. The axis is expected to be unit length, as fromAngleNormalAxis requires.
        rotMat.fromAngleNormalAxis(angle, axis);

        Camera cam = camera;

        Vector3f upVec = cam.getUp(upTemp);
        Vector3f leftVec = cam.getLeft(leftTemp);
        Vector3f dirVec = cam.getDirection(dirTemp);

        rotMat.mult(upVec, upVec);
        rotMat.mult(leftVec, leftVec);
        rotMat.mult(dirVec, dirVec);

        Quaternion q = rotation;
        q.fromAxes(leftVec, upVec, dirVec);
        // Normalizing counters the rounding drift that would otherwise build up over many small
        // rotations.
        q.normalizeLocal();

        cam.setAxes(q);
    }

    /**
     * Moves along the fixed world up captured at construction. For example, value 2 with moveSpeed
     * 3 shifts the camera by 6 times that vector.
     */
    public void moveAlongUp(float value) {
        Vector3f upVec = up;
        Vector3f vel = moveTemp;
        vel.set(upVec).multLocal(value * moveSpeed);

        Camera cam = camera;
        Vector3f pos = cam.getLocation();

        Vector3f temp = locationTemp;
        temp.set(pos);
        temp.addLocal(vel);
        cam.setLocation(temp);
    }

    /**
     * Scales an orthographic frustum or shifts a perspective field of view. Positive values
     * enlarge either one and negative values shrink it.
     */
    public void zoom(float value) {
        Camera cam = camera;
        if (cam.isParallelProjection()) {
            float oldLeft = cam.getFrustumLeft();
            float oldRight = cam.getFrustumRight();
            float oldTop = cam.getFrustumTop();
            float oldBottom = cam.getFrustumBottom();

            float zoomCoeff = 1e-2f;
            // With the default zoomSpeed, value 5 gives a factor of 1.05 and widens all four edges
            // by 5 percent. A value of -100 or less gives a factor of zero or below, which is
            // ignored so the frustum never collapses or flips.
            float scaleFactor = 1.0f + value * zoomCoeff * zoomSpeed;
            if (scaleFactor > 0) {
                float newLeft = oldLeft * scaleFactor;
                float newRight = oldRight * scaleFactor;
                float newTop = oldTop * scaleFactor;
                float newBottom = oldBottom * scaleFactor;

                float frustumNear = cam.getFrustumNear();
                float frustumFar = cam.getFrustumFar();

                camera.setFrustum(frustumNear, frustumFar, newLeft, newRight, newTop, newBottom);
            }
        } else {
            // Perspective projection
            float zoomCoeff = 0.1f;
            // For example, a field of view of 45 with value 10 becomes 46.
            float newFov = cam.getFov() + value * zoomCoeff * zoomSpeed;

            // Keep the field of view above a small positive minimum
            if (newFov > 0.01f)
                cam.setFov(newFov);
        }
    }

    /**
     * Binds each controller name to its triggers, subscribes this object to all of INPUT_NAMES,
     * and then maps joystick axes according to what each device reports.
     */
    public void registerMappings(InputMapper inputManager) {

        this.inputManager = inputManager;

        inputManager.addMapping("FLYCAM_Left", new AxisTrigger(0, true), new InputTrigger(203, 1));
        inputManager.addMapping("FLYCAM_Right", new AxisTrigger(0, false), new InputTrigger(205, 1));
        inputManager.addMapping("FLYCAM_Up", new AxisTrigger(1, false), new InputTrigger(200, 1));
        inputManager.addMapping("FLYCAM_Down", new AxisTrigger(1, true), new InputTrigger(208, 1));
        inputManager.addMapping("FLYCAM_ZoomIn", new AxisTrigger(2, false));
        inputManager.addMapping("FLYCAM_ZoomOut", new AxisTrigger(2, true));
        inputManager.addMapping("FLYCAM_RotateDrag", new InputTrigger(0));
        inputManager.addMapping("FLYCAM_StrafeLeft", new InputTrigger(30, 1));
        inputManager.addMapping("FLYCAM_StrafeRight", new InputTrigger(32, 1));
        inputManager.addMapping("FLYCAM_Forward", new InputTrigger(17, 1));
        inputManager.addMapping("FLYCAM_Backward", new InputTrigger(31, 1));
        inputManager.addMapping("FLYCAM_Rise", new InputTrigger(16, 1));
        inputManager.addMapping("FLYCAM_Lower", new InputTrigger(44, 1));

        inputManager.addListener(this, INPUT_NAMES);
        inputManager.setEnabled(!enabled);

        JoystickDevice[] joysticks = inputManager.joysticks;
        if (joysticks != null && joysticks.length > 0) {
            for (JoystickDevice joystick : joysticks) {
                JoystickAxisRef rzAxis = joystick.getAxis("rz");
                ArrayList buttons = joystick.buttons;
                // A device reporting both z and rz axes gets the POV hat for movement, z and rz
                // for turning, and Y for rise/lower. Any other device gets X/Y for movement and
                // the POV hat for turning.
                if (rzAxis != null && joystick.getAxis("z") != null) {
                    joystick.getPovXAxis().bindKeys("FLYCAM_StrafeRight", "FLYCAM_StrafeLeft");
                    joystick.getPovYAxis().bindKeys("FLYCAM_Backward", "FLYCAM_Forward");
                    joystick.getAxis("rz").bindKeys("FLYCAM_Down", "FLYCAM_Up");
                    joystick.getAxis("z").bindKeys("FLYCAM_Right", "FLYCAM_Left");
                    joystick.getYAxis().bindKeys("FLYCAM_Rise", "FLYCAM_Lower");
                    AxisInfo hat = null;
                    // Searches the button list by name. Only the first match gets mapped, and
                    // nothing is mapped when no button matches.
                    for (Iterator it = buttons.iterator(); it.hasNext(); ) {
                        AxisInfo a = (AxisInfo) it.next();
                        if (a.name.equals("Button 8")) {
                            hat = a;
                            break;
                        }
                    }
                    if (hat != null) {
                        AxisInfo hat2 = hat;
                        // The matching button toggles inverted Y
                        hat2.inputManager.addMapping("FLYCAM_InvertY", new JoyButtonTrigger(hat2.axis.parent, hat2.id, 2));
                    }
                } else {
                    joystick.getXAxis().bindKeys("FLYCAM_StrafeRight", "FLYCAM_StrafeLeft");
                    joystick.getYAxis().bindKeys("FLYCAM_Forward", "FLYCAM_Backward");
                    joystick.getPovXAxis().bindKeys("FLYCAM_Right", "FLYCAM_Left");
                    joystick.getPovYAxis().bindKeys("FLYCAM_Down", "FLYCAM_Up");
                }
            }
        }
    }

    /**
     * Does nothing before registerMappings has run. Afterwards it deletes only the mappings still
     * present, and clearing inputManager makes a second call return at once.
     */
    public void unregister() {
        if (inputManager == null) {
            return;
        }
        for (int i = 0; i < INPUT_NAMES.length; i++) {
            String name = INPUT_NAMES[i];
            if (inputManager.mappings.containsKey(name)) {
                inputManager.deleteMapping(name);
            }
        }
        inputManager.removeListener(this);
        inputManager.setEnabled(true);
        inputManager = null;
    }

    @Override
    public void onAction(String name, boolean keyPressed, float tpf) {
        if (!enabled) {
            return;
        }
        switch (name) {
            // Drag presses need no handling here. Only the release of the invert-Y control changes
            // state, so one press and release flips inversion exactly once.
            case "FLYCAM_RotateDrag":
                break;
            case "FLYCAM_InvertY":
                // Toggle invert Y axis
                if (!keyPressed) {
                    invertY = !invertY;
                }
                break;
        }
    }

    @Override
    public void onAnalog(String name, float value, float tpf) {
        if (!enabled) {
            return;
        }
        switch (name) {
            case "FLYCAM_Left":
                rotateAroundAxis(value, up);
                break;
            case "FLYCAM_Right":
                rotateAroundAxis(-value, up);
                break;
            case "FLYCAM_Up":
                // Pitch turns about the camera's current left axis. With invertY false, value 0.02
                // for FLYCAM_Up rotates by -0.02, and inversion flips that sign.
                int y = !invertY ? 1 : -1;
                rotateAroundAxis(-value * y, camera.getLeft(leftTemp));
                break;
            case "FLYCAM_Down":
                y = !invertY ? 1 : -1;
                rotateAroundAxis(value * y, camera.getLeft(leftTemp));
                break;
            case "FLYCAM_Forward":
                moveCamera(value, false);
                break;
            case "FLYCAM_Backward":
                moveCamera(-value, false);
                break;
            case "FLYCAM_StrafeLeft":
                moveCamera(value, true);
                break;
            case "FLYCAM_StrafeRight":
                moveCamera(-value, true);
                break;
            case "FLYCAM_Rise":
                moveAlongUp(value);
                break;
            case "FLYCAM_Lower":
                moveAlongUp(-value);
                break;
            case "FLYCAM_ZoomIn":
                zoom(value);
                break;
            case "FLYCAM_ZoomOut":
                zoom(-value);
                break;
        }
    }

}
